/*
 * Stores AssignedRoutes models by passing CrudDataSource a new RoutesTable instance, the
 * string "audit_assigned_routes" and that table's full column list; every operation comes from the
 * base class.
 */
package za.co.ralvenex.framework.Persistence.datasources;

import android.content.Context;

import za.co.ralvenex.framework.Models.Routes.AssignedRoutes;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.RoutesTable;

public class RoutesDataSource extends CrudDataSource<AssignedRoutes> {

    /**
     * Class constructor for RoutesDataSource
     *
     * @param context Application context
     */
    public RoutesDataSource(Context context) {
        super(context, RoutesTable.instance(), "audit_assigned_routes",
              RoutesTable.ALL_COLUMNS);
    }


}
