/*
 * Data source for AuditDetails rows, kept in the CustomerDetails table through AuditDetailsTable's
 * schema.
 */
package za.co.ralvenex.failedutil;

import android.content.Context;

public class RouteDetailsDataSource extends SqlLiteDataSource<AuditDetails>
{
    public RouteDetailsDataSource(Context context)
    {
        super(context, AuditDetailsTable.instance(), "CustomerDetails", AuditDetailsTable.ALL_COLUMNS);
    }
}
