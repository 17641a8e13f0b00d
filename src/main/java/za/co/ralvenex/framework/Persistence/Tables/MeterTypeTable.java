/*
 * Maps MeterType lookup values to and from a SQLite table that holds a row id, an integer type id
 * and a meter_type text column. The table's lifecycle runs through onCreate, onDrop and
 * onRecreate. onUpgrade ignores the version numbers and simply drops and rebuilds the table,
 * discarding its rows. cursorToModel reads rows back into models, and modelToContentValues
 * prepares models for writing.
 */
package za.co.ralvenex.framework.Persistence.Tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import za.co.ralvenex.framework.Models.Lookup.MeterType;
import za.co.ralvenex.framework.Persistence.ISqlLiteTable;

public class MeterTypeTable implements ISqlLiteTable<MeterType> {

    public static final String TABLE_NAME = "audit_meter_types_codes";
    // Table Columns names
    public static final String COL_ID = "id";
    public static final String KEY_TYPE_ID = "type__id";
    public static final String KEY_DESCRIPTION = "meter_type";

    // Table Columns names
    public static final String[] ALL_COLUMNS =
            {
                    COL_ID,
                    KEY_TYPE_ID,
                    KEY_DESCRIPTION

            };

    // Create table statement
    private static final String CREATE_METER_TYPES_TABLE = "CREATE TABLE "
            + TABLE_NAME + "("
            + COL_ID + " INTEGER PRIMARY KEY autoincrement,"
            + KEY_TYPE_ID + " INTEGER,"
            + KEY_DESCRIPTION + " TEXT"
            + ")";

    /**
     * Returns a new mapper each time; it holds no fields.
     */
    public static MeterTypeTable instance() {
        return new MeterTypeTable();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_METER_TYPES_TABLE);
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
        // The order is fixed because CREATE TABLE without IF NOT EXISTS fails while the old table
        // remains.
        onDrop(db);
        onCreate(db);
    }

    @Override
    public MeterType cursorToModel(Cursor cursor) {
        MeterType type = new MeterType();
        // Positional reads assume a cursor projected with ALL_COLUMNS: index 1 is the type id
        // column and index 2 is meter_type. Index 0, the row id, is ignored.
        type.setMeterTypeId(cursor.getInt(1));
        type.setMeterTypeText(cursor.getString(2));
        return type;
    }

    // Content value mapping
    @Override
    public ContentValues modelToContentValues(MeterType model) {
        ContentValues values = new ContentValues();

        // The id is not set here, so SQLite numbers each inserted row itself.
        values.put(KEY_TYPE_ID,  model.getMeterTypeId());
        values.put(KEY_DESCRIPTION,  model.getMeterTypeText());

        return values;
    }
}
