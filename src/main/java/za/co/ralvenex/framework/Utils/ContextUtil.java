/*
 * Holds the application context for code that has no context of its own. IAuditApplication sets
 * context in its onCreate, before any activity or service reads it; the helpers read preferences
 * and string resources through it.
 */
package za.co.ralvenex.framework.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ContextUtil {

    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static SharedPreferences getSharedPrefs(String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    public static String getAppString(int id) {
        return context.getString(id);
    }
}
