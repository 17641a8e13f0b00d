/*
 * Keeps the latest GPS fix as a process-wide singleton and hands out copies of it on request. The
 * first call to instance registers it for GPS updates with no minimum time or distance.
 * onLocationChanged then replaces the stored fix with each update, stamped with the device's
 * elapsed time. getLocation returns a copy marked valid if that fix is at most 60 seconds old, and
 * otherwise a zero-coordinate location. Both paths are synchronized on the instance, so a read
 * never sees a half-replaced fix.
 */
package za.co.ralvenex.iaudit.phone.routes.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.Toast;

public class GeoLocator implements LocationListener {

    public static final int GPS_SETTINGS_REQUEST = 11221;
    private final static int DEFAULT_MAX_STALENESS_MILLIS = 60000;
    private final static float MIN_DISTANCE_METERS = 0.0f;
    private final static int POLLING_INTERVAL_MILLIS = 0;

    private static GeoLocator INSTANCE;

    /**
     * Only the context from the first call is kept and used for the location service and toasts.
     * Later calls get the existing instance whatever context they pass.
     */
    public static synchronized GeoLocator instance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new GeoLocator();
            INSTANCE.init(context);
        }
        return INSTANCE;
    }

    private Context context;
    private LocationManager locationManager;
    private GeoLocation lastLocation;

    private void init(Context context) {
        this.context = context;
        locationManager = (LocationManager) this.context
                .getSystemService(Context.LOCATION_SERVICE);
        String provider = LocationManager.GPS_PROVIDER;
        locationManager.requestLocationUpdates(provider,
                POLLING_INTERVAL_MILLIS, MIN_DISTANCE_METERS, this);
    }

    public boolean isEnabled() {
        String provider = LocationManager.GPS_PROVIDER;
        return locationManager.isProviderEnabled(provider);
    }

    public void showGpsSettings(Activity activity) {
        showGpsSettings(activity, false);
    }

    public void showGpsSettings(Activity activity, boolean waitForResult) {
        Intent intent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (waitForResult) {
            // Because a result is requested, the caller's onActivityResult receives
            // GPS_SETTINGS_REQUEST as the request code.
            activity.startActivityForResult(intent, GPS_SETTINGS_REQUEST);
        } else {
            activity.startActivity(intent);
        }
    }

    public GeoLocation getLocation() {
        return getLocation(DEFAULT_MAX_STALENESS_MILLIS);
    }

    private synchronized GeoLocation getLocation(final long maxStalenessMillis) {
        GeoLocation geoLocation = null;
        if (lastLocation != null && isValid(lastLocation, maxStalenessMillis)) {
            // Returns a copy so callers cannot change the stored fix.
            geoLocation = copyOf(lastLocation);
            geoLocation.setValid(true);
        } else {
            // Without a fresh fix, the caller gets a new location at 0,0 that this method does not
            // mark valid.
            geoLocation = new GeoLocation(0, 0);
        }
        return geoLocation;
    }

    private GeoLocation copyOf(GeoLocation original) {
        GeoLocation newLocation = new GeoLocation(original
                .getLatitude(), original.getLongitude());
        newLocation.setTimestamp(original.getTimestamp());
        newLocation.setValid(original.isValid());
        return newLocation;
    }

    /**
     * Age is measured on the elapsedRealtime clock, which matches the stamp set in
     * convertToGeoLocation, and a zero timestamp means the fix was never stamped. For example, a
     * fix stamped at 100000 ms and checked at 150000 has age 50000, within the 60000 default.
     * Checked at 170000, its age is 70000 and it is stale.
     */
    private boolean isValid(GeoLocation location, long staleness) {
        boolean valid = false;
        final long timestamp = location.getTimestamp();
        if (timestamp != 0) {
            final long now = SystemClock.elapsedRealtime();
            final long age = now - timestamp;
            if (age <= staleness) {
                valid = true;
            }
        }
        return valid;
    }

    private GeoLocation convertToGeoLocation(Location location) {
        GeoLocation geoLocation = null;
        if (location != null) {
            geoLocation = new GeoLocation(location.getLatitude(), location.getLongitude());
            double altitude = location.getAltitude();
            if (!Double.isNaN(altitude)) {
                geoLocation.setAltitude(altitude);
            }
            // The stamp records when the update arrived here, not the fix's own time from
            // Location.
            geoLocation.setTimestamp(SystemClock.elapsedRealtime());
        }
        return geoLocation;
    }

    @Override
    public synchronized void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        lastLocation = convertToGeoLocation(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        String text = "Disabled provider " + provider;
        Toast.makeText(this.context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProviderEnabled(String provider) {
        String text = "Enabled new provider " + provider;
        Toast.makeText(this.context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

}
