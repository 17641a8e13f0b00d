/*
 * Gives ConsumerTypes lookup records CRUD storage by passing CrudDataSource a new
 * ConsumerTypesTable instance, the string "audit_consumer_types" and that table's full column
 * list; it adds no behaviour of its own.
 */
package za.co.ralvenex.framework.Persistence.datasources;

import android.content.Context;

import za.co.ralvenex.framework.Models.Lookup.ConsumerTypes;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.ConsumerTypesTable;

public class ConsumerTypeDataSource extends CrudDataSource<ConsumerTypes> {

    /**
     * Class constructor for ConsumerTypeDataSource
     *
     * @param context Application context
     */
    public ConsumerTypeDataSource(Context context) {
        super(context, ConsumerTypesTable.instance(), "audit_consumer_types",
              ConsumerTypesTable.ALL_COLUMNS);
    }
}
