/*
 * Gives ErrorCodes records CRUD storage by passing CrudDataSource a new ErrorCodesTable
 * instance, the string "audit_error_codes" and that table's full column list; it adds no behaviour
 * of its own.
 */
package za.co.ralvenex.framework.Persistence.datasources;

import android.content.Context;

import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.ErrorCodesTable;

public class ErrorCodesDataSource extends CrudDataSource<ErrorCodes> {

    /**
     * Class constructor for ErrorCodesDataSource
     *
     * @param context Application context
     */
    public ErrorCodesDataSource(Context context) {
        super(context, ErrorCodesTable.instance(), "audit_error_codes",
              ErrorCodesTable.ALL_COLUMNS);
    }
}
