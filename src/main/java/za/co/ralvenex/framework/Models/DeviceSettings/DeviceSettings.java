/*
 * Carries device feature flags and a pulsing interval that Jackson decodes from JSON, ignoring any
 * keys it does not recognise. Each JSON key is set by the annotation on its field, while the
 * accessors follow the is/setIs naming.
 */
package za.co.ralvenex.framework.Models.DeviceSettings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceSettings {

    /**
     * The flags are primitive booleans, so a flag missing from the JSON reads as false, not null.
     */
    @JsonProperty("IsPictureRequired")
    private boolean isPictureRequired;
    @JsonProperty("IsGpsRequired")
    private boolean isGpsRequired;
    @JsonProperty("IsPulsingActive")
    private boolean isPulsingActive;
    /**
     * The interval is boxed, so it is null when PulsingInterval is absent. Assigning it to an int
     * without a null check throws NullPointerException.
     */
    @JsonProperty("PulsingInterval")
    private Integer pulsingInterval;
    @JsonProperty("IsDecimalActive")
    private boolean isDecimalActive;

    public boolean isPictureRequired() {
        return isPictureRequired;
    }

    public void setIsPictureRequired(boolean isPictureRequired) {
        this.isPictureRequired = isPictureRequired;
    }

    public boolean isGpsRequired() {
        return isGpsRequired;
    }

    public void setIsGpsRequired(boolean isGpsRequired) {
        this.isGpsRequired = isGpsRequired;
    }

    public boolean isPulsingActive() {
        return isPulsingActive;
    }

    public void setIsPulsingActive(boolean isPulsingActive) {
        this.isPulsingActive = isPulsingActive;
    }

    public Integer getPulsingInterval() {
        return pulsingInterval;
    }

    public void setPulsingInterval(Integer pulsingInterval) {
        this.pulsingInterval = pulsingInterval;
    }

    public boolean isDecimalActive() {
        return isDecimalActive;
    }

    public void setIsDecimalActive(boolean isDecimalActive) {
        this.isDecimalActive = isDecimalActive;
    }
}
