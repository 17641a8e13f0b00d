/*
 * Holds one audited customer record as a plain bean that Jackson fills from JSON and that
 * AuditDetailsTable writes to and reads from a SQLite row. The JsonProperty names bind the payload
 * keys to fields whose Java names differ, such as ClientStandNo to standNumber. Unknown JSON keys
 * are dropped rather than failing the parse. id, routeId and isUpdated carry no JSON name: id is
 * the local row key from the IModel contract, and the table keeps isUpdated in its uploaded column
 * and routeId in its own column.
 */
package za.co.ralvenex.failedutil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import za.co.ralvenex.framework.Persistence.IModel;

/**
 * Extra keys in the incoming JSON are skipped; without this, Jackson would throw on any key not
 * mapped to a field here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuditDetails implements IModel {

    /**
     * Local row key: AuditDetailsTable leaves it out of its ContentValues so SQLite's
     * autoincrement assigns it, and cursorToModel reads it back from column 0.
     */
    private long id;
    /**
     * Integer rather than int, so a missing JSON key leaves it null, and a null is written to the
     * table as SQL NULL.
     */
    @JsonProperty("AuditRecordsDetailsID")
    private Integer auditRecordsDetailsID;
    @JsonProperty("ClientStandNo")
    private String standNumber;
    /**
     * Kept as the raw text from JSON; nothing here parses it as a date, and the table stores it as
     * text unchanged.
     */
    @JsonProperty("CapturedDate")
    private String captureDate;
    @JsonProperty("AuditRecordsHeaderID")
    private Integer auditRecordsHeaderID;
    @JsonProperty("ConsumerName")
    private String consumerName;
    @JsonProperty("ConsumerSurname")
    private String consumerSurname;
    @JsonProperty("ConsumerIDNumber")
    private String consumerIdNumber;
    @JsonProperty("ConsumerAccountNumber")
    private String accountNumber;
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
     * Coordinates stay strings here and in the table's text columns, unlike AuditMeters, which
     * holds them as double.
     */
    @JsonProperty("ConsumerLatitude")
    private String latitude;
    @JsonProperty("ConsumerLongitude")
    private String longitude;
    /**
     * Kept as text exactly as received; nothing in this class interprets its value.
     */
    @JsonProperty("IsBilled")
    private String isBilled;
    @JsonProperty("EntityTypeId")
    private String entityType;
    @JsonProperty("ConsumerTypeId")
    private String consumerTypeId;
    @JsonProperty("RouteReadingStatusID")
    private String routeReadingStatusId;
    @JsonProperty("NewRecordReference")
    private String recordReferenceId;
    @JsonProperty("ReadingPoint")
    private String readingPoint;
    /**
     * Set only through the annotated field during JSON binding; AuditDetailsTable has no column
     * for it, so it is not written to or read from the table.
     */
    @JsonProperty("ConsumerGPSDateTime")
    private String gpsDate;
    /**
     * With no JsonProperty name, Jackson binds it through getRouteId and setRouteId under the bean
     * name routeId; the table stores it in COL_ROUTE_ID_KEY.
     */
    private Integer routeId;


    /**
     * AuditDetailsTable stores this in its uploaded column and reads it back with cursor.getInt,
     * so a loaded record never holds null here.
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

    /**
     * The table writes this value into its physicalAddress column, so that column holds the street
     * number rather than a full address.
     */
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

    public void setIsUpdated(Integer isUpdated) {
        this.isUpdated = isUpdated;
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
}
