/*
 * A lookup entry that pairs an entity type id with its text. Jackson decodes it, and it is exposed
 * through IModel.
 */
package za.co.ralvenex.framework.Models.Lookup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import za.co.ralvenex.framework.Persistence.IModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityType implements IModel {

    /**
     * The id is read from the JSON key EntityType, not EntityTypeId.
     */
    @JsonProperty("EntityType")
    private Integer entityTypeId;
    @JsonProperty("EntityTypeText")
    private String entityTypeText;

    /**
     * This does nothing, so use setEntityTypeId to change the id.
     */
    @Override
    public void setId(long id) {

    }

    @Override
    public long getId() {
        // Throws NullPointerException when unboxing if entityTypeId is null.
        return entityTypeId;
    }

    @Override
    public String toString() {
        // Used as the object's string form, and returns null when the text is unset.
        return entityTypeText;
    }

    public Integer getEntityTypeId() {
        return entityTypeId;
    }

    public void setEntityTypeId(Integer entityTypeId) {
        this.entityTypeId = entityTypeId;
    }

    public String getEntityTypeText() {
        return entityTypeText;
    }

    public void setEntityTypeText(String entityTypeText) {
        this.entityTypeText = entityTypeText;
    }
}
