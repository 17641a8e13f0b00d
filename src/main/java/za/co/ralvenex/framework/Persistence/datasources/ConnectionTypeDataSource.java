/*
 * Gives ConnectionType lookup records CRUD storage by passing CrudDataSource a new
 * ConnectionTypesTable instance, the string "audit_connection_types" and the table's full column
 * list; it adds no behaviour of its own.
 */
package za.co.ralvenex.framework.Persistence.datasources;

import android.content.Context;

import za.co.ralvenex.framework.Models.Lookup.ConnectionType;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.ConnectionTypesTable;

public class ConnectionTypeDataSource extends CrudDataSource<ConnectionType> {

    /**
     * Class constructor for ConnectionTypeDataSource
     *
     * @param context Application context
     */
    public ConnectionTypeDataSource(Context context) {
        super(context, ConnectionTypesTable.instance(), "audit_connection_types",
              ConnectionTypesTable.ALL_COLUMNS);
    }
}
