/*
 * Gives the current date and time as text: getFormattedCurrentDate in the fixed
 * yyyy-MM-dd HH:mm:ss form stored on captured records, getCurrentDate in Date's own text form for
 * the upload log.
 */
package za.co.ralvenex.framework.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getFormattedCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getCurrentDate() {
        return new Date().toString();
    }
}
