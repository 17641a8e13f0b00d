/*
 * Holds one meter record of an audit, mapped to and from JSON by Jackson. Annotated fields take
 * the capitalised JSON names, and unknown JSON properties are skipped. The unannotated id,
 * isUpdated and position fields get their JSON names from their getters. Most values are kept as
 * the strings they arrive as; only the header id, route meter number and GPS coordinates are
 * numeric. The class meets IModel through getId and setId.
 */
package za.co.ralvenex.framework.Models.AuditRecord;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import za.co.ralvenex.framework.Persistence.IModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AuditRecordMeters implements IModel {
    /**
     * Comes from IModel, has no JSON annotation and is 0 until setId is called.
     */
    private long id;

    /**
     * Byte status constants; being static, Jackson leaves them out of the serialised record.
     */
    public static final byte STATUS_RED = 1;
    public static final byte STATUS_ORANGE = 2;
    public static final byte STATUS_GREEN = 3;

    /**
     * A primitive int, so it reads 0 when the JSON omits it, while the Integer details id below
     * stays null in that case.
     */
    @JsonProperty("AuditRecordsHeaderID")
    private int auditRecordsHeaderID;

    @JsonProperty("AuditRecordsDetailsID")
    private Integer auditRecordsDetailsID;

    @JsonProperty("MeterNumber")
    private String meterNumber;

    @JsonProperty("MeterTypeId")
    private String meterTypeId;

    @JsonProperty("ConnectionTypeId")
    private String connectionTypeId;

    /**
     * The accessors use the name reason, so code reads the JSON Comment value through getReason.
     */
    @JsonProperty("Comment")
    private String reason;

    /**
     * Kept as text, for example "5", so nothing is parsed on read and callers convert if they need
     * a number.
     */
    @JsonProperty("NumberOfDials")
    private String meterDials;

    @JsonProperty("CurrentReading")
    private String currentReading;

    /**
     * The field and its accessors are named meteredConnection while the JSON name is
     * NonMeteredConnection; the text passes through unchanged.
     */
    @JsonProperty("NonMeteredConnection")
    private String meteredConnection;

    @JsonProperty("CreatedDate")
    private String createdDate;

    /**
     * Primitive double, so it is 0.0 when the JSON leaves it out; the same holds for longitude.
     */
    @JsonProperty("GpsLatitude")
    private double latitude;

    @JsonProperty("GpsLongitude")
    private double longitude;

    @JsonProperty("NewRecordReference")
    private String recordReferenceId;

    @JsonProperty("UserId")
    private String userId;

    @JsonProperty("VisibleDefects")
    private String visibleDefects;

    /**
     * Integer with no JSON annotation, so it is null until set and Jackson names it isUpdated from
     * its getter.
     */
    private Integer isUpdated;

    /**
     * Primitive int like the header id, so it is 0 when absent and can never be null.
     */
    @JsonProperty("RouteMeterNo")
    private int routeMeterNo;

    @JsonProperty("GpsDate")
    private String gpsDate;

    @JsonProperty("AssetNumber")
    private String assetNumber;

    /**
     * The nine position fields have no JSON annotation, start at 0 and are reached only through
     * their own getter and setter pairs.
     */
    private int errorType1Position;

    private int errorType2Position;

    private int errorType3Position;

    private int location1Position;

    private int location2Position;

    private int location3Position;

    private int dialsPosition;

    private int meterTypePosition;

    private int connectionTypePosition;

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
     * Parses the text with Double.parseDouble, so "-26.2041" becomes -26.2041. Null throws
     * NullPointerException and non-numeric text throws NumberFormatException, and in both cases
     * the old value is left in place.
     */
    public void setLatitude(String latitude) {
        this.latitude = Double.parseDouble(latitude);
    }

    /**
     * Uses the same parsing and throws the same exceptions as setLatitude.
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

    /**
     * Boxes the int field, so the result is never null and is 0 for a missing value.
     */
    public Integer getAuditRecordsHeaderID() {
        return auditRecordsHeaderID;
    }

    /**
     * Unboxes into the int field, so passing null throws NullPointerException.
     */
    public void setAuditRecordsHeaderID(Integer auditRecordsHeaderID) {
        this.auditRecordsHeaderID = auditRecordsHeaderID;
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

    /**
     * Null until setIsUpdated has been called.
     */
    public Integer getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(Integer updated) {
        isUpdated = updated;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Integer getRouteMeterNo() {
        return routeMeterNo;
    }

    /**
     * Unboxes into an int field, so passing null throws NullPointerException.
     */
    public void setRouteMeterNo(Integer routeMeterNo) {
        this.routeMeterNo = routeMeterNo;
    }

    /**
     * The GPS date bound from a payload; a reading captured here holds none and gives its created
     * date.
     */
    public String getGpsDate() {
        return gpsDate != null ? gpsDate : createdDate;
    }

    public int getErrorType1Position() {
        return errorType1Position;
    }

    public void setErrorType1Position(int errorType1Position) {
        this.errorType1Position = errorType1Position;
    }

    public int getErrorType2Position() {
        return errorType2Position;
    }

    public void setErrorType2Position(int errorType2Position) {
        this.errorType2Position = errorType2Position;
    }

    public int getErrorType3Position() {
        return errorType3Position;
    }

    public void setErrorType3Position(int errorType3Position) {
        this.errorType3Position = errorType3Position;
    }

    public int getLocation1Position() {
        return location1Position;
    }

    public void setLocation1Position(int location1Position) {
        this.location1Position = location1Position;
    }

    public int getLocation2Position() {
        return location2Position;
    }

    public void setLocation2Position(int location2Position) {
        this.location2Position = location2Position;
    }

    public int getLocation3Position() {
        return location3Position;
    }

    public void setLocation3Position(int location3Position) {
        this.location3Position = location3Position;
    }

    public int getDialsPosition() {
        return dialsPosition;
    }

    public void setDialsPosition(int dialsPosition) {
        this.dialsPosition = dialsPosition;
    }

    public int getMeterTypePosition() {
        return meterTypePosition;
    }

    public void setMeterTypePosition(int meterTypePosition) {
        this.meterTypePosition = meterTypePosition;
    }

    public int getConnectionTypePosition() {
        return connectionTypePosition;
    }

    public void setConnectionTypePosition(int connectionTypePosition) {
        this.connectionTypePosition = connectionTypePosition;
    }

    public String getAssetNumber() {
        return assetNumber;
    }

    public void setAssetNumber(String assetNumber) {
        this.assetNumber = assetNumber;
    }
}
