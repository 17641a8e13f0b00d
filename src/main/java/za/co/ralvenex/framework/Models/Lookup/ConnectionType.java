/*
 * A lookup entry that pairs a connection type id with its display text. Jackson fills it from
 * JSON, and other code reads it through IModel by id and string form.
 */
package za.co.ralvenex.framework.Models.Lookup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import za.co.ralvenex.framework.Persistence.IModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConnectionType implements IModel {

    @JsonProperty("ConnectionTypeId")
    private Integer connectionTypeId;
    @JsonProperty("ConnectionTypeText")
    private String connectionTypeText;

    /**
     * The argument is ignored, so the id only changes through setConnectionTypeId.
     */
    @Override
    public void setId(long id) {
    }

    @Override
    public long getId() {
        // Unboxes the Integer into a long, which throws NullPointerException if the id was never
        // set.
        return connectionTypeId;
    }

    @Override
    public String toString() {
        // Returns the text, so converting the object to a string yields its label, or null if no
        // text has been set.
        return connectionTypeText;
    }

    public Integer getConnectionTypeId() {
        return connectionTypeId;
    }

    public void setConnectionTypeId(Integer connectionTypeId) {
        this.connectionTypeId = connectionTypeId;
    }

    public String getConnectionTypeText() {
        return connectionTypeText;
    }

    public void setConnectionTypeText(String connectionTypeText) {
        this.connectionTypeText = connectionTypeText;
    }
}
