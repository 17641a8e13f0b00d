/*
 * Gives AuditRecordMeters records create, read, update and delete storage by passing
 * CrudDataSource a new AuditRecordMetersTable instance, the string "METER" and that table's
 * full column list; all behaviour comes from the base class.
 */
package za.co.ralvenex.framework.Persistence.datasources;

import android.content.Context;

import za.co.ralvenex.framework.Models.AuditRecord.AuditRecordMeters;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.AuditRecordMetersTable;

public class AuditRecordMetersDataSource extends CrudDataSource<AuditRecordMeters> {

    /**
     * Class constructor for AuditRecordMetersDataSource
     *
     * @param context Application context
     */
    public AuditRecordMetersDataSource(Context context) {
        super(context, AuditRecordMetersTable.instance(), "METER",
              AuditRecordMetersTable.ALL_COLUMNS);
    }
}
