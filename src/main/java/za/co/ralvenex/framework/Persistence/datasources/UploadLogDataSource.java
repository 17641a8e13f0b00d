/*
 * Stores UploadLog models by passing CrudDataSource a new UploadLogTable instance, the string
 * "upload_logs" and that table's full column list; every operation comes from the base class.
 */
package za.co.ralvenex.framework.Persistence.datasources;

import android.content.Context;

import za.co.ralvenex.framework.Models.ServerUpload.UploadLog;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.UploadLogTable;

public class UploadLogDataSource extends CrudDataSource<UploadLog> {

    /**
     * Class constructor for UploadLogDataSource
     *
     * @param context Application context
     */
    public UploadLogDataSource(Context context) {
        super(context, UploadLogTable.instance(), "upload_logs",
              UploadLogTable.ALL_COLUMNS);
    }

}
