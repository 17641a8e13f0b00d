/*
 * Declares the route operations the phone app uses: list an employee's assigned routes, fetch a
 * route's details, and close a route.
 */
package za.co.ralvenex.iaudit.phone.routes.interfaces;

import java.util.List;

import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Models.Routes.AssignedRoutes;

public interface IRoutes {

    List<AssignedRoutes> getAssignedRoute(int empId);

    List<RouteDetails> getRouteDetails(int routeId);

    void closeRoute(int routeId, int empId);
}
