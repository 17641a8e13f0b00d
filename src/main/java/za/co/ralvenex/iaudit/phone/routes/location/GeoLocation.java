/*
 * One position fix: latitude and longitude, altitude when known, the elapsed-time stamp GeoLocator
 * gives it, and whether GeoLocator judged it fresh.
 */
package za.co.ralvenex.iaudit.phone.routes.location;

public class GeoLocation {

    private double latitude;
    private double longitude;
    private double altitude;
    private long timestamp;
    private boolean valid;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
