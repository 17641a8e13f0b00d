/*
 * Converts ConsumerTypes lookup entries to and from rows of a SQLite table with an autoincrement
 * id, a type id and a description. onCreate builds the table. onUpgrade ignores both version
 * numbers and calls onRecreate, which drops and re-creates the table and so empties it.
 * cursorToModel and modelToContentValues are the read and write halves of the mapping.
 */
package za.co.ralvenex.framework.Persistence.Tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import za.co.ralvenex.framework.Models.Lookup.ConsumerTypes;
import za.co.ralvenex.framework.Persistence.ISqlLiteTable;

public class ConsumerTypesTable implements ISqlLiteTable<ConsumerTypes> {

    public static final String TABLE_NAME = "audit_consumer_types";
    // Table Columns names
    public static final String COL_ID = "id";
    public static final String KEY_TYPE_ID = "type_id";
    public static final String KEY_DESCRIPTION = "type_text";

    // Table Columns names
    public static final String[] ALL_COLUMNS =
            {
                    COL_ID,
                    KEY_TYPE_ID,
                    KEY_DESCRIPTION

            };

    // Create table statement
    private static final String CREATE_CONSUMER_TYPES_TABLE = "CREATE TABLE "
            + TABLE_NAME + "("
            + COL_ID + " INTEGER PRIMARY KEY autoincrement,"
            + KEY_TYPE_ID + " INTEGER,"
            + KEY_DESCRIPTION + " TEXT"
            + ")";

    /**
     * Returns a new, stateless instance on every call.
     */
    public static ConsumerTypesTable instance() {
        return new ConsumerTypesTable();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CONSUMER_TYPES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onRecreate(db);
    }

    @Override
    public void onDrop(SQLiteDatabase db) {
        // IF EXISTS lets this run on a fresh database without an error.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    @Override
    public void onRecreate(SQLiteDatabase db) {
        // Create follows drop because the CREATE statement would fail while the old table still
        // exists.
        onDrop(db);
        onCreate(db);
    }

    @Override
    public ConsumerTypes cursorToModel(Cursor cursor) {
        ConsumerTypes types = new ConsumerTypes();
        // Reads by column index, so the query must project ALL_COLUMNS in order. Index 1 is
        // type_id, index 2 is type_text, and the id at index 0 is skipped.
        types.setConsumerTypeId(cursor.getInt(1));
        types.setConsumerTypeText(cursor.getString(2));
        return types;
    }

    // Content value mapping
    @Override
    public ContentValues modelToContentValues(ConsumerTypes model) {
        ContentValues values = new ContentValues();

        // No id is put, so SQLite assigns one when the row is inserted.
        values.put(KEY_TYPE_ID,  model.getConsumerTypeId());
        values.put(KEY_DESCRIPTION,  model.getConsumerTypeText());

        return values;
    }
}
