/*
 * Gives EntityType lookup records CRUD storage by passing CrudDataSource a new
 * EntityTypesTable instance, the string "audit_entity_types_codes" and the table's full column
 * list; it adds no behaviour of its own.
 */
package za.co.ralvenex.framework.Persistence.datasources;

import android.content.Context;

import za.co.ralvenex.framework.Models.Lookup.EntityType;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.EntityTypesTable;

public class EntityTypeDataSource extends CrudDataSource<EntityType> {

    /**
     * Class constructor for EntityTypeDataSource
     *
     * @param context Application context
     */
    public EntityTypeDataSource(Context context) {
        super(context, EntityTypesTable.instance(), "audit_entity_types_codes",
              EntityTypesTable.ALL_COLUMNS);
    }
}
