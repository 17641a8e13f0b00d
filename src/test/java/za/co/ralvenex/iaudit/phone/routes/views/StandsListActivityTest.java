/*
 * Opens the stands list for a route against the local server and checks what it fetches, stores
 * and shows, and what its add control does. Each open builds the activity from an intent carrying
 * the route id and name. It then idles until the list has an adapter, which the checks treat as
 * the sign that loading is done. The cache and server are fresh for each test, with user id 1 set.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.TestSupport;
import za.co.ralvenex.iaudit.constants.IntentConstant;
import za.co.ralvenex.stub.AuditStubServer;

@RunWith(RobolectricTestRunner.class)
public class StandsListActivityTest {

    private AuditStubServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        server = TestSupport.startServer();
        // The cache is flushed first, so the new-stand flag and route details asserted below come
        // only from this test.
        ApplicationCache.getInstance().flushCache();
        ApplicationCache.getInstance().setUserId(1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private StandsListActivity open(int routeId) throws Exception {
        Intent intent = new Intent(IntentConstant.STANDS_ACTIVITY_FILTER_NAME)
                .putExtra(StandsListActivity.ROUTE_ID_EXTRA, routeId).putExtra(StandsListActivity.ROUTE_NAME_EXTRA, "Route " + routeId);
        StandsListActivity activity = Robolectric.buildActivity(StandsListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void standsAreFetchedStoredOnceAndListed() throws Exception {
        // Opening the same route twice checks that the second fetch does not add the stands again:
        // there are still three rows for route 101.
        open(101);
        StandsListActivity again = open(101);

        assertEquals(3, DataSourceFactory.create(RouteDetails.class).where("routeId", "101").size());
        ListView list = again.findViewById(android.R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("12/1", ((RouteDetails) list.getAdapter().getItem(0)).getStandNumber());
    }

    @Test
    public void addOpensANewStandButABlankRouteRefusesIt() throws Exception {
        StandsListActivity stands = open(101);
        stands.findViewById(R.id.add_to_stand_route_layout).performClick();
        assertEquals(IntentConstant.ROUTE_CAPTURE_ACTIVITY, shadowOf(stands).getNextStartedActivity().getAction());
        assertTrue(ApplicationCache.getInstance().getIsNewStand());
        // With three stands listed, the new stand takes reading point 4.
        assertEquals("4", ApplicationCache.getInstance().getRouteDetails().getReadingPoint());

        // the user goes back and opens the blank route
        StandsListActivity blank = open(102);
        assertEquals(0, (int) ApplicationCache.getInstance().getRecordHeaderId());
        blank.findViewById(R.id.add_to_stand_route_layout).performClick();
        assertNull(shadowOf(blank).getNextStartedActivity());
        assertEquals("Cannot add stand to a blank route", ShadowToast.getTextOfLatestToast());
    }
}
