/*
 * Process-wide cache of session state: user id, error codes, route details, a list of
 * AuditRecordMeters and per-meter picture flags, plus the current UI selections. One shared
 * instance is reached through getInstance. Screens write values through the setters and read them
 * elsewhere. flushCache resets most of this state. getUserId falls back to shared preferences when
 * no id is held. The meter list is keyed by meter number through setMeterDetails and read back by
 * meter number or by route meter number.
 */
package za.co.ralvenex.framework.Cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Models.AuditRecord.AuditRecordMeters;
import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Utils.ContextUtil;

public class ApplicationCache {
    /**
     * Created eagerly when the class loads, so the null check in getInstance matters only if this
     * field is reset, and no code here resets it.
     */
    private static ApplicationCache cacheInstance = new ApplicationCache();
    private Context context;
    private Integer userId;
    private List<ErrorCodes> errorCodesList;
    private RouteDetails routeDetails;
    private List<AuditRecordMeters> meterDetails = new ArrayList<>();

    private String currentRecordIndex;
    private Integer recordHeaderId;
    private String actionBarReadingRouteText;
    private String currentSelectedRouteName;
    private Integer routeMeterNo;
    private Boolean isNewStand;
    private boolean isStandPictureTaken;
    private String meterNumberForEdit;
    private long modelId;

    private Integer ListClick_routeMeterNo;


    private boolean isQAVersion;

    /**
     * Keyed by route meter number; values are only ever set to true, so a missing key means no
     * picture was recorded.
     */
    private HashMap<Integer, Boolean> PicturesMap = new HashMap<Integer, Boolean>();


    private ApplicationCache(){

    }

    public static ApplicationCache getInstance(){
        if (cacheInstance == null){
            cacheInstance = new ApplicationCache();
        }

        return cacheInstance;
    }

    /**
     * Leaves context, isNewStand, isStandPictureTaken, meterNumberForEdit, modelId and isQAVersion
     * untouched. userId becomes 0 rather than null, so getUserId then returns 0 without reading
     * shared preferences.
     */
    public void flushCache(){
        userId = 0;
        // The list object is kept and emptied, so a reference obtained earlier from
        // getErrorCodesList now sees an empty list.
        if(errorCodesList != null)
            errorCodesList.clear();
        routeDetails = null;
        // Dropped rather than cleared; both lookups return null for a null list, and
        // setMeterDetails creates a new list on the next add.
        meterDetails = null;
        currentRecordIndex = null;
        currentSelectedRouteName = null;
        actionBarReadingRouteText = null;
        routeMeterNo = 0;
        recordHeaderId = 0;
        ListClick_routeMeterNo = 0;
        PicturesMap.clear();

    }

    public void setMeterPictureTaken(Integer routeMeterNo){
        PicturesMap.put(routeMeterNo, true);
    }

    public boolean getMeterPictureTaken(Integer routeMeterNo){
        // The containsKey check makes unknown meters yield false instead of unboxing a null.
        if(PicturesMap.containsKey(routeMeterNo))
            return PicturesMap.get(routeMeterNo);

        return false;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Integer getUserId() {
        // The stored login user is read each time the cached id is missing; it is not cached here
        Integer userId = this.userId;
        if(userId == null) {
            SharedPreferences sharedPreferences = ContextUtil.getSharedPrefs("za.ralvenex.mqtt.sharedpref.key", Context.MODE_PRIVATE);
            String sUserId = sharedPreferences.getString("za.ralvenex.mqtt.sharedpref.login.user.key", "");
            // An empty or missing stored value yields 0; a non-numeric one makes parseInt throw
            // NumberFormatException.
            userId = Integer.parseInt(sUserId.isEmpty() ? "0" : sUserId);
        }

        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public List<ErrorCodes> getErrorCodesList() {
        return errorCodesList;
    }

    public void setErrorCodesList(List<ErrorCodes> errorCodesList) {
        this.errorCodesList = errorCodesList;
    }

    public RouteDetails getRouteDetails() {
        return routeDetails;
    }

    public void setRouteDetails(RouteDetails routeDetails) {
        this.routeDetails = routeDetails;
    }

    /**
     * Returns the value stored by setCurrentRecordIndex.
     */
    public String getCurrentRecordIndex() {
        return currentRecordIndex;
    }

    public void setCurrentRecordIndex(String currentRecordIndex) {
        this.currentRecordIndex = currentRecordIndex;
    }


    public void setCurrentSelectedRouteName(String currentSelectedRouteName){
        this.currentSelectedRouteName = currentSelectedRouteName;
    }


    public String getActionBarReadingRouteText() {
        return actionBarReadingRouteText;
    }

    public void setActionBarReadingRouteText(String actionBarReadingRouteText) {
        this.actionBarReadingRouteText = actionBarReadingRouteText;
    }

    /**
     * Linear scan that ignores case and returns the first match, so asking for "ab12" finds an
     * entry stored as "AB12". Returns null when nothing matches or flushCache has dropped the
     * list.
     */
    public AuditRecordMeters getMeterDetails(String meterNumber) {
        if(meterDetails == null)
            return null;

        for(AuditRecordMeters meterDetail : meterDetails){
            if(meterDetail.getMeterNumber().equalsIgnoreCase(meterNumber))
                return meterDetail;
        }


        return null;
    }

    /**
     * Same scan as getMeterDetails, but it matches on route meter number; returns null when the
     * list is null or nothing matches.
     */
    public AuditRecordMeters getMeterDetailsFrom_routeMeterNo(Integer routeMeterNo){
        if(meterDetails == null)
            return null;

        for(AuditRecordMeters meterDetail : meterDetails){
            if(meterDetail.getRouteMeterNo() == routeMeterNo)
                return meterDetail;
        }


        return null;
    }

    /**
     * Keeps at most one entry per non-blank meter number, matched case-insensitively. For example,
     * adding "m1" while "M1" is stored removes the old entry and appends the new one at the end. A
     * null argument empties a non-empty list instead of adding.
     */
    public void setMeterDetails(AuditRecordMeters meterParam){
        if(meterParam == null && meterDetails != null && meterDetails.size() > 0) {
            meterDetails.clear();
            return;
        }

        // Needed after flushCache, which sets the list to null.
        if(meterDetails == null)
            meterDetails = new ArrayList<>();

        // Replace any existing entry with the same meter number
        for(Iterator<AuditRecordMeters> iterator = meterDetails.iterator(); iterator.hasNext(); ) {
            // Removal goes through the iterator so the list can shrink during the walk without a
            // ConcurrentModificationException.
            AuditRecordMeters meter = iterator.next();
            // Entries with a blank meter number are never removed here, so several of them can
            // build up.
            if(meter.getMeterNumber().trim().length() > 0) {
                if (meter.getMeterNumber().equalsIgnoreCase(meterParam.getMeterNumber()))
                    iterator.remove();
            }
        }

        // A null argument gets this far only when the list was already empty, and then nothing is
        // added.
        if(meterParam != null)
            meterDetails.add(meterParam);
    }

    public Integer getRecordHeaderId() {
        return recordHeaderId;
    }

    public void setRecordHeaderId(Integer recordHeaderId) {
        this.recordHeaderId = recordHeaderId;
    }

    /**
     * Held apart from routeMeterNo; flushCache resets both to 0.
     */
    public Integer getListClick_routeMeterNo() {
        return ListClick_routeMeterNo;
    }

    public void setListClick_routeMeterNo(Integer listClick_routeMeterNo) {
        ListClick_routeMeterNo = listClick_routeMeterNo;
    }

    public Integer getRouteMeterNo() {
        return routeMeterNo;
    }

    public void setRouteMeterNo(Integer routeMeterNo) {
        this.routeMeterNo = routeMeterNo;
    }

    /**
     * Null until first set, and flushCache leaves it as it is, so callers that unbox it must
     * expect null.
     */
    public Boolean getIsNewStand() {
        return isNewStand;
    }

    public void setIsNewStand(Boolean isNewStand) {
        this.isNewStand = isNewStand;
    }

    public boolean isStandPictureTaken() {
        return isStandPictureTaken;
    }

    public void setIsStandPictureTaken(boolean standPictureTaken) {
        isStandPictureTaken = standPictureTaken;
    }

    public String getMeterNumberForEdit() {
        return meterNumberForEdit;
    }

    public void setMeterNumberForEdit(String meterNumberForEdit) {
        this.meterNumberForEdit = meterNumberForEdit;
    }

    public String getCurrentSelectedRouteName() {
        return currentSelectedRouteName;
    }

    public long getModelId() {
        return modelId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public boolean isQAVersion() {
        return isQAVersion;
    }

    public void setIsQAVersion(boolean QAVersion) {
        isQAVersion = QAVersion;
    }
}
