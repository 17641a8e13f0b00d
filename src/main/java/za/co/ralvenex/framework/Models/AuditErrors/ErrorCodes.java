/*
 * An audit error code: local row id, the server's error code id, the code number, its description,
 * an uploaded flag (0 for codes added on the device) and the screen it is offered on. Jackson fills
 * it from the ErrorCodes service and writes it back when a local code is posted. toString returns
 * the description, which is the text the spinners show and compare.
 */
package za.co.ralvenex.framework.Models.AuditErrors;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import za.co.ralvenex.framework.Persistence.IModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorCodes implements IModel {

    private long id;
    @JsonProperty("ErrorCodeId")
    private Integer errorCodeId;
    @JsonProperty("ErrorCode")
    private Integer errorCode;
    @JsonProperty("ErrorCodeDescription")
    private String errorCodeDescription;
    @JsonProperty("DisplayScreen")
    private String displayScreen;
    private int uploaded;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return errorCodeDescription;
    }

    public Integer getErrorCodeId() {
        return errorCodeId;
    }

    public void setErrorCodeId(Integer errorCodeId) {
        this.errorCodeId = errorCodeId;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCodeDescription() {
        return errorCodeDescription;
    }

    public void setErrorCodeDescription(String errorCodeDescription) {
        this.errorCodeDescription = errorCodeDescription;
    }

    public String getDisplayScreen() {
        return displayScreen;
    }

    public void setDisplayScreen(String displayScreen) {
        this.displayScreen = displayScreen;
    }

    public int getUploaded() {
        return uploaded;
    }

    public void setUploaded(int uploaded) {
        this.uploaded = uploaded;
    }
}
