/*
 * Stores ErrorCodes records in a SQLite table with six columns: row id, error code id, error code,
 * text, uploaded flag and display screen. onCreate runs the CREATE statement. onUpgrade rebuilds
 * the table through onRecreate, dropping every row whatever the old and new versions are. Reads go
 * through cursorToModel and writes through modelToContentValues; unlike several of the lookup
 * mappers, this one also restores the row id.
 */
package za.co.ralvenex.framework.Persistence.Tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Persistence.ISqlLiteTable;

public class ErrorCodesTable implements ISqlLiteTable<ErrorCodes> {

    public static final String TABLE_NAME = "audit_error_codes";
    // Table Columns names
    public static final String COL_ID = "id";
    public static final String KEY_ERROR_ID = "error_code_id";
    public static final String KEY_ERROR_CODE = "error_code";
    public static final String KEY_ERROR_TEXT = "error_text";
    public static final String KEY_UPLOADED = "uploaded_flag";
    public static final String DISPLAYSCREEN = "displayscreen";

    public static final String[] ALL_COLUMNS =
            {
                    COL_ID,
                    KEY_ERROR_ID,
                    KEY_ERROR_CODE,
                    KEY_ERROR_TEXT,
                    KEY_UPLOADED,
                    DISPLAYSCREEN
            };

    // Create table statement
    private static final String CREATE_ERROR_TABLE = "CREATE TABLE "
            + TABLE_NAME + "("
            + COL_ID + " INTEGER PRIMARY KEY autoincrement,"
            + KEY_ERROR_ID + " INTEGER,"
            + KEY_ERROR_CODE + " INTEGER,"
            + KEY_ERROR_TEXT + " TEXT,"
            + KEY_UPLOADED + " INTEGER,"
            + DISPLAYSCREEN + " TEXT"
            + ")";

    /**
     * Returns a fresh mapper on each call, with no shared state.
     */
    public static ErrorCodesTable instance() {
        return new ErrorCodesTable();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_ERROR_TABLE);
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
        // Drop precedes create because the CREATE statement would fail on a table that already
        // exists.
        onDrop(db);
        onCreate(db);
    }

    @Override
    public ErrorCodes cursorToModel(Cursor cursor) {
        ErrorCodes type = new ErrorCodes();
        // Every column is read by position, matching ALL_COLUMNS order. For example, index 3 is
        // error_text and becomes the description, and index 4 is uploaded_flag. A cursor with a
        // different projection or order would fill the wrong fields. The id is read as a long.
        type.setId(cursor.getLong(0));
        type.setErrorCodeId(cursor.getInt(1));
        type.setErrorCode(cursor.getInt(2));
        type.setErrorCodeDescription(cursor.getString(3));
        type.setUploaded(cursor.getInt(4));
        type.setDisplayScreen(cursor.getString(5));
        return type;
    }

    // Content value mapping
    @Override
    public ContentValues modelToContentValues(ErrorCodes model) {
        ContentValues values = new ContentValues();

        // The id is not included, so inserts receive an autoincrement value. Updates built from
        // this map leave the id unchanged.
        values.put(KEY_ERROR_ID,  model.getErrorCodeId());
        values.put(KEY_ERROR_CODE,  model.getErrorCode());
        values.put(KEY_ERROR_TEXT,  model.getErrorCodeDescription());
        values.put(KEY_UPLOADED,  model.getUploaded());
        values.put(DISPLAYSCREEN,  model.getDisplayScreen());
        return values;
    }
}
