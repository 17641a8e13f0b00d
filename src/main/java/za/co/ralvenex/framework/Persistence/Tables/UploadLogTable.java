/*
 * Persists UploadLog entries in a SQLite table with four columns: an autoincrement id, a header, a
 * message and a date stored as text. onCreate builds the table, and onDrop removes it.
 * cursorToModel rebuilds a full log entry, id included, from a cursor laid out like ALL_COLUMNS.
 * modelToContentValues supplies the header, message and date for a new row.
 */
package za.co.ralvenex.framework.Persistence.Tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import za.co.ralvenex.framework.Models.ServerUpload.UploadLog;
import za.co.ralvenex.framework.Persistence.ISqlLiteTable;

public class UploadLogTable implements ISqlLiteTable<UploadLog> {
    public static final String TABLE_NAME = "upload_logs";

    // Table Columns names
    public static final String COL_ID = "id";
    public static final String COL_HEADER = "header";
    public static final String COL_MESSAGE = "message";
    public static final String COL_DATE = "date";

    // Table Columns names
    public static final String[] ALL_COLUMNS =
            {
                    COL_ID,
                    COL_HEADER,
                    COL_MESSAGE,
                    COL_DATE
            };

    // Create table statement
    private static final String CREATE_UPLOAD_TABLE = "CREATE TABLE "
            + TABLE_NAME + "("
            + COL_ID + " INTEGER PRIMARY KEY autoincrement,"
            + COL_HEADER + " TEXT,"
            + COL_MESSAGE + " TEXT,"
            + COL_DATE + " TEXT"
            + ")";

    /**
     * Returns a new stateless instance on every call.
     */
    public static UploadLogTable instance() {
        return new UploadLogTable();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_UPLOAD_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onRecreate(db);
    }

    @Override
    public void onDrop(SQLiteDatabase db) {
        // IF EXISTS lets the drop run without error when the table is missing.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    @Override
    public void onRecreate(SQLiteDatabase db) {

    }

    @Override
    public UploadLog cursorToModel(Cursor cursor) {
        UploadLog log = new UploadLog();
        // Reads by position: index 0 is the id, 1 the header, 2 the message and 3 the date. A
        // query with any other projection or column order would put values in the wrong fields.
        // The header is read as a string.
        log.setId(cursor.getInt(0));
        log.setHeader(cursor.getString(1));
        log.setMessage(cursor.getString(2));
        log.setDate(cursor.getString(3));
        return log;
    }

    @Override
    public ContentValues modelToContentValues(UploadLog model) {
        ContentValues values = new ContentValues();

        // The id is never put, so each insert gets the next autoincrement value and existing ids
        // are not overwritten by updates.
        values.put(COL_HEADER,  model.getHeader());
        values.put(COL_MESSAGE,  model.getMessage());
        values.put(COL_DATE,  model.getDate());
        return values;
    }
}
