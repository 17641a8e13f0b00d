/*
 * Wraps only a role id read from the RoleId JSON key, and any other role fields are ignored.
 */
package za.co.ralvenex.framework.Models.Login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Role {
    @JsonProperty("RoleId")
    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    private int roleId;
}
