/*
 * A lookup entry that pairs a consumer type id with its text. Jackson populates it, and it is
 * exposed through IModel for generic id and label access.
 */
package za.co.ralvenex.framework.Models.Lookup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import za.co.ralvenex.framework.Persistence.IModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsumerTypes implements IModel {

    @JsonProperty("ConsumerTypeId")
    private Integer consumerTypeId;
    @JsonProperty("ConsumerTypeText")
    private String consumerTypeText;

    /**
     * This is a no-op, so the id can only be set through setConsumerTypeId.
     */
    @Override
    public void setId(long id) {

    }

    @Override
    public long getId() {
        // Widens the boxed id to long, and throws NullPointerException when consumerTypeId is
        // null.
        return consumerTypeId;
    }

    @Override
    public String toString() {
        // The object's string form is its text, which is null when no text is set.
        return consumerTypeText;
    }

    public Integer getConsumerTypeId() {
        return consumerTypeId;
    }

    public void setConsumerTypeId(Integer consumerTypeId) {
        this.consumerTypeId = consumerTypeId;
    }

    public String getConsumerTypeText() {
        return consumerTypeText;
    }

    public void setConsumerTypeText(String consumerTypeText) {
        this.consumerTypeText = consumerTypeText;
    }
}
