/*
 * Gives MeterType lookup records CRUD storage by passing CrudDataSource a new MeterTypeTable
 * instance, the string "audit_meter_types_codes" and the table's full column list; all behaviour
 * is inherited.
 */
package za.co.ralvenex.framework.Persistence.datasources;

import android.content.Context;

import za.co.ralvenex.framework.Models.Lookup.MeterType;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.MeterTypeTable;

public class MeterTypeDataSource extends CrudDataSource<MeterType> {

    /**
     * Class constructor for MeterTypeDataSource
     *
     * @param context Application context
     */
    public MeterTypeDataSource(Context context) {
        super(context, MeterTypeTable.instance(), "audit_meter_types_codes",
              MeterTypeTable.ALL_COLUMNS);
    }
}
