/*
 * The application class named in the manifest. It hands its context to ContextUtil as soon as the
 * process starts, so the static factories and constants that read ContextUtil find it set.
 */
package za.co.ralvenex.iaudit;

import android.app.Application;

import za.co.ralvenex.framework.Utils.ContextUtil;

public class IAuditApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtil.context = getApplicationContext();
    }
}
