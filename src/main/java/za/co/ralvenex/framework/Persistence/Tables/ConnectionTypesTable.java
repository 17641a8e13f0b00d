/*
 * Maps ConnectionType lookup records to and from a SQLite table holding an autoincrement id, an
 * integer type id and a text description. A database helper calls onCreate to build the table, and
 * onUpgrade drops and rebuilds it through onRecreate, so any version change discards the stored
 * rows. Rows are read back with cursorToModel and written with modelToContentValues, both keyed to
 * the column constants.
 */
package za.co.ralvenex.framework.Persistence.Tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import za.co.ralvenex.framework.Models.Lookup.ConnectionType;
import za.co.ralvenex.framework.Persistence.ISqlLiteTable;

public class ConnectionTypesTable implements ISqlLiteTable<ConnectionType> {

    public static final String TABLE_NAME = "audit_connection_types";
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
    private static final String CREATE_CONNECTION_TYPES_TABLE = "CREATE TABLE "
            + TABLE_NAME + "("
            + COL_ID + " INTEGER PRIMARY KEY autoincrement,"
            + KEY_TYPE_ID + " INTEGER,"
            + KEY_DESCRIPTION + " TEXT"
            + ")";

    /**
     * Each call builds a new mapper; the class keeps no state, so nothing is shared between
     * instances.
     */
    public static ConnectionTypesTable instance() {
        return new ConnectionTypesTable();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CONNECTION_TYPES_TABLE);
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
        // The drop has to run first because the CREATE statement has no IF NOT EXISTS clause and
        // would fail on an existing table.
        onDrop(db);
        onCreate(db);
    }

    @Override
    public ConnectionType cursorToModel(Cursor cursor) {
        ConnectionType type = new ConnectionType();
        // Columns are read by position, so this holds only for a cursor projected in ALL_COLUMNS
        // order: index 1 is type_id and index 2 is type_text. Index 0, the row id, is not copied.
        type.setConnectionTypeId(cursor.getInt(1));
        type.setConnectionTypeText(cursor.getString(2));
        return type;
    }

    // Content value mapping
    @Override
    public ContentValues modelToContentValues(ConnectionType model) {
        ContentValues values = new ContentValues();

        // The id is left out so that an insert takes the next autoincrement value.
        values.put(KEY_TYPE_ID,  model.getConnectionTypeId());
        values.put(KEY_DESCRIPTION,  model.getConnectionTypeText());
        return values;
    }
}
