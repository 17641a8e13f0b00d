/*
 * Gathers dotted string constants that the app refers to for its home, error-code, stands,
 * add-meter, picture, picture-details and route-capture screens. They are compile-time constants,
 * so their values are copied into any code that reads them, and that code must be recompiled when
 * a value changes.
 */
package za.co.ralvenex.iaudit.constants;

public class IntentConstant {
    public final static String HOME_INTENT_FILTER_NAME ="za.ralvenex.home.homeactivity";

    public final static String ADD_ERROR_CODES_INTENT_FILTER_NAME = "za.ralvenex.phone.settings.views.adderrorcodeactivity";

    public final static String STANDS_ACTIVITY_FILTER_NAME = "za.ralvenex.phone.routes.views.standslistactivity";

    public final static String ADD_METER_ACTIVITY_FILTER_NAME = "za.ralvenex.phone.routes.views.addmetereactivity";

    public final static String PICTURE_ACTIVITY_FILTER_NAME = "za.ralvenex.phone.routes.views.pictureactivity";

    public final static String PICTURE_DETAILS_ACTIVITY_FILTER_NAME = "za.ralvenex.phone.routes.views.detailsactivity";

    public final static String ROUTE_CAPTURE_ACTIVITY = "za.ralvenex.phone.routes.views.routecaptureactivity";
}
