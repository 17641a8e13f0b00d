/*
 * Persists LocationCode lookup entries in a SQLite table with four columns: an autoincrement id, a
 * location code id, an integer sort code and a location text. onCreate issues the CREATE
 * statement. onUpgrade calls onRecreate, which drops and then re-creates the table, so any version
 * change leaves it empty until it is filled again. cursorToModel and modelToContentValues convert
 * between rows and models using the column constants.
 */
package za.co.ralvenex.framework.Persistence.Tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import za.co.ralvenex.framework.Models.Lookup.LocationCode;
import za.co.ralvenex.framework.Persistence.ISqlLiteTable;

public class LocationCodeTable implements ISqlLiteTable<LocationCode> {

    public static final String TABLE_NAME = "audit_location_codes";
    // Table Columns names
    public static final String COL_ID = "id";
    public static final String KEY_LOCATION_ID = "location_code_id";
    public static final String KEY_SORT_CODE = "sort_code";
    public static final String KEY_LOCATION_TEXT = "location_text";

    // Table Columns names
    public static final String[] ALL_COLUMNS =
            {
                    COL_ID,
                    KEY_LOCATION_ID,
                    KEY_SORT_CODE,
                    KEY_LOCATION_TEXT
            };

    // Create table statement
    private static final String CREATE_LOCATION_TABLE = "CREATE TABLE "
            + TABLE_NAME + "("
            + COL_ID + " INTEGER PRIMARY KEY autoincrement,"
            + KEY_LOCATION_ID + " INTEGER,"
            + KEY_SORT_CODE + " INTEGER,"
            + KEY_LOCATION_TEXT + " TEXT"
            + ")";

    /**
     * Each call returns a separate, stateless instance.
     */
    public static LocationCodeTable instance() {
        return new LocationCodeTable();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_LOCATION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onRecreate(db);
    }

    @Override
    public void onDrop(SQLiteDatabase db) {
        // The IF EXISTS clause makes this safe to call when the table is absent.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    @Override
    public void onRecreate(SQLiteDatabase db) {
        // Dropping first is required because the CREATE statement has no IF NOT EXISTS guard.
        onDrop(db);
        onCreate(db);
    }

    @Override
    public LocationCode cursorToModel(Cursor cursor) {
        LocationCode type = new LocationCode();
        // The cursor must follow ALL_COLUMNS order. Index 1 is location_code_id, index 2 is
        // sort_code and index 3 is location_text. The id at index 0 is not mapped onto the model.
        type.setLocationId(cursor.getInt(1));
        type.setSortCode(cursor.getInt(2));
        type.setLocationDescription(cursor.getString(3));
        return type;
    }

    // Content value mapping
    @Override
    public ContentValues modelToContentValues(LocationCode model) {
        ContentValues values = new ContentValues();

        // There is no id entry, so an insert gets the next autoincrement id. The sort code is
        // stored as an integer.
        values.put(KEY_LOCATION_ID,  model.getLocationId());
        values.put(KEY_SORT_CODE,  model.getSortCode());
        values.put(KEY_LOCATION_TEXT,  model.getLocationDescription());
        return values;
    }
}
