/*
 * Carries the header of an audit route (its id, request and upload dates, and user), mapped from
 * JSON by Jackson with unknown properties skipped. Dates and the user id are kept as strings, so
 * no date parsing happens here.
 */
package za.co.ralvenex.framework.Models.AuditRecord;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RouteHeader {

    /**
     * The Java name ends in Id while the JSON name ends in ID; it is an Integer, so it is null
     * when absent.
     */
    @JsonProperty("AuditRecordsHeaderID")
    private Integer auditRecordsHeaderId;

    @JsonProperty("RequestDate")
    private String requestDate;

    @JsonProperty("UploadedDate")
    private String uploadedDate;

    @JsonProperty("UserId")
    private String userId;

    public Integer getAuditRecordsHeaderId() {
        return auditRecordsHeaderId;
    }

    public void setAuditRecordsHeaderId(Integer auditRecordsHeaderId) {
        this.auditRecordsHeaderId = auditRecordsHeaderId;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getUploadedDate() {
        return uploadedDate;
    }

    public void setUploadedDate(String uploadedDate) {
        this.uploadedDate = uploadedDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
