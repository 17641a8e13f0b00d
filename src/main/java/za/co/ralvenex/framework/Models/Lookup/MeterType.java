/*
 * A lookup entry that pairs a meter type id with its text, filled by Jackson and exposed through
 * IModel.
 */
package za.co.ralvenex.framework.Models.Lookup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import za.co.ralvenex.framework.Persistence.IModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MeterType implements IModel {

    @JsonProperty("MeterTypeId")
    private Integer meterTypeId;
    @JsonProperty("MeterTypeText")
    private String meterTypeText;

    /**
     * Intentionally left empty in effect, so setMeterTypeId is the only way to assign the id.
     */
    @Override
    public void setId(long id) {

    }

    @Override
    public long getId() {
        // Widening the Integer to long throws NullPointerException when meterTypeId is null.
        return meterTypeId;
    }

    @Override
    public String toString() {
        // The text doubles as the string form, and is null if it was never set.
        return meterTypeText;
    }

    public Integer getMeterTypeId() {
        return meterTypeId;
    }

    public void setMeterTypeId(Integer meterTypeId) {
        this.meterTypeId = meterTypeId;
    }

    public String getMeterTypeText() {
        return meterTypeText;
    }

    public void setMeterTypeText(String meterTypeText) {
        this.meterTypeText = meterTypeText;
    }
}
