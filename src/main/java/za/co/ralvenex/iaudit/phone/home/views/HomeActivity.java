/*
 * Home screen: lists the routes assigned to the logged-in user, fetched off the main thread, and
 * opens a route's stand list when one is tapped. The options menu reaches the settings, error codes,
 * send routes and upload log screens; each item is paired with a FragmentHeader that says whether
 * it is an activity to start or a fragment to show here.
 */
package za.co.ralvenex.iaudit.phone.home.views;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Hashtable;
import java.util.List;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.Routes.AssignedRoutes;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.adapters.DashboardRouteAdapter;
import za.co.ralvenex.iaudit.constants.IntentConstant;
import za.co.ralvenex.iaudit.dialogs.ExceptionDialog;
import za.co.ralvenex.iaudit.phone.routes.Impl.RouteImpl;
import za.co.ralvenex.iaudit.phone.routes.views.SendRouteActivity;
import za.co.ralvenex.iaudit.phone.routes.views.StandsListActivity;
import za.co.ralvenex.iaudit.phone.settings.views.ErrorCodesActivity;
import za.co.ralvenex.iaudit.phone.settings.views.SettingsFragment;
import za.co.ralvenex.iaudit.widgets.FragmentHeader;

public class HomeActivity extends AppCompatActivity {

    /**
     * Shared by every instance and filled once in the static block, keyed by menu item id; ids
     * missing from it fall through to the default menu handling.
     */
    private static Hashtable<Integer, FragmentHeader> menuHeaders = new Hashtable<>();

    static
    {
        // Settings is the only entry shown as a fragment inside this screen; the other three open
        // their own activities.
        menuHeaders.put(R.id.action_settings, new FragmentHeader(false, SettingsFragment.class));
        menuHeaders.put(R.id.action_error_codes, new FragmentHeader(true, ErrorCodesActivity.class));
        menuHeaders.put(R.id.action_send_routes, new FragmentHeader(true, SendRouteActivity.class));
        menuHeaders.put(R.id.action_upload_log, new FragmentHeader(true, UploadLogActivity.class));
    }

    private ListView listView;
    private DashboardRouteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The adapter exists from the start because the click listener reads it, but it is
        // attached to the list only once routes arrive, so no tap can reach an empty adapter.
        adapter = new DashboardRouteAdapter(this);
        listView = (ListView) findViewById(R.id.listview_routes);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AssignedRoutes route = adapter.getItem(i);
                // An implicit intent by action name, so the manifest's intent filter decides which
                // activity opens.
                Intent intent = new Intent(IntentConstant.STANDS_ACTIVITY_FILTER_NAME);
                // The stand list receives the route's audit id as an int, paired with the route
                // name.
                intent.putExtra(StandsListActivity.ROUTE_ID_EXTRA, route.getAuditId().intValue());
                intent.putExtra(StandsListActivity.ROUTE_NAME_EXTRA, route.getRouteName());
                startActivity(intent);
            }
        });

        // The progress view stays visible until onPostExecute hides it, whether or not the load
        // succeeded.
        findViewById(R.id.home_progress).setVisibility(View.VISIBLE);
        // The user id is read from the cache on the main thread and handed to the task as its only
        // parameter.
        new AssignedRoutesTask().execute(ApplicationCache.getInstance().getUserId());
    }

    /**
     * An inner class, so onPostExecute can reach this activity's views and adapter on the main
     * thread.
     */
    private class AssignedRoutesTask extends AsyncTask<Integer, Void, List<AssignedRoutes>> {
        @Override
        protected List<AssignedRoutes> doInBackground(Integer... userId) {
            // Runs off the main thread; onPostExecute treats a null result as a failed load.
            return new RouteImpl().getAssignedRoute(userId[0]);
        }

        @Override
        protected void onPostExecute(List<AssignedRoutes> routes) {
            findViewById(R.id.home_progress).setVisibility(View.GONE);
            // On failure a toast appears and the list stays without an adapter; an empty but
            // non-null list simply shows no rows.
            if (routes == null) {
                ExceptionDialog.showMessage("Could not load the assigned routes", getApplicationContext());
                return;
            }
            adapter.setDataSource(routes);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentHeader header = menuHeaders.get(item.getItemId());
        if (header == null)
            return super.onOptionsItemSelected(item);

        if (header.isActivity()) {
            startActivity(new Intent(this, header.getaClass()));
        } else {
            // Fragment.instantiate builds the fragment by class name through its no-argument
            // constructor, and addToBackStack lets Back remove it again; each selection adds a new
            // instance.
            Fragment fragment = Fragment.instantiate(this, header.getaClass().getName());
            getFragmentManager().beginTransaction()
                    .replace(R.id.home_fragment_container, fragment)
                    .addToBackStack(null)
                    .commit();
        }
        // Returning true marks the item as handled, so no other handler sees it.
        return true;
    }
}
