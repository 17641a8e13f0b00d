/*
 * Position source for the capture fragments. Creating one starts the shared GeoLocator listening
 * for GPS updates; getLocation returns GeoLocator's latest fix (0,0 and not valid when there is
 * none fresh).
 */
package za.co.ralvenex.iaudit.phone.routes.location;

import android.content.Context;

public class GPSTracker {

    private GeoLocator geoLocator;

    public GPSTracker(Context context) {
        geoLocator = GeoLocator.instance(context);
    }

    public GeoLocation getLocation() {
        return geoLocator.getLocation();
    }
}
