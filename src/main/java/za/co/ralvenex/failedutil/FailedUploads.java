/*
 * Body posted to the failed-transaction service: a provider label and a Base64 text payload,
 * written by Jackson as "Provider" and "JsonString", with unknown incoming properties ignored. It
 * keeps no id: getId always returns 0 and setId does nothing.
 */
package za.co.ralvenex.failedutil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import za.co.ralvenex.framework.Persistence.IModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FailedUploads implements IModel {

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public void setId(long id) {

    }

    @JsonProperty("JsonString")
    private String jsonString;

    @JsonProperty("Provider")
    private String provider;



    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

}
