/*
 * Robolectric tests of the home screen against the stub audit server. Each test clears the app's
 * tables, starts the stub on the app's port, sets user id 1 and only then builds HomeActivity, so
 * the screen's first requests find a clean database and a listening server. The tests check the
 * route list and the intent a tap sends, the screen each menu item opens, and the settings view
 * with its code refresh.
 */
package za.co.ralvenex.iaudit.phone.home.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.TestSupport;
import za.co.ralvenex.iaudit.constants.AppConstants;
import za.co.ralvenex.iaudit.constants.IntentConstant;
import za.co.ralvenex.iaudit.constants.ServicePaths;
import za.co.ralvenex.iaudit.phone.routes.views.SendRouteActivity;
import za.co.ralvenex.iaudit.phone.routes.views.StandsListActivity;
import za.co.ralvenex.iaudit.phone.settings.views.ErrorCodesActivity;
import za.co.ralvenex.iaudit.widgets.RalvenexTickBox;
import za.co.ralvenex.stub.AuditStubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private AuditStubServer server;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        // Started before the activity is built, so requests made during setup already reach port
        // 8080.
        server = TestSupport.startServer();
        ApplicationCache.getInstance().setUserId(1);
        activity = Robolectric.setupActivity(HomeActivity.class);
    }

    @After
    public void tearDown() {
        // Stopping releases port 8080; without it the next test's server could not bind that port
        // and setUp would fail.
        server.stop();
    }

    @Test
    public void listsAssignedRoutesAndOpensTheStandsOfOne() throws Exception {
        ListView list = activity.findViewById(R.id.listview_routes);
        // The adapter is set only once the background load ends; idleUntil keeps running the main
        // looper for up to 15 seconds until then.
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        // Row 0 is the route the asserts below expect: id 101, named "Route 101".
        shadowOf(list).performItemClick(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntentConstant.STANDS_ACTIVITY_FILTER_NAME, intent.getAction());
        assertEquals(101, intent.getIntExtra(StandsListActivity.ROUTE_ID_EXTRA, 0));
        assertEquals("Route 101", intent.getStringExtra(StandsListActivity.ROUTE_NAME_EXTRA));
    }

    @Test
    public void menuOpensEachScreen() {
        int[] items = {R.id.action_error_codes, R.id.action_send_routes, R.id.action_upload_log};
        Class[] screens = {ErrorCodesActivity.class, SendRouteActivity.class, UploadLogActivity.class};
        // Each getNextStartedActivity call consumes one started intent, so each pass reads only
        // its own click; items and screens pair by index.
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void settingsShowServerSettingsAndRefreshReportsCount() throws Exception {
        // the REST paths that a log-in stores
        activity.getSharedPreferences(AppConstants.MQTT_SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(AppConstants.ERROR_CODES_KEY, new ServicePaths().getErrorCodesServicePath())
                .putString(AppConstants.LOCATION_CODES_KEY, new ServicePaths().getLocationCodesServicePath()).commit();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        // The settings values arrive asynchronously, so the wait lasts until the pulsing interval
        // shows "15", not merely until the view exists.
        TestSupport.idleUntil(() -> activity.findViewById(R.id.pulsing_interval_value) != null
                && "15".equals(((TextView) activity.findViewById(R.id.pulsing_interval_value)).getText().toString()));
        assertTrue(((RalvenexTickBox) activity.findViewById(R.id.isPictureRequired)).isChecked());
        assertTrue(((RalvenexTickBox) activity.findViewById(R.id.isPulsingActive)).isChecked());
        assertFalse(((RalvenexTickBox) activity.findViewById(R.id.isGpsRequired)).isChecked());

        activity.findViewById(R.id.buttonRefreshCodes).performClick();
        // the user goes back from the settings while the codes download
        activity.getFragmentManager().popBackStackImmediate();
        // Waiting for the "reloaded" ending skips any earlier dialog with another message.
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("reloaded"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("8 codes reloaded", shadowOf(alert).getMessage().toString());
    }
}
