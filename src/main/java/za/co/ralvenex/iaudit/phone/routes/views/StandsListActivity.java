/*
 * Shows the stands of one route as a list and opens the capture screen for either an existing
 * stand or a new one. onCreate reads the route id and name from the intent extras, wires up the
 * list and the add-stand layout, and registers with ChangeIconModel. RoutesAsyncTask then fetches
 * the route details off the main thread, saves them locally if this route has none stored yet, and
 * binds the stored rows to the list. Choosing a row or the add layout first writes the chosen
 * RouteDetails, an audit index and the action-bar text into ApplicationCache, then starts the
 * capture activity by its intent action. When ChangeIconModel reports a finished audit, the list
 * is rebuilt from local storage and PostRoutesService is started.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.adapters.AuditRoutesAdapter;
import za.co.ralvenex.iaudit.constants.IntentConstant;
import za.co.ralvenex.iaudit.dialogs.ExceptionDialog;
import za.co.ralvenex.iaudit.phone.routes.Impl.RouteImpl;
import za.co.ralvenex.iaudit.phone.routes.service.PostRoutesService;

public class StandsListActivity extends AppCompatActivity implements ChangeIconModel.OnStandAuditComplete {
    /**
     * Callers must set both extras. A missing id reads as 0, and an intent with no extras at all
     * makes getExtras() return null in onCreate.
     */
    public static String ROUTE_ID_EXTRA = "za.co.ralvenex.route.id.extra";
    public static String ROUTE_NAME_EXTRA = "za.co.ralvenex.route.name.extra";

    /**
     * Details id given to a stand built by getViewModelForNewStand, since such a stand has no
     * stored details row yet.
     */
    private static final int NEW_STAND_REFERENCE_ID = 0;
    /**
     * These are static because the static RoutesAsyncTask reads and writes them in onPostExecute.
     * Each onCreate reassigns them, so they refer to the most recently created instance.
     */
    private static ListView listView;
    private static AuditRoutesAdapter adapter;
    private static ApplicationCache applicationCache;
    private static CrudDataSource<RouteDetails> routeDetailsCrudDataSource;
    /**
     * Number of stands on the route. It supplies the "of N" in a row's label, numbers a new stand
     * as N+1, and blocks adding a stand while it is 0.
     */
    private static Integer mReadingPointsTotal = 0;
    private Integer _routeId ;
    private String mRouteName;
    private RelativeLayout mRelativeLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stands_list);
        setActionBar();
        initViews();
        // Registered before the fetch starts so that refreshStandIcon reaches this instance.
        ChangeIconModel.getInstance().setListener(this);
        applicationCache = ApplicationCache.getInstance();
        mReadingPointsTotal = 0;
        // The header id comes from this route's fetch; none is carried over from another route.
        applicationCache.setRecordHeaderId(0);
        _routeId = getIntent().getExtras().getInt(ROUTE_ID_EXTRA);
        mRouteName = getIntent().getExtras().getString(ROUTE_NAME_EXTRA);
        // Must come after initViews, because both paths of startThread use the data source and the
        // list view that initViews assigns.
        startThread(_routeId, mRouteName);
    }

    private void startThread(Integer routeId, String routeName) {
        if (canDoFetch(routeId)) {
            RoutesAsyncTask routesAsyncTask = new RoutesAsyncTask(StandsListActivity.this, routeId, routeName);
            routesAsyncTask.execute();
        } else {
            refreshDataSource();
        }
    }

    /**
     * As a static nested class, the task reaches the list, adapter, cache and data source only
     * through the activity's static fields. mActivity serves only as the adapter's context.
     */
    private static class RoutesAsyncTask extends AsyncTask<Void, Void, List<RouteDetails>> {
        private StandsListActivity mActivity;
        private Integer mRouteId;
        private String routeName;

        public RoutesAsyncTask(StandsListActivity activity, Integer routeId, String _routeName) {
            mActivity = activity;
            mRouteId = routeId;
            routeName = _routeName;
        }

        @Override
        protected List<RouteDetails> doInBackground(Void... arg0) {
            // Runs on a worker thread. The result may be null or empty, and onPostExecute handles
            // both.
            return new RouteImpl().getRouteDetails(mRouteId);
        }

        @Override
        protected void onPostExecute(List<RouteDetails> routeDetailsList) {

            // If the data source was never created, nothing is bound at all.
            if (routeDetailsCrudDataSource != null) {

                // A null or empty fetch skips saving and counting, and mReadingPointsTotal stays
                // at the 0 that onCreate set. Whatever rows are already stored are still bound below.
                if (routeDetailsList != null && routeDetailsList.size() > 0) {

                    List<RouteDetails> detailsList = new ArrayList<>();
                    for (RouteDetails detail : routeDetailsList) {
                        // Each row is stamped with the route id because the local lookups filter
                        // on routeId. Rows without it would never be found again.
                        detail.setRouteId(mRouteId);
                        detailsList.add(detail);
                    }

                    // Only store the fetched stands when none are saved locally for this route yet
                    List<RouteDetails> list = routeDetailsCrudDataSource.where("routeId", mRouteId.toString());
                    // Stored rows are neither replaced nor merged. With 3 rows stored and 5
                    // fetched, the 3 stay and are shown, while the total below is still set to 5.
                    if (list == null || list.size() == 0)
                        routeDetailsCrudDataSource.create(detailsList);

                    mReadingPointsTotal = routeDetailsList.size();

                    // The first row's header id is cached as the header for the whole route, and
                    // getViewModelForNewStand later copies it into a new stand.
                    RouteDetails details = routeDetailsList.get(0);
                    if (details != null) {
                        applicationCache.setRecordHeaderId(details.getAuditRecordsHeaderID());
                    }
                }

                // The list is always bound from local storage, never from the fetched list, so the
                // user sees what was saved.
                List<RouteDetails> list = routeDetailsCrudDataSource.where("routeId", mRouteId.toString());
                adapter = new AuditRoutesAdapter(mActivity, list, routeName);
                listView.setAdapter(adapter);
            }
        }

    }

    private void initViews() {

        // Must be set before startThread runs, because both the task and refreshDataSource query
        // this data source.
        routeDetailsCrudDataSource = DataSourceFactory.create(RouteDetails.class);
        listView = findViewById(android.R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                RouteDetails routeDetails = (RouteDetails) adapterView.getItemAtPosition(i);

                if (routeDetails != null) {
                    // For example, reading point "4" on a route of 12 stands gives "Point: 4 of
                    // 12".
                    String readingPoint = String.format("Point: %s of %d", routeDetails.getReadingPoint(), mReadingPointsTotal);
                    applicationCache.setCurrentSelectedRouteName(mRouteName);
                    // setReferenceNumber runs first. The record reference id is then taken from
                    // the cache's current record index.
                    setReferenceNumber(false, routeDetails);
                    routeDetails.setRecordReferenceId(applicationCache.getCurrentRecordIndex());
                    applicationCache.setRouteDetails(routeDetails);
                    applicationCache.setActionBarReadingRouteText(readingPoint);
                    applicationCache.setIsNewStand(false);
                    // The capture screen is started by action string, so a matching intent filter
                    // must be declared for it.
                    Intent intent = new Intent(IntentConstant.ROUTE_CAPTURE_ACTIVITY);
                    startActivity(intent);
                }
            }
        });


        mRelativeLayout = findViewById(R.id.add_to_stand_route_layout);
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new stand needs the route header id, which is cached only when a fetch
                // returned rows, and it is numbered from the total.
                if (mReadingPointsTotal > 0) {

                    applicationCache.setCurrentSelectedRouteName(mRouteName);
                    applicationCache.setRouteDetails(getViewModelForNewStand());
                    applicationCache.setActionBarReadingRouteText("New Stand");
                    applicationCache.setIsNewStand(true);
                    Intent intent = new Intent(IntentConstant.ROUTE_CAPTURE_ACTIVITY);
                    startActivity(intent);
                }else {
                    ExceptionDialog.showMessage("Cannot add stand to a blank route", getBaseContext());
                }

            }
        });

    }

    /**
     * New stands get "NEW_<route>_<random UUID>", so each press yields a distinct key. Existing
     * stands get "<route>_<stand number>" with every '/' replaced by '_', so route "R1" with stand
     * "12/3" gives "R1_12_3". The existing-stand branch needs non-null details with a stand
     * number.
     */
    private void setReferenceNumber(boolean isNewStand, RouteDetails details) {
        if (isNewStand) {
            String uuid = UUID.randomUUID().toString();
            applicationCache.setCurrentRecordIndex(String.format("NEW_%s_%s", mRouteName, uuid));
        } else {
            applicationCache.setCurrentRecordIndex(mRouteName + "_" + details.getStandNumber().replace('/', '_'));
        }
    }


    private RouteDetails getViewModelForNewStand() {

        RouteDetails routeDetails = new RouteDetails();
        routeDetails.setAuditRecordsDetailsID(NEW_STAND_REFERENCE_ID);
        routeDetails.setAuditRecordsHeaderID(applicationCache.getRecordHeaderId());
        routeDetails.setStandNumber("NEW_STAND");
        routeDetails.setRouteId(_routeId);
        // With 12 stands on the route, the new stand's reading point is "13".
        routeDetails.setReadingPoint(Integer.valueOf(mReadingPointsTotal + 1).toString());
        // Passing null is fine here, because the new-stand branch never reads details.
        setReferenceNumber(true, null);
        routeDetails.setRecordReferenceId(applicationCache.getCurrentRecordIndex());
        return routeDetails;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_stands_list, menu);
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
        ab.setTitle("Stands List");
        ab.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void refreshStandIcon() {
        refreshDataSource();
        Intent intent = new Intent(this, PostRoutesService.class);
        startService(intent);
    }

    private void refreshDataSource() {
        List<RouteDetails> list = routeDetailsCrudDataSource.where("routeId", _routeId.toString());
        // Here the total comes from the stored rows, whereas the fetch path counts the fetched
        // list.
        mReadingPointsTotal = list.size();
        adapter = new AuditRoutesAdapter(this, list, mRouteName);
        listView.setAdapter(adapter);
    }

    private boolean canDoFetch(Integer routeId) {
        return true;
    }

}
