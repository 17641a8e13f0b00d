/*
 * Holds one application version record that Jackson reads from or writes to JSON. Each field is
 * bound to a capitalised key such as VersionNumber or ApkWebUrl, and keys not listed here are
 * skipped during reading instead of causing a failure. Both dates are kept exactly as they arrive,
 * and nothing in the class parses, compares or validates them, so any date handling belongs to the
 * caller.
 */
package za.co.ralvenex.framework.Models.DeviceSettings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppVersion {

    /**
     * The boxed Integer lets a missing or null VersionId stay null instead of turning into 0, so
     * callers must check for null before unboxing.
     */
    @JsonProperty("VersionId")
    private Integer VersionId;
    @JsonProperty("VersionNumber")
    private String VersionNumber;
    @JsonProperty("StartDate")
    private String StartDate;
    /**
     * Typed as Object so Jackson keeps the end date in whatever shape it arrives (null, a string,
     * a number or a map). Callers have to check its runtime type before using it.
     */
    @JsonProperty("EndDate")
    private Object EndDate;
    @JsonProperty("UserId")
    private Integer UserId;
    /**
     * The field name is lower-case, unlike its neighbours, but the JSON key is still ApkWebUrl
     * because the annotation sets the key, not the field name.
     */
    @JsonProperty("ApkWebUrl")
    private String apkWebUrl;
    /**
     *
     * @return
     * The VersionId
     */
    @JsonProperty("VersionId")
    public Integer getVersionId() {
        return VersionId;
    }

    /**
     *
     * @param VersionId
     * The VersionId
     */
    @JsonProperty("VersionId")
    public void setVersionId(Integer VersionId) {
        this.VersionId = VersionId;
    }

    /**
     *
     * @return
     * The VersionNumber
     */
    @JsonProperty("VersionNumber")
    public String getVersionNumber() {
        return VersionNumber;
    }

    /**
     *
     * @param VersionNumber
     * The VersionNumber
     */
    @JsonProperty("VersionNumber")
    public void setVersionNumber(String VersionNumber) {
        this.VersionNumber = VersionNumber;
    }

    /**
     *
     * @return
     * The StartDate
     */
    @JsonProperty("StartDate")
    public String getStartDate() {
        return StartDate;
    }

    /**
     *
     * @param StartDate
     * The StartDate
     */
    @JsonProperty("StartDate")
    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    /**
     *
     * @return
     * The EndDate
     */
    @JsonProperty("EndDate")
    public Object getEndDate() {
        return EndDate;
    }

    /**
     *
     * @param EndDate
     * The EndDate
     */
    @JsonProperty("EndDate")
    public void setEndDate(Object EndDate) {
        this.EndDate = EndDate;
    }

    /**
     *
     * @return
     * The UserId
     */
    @JsonProperty("UserId")
    public Integer getUserId() {
        return UserId;
    }

    /**
     *
     * @param UserId
     * The UserId
     */
    @JsonProperty("UserId")
    public void setUserId(Integer UserId) {
        this.UserId = UserId;
    }

    @JsonProperty("ApkWebUrl")
    public String getApkWebUrl() {
        return apkWebUrl;
    }

    @JsonProperty("ApkWebUrl")
    public void setApkWebUrl(String apkWebUrl) {
        this.apkWebUrl = apkWebUrl;
    }

}
