/*
 * Shows the device settings, which are loaded off the UI thread, and lets the user download fresh
 * error and location code tables. onCreateView inflates the layout and calls initViews, which
 * binds the widgets into static fields and reads two REST paths from private shared preferences.
 * It then starts SettingsAsyncTask, which fetches DeviceSettings in the background and writes them
 * into those widgets on the main thread. The refresh button runs CodesRefresh, which calls
 * getErrorCodes and then getLookupData on a worker thread, adds up their counts and reports the
 * total in an alert. initViews must run before either task, because both depend on the fields it
 * sets.
 */
package za.co.ralvenex.iaudit.phone.settings.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import za.co.ralvenex.framework.Communication.mqtt.impl.errorcodes.ErrorCodesImpl;
import za.co.ralvenex.framework.Communication.mqtt.impl.lookups.ILookup;
import za.co.ralvenex.framework.Communication.mqtt.impl.lookups.LookupImpl;
import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Models.DeviceSettings.DeviceSettings;
import za.co.ralvenex.framework.Models.Lookup.LocationCode;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.TableConstants;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.framework.Utils.ContextUtil;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.phone.settings.Impl.SettingsImpl;
import za.co.ralvenex.iaudit.widgets.RalvenexTickBox;

public class SettingsFragment extends Fragment
{
    private static final String TAG = SettingsFragment.class.getSimpleName();
    /**
     * Preference file and keys holding the REST paths for the two code downloads. A path is found
     * only if it was stored under exactly these names.
     */
    private static final String MQTT_SHARED_PREF_NAME = "za.ralvenex.mqtt.sharedpref.name";
    private static final String ERROR_CODES_KEY = "za.ralvenex.mqtt.sharedpref.error.codes.key";
    private static final String LOCATION_CODES_KEY = "za.ralvenex.mqtt.sharedpref.location.codes.key";

    /**
     * The widget fields are static so that the static SettingsAsyncTask can reach them without a
     * fragment reference. Every onCreateView overwrites them with the newest view's widgets.
     */
    private static TextView tvpulseIntervalValue;
    private static RalvenexTickBox tbPictureRequired;
    private static RalvenexTickBox tbGpsRequired;
    private static RalvenexTickBox tbPulsingActive;
    private static RalvenexTickBox tbDecimalActive;
    private Button refreshCodeButton;
    /**
     * Set once in initViews, so a refresh uses the paths that were stored when the view was
     * created.
     */
    private String errorCodeRestApiPath;
    private String locationCodeRestApiPath ;

    private AnimationDrawable mFrameAnimation = null;

    /**
     * A new task is built on each call because an AsyncTask instance can execute only once.
     */
    private void startNewAsyncTask()
    {
        SettingsAsyncTask asyncTask = new SettingsAsyncTask(this);
        asyncTask.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView;

        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        initViews(rootView);
        // Started after initViews so that onPostExecute finds the widget fields already assigned.
        startNewAsyncTask();

        return rootView;
    }

    private void initViews(View rootView) {

        tvpulseIntervalValue =  (TextView) rootView.findViewById(R.id.pulsing_interval_value);

        tbPictureRequired = (RalvenexTickBox) rootView.findViewById(R.id.isPictureRequired);
        tbPictureRequired.setTickBoxText("Picture Required");

        tbGpsRequired = (RalvenexTickBox) rootView.findViewById(R.id.isGpsRequired);
        tbGpsRequired.setTickBoxText("GPS Required");

        tbPulsingActive = (RalvenexTickBox) rootView.findViewById(R.id.isPulsingActive);
        tbPulsingActive.setTickBoxText("Pulsing Active");

        tbDecimalActive = (RalvenexTickBox) rootView.findViewById(R.id.isDecimalActive);
        tbDecimalActive.setTickBoxText("Decimal Active");

        refreshCodeButton = (Button) rootView.findViewById(R.id.buttonRefreshCodes);
        // Each click builds a new CodesRefresh, and its constructor shows the progress dialog
        // before execute is called.
        refreshCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                CodesRefresh cr = new CodesRefresh();
                cr.execute();
            }
        });

        SharedPreferences sharedPref = ContextUtil.getSharedPrefs(MQTT_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        errorCodeRestApiPath = sharedPref.getString(ERROR_CODES_KEY, "");
        locationCodeRestApiPath = sharedPref.getString(LOCATION_CODES_KEY, "");
    }

    /**
     * Downloads error codes from errorCodeRestApiPath and returns how many arrived. Any exception
     * along the way is logged and the method returns 0, so one failed download never stops
     * CodesRefresh from running the next one.
     */
    private Integer getErrorCodes()
    {
        try {
            CrudDataSource errorCodesDataSource = DataSourceFactory.create(ErrorCodes.class);
            ErrorCodesImpl errorCodesImpl = new ErrorCodesImpl();
            List<ErrorCodes> errorCodesList = errorCodesImpl.getErrorCodesAsync(errorCodeRestApiPath);
            // The local table is cleared only when something arrived. With 0 items nothing is
            // deleted and 0 is returned; with 12 items the table is emptied, 12 rows are inserted,
            // each with uploaded set to 1, and 12 is returned.
            if(errorCodesList.size() > 0) {
                errorCodesDataSource.deleteAll();
                for (ErrorCodes errorCodes : errorCodesList) {
                    errorCodes.setUploaded(TableConstants.UPLOADED_VALUE);
                    errorCodesDataSource.create(errorCodes);
                }
            }
            return errorCodesList.size();
        }catch(Exception ex)
        {
            Log.e(TAG, ex.getMessage());
        }
        return 0;
    }

    /**
     * Follows the same replace-only-when-non-empty rule as getErrorCodes for location codes,
     * except that the whole list is stored with one create call.
     */
    private Integer getLookupData()
    {
        try {
            ILookup lookupImpl = new LookupImpl();
            CrudDataSource locationCodeDataSource = DataSourceFactory.create(LocationCode.class);
            List<LocationCode>locationCodeList = lookupImpl.getLocationCodes(locationCodeRestApiPath);
            if(locationCodeList.size() > 0) {
                locationCodeDataSource.deleteAll();
                locationCodeDataSource.create(locationCodeList);
            }
			return locationCodeList.size();
        } catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage());
        }
        return 0;
    }

    /* Helpers */
    public void showAlertDialog(Context context, String header, String alertText, Boolean isSuccess)
    {
        AlertDialog alertDialog;

        alertDialog = new AlertDialog.Builder(context).create();

        // Setting Dialog Title
        alertDialog.setTitle(header);

        // Setting Dialog Message
        alertDialog.setMessage(alertText);

        // Setting Icon to Dialog
        alertDialog.setIcon((isSuccess)? R.drawable.success : R.drawable.fail);

        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Holds the fragment only through a WeakReference, so the pending task does not keep it
     * reachable.
     */
    private static class SettingsAsyncTask extends AsyncTask<Void, Void, DeviceSettings>
    {
        private WeakReference<SettingsFragment> fragmentWeakRef;

        private SettingsAsyncTask(SettingsFragment settingsFragment)
        {
            this.fragmentWeakRef = new WeakReference<>(settingsFragment);
        }

        @Override
        protected DeviceSettings doInBackground(Void... params)
        {
            SettingsImpl settingsImpl = new SettingsImpl();
            return settingsImpl.getDeviceSettings();
        }

        @Override
        protected void onPostExecute(DeviceSettings deviceSettings)
        {
            super.onPostExecute(deviceSettings);
            // The widgets are updated only if the fragment is still reachable and settings were
            // returned. A null result leaves the widgets as the layout set them.
            if ((fragmentWeakRef.get() != null) && (deviceSettings != null)) {
                tvpulseIntervalValue.setText(deviceSettings.getPulsingInterval().toString());
                tbPictureRequired.setCheckedStatus(deviceSettings.isPictureRequired());
                tbGpsRequired.setCheckedStatus(deviceSettings.isGpsRequired());
                tbPulsingActive.setCheckedStatus(deviceSettings.isPulsingActive());
                tbDecimalActive.setCheckedStatus(deviceSettings.isDecimalActive());
            }
        }
    }

    /**
     * An inner class, so it can use the fragment's getActivity and its private download methods.
     * It reports progress 10 after the error codes and 20 after the location codes, against a
     * maximum of 20.
     */
    public class CodesRefresh extends AsyncTask<Void, Void, Integer>
    {
        private ProgressDialog progress;
        /**
         * The activity that showed the click. It keeps the dialogs even when this fragment is left
         * before the refresh ends.
         */
        private Activity activity;

        public CodesRefresh()
        {
            // getActivity is read when the task is constructed on the click, while the fragment is
            // attached.
            activity = getActivity();
            progress = new ProgressDialog(activity);
            progress.setMessage("Downloading Codes");
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setIndeterminate(true);
            progress.setProgress(0);
            progress.setMax(20);
            progress.show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Integer doInBackground(Void... params)
        {
            // Adds the two counts. For example, 12 error codes and 30 location codes give 42; if
            // one step throws it adds 0 and the other still runs.
            Integer recordCount = 0;
            recordCount += getErrorCodes();
            progress.setProgress(10);
            recordCount += getLookupData();
            progress.setProgress(20);
            return recordCount;
        }

        @Override
        protected void onPostExecute(Integer recordCount)
        {
            // A destroyed activity took its dialogs with it.
            if (activity.isDestroyed())
                return;
            progress.dismiss();
            // The flag is true when at least one code was reloaded, and it selects the success
            // icon. A total of 0 shows the fail icon with "0 codes reloaded".
            Boolean isSuccess = (recordCount > 0);
            showAlertDialog(activity, "Refresh Results", recordCount.toString() + " codes reloaded", isSuccess);
        }
    }
}
