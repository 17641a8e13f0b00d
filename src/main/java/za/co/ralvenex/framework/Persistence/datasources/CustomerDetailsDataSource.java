/*
 * Stores RouteDetails models through AuditRecordDetailsTable by passing CrudDataSource a new
 * instance of that table, the string "CustomerDetails" and its full column list;
 * DataSourceFactory registers it under RouteDetails.class.
 */
package za.co.ralvenex.framework.Persistence.datasources;

import android.content.Context;

import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.AuditRecordDetailsTable;

public class CustomerDetailsDataSource extends CrudDataSource<RouteDetails> {

    /**
     * Class constructor for CustomerDetailsDataSource
     *
     * @param context Application context
     */
    public CustomerDetailsDataSource(Context context) {
        super(context, AuditRecordDetailsTable.instance(), "CustomerDetails",
              AuditRecordDetailsTable.ALL_COLUMNS);
    }
}
