/*
 * Persists EntityType lookup values in a SQLite table that holds an integer type id and an
 * entity_type text column under an autoincrement id. The schema hooks work as a pair: onUpgrade
 * delegates to onRecreate, which drops the table and then calls onCreate, so upgrading clears all
 * rows. cursorToModel turns a query row into a model, and modelToContentValues turns a model into
 * a row for inserts or updates.
 */
package za.co.ralvenex.framework.Persistence.Tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import za.co.ralvenex.framework.Models.Lookup.EntityType;
import za.co.ralvenex.framework.Persistence.ISqlLiteTable;

public class EntityTypesTable implements ISqlLiteTable<EntityType> {

    public static final String TABLE_NAME = "audit_entity_types_codes";
    // Table Columns names
    public static final String COL_ID = "id";
    public static final String KEY_TYPE_ID = "type_id";
    public static final String KEY_DESCRIPTION = "entity_type";

    // Table Columns names
    public static final String[] ALL_COLUMNS =
            {
                    COL_ID,
                    KEY_TYPE_ID,
                    KEY_DESCRIPTION

            };

    // Create table statement
    private static final String CREATE_ENTITY_TYPES_TABLE = "CREATE TABLE "
            + TABLE_NAME + "("
            + COL_ID + " INTEGER PRIMARY KEY autoincrement,"
            + KEY_TYPE_ID + " INTEGER,"
            + KEY_DESCRIPTION + " TEXT"
            + ")";

    /**
     * No caching: each call yields its own stateless mapper.
     */
    public static EntityTypesTable instance() {
        return new EntityTypesTable();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_ENTITY_TYPES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onRecreate(db);
    }

    @Override
    public void onDrop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    @Override
    public void onRecreate(SQLiteDatabase db) {
        // The order matters, since CREATE TABLE without IF NOT EXISTS throws if the table is still
        // present.
        onDrop(db);
        onCreate(db);
    }

    @Override
    public EntityType cursorToModel(Cursor cursor) {
        EntityType type = new EntityType();
        // Positional reads: index 1 maps to type_id and index 2 to entity_type, but only when the
        // query projects ALL_COLUMNS. The id at index 0 is not read.
        type.setEntityTypeId(cursor.getInt(1));
        type.setEntityTypeText(cursor.getString(2));
        return type;
    }

    // Content value mapping
    @Override
    public ContentValues modelToContentValues(EntityType model) {
        ContentValues values = new ContentValues();

        // The id column is omitted, so on insert it is filled by autoincrement.
        values.put(KEY_TYPE_ID,  model.getEntityTypeId());
        values.put(KEY_DESCRIPTION,  model.getEntityTypeText());

        return values;
    }
}
