/*
 * Robolectric tests of the three-step stand capture screen opened from the stands list of route
 * 101. setUp opens StandsListActivity with the route id and name extras, waits until its list
 * shows the server's three stands, taps the first and builds RouteCaptureActivity from the intent
 * the list fires. Tests move through the customer, meters and stand steps with action_next, read
 * the current fragment with step(), and check the refusal dialog, the stored RouteDetails rows,
 * the list's refreshed adapter and the upload service the list starts.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.TestSupport;
import za.co.ralvenex.iaudit.constants.IntentConstant;
import za.co.ralvenex.iaudit.phone.routes.service.PostRoutesService;
import za.co.ralvenex.stub.AuditStubServer;

@RunWith(RobolectricTestRunner.class)
public class RouteCaptureActivityTest {

    private AuditStubServer server;
    /**
     * Kept so tests can check its list and started service after the capture screen finishes.
     */
    private StandsListActivity stands;
    private RouteCaptureActivity capture;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        server = TestSupport.startServer();
        ApplicationCache.getInstance().flushCache();
        ApplicationCache.getInstance().setUserId(1);

        Intent intent = new Intent(IntentConstant.STANDS_ACTIVITY_FILTER_NAME)
                .putExtra(StandsListActivity.ROUTE_ID_EXTRA, 101).putExtra(StandsListActivity.ROUTE_NAME_EXTRA, "Route 101");
        stands = Robolectric.buildActivity(StandsListActivity.class, intent).setup().get();
        ListView list = stands.findViewById(android.R.id.list);
        // The list fills asynchronously; waiting for all three rows makes sure the tap hits a
        // loaded row.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        shadowOf(list).performItemClick(0);
        Intent started = shadowOf(stands).getNextStartedActivity();
        assertEquals(IntentConstant.ROUTE_CAPTURE_ACTIVITY, started.getAction());
        capture = Robolectric.buildActivity(RouteCaptureActivity.class, started).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idles first so fragment changes queued by action_next apply before the container is read.
     */
    private Fragment step() {
        shadowOf(Looper.getMainLooper()).idle();
        return capture.getSupportFragmentManager().findFragmentById(R.id.route_capture_container);
    }

    @Test
    public void idNumberThatIsNotThirteenDigitsKeepsTheCustomerStep() {
        assertTrue(step() instanceof CustomerFragment);
        ((CheckBox) capture.findViewById(R.id.checkBoxRsaId)).setChecked(true);
        ((EditText) capture.findViewById(R.id.edit_text_consumer_id_number)).setText("80010150");

        // With the RSA id box ticked, the 8-digit "80010150" fails the 13-digit rule.
        shadowOf(capture).clickMenuItem(R.id.action_next);

        // The refused id keeps the screen on the customer step.
        assertTrue(step() instanceof CustomerFragment);
        assertEquals("Id number must be 13 digits long",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void standEditedThroughTheThreeStepsIsStoredAndTheListRefreshed() {
        ((EditText) capture.findViewById(R.id.edit_text_consumer_name)).setText("Thandi");
        // The name is typed on the customer step before moving on, so it must survive the step
        // changes.
        shadowOf(capture).clickMenuItem(R.id.action_next);
        assertTrue(step() instanceof AuditRecordMetersFragment);
        shadowOf(capture).clickMenuItem(R.id.action_next);
        assertTrue(step() instanceof StandFragment);
        ((EditText) capture.findViewById(R.id.edit_text_street_name)).setText("Main Road");
        ListView list = stands.findViewById(android.R.id.list);
        // The old adapter is kept to show the list is given a new one after done.
        Object shownBefore = list.getAdapter();

        shadowOf(capture).clickMenuItem(R.id.action_done);

        assertTrue(capture.isFinishing());
        // After done, all three stands of route 101 are stored locally, not only the edited one.
        List<RouteDetails> stored = DataSourceFactory.create(RouteDetails.class).where("routeId", "101");
        assertEquals(3, stored.size());
        RouteDetails stand = DataSourceFactory.create(RouteDetails.class).where("auditRecordsDetailsID", "1001").get(0);
        // The edited stand 1001 is stored with reading status "3" and the name and street typed in
        // the steps.
        assertEquals("3", stand.getRouteReadingStatusId());
        assertEquals("Thandi", stand.getConsumerName());
        assertEquals("Main Road", stand.getStreetName());
        // A new adapter whose first row shows the new street means the list reloaded from the
        // stored rows.
        assertNotSame(shownBefore, list.getAdapter());
        assertEquals("Main Road", ((RouteDetails) list.getAdapter().getItem(0)).getStreetName());
        // Done makes the stands list start PostRoutesService.
        assertEquals(PostRoutesService.class.getName(), shadowOf(stands).getNextStartedService().getComponent().getClassName());
    }
}
