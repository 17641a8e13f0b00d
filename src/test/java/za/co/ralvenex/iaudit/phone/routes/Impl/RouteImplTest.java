/*
 * RouteImpl against the stand-in server: the user's assigned routes, a route's stands read from
 * local rows before the server, and closing a route.
 */
package za.co.ralvenex.iaudit.phone.routes.Impl;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Models.Routes.AssignedRoutes;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.TestSupport;
import za.co.ralvenex.stub.AuditStubServer;

@RunWith(RobolectricTestRunner.class)
public class RouteImplTest {

    /**
     * A fresh server per test, so posted("Route") only holds the close made by this test.
     */
    private AuditStubServer server;

    @Before
    public void setUp() throws Exception {
        // Reset first so no RouteDetails rows left over from another test hide the server's list.
        TestSupport.resetAppState();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheUsersAssignedRoutes() {
        // User 1 has two routes on the server, returned as 101 then 102.
        List<AssignedRoutes> routes = new RouteImpl().getAssignedRoute(1);

        assertEquals(2, routes.size());
        assertEquals(101, (int) routes.get(0).getAuditId());
        assertEquals(102, (int) routes.get(1).getAuditId());
    }

    @Test
    public void routeDetailsComeFromLocalRowsBeforeTheServer() {
        // With no local rows for route 101, the details come from the server: three stands, the
        // third with record id 1003, and the GPS date kept as the raw text.
        List<RouteDetails> fromServer = new RouteImpl().getRouteDetails(101);
        assertEquals(3, fromServer.size());
        assertEquals(1003, (int) fromServer.get(2).getAuditRecordsDetailsID());
        assertEquals("2026-12-01T08:15:00", fromServer.get(0).getGpsDate());

        RouteDetails local = new RouteDetails();
        local.setRouteId(101);
        local.setStandNumber("99/9");
        // Once any local row exists for route 101, getRouteDetails must return the local rows and
        // not the server's.
        DataSourceFactory.create(RouteDetails.class).create(local);

        List<RouteDetails> stored = new RouteImpl().getRouteDetails(101);
        // A size of 1, not 4, shows the local rows replace the server list instead of being merged
        // with it.
        assertEquals(1, stored.size());
        assertEquals("99/9", stored.get(0).getStandNumber());
    }

    @Test
    public void closeRoutePostsBothIdsToTheRoutePath() {
        // closeRoute takes the route id first and the user id second; swapping them would send 1
        // as routeId.
        new RouteImpl().closeRoute(101, 1);

        // Exactly one post to the Route path, whose body carries both ids as fields; asText lets a
        // JSON number or string compare the same.
        assertEquals(1, server.posted("Route").size());
        assertEquals("101", server.posted("Route").get(0).get("routeId").asText());
        assertEquals("1", server.posted("Route").get(0).get("userId").asText());
    }
}
