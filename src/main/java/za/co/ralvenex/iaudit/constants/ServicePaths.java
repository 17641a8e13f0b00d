/*
 * Turns the environment base URL from AppConstants into full endpoint URLs by appending a fixed
 * path segment, and for some endpoints a route or user id. Each getter calls getServiceUrl afresh,
 * which rereads the stored environment and rebuilds the URL map, so results follow the current
 * environment choice. Segments are joined with no separator, so any slash between the base and the
 * segment has to come from the path resource.
 */
package za.co.ralvenex.iaudit.constants;

public class ServicePaths extends AppConstants {
    private final static String LOGIN_SERVICE_PATH_BASE = "Login";

    private final static String SETTINGS_SERVICE_PATH_BASE = "Settings";

    private final static String TODAYS_ROUTE_SERVICE_PATH_BASE = "Route";

    private final static String ERROR_CODES_SERVICE_PATH_BASE= "ErrorCodes";

    private final static String GET_APP_VERSION_SERVICE_PATH_BASE= "Version";

    private static final String GET_ROUTES_SERVICE_PATH_BASE = "AuditRoute";

    private final static String GET_ENTITY_TYPE_SERVICE_PATH_BASE = "EntityTypes";

    private final static String GET_CONSUMER_TYPE_SERVICE_PATH_BASE = "ConsumerTypes";

    private final static String GET_LOCATION_CODES_SERVICE_PATH_BASE = "LocationCode";

    private final static String GET_CONNECTION_TYPE_SERVICE_PATH_BASE = "ConnectionType";

    private final static String GET_METER_TYPE_SERVICE_PATH_BASE = "MeterType";

    private final static String POST_METER_SERVICE_PATH_BASE = "Meters";

    private final static String POST_IMAGES_SERVICE_PATH_BASE = "Image64";

    private final static String POST_IMAGESDATA_SERVICE_PATH_BASE = "Photos";

    private final static String POST_FAILED_TRANS_SERVICE_PATH_BASE = "FailedData";

    private final static String POST_FAILED_TRANS_EMAIL_SERVICE_PATH_BASE = "FailedTransEmail";

    /**
     * Holds no state of its own; every path is computed on demand from the inherited
     * getServiceUrl.
     */
    public ServicePaths(){

    }

    /**
     * The user name and password go in the body of a POST to this path, never in the URL.
     */
    public String getLoginServicePath(){
        // Each call reads shared preferences and builds a new ServiceFactory, so a caller that
        // needs several paths pays that cost once per path.
        return getServiceUrl()+LOGIN_SERVICE_PATH_BASE;
    }

    public String getSettingServicePath(){
        return getServiceUrl()+SETTINGS_SERVICE_PATH_BASE;
    }

    public String getTodayRouteServicePath(int userId){
        // With userId 42 this gives the base URL followed by "Route/42".
        return getServiceUrl()+TODAYS_ROUTE_SERVICE_PATH_BASE+String.format("/%d",userId);
    }

    public String getErrorCodesServicePath(){
        return getServiceUrl()+ERROR_CODES_SERVICE_PATH_BASE;
    }

    public String getAppVersionServicePath(){
        return getServiceUrl() + GET_APP_VERSION_SERVICE_PATH_BASE;
    }

    public String getRouteServicePath(int routeId) {
        // Uses the same segment as getRouteServicePathForPost, with the route id added as one more
        // path segment, for example "AuditRoute/7".
        return getServiceUrl() + GET_ROUTES_SERVICE_PATH_BASE + String.format("/%d", routeId);
    }

    public String getRouteServicePathForPost(){
        return getServiceUrl() + GET_ROUTES_SERVICE_PATH_BASE;
    }

    public String getLocationCodesServicePath() {
        return getServiceUrl() + GET_LOCATION_CODES_SERVICE_PATH_BASE;
    }

    public String getEntityTypesServicePath() {
        return getServiceUrl() + GET_ENTITY_TYPE_SERVICE_PATH_BASE;
    }

    public String getMeterTypesServicePath() {
        return getServiceUrl() + GET_METER_TYPE_SERVICE_PATH_BASE;
    }

    public String getConnectionTypesServicePath() {
        return getServiceUrl() + GET_CONNECTION_TYPE_SERVICE_PATH_BASE;
    }

    public String getConsumerTypesServicePath() {
        return getServiceUrl() + GET_CONSUMER_TYPE_SERVICE_PATH_BASE;
    }

    public String postMetersServicePath(){
        return getServiceUrl() + POST_METER_SERVICE_PATH_BASE;
    }

    public String postImagesServicePath(){
        return getServiceUrl() + POST_IMAGES_SERVICE_PATH_BASE;
    }

    public String postImagesDataServicePath(){
        // Uses the Photos segment, which is separate from the Image64 segment used by
        // postImagesServicePath.
        return getServiceUrl() + POST_IMAGESDATA_SERVICE_PATH_BASE;
    }

    public String postCloseRoute(int routeId, int userId) {
        // Unlike getTodayRouteServicePath, the ids go in a query string on the same Route segment:
        // routeId 7 and userId 42 give "Route?routeId=7&userId=42".
        return getServiceUrl() + TODAYS_ROUTE_SERVICE_PATH_BASE + String.format("?routeId=%d&userId=%d",routeId,userId);
    }

    public String postFailedTransactionPath(){
        return getServiceUrl() + POST_FAILED_TRANS_SERVICE_PATH_BASE;
    }

    public String postFailedTransactionEmailPath(){
        // Targets the FailedTransEmail segment, which is distinct from the FailedData segment used
        // by postFailedTransactionPath.
        return getServiceUrl() + POST_FAILED_TRANS_EMAIL_SERVICE_PATH_BASE;
    }
}
