/*
 * A startup loader that first pushes pending uploads through PushAllFailedTransactions, then fills
 * local tables with error codes and five lookup lists fetched from REST paths kept in private
 * shared preferences. The constructor reads the paths and calls onContentChanged, so the first
 * onStartLoading finds the flag set and forces one background load. loadInBackground runs the
 * route and meter uploads before either fill step. Any exception reaching its catch, such as one
 * from the uploads, is shown as a dialog on the main thread, while the two fill methods catch and
 * log their own failures.
 */
package za.co.ralvenex.iaudit.phone.login.Impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import za.co.ralvenex.failedutil.PushAllFailedTransactions;
import za.co.ralvenex.framework.Communication.mqtt.impl.errorcodes.ErrorCodesImpl;
import za.co.ralvenex.framework.Communication.mqtt.impl.lookups.ILookup;
import za.co.ralvenex.framework.Communication.mqtt.impl.lookups.LookupImpl;
import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Models.Lookup.ConnectionType;
import za.co.ralvenex.framework.Models.Lookup.ConsumerTypes;
import za.co.ralvenex.framework.Models.Lookup.EntityType;
import za.co.ralvenex.framework.Models.Lookup.LocationCode;
import za.co.ralvenex.framework.Models.Lookup.MeterType;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.TableConstants;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.framework.Utils.ContextUtil;
import za.co.ralvenex.iaudit.R;

public class DatabaseLoader extends AsyncTaskLoader<Void> {

    private static final String TAG = DatabaseLoader.class.getSimpleName();
    private Context mContext;
    private PushAllFailedTransactions failedTransactions;
    /**
     * The six REST paths are read once in the constructor, so a preference changed later is not
     * seen by an existing loader.
     */
    private String errorCodeRestApiPath;
    private String locationCodeRestApiPath;
    private String entityTypesRestApiPath;
    private String meterTypesRestApiPath;
    private String consumerTypesRestApiPath;
    private String connectionTypesRestApiPath;

    /**
     * Name of the private preferences file and the keys under which each lookup's REST path is
     * stored.
     */
    private static final String MQTT_SHARED_PREF_NAME = "za.ralvenex.mqtt.sharedpref.name";
    private static final String ERROR_CODES_KEY = "za.ralvenex.mqtt.sharedpref.error.codes.key";
    private static final String LOCATION_CODES_KEY = "za.ralvenex.mqtt.sharedpref.location.codes.key";
    private static final String ENTITY_CODES_KEY = "za.ralvenex.mqtt.sharedpref.entity.codes.key";
    private static final String METER_CODES_KEY = "za.ralvenex.mqtt.sharedpref.meter.codes.key";
    private static final String CONSUMER_CODES_KEY = "za.ralvenex.mqtt.sharedpref.consumer.codes.key";
    private static final String CONNECTION_CODES_KEY = "za.ralvenex.mqtt.sharedpref.connection.codes.key";

    public DatabaseLoader(Context context, Bundle args) {
        super(context);
        this.mContext = context;

        this.failedTransactions = new PushAllFailedTransactions();

        SharedPreferences preferences = ContextUtil.getSharedPrefs(MQTT_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        this.errorCodeRestApiPath = preferences.getString(ERROR_CODES_KEY, "");
        this.locationCodeRestApiPath = preferences.getString(LOCATION_CODES_KEY, "");
        this.entityTypesRestApiPath = preferences.getString(ENTITY_CODES_KEY, "");
        this.meterTypesRestApiPath = preferences.getString(METER_CODES_KEY, "");
        this.consumerTypesRestApiPath = preferences.getString(CONSUMER_CODES_KEY, "");
        this.connectionTypesRestApiPath = preferences.getString(CONNECTION_CODES_KEY, "");

        // Setting the content-changed flag here lets the first onStartLoading take it and force a
        // load. A later restart finds the flag cleared and does not load again.
        onContentChanged();
    }

    @Override
    public Void loadInBackground() {

        try {
            // The uploads come first and share one try block, so if uploadRouteDetails throws, the
            // meter upload and both fill steps are skipped for this run.
            failedTransactions.uploadRouteDetails();
            failedTransactions.uploadMeters();

            getErrorCodes();
            getLookupData();
        } catch(final Exception e) {
            // This runs on the loader's worker thread, so the dialog is shown from the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showAlertDialog(mContext, "Startup", e.getMessage(), false);
                }
            });
        }

        // The loader's result type is Void, so null is the only value to return; callers learn of
        // completion, not of data.
        return null;
    }

    /**
     * status picks the icon, with true giving the success drawable and false the fail drawable.
     * The empty OK handler only closes the dialog, and the context must be able to host a dialog.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onStartLoading() {
        // takeContentChanged returns the flag and clears it, so each onContentChanged call leads
        // to at most one forced load.
        if (takeContentChanged())
            forceLoad();
    }

    @Override
    protected void onStopLoading() {
        // Cancels a load that is still running when the loader is stopped.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        // Resetting only cancels work, because a Void result leaves no cached data to release.
        onStopLoading();
    }

    /**
     * Stops at once if the error code table holds any row. Otherwise it fetches the list and
     * inserts each entry stamped with TableConstants.UPLOADED_VALUE.
     */
    private void getErrorCodes() {

        try {
            CrudDataSource dataSource = DataSourceFactory.create(ErrorCodes.class);

            if(dataSource.count() > 0) {
                return;
            }

            ErrorCodesImpl codesImpl = new ErrorCodesImpl();

            for(ErrorCodes error : codesImpl.getErrorCodesAsync(errorCodeRestApiPath)) {
                error.setUploaded(TableConstants.UPLOADED_VALUE);
                dataSource.create(error);
            }
        } catch(Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void getLookupData() {
        try {
            // All five data sources are created before any fetch, so an error in creating any of
            // them skips every lookup.
            CrudDataSource locationTypes = DataSourceFactory.create(LocationCode.class);
            CrudDataSource consumerTypes = DataSourceFactory.create(ConsumerTypes.class);
            CrudDataSource entityTypes = DataSourceFactory.create(EntityType.class);
            CrudDataSource meterTypes = DataSourceFactory.create(MeterType.class);
            CrudDataSource connectionTypes = DataSourceFactory.create(ConnectionType.class);

            // Each lookup is only downloaded once, while its own table is still empty, so one
            // that failed is fetched again on the next run
            ILookup iLookup = new LookupImpl();
            // All fetches share one try block and run in the order consumer, entity, location,
            // meter, connection. If the entity fetch throws, the location, meter and connection
            // tables stay empty until the next run.
            if(consumerTypes.count() == 0)
                consumerTypes.create(iLookup.getConsumerTypes(consumerTypesRestApiPath));
            if(entityTypes.count() == 0)
                entityTypes.create(iLookup.getEntityTypes(entityTypesRestApiPath));
            if(locationTypes.count() == 0)
                locationTypes.create(iLookup.getLocationCodes(locationCodeRestApiPath));
            if(meterTypes.count() == 0)
                meterTypes.create(iLookup.getMeterTypes(meterTypesRestApiPath));
            if(connectionTypes.count() == 0)
                connectionTypes.create(iLookup.getConnectionTypes(connectionTypesRestApiPath));

        } catch(Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
