/*
 * Holds one route entry of an audit, mapped to and from JSON by Jackson. It carries stand,
 * consumer, address, GPS, billing and status details under the capitalised names on each field,
 * and unknown JSON properties are skipped. Unlike AuditRecordMeters, it keeps the coordinates as
 * strings and holds every numeric field as an Integer object, so absent values read as null rather
 * than 0 and no setter can throw on unboxing. The class meets IModel through getId and setId.
 */
package za.co.ralvenex.framework.Models.AuditRecord;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import za.co.ralvenex.framework.Persistence.IModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RouteDetails implements IModel{

    /**
     * Has no JSON annotation and is 0 until setId is called.
     */
    private long id;

    /**
     * Shares its JSON name with the details id in AuditRecordMeters; it is null when absent.
     */
    @JsonProperty("AuditRecordsDetailsID")
    private Integer auditRecordsDetailsID;

    @JsonProperty("ClientStandNo")
    private String standNumber;

    @JsonProperty("ConsumerName")
    private String consumerName;

    @JsonProperty("ConsumerSurname")
    private String consumerSurname;

    @JsonProperty("PhysicalStreetNo")
    private String physicalStreetNo;

    @JsonProperty("ConsumerPostalAddress")
    private String postalAddress;

    @JsonProperty("PhysicalStreetName")
    private String streetName;

    @JsonProperty("PhysicalSuburb")
    private String suburbName;

    @JsonProperty("ConsumerComments")
    private String comments;

    /**
     * Coordinates stay as text, for example "-26.2041", with no parsing on read or write, so any
     * string is accepted as given.
     */
    @JsonProperty("ConsumerLatitude")
    private String latitude;

    @JsonProperty("ConsumerLongitude")
    private String longitude;

    /**
     * A string, not a boolean, so whatever text the JSON holds is kept as is.
     */
    @JsonProperty("IsBilled")
    private String isBilled;

    /**
     * The accessors are named entityType while the JSON name is EntityTypeId.
     */
    @JsonProperty("EntityTypeId")
    private String entityType;

    @JsonProperty("ConsumerTypeId")
    private String consumerTypeId;

    @JsonProperty("ConsumerAccountNumber")
    private String accountNumber;

    @JsonProperty("ConsumerIDNumber")
    private String consumerIdNumber;

    /**
     * Integer here, so unlike the int header id in AuditRecordMeters it can be null.
     */
    @JsonProperty("AuditRecordsHeaderID")
    private Integer auditRecordsHeaderID;

    @JsonProperty("ReadingPoint")
    private String readingPoint;

    @JsonProperty("NewRecordReference")
    private String recordReferenceId;

    /**
     * The accessors are named captureDate for the JSON CapturedDate value, and the text is not
     * parsed as a date.
     */
    @JsonProperty("CapturedDate")
    private String captureDate;

    @JsonProperty("RouteReadingStatusID")
    private String routeReadingStatusId;

    /**
     * Integer here, while AuditRecordMeters and RouteHeader keep UserId as a String.
     */
    @JsonProperty("UserId")
    private Integer userId;

    @JsonProperty("ConsumerGPSDateTime")
    private String gpsDate;

    /**
     * No JSON annotation, so it is null until set and Jackson names it isUpdated from its getter.
     */
    private Integer isUpdated;

    /**
     * No JSON annotation, so Jackson names it routeId from its getter; it is null until setRouteId
     * is called.
     */
    private Integer routeId;

    /**
     * Integer, so it is null when the JSON leaves Toilets out.
     */
    @JsonProperty("Toilets")
    private Integer toilets;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public Integer getAuditRecordsDetailsID() {
        return auditRecordsDetailsID;
    }

    public void setAuditRecordsDetailsID(Integer auditRecordsDetailsID) {
        this.auditRecordsDetailsID = auditRecordsDetailsID;
    }

    public String getStandNumber() {
        return standNumber;
    }

    public void setStandNumber(String standNumber) {
        this.standNumber = standNumber;
    }

    public String getCaptureDate() {
        return captureDate;
    }

    public void setCaptureDate(String captureDate) {
        this.captureDate = captureDate;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerSurname() {
        return consumerSurname;
    }

    public void setConsumerSurname(String consumerSurname) {
        this.consumerSurname = consumerSurname;
    }

    public String getConsumerIdNumber() {
        return consumerIdNumber;
    }

    public void setConsumerIdNumber(String consumerIdNumber) {
        this.consumerIdNumber = consumerIdNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getPhysicalStreetNo() {
        return physicalStreetNo;
    }

    public void setPhysicalStreetNo(String physicalStreetNo) {
        this.physicalStreetNo = physicalStreetNo;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress(String postalAddress) {
        this.postalAddress = postalAddress;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getSuburbName() {
        return suburbName;
    }

    public void setSuburbName(String suburbName) {
        this.suburbName = suburbName;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Stores the text as given; unlike AuditRecordMeters.setLatitude, it does no parsing and
     * cannot throw.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIsBilled() {
        return isBilled;
    }

    public void setIsBilled(String isBilled) {
        this.isBilled = isBilled;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getConsumerTypeId() {
        return consumerTypeId;
    }

    public void setConsumerTypeId(String consumerTypeId) {
        this.consumerTypeId = consumerTypeId;
    }

    public String getReadingPoint() {
        return readingPoint;
    }

    public void setReadingPoint(String readingPoint) {
        this.readingPoint = readingPoint;
    }

    public String getRouteReadingStatusId() {
        return routeReadingStatusId;
    }

    public void setRouteReadingStatusId(String routeReadingStatusId) {
        this.routeReadingStatusId = routeReadingStatusId;
    }

    public Integer getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(Integer updated) {
        isUpdated = updated;
    }

    public String getRecordReferenceId() {
        return recordReferenceId;
    }

    public void setRecordReferenceId(String recordReferenceId) {
        this.recordReferenceId = recordReferenceId;
    }

    public Integer getAuditRecordsHeaderID() {
        return auditRecordsHeaderID;
    }

    public void setAuditRecordsHeaderID(Integer auditRecordsHeaderID) {
        this.auditRecordsHeaderID = auditRecordsHeaderID;
    }

    public Integer getRouteId() {
        return routeId;
    }

    public void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    /**
     * The GPS date bound from a payload; a record captured here holds none and gives its capture
     * date.
     */
    public String getGpsDate() {
        return gpsDate != null ? gpsDate : captureDate;
    }

    public Integer getToilets() {
        return toilets;
    }

    public void setToilets(Integer toilets) {
        this.toilets = toilets;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * Takes an Integer, so null is stored as is rather than failing.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
