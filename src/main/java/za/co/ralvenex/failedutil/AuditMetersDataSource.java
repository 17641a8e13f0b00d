/*
 * Gives the generic SqlLiteDataSource the meter table helper, the label METER and that table's
 * full column list for AuditMeters records.
 */
package za.co.ralvenex.failedutil;

import android.content.Context;

public class AuditMetersDataSource extends SqlLiteDataSource<AuditMeters> {


    public AuditMetersDataSource(Context context) {
        super(context, AuditMetersTable.instance(), "METER", AuditMetersTable.ALL_COLUMNS);
    }


}
