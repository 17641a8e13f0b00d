/*
 * A location lookup entry that holds an id, a sort code and a description decoded by Jackson.
 * Through IModel, only the id and description are exposed: getId returns the id and toString
 * returns the description.
 */
package za.co.ralvenex.framework.Models.Lookup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import za.co.ralvenex.framework.Persistence.IModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationCode implements IModel {

    @JsonProperty("LocationID")
    private Integer locationId;
    /**
     * The sort code is stored only. Neither getId nor toString uses it, so any ordering by it must
     * be done by callers.
     */
    @JsonProperty("SortCode")
    private Integer sortCode;
    @JsonProperty("LocationDescription")
    private String locationDescription;

    /**
     * Ignores the value passed in, so the id changes only through setLocationId.
     */
    @Override
    public void setId(long id) {

    }

    @Override
    public long getId() {
        // Auto-unboxing throws NullPointerException when locationId was never filled.
        return locationId;
    }

    @Override
    public String toString() {
        // Returns the description as the object's string form, which is null when unset.
        return locationDescription;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getSortCode() {
        return sortCode;
    }

    public void setSortCode(Integer sortCode) {
        this.sortCode = sortCode;
    }

    public String getLocationDescription() {
        return locationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }
}
