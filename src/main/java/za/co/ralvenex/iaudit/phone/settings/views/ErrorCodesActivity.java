/*
 * Shows error codes in a searchable list and can refresh them from a remote path. On creation it
 * loads codes from local storage into ApplicationCache only when the cache is empty, binds them to
 * ErrorCodesAdapter, and reads the refresh path from the MQTT shared preferences. Each change of
 * the search text filters the adapter. The refresh button downloads codes on a separate thread,
 * replaces the stored table and the cached list when the download is non-empty, and then shows the
 * list and a dialog saying whether it worked.
 */
package za.co.ralvenex.iaudit.phone.settings.views;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import java.util.List;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Communication.mqtt.impl.errorcodes.ErrorCodesImpl;
import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.TableConstants;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.framework.Utils.ContextUtil;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.adapters.ErrorCodesAdapter;
import za.co.ralvenex.iaudit.constants.IntentConstant;

public class ErrorCodesActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private static final String TAG = "ErrorCodesActivity";
    /**
     * Preference file and key the refresh path is read from. They must match whatever writes that
     * path.
     */
    private static final String MQTT_SHARED_PREF_NAME = "za.ralvenex.mqtt.sharedpref.name";
    private static final String ERROR_CODES_KEY = "za.ralvenex.mqtt.sharedpref.error.codes.key";

    private ListView listView;
    private ErrorCodesAdapter adapter;
    /**
     * Read once in bindListeners. It is an empty string when the key is absent.
     */
    private String errorCodeRestApiPath;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_error_code);
        setActionBar();
        initErrorListList();
        bindListeners();
    }

    @Override
    public boolean onQueryTextChange(String filterText) {
        // Filters the list on every keystroke. The adapter exists by then, since onCreate builds
        // it before the menu is created.
        adapter.getFilter().filter(filterText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView's default action.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) MenuItemCompat.getActionView(menu
                        .findItem(R.id.action_search));
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setActionBar() {
        ActionBar ab = getSupportActionBar();
        ab.setTitle("Error Codes");
        ab.setDisplayHomeAsUpEnabled(true);
    }

    private void initErrorListList() {

        // The cache must be filled before the next lines build the adapter from it.
        loadErrorCodesIntoCache();
        listView = (ListView) findViewById(android.R.id.list);
        // The adapter takes the cached list; a successful refresh reloads the cache and rebinds it.
        adapter = new ErrorCodesAdapter(this, ApplicationCache.getInstance().getErrorCodesList());
        listView.setAdapter(adapter);
    }

    private void loadErrorCodesIntoCache() {

        // Any non-null cached list, even an empty one, skips the database, so later visits reuse
        // the first load.
        if (ApplicationCache.getInstance().getErrorCodesList() != null) {
            return;
        }

        CrudDataSource<ErrorCodes> errorCodesCrudDataSource = DataSourceFactory.create(ErrorCodes.class);
        List<ErrorCodes> codesList = errorCodesCrudDataSource.SelectAll();
        ApplicationCache.getInstance().setErrorCodesList(codesList);
    }

    private void bindListeners() {

        SharedPreferences sharedPreferences = ContextUtil.getSharedPrefs(MQTT_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        errorCodeRestApiPath = sharedPreferences.getString(ERROR_CODES_KEY, "");

        View button = findViewById(R.id.add_new_error_code);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(IntentConstant.ADD_ERROR_CODES_INTENT_FILTER_NAME);
                startActivity(intent);

            }
        });

        View refreshButton = findViewById(R.id.refresh_error_code);
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The download and the database writes run off the main thread.
                Thread thread = new Thread("UpdateErrorCodes") {
                    @Override
                    public void run() {

                        CrudDataSource<ErrorCodes> errorCodesCrudDataSource =
                                DataSourceFactory.create(ErrorCodes.class);

                        ErrorCodesImpl errorCodeImpl = new ErrorCodesImpl();
                        List<ErrorCodes> errorCodesList = errorCodeImpl.getErrorCodesAsync(errorCodeRestApiPath);

                        final boolean refreshed = errorCodesList != null && !errorCodesList.isEmpty();
                        if (errorCodesList != null) {

                            // A non-empty download deletes every stored row first, including
                            // locally added ones. A null or empty result leaves the stored rows
                            // untouched.
                            if (refreshed)
                                errorCodesCrudDataSource.deleteAll();

                            for (ErrorCodes errorCodes : errorCodesList) {
                                // Marks downloaded rows as uploaded, which distinguishes them from
                                // rows saved locally with 0.
                                errorCodes.setUploaded(TableConstants.UPLOADED_VALUE);
                                errorCodesCrudDataSource.create(errorCodes);
                            }
                            if (refreshed)
                                ApplicationCache.getInstance().setErrorCodesList(errorCodesCrudDataSource.SelectAll());
                        }

                        // The list and the result are shown on the main thread once the refresh
                        // ends, unless the screen was closed meanwhile.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroyed())
                                    return;
                                if (refreshed) {
                                    adapter = new ErrorCodesAdapter(ErrorCodesActivity.this, ApplicationCache.getInstance().getErrorCodesList());
                                    listView.setAdapter(adapter);
                                    showAlertDialog(ErrorCodesActivity.this, "Error Code Refresh", "Error Codes refreshed successfully", true);
                                } else {
                                    showAlertDialog(ErrorCodesActivity.this, "Error Code Refresh", "Error Codes could not be refreshed", false);
                                }
                            }
                        });
                    }
                };

                thread.start();

            }

            // Same dialog as in AddErrorCodeActivity: status picks the icon, and OK only dismisses
            // it.
            public void showAlertDialog(Context context, String title, String message, Boolean status) {
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();

                // Setting Dialog Title
                alertDialog.setTitle(title);

                // Setting Dialog Message
                alertDialog.setMessage(message);

                // Setting Icon to Dialog
                alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);

                // Setting OK Button
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                // Showing Alert Message
                alertDialog.show();

            }
        });


    }
}
