/*
 * Plain data holder for one picture record, filled from JSON by Jackson and persisted through the
 * IModel id contract. Fields with @JsonProperty read and write the quoted JSON key instead of the
 * Java name. The other fields use the names their getters and setters imply. Any JSON key that
 * matches no property is dropped instead of failing deserialization.
 */
package za.co.ralvenex.framework.Models.Picture;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import za.co.ralvenex.framework.Persistence.IModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Picture implements IModel {

    /**
     * Local row id returned through IModel.getId; CrudDataSource matches it against the "id"
     * column for lookups, updates and deletes.
     */
    private long id;
    private int recordId;
    /**
     * Exposed to JSON as "Name" through this annotation and the
     * getActualFileName/setActualFileName pair. It is separate from filename, which has no mapping
     * and so uses the key "filename".
     */
    @JsonProperty("Name")
    private String actualFileName;

    private String filename;
    @JsonProperty("NewRecordReference")
    private String referenceKey;
    @JsonProperty("CapturedDate")
    private String captureDate;
    @JsonProperty("UserId")
    private String userId;
    @JsonProperty("AuditRecordsHeaderID")
    private int auditRecordsHeaderID;
    @JsonProperty("RouteMeterNo")
    private int routeMeterNo;
    @JsonProperty("PictureDate")
    private String pictureDate;
    /**
     * Held as a String, while auditRecordsHeaderID and routeMeterNo are ints that stay 0 when
     * absent from the JSON.
     */
    @JsonProperty("AuditRecordsDetailsID")
    private String auditRecordId;
    /**
     * Boxed Integer, so unlike the int fields it stays null until it is set or present in the
     * JSON.
     */
    private Integer uploaded;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getReferenceKey() {
        return referenceKey;
    }

    public void setReferenceKey(String referenceKey) {
        this.referenceKey = referenceKey;
    }

    public String getCaptureDate() {
        return captureDate;
    }

    public void setCaptureDate(String captureDate) {
        this.captureDate = captureDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRouteMeterNo() {
        return routeMeterNo;
    }

    public void setRouteMeterNo(int routeMeterNo) {
        this.routeMeterNo = routeMeterNo;
    }

    public int getAuditRecordsHeaderID() {
        return auditRecordsHeaderID;
    }

    public void setAuditRecordsHeaderID(int auditRecordsHeaderID) {
        this.auditRecordsHeaderID = auditRecordsHeaderID;
    }

    public String getPictureDate() {
        return pictureDate;
    }

    public void setPictureDate(String pictureDate) {
        this.pictureDate = pictureDate;
    }

    public String getAuditRecordId() {
        return auditRecordId;
    }

    public void setAuditRecordId(String auditRecordId) {
        this.auditRecordId = auditRecordId;
    }

    public String getActualFileName() {
        return actualFileName;
    }

    public Integer getUploaded() {
        return uploaded;
    }

    public void setUploaded(Integer uploaded) {
        this.uploaded = uploaded;
    }

    public void setActualFileName(String actualFileName) {
        this.actualFileName = actualFileName;
    }
}
