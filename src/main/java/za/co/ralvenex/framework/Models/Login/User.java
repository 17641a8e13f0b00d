/*
 * Represents a user account decoded by Jackson. It holds the user and person ids, an enabled flag,
 * and nested Person and Role objects read from keys of the same names.
 */
package za.co.ralvenex.framework.Models.Login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class User {
    @JsonProperty("UserId")
    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    @JsonProperty("PersonId")
    public int getPersonId() {
        return PersonId;
    }

    public void setPersonId(int personId) {
        PersonId = personId;
    }

    @JsonProperty("IsEnabled")
    public boolean isEnabled() {
        return IsEnabled;
    }

    public void setEnabled(boolean IsEnabled) {
        this.IsEnabled = IsEnabled;
    }

    @JsonProperty("Person")
    public Person getPerson() {
        return Person;
    }

    public void setPerson(Person person) {
        this.Person = person;
    }

    /**
     * Unlike the other getters, this one has no JsonProperty, so Jackson uses the default name
     * roleId. That value is separate from the RoleId inside the nested Role.
     */
    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    @JsonProperty("Role")
    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    /**
     * Primitive fields fall back to 0 or false when their keys are absent, while Person and role
     * stay null until set.
     */
    private int UserId;
    private int PersonId;
    private boolean IsEnabled;
    private Person Person;
    private Role role;
    private int roleId;
}
