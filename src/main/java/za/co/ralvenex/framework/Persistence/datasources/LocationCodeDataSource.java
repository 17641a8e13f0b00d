/*
 * Gives LocationCode lookup records CRUD storage by passing CrudDataSource a new
 * LocationCodeTable instance, the string "audit_location_codes" and that table's full column list;
 * it adds no behaviour of its own.
 */
package za.co.ralvenex.framework.Persistence.datasources;

import android.content.Context;

import za.co.ralvenex.framework.Models.Lookup.LocationCode;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.LocationCodeTable;

public class LocationCodeDataSource extends CrudDataSource<LocationCode> {

    /**
     * Class constructor for LocationCodeDataSource
     *
     * @param context Application context
     */
    public LocationCodeDataSource(Context context) {
        super(context, LocationCodeTable.instance(), "audit_location_codes",
              LocationCodeTable.ALL_COLUMNS);
    }
}
