/*
 * Holds one audited meter reading as a plain bean that Jackson fills from JSON and that the
 * persistence layer keys by the IModel id. JsonProperty names bind the payload keys, such as
 * Comment to reason, and unknown keys are skipped. Most values stay as received text, but the GPS
 * coordinates are held as double. Their setters parse strings, so an unparseable or null
 * coordinate fails when it is set rather than later. id and isUpdated have no JSON name.
 */
package za.co.ralvenex.failedutil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import za.co.ralvenex.framework.Persistence.IModel;

/**
 * Audited meter info.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuditMeters implements IModel {

    /**
     * Distinct byte codes in ascending order, from 1 to 3.
     */
    public static final byte STATUS_RED = 1;
    public static final byte STATUS_ORANGE = 2;
    public static final byte STATUS_GREEN = 3;

    private long id;
    @JsonProperty("MeterTypeId")
    private String meterTypeId;
    @JsonProperty("ConnectionTypeId")
    private String connectionTypeId;
    @JsonProperty("Comment")
    private String reason;
    @JsonProperty("MeterNumber")
    private String meterNumber;
    /**
     * Dial count and current reading stay strings; nothing here checks that they are numeric.
     */
    @JsonProperty("NumberOfDials")
    private String meterDials;
    @JsonProperty("CurrentReading")
    private String currentReading;
    @JsonProperty("NonMeteredConnection")
    private String meteredConnection;
    @JsonProperty("CreatedDate")
    private String createdDate;
    @JsonProperty("AuditRecordsDetailsID")
    private Integer auditRecordsDetailsID;
    @JsonProperty("VisibleDefects")
    private String visibleDefects;
    @JsonProperty("UserId")
    private String userId;
    @JsonProperty("NewRecordReference")
    private String recordReferenceId;
    /**
     * Set only through the annotated field during JSON binding, since the class has no setter for
     * it.
     */
    @JsonProperty("GpsDate")
    private String gpsDate;
    /**
     * Primitive double, so a coordinate that is never set stays 0.0 rather than null.
     */
    @JsonProperty("GpsLatitude")
    private double latitude;
    @JsonProperty("GpsLongitude")
    private double longitude;

    /**
     * With no JSON name, Jackson binds it through getIsUpdated and setIsUpdated under the bean
     * name isUpdated.
     */
    private Integer isUpdated;


    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getMeterTypeId() {
        return meterTypeId;
    }

    public void setMeterTypeId(String meterTypeId) {
        this.meterTypeId = meterTypeId;
    }

    public String getConnectionTypeId() {
        return connectionTypeId;
    }

    public void setConnectionTypeId(String connectionTypeId) {
        this.connectionTypeId = connectionTypeId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMeterNumber() {
        return meterNumber;
    }

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

    public String getMeterDials() {
        return meterDials;
    }

    public void setMeterDials(String meterDials) {
        this.meterDials = meterDials;
    }

    public String getCurrentReading() {
        return currentReading;
    }

    public void setCurrentReading(String currentReading) {
        this.currentReading = currentReading;
    }

    public String getMeteredConnection() {
        return meteredConnection;
    }

    public void setMeteredConnection(String meteredConnection) {
        this.meteredConnection = meteredConnection;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Double.parseDouble trims surrounding whitespace, then parses; "-26.2" becomes -26.2. Text
     * such as "abc" or "" throws NumberFormatException, and null throws NullPointerException.
     */
    public void setLatitude(String latitude) {
        this.latitude = Double.parseDouble(latitude);
    }

    /**
     * Parses and fails in the same way as setLatitude.
     */
    public void setLongitude(String longitude) {
        this.longitude = Double.parseDouble(longitude);
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public Integer getAuditRecordsDetailsID() {
        return auditRecordsDetailsID;
    }

    public void setAuditRecordsDetailsID(Integer auditRecordsDetailsID) {
        this.auditRecordsDetailsID = auditRecordsDetailsID;
    }

    public String getVisibleDefects() {
        return visibleDefects;
    }

    public void setVisibleDefects(String visibleDefects) {
        this.visibleDefects = visibleDefects;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRecordReferenceId() {
        return recordReferenceId;
    }

    public void setRecordReferenceId(String recordReferenceId) {
        this.recordReferenceId = recordReferenceId;
    }

    public Integer getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(Integer isUpdated) {
        this.isUpdated = isUpdated;
    }

    /**
     * The GPS date bound from a payload; a reading captured here holds none and gives its created
     * date.
     */
    public String getGpsDate() {
        return gpsDate != null ? gpsDate : createdDate;
    }
}
