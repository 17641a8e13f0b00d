/*
 * Implements the IRoutes operations against the remote audit service, and reads route details from
 * the local store before asking the service. Each call builds a new AuditService and gets its URL
 * from ServicePaths. Failures are printed and turned into a null result, or for closeRoute
 * ignored, so callers must check for null.
 */
package za.co.ralvenex.iaudit.phone.routes.Impl;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Models.Routes.AssignedRoutes;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.framework.Services.AuditService;
import za.co.ralvenex.framework.Services.IServices;
import za.co.ralvenex.iaudit.constants.ServicePaths;
import za.co.ralvenex.iaudit.phone.routes.interfaces.IRoutes;

public class RouteImpl implements IRoutes {
    private static final String TAG = RouteImpl.class.getSimpleName();

    /**
     * Static, so every RouteImpl shares it. Each constructor call replaces it with a new data
     * source from the factory, and getRouteDetails uses whichever one was created last.
     */
    private static CrudDataSource<RouteDetails> routeDetailsCrudDataSource;


    public RouteImpl() {
        routeDetailsCrudDataSource = DataSourceFactory.create(RouteDetails.class);
    }

    @Override
    public List<AssignedRoutes> getAssignedRoute(int empId) {
        IServices<AssignedRoutes[]> services = new AuditService();

        try {
            AssignedRoutes[] todayRoutesArray = services.GET(new ServicePaths().getTodayRouteServicePath(empId), AssignedRoutes[].class);
            // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add or
            // remove entries.
            return Arrays.asList(todayRoutesArray);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public List<RouteDetails> getRouteDetails(int routeId) {
        IServices<RouteDetails[]> services = new AuditService();

        try {
            // Looks up local rows by routeId as text. A non-empty result is returned without
            // contacting the service. Only a null or empty result falls through to the remote GET,
            // and those remote results are not saved here.
            List<RouteDetails> routeDetails = routeDetailsCrudDataSource.where("routeId", Integer.toString(routeId));
            if (routeDetails != null && routeDetails.size() > 0) {
                return routeDetails;
            }
            RouteDetails[] routeDetailsArray = services.GET(new ServicePaths().getRouteServicePath(routeId), RouteDetails[].class);
            return Arrays.asList(routeDetailsArray);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void closeRoute(int routeId, int empId) {
        IServices services = new AuditService();
        try {
            // Any exception is only printed, so the caller cannot tell whether the close request
            // succeeded.
            String json = services.POST(new ServicePaths().postCloseRoute(routeId, empId));
            Log.d(TAG, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
