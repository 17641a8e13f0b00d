/*
 * Launcher screen. The log-in button runs LoginTask off the main thread while SpinnerProgress shows
 * the progress view. A refused log-in or a disabled user shows a message and stays here. A good
 * log-in resets ApplicationCache for the new user, stores the user id and the lookup REST paths in
 * shared preferences, offers a newer app version when the service has one, and then starts
 * DatabaseLoader, whose end opens Home and closes this screen.
 */
package za.co.ralvenex.iaudit.phone.home.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.io.File;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.DeviceSettings.AppVersion;
import za.co.ralvenex.framework.Utils.ContextUtil;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.constants.AppConstants;
import za.co.ralvenex.iaudit.constants.IntentConstant;
import za.co.ralvenex.iaudit.constants.ServicePaths;
import za.co.ralvenex.iaudit.dialogs.ExceptionDialog;
import za.co.ralvenex.iaudit.phone.login.Impl.DatabaseLoader;
import za.co.ralvenex.iaudit.phone.login.Impl.DownloadApk;
import za.co.ralvenex.iaudit.phone.login.Impl.LoginProxy;
import za.co.ralvenex.iaudit.phone.login.Impl.VersionImpl;
import za.co.ralvenex.iaudit.phone.login.model.UserRequestObject;
import za.co.ralvenex.iaudit.widgets.SpinnerProgress;

/**
 * Loader callbacks: DatabaseLoader runs under this activity's LoaderManager, and its finish moves
 * the user on to Home.
 */
public class LoginActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Void> {

    /**
     * Lets the package installer claim the view intent that installApk sends.
     */
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    /**
     * installApk looks for a file of this name in the app's external Pictures directory.
     */
    private static final String APK_FILE_NAME = "sebataudit.apk";

    private EditText mUserName;
    private EditText mPassword;
    /**
     * Switches between the login form and the progress view.
     */
    private SpinnerProgress mSpinnerProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mUserName = (EditText) findViewById(R.id.login_user_name);
        mPassword = (EditText) findViewById(R.id.login_password);
        mSpinnerProgress = new SpinnerProgress(findViewById(R.id.login_form), findViewById(R.id.login_progress));

        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Progress is hidden again only on a failed log-in; on success it stays until this
                // screen finishes.
                mSpinnerProgress.showProgress(true, LoginActivity.this);
                // The field text is read on the main thread and handed to the task, which never
                // touches the views itself.
                new LoginTask(mUserName.getText().toString(), mPassword.getText().toString()).execute();
            }
        });
    }

    private class LoginTask extends AsyncTask<Void, Void, UserRequestObject> {
        private String userName;
        private String password;
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes the background write
         * visible to the main thread.
         */
        private boolean isApkDownloaded;

        LoginTask(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        @Override
        protected UserRequestObject doInBackground(Void... params) {
            UserRequestObject result = new LoginProxy().getUser(userName, password);
            // isError is checked before getUser(), so a failed request never reaches
            // getUser().isEnabled(). The version check and download run here only for an enabled
            // user, off the main thread because they use the network.
            if (!result.isError() && result.getUser().isEnabled()) {
                AppVersion version = new VersionImpl().getVersion();
                // Any difference from the installed version name starts a download, not only a
                // newer one: a service answer of "1.2" with "1.3" installed still downloads. A
                // missing package name gives "", which differs from every version.
                if (version != null && !version.getVersionNumber().equals(getVersionName()))
                    isApkDownloaded = new DownloadApk().downloadApk(version.getApkWebUrl());
            }
            return result;
        }

        @Override
        protected void onPostExecute(UserRequestObject result) {
            // The same test as in doInBackground, in the same order, so a failed request never
            // reads the user.
            if (result.isError() || !result.getUser().isEnabled()) {
                mSpinnerProgress.showProgress(false, LoginActivity.this);
                ExceptionDialog.showMessage(result.isError() ? "Wrong user name or password" : "This user is disabled", getApplicationContext());
                return;
            }

            // The session is saved before the install prompt and the loader, so both see the new
            // user.
            saveSession(result.getUser().getUserId());
            // The installer opens on top of this screen; the loader below is started either way.
            if (isApkDownloaded)
                installApk();
            // initLoader reuses a loader that already has this id instead of creating a new one.
            LoaderManager.getInstance(LoginActivity.this).initLoader(AppConstants.LOADER_START_ACTIVITY_ID, null, LoginActivity.this);
        }
    }

    private void saveSession(int userId) {
        // The cache is flushed before the new id is set, so nothing from a previous user survives.
        ApplicationCache.getInstance().flushCache();
        ApplicationCache.getInstance().setUserId(userId);

        // The user id is stored as text in a separate preferences file from the REST paths below;
        // apply writes to disk asynchronously.
        ContextUtil.getSharedPrefs(AppConstants.MQTT_KEY, Context.MODE_PRIVATE).edit()
                .putString(AppConstants.LOGIN_USER_ID, Integer.toString(userId)).apply();

        ServicePaths paths = new ServicePaths();
        SharedPreferences.Editor editor = ContextUtil.getSharedPrefs(AppConstants.MQTT_SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(AppConstants.ERROR_CODES_KEY, paths.getErrorCodesServicePath());
        editor.putString(AppConstants.LOCATION_CODES_KEY, paths.getLocationCodesServicePath());
        editor.putString(AppConstants.ENTITY_CODES_KEY, paths.getEntityTypesServicePath());
        editor.putString(AppConstants.METER_CODES_KEY, paths.getMeterTypesServicePath());
        editor.putString(AppConstants.CONSUMER_CODES_KEY, paths.getConsumerTypesServicePath());
        editor.putString(AppConstants.CONNECTION_CODES_KEY, paths.getConnectionTypesServicePath());
        editor.apply();
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The empty fallback makes any version the service reports count as different.
            return "";
        }
    }

    private void installApk() {
        File apk = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), APK_FILE_NAME);
        // The authority must match the provider declared in the manifest, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME_TYPE);
        // The read grant lets the installer open the content URI; NEW_TASK starts it as a separate
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @NonNull
    @Override
    public Loader<Void> onCreateLoader(int id, Bundle args) {
        // args is the null passed to initLoader.
        return new DatabaseLoader(this, args);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Void> loader, Void data) {
        startActivity(new Intent(IntentConstant.HOME_INTENT_FILTER_NAME));
        // Finishing here keeps Back on Home from returning to the login screen.
        finish();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Void> loader) {
    }
}
