/*
 * Maps Picture metadata rows to and from a SQLite table of ten columns. The columns are the
 * autoincrement id, a reference id, the file name, a user id, the picture and capture dates, a
 * record id, an uploaded flag, a route meter number and an audit records header id. onCreate
 * builds the table from CREATE_IMAGES_TABLE. cursorToModel rebuilds a complete Picture, id
 * included, from a cursor whose columns follow ALL_COLUMNS. modelToContentValues produces the nine
 * non-id values used to insert or update a row.
 */
package za.co.ralvenex.framework.Persistence.Tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import za.co.ralvenex.framework.Models.Picture.Picture;
import za.co.ralvenex.framework.Persistence.ISqlLiteTable;

public class ImagesTable implements ISqlLiteTable<Picture> {
    public static final String TABLE_NAME = "audit_images";

    // Table Columns names - Column ID
    public static final String COL_ID = "id";
    public static final String KEY_REFERENCE_ID = "reference_id";
    public static final String KEY_FILE_NAME = "file_name";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_PICTURE_DATE = "picture_date";
    public static final String KEY_CAPTURE_DATE = "capture_date";
    public static final String KEY_AUDIT_RECORD_ID = "record_id";
    public static final String KEY_UPLOADED = "uploaded_flag";
    public static final String ROUTE_METER_NO = "routeMeterNo";
    public static final String COL_AUDIT_HEADERID = "auditRecordsHeaderID";

    public static final String[] ALL_COLUMNS =
    {
        COL_ID,
        KEY_REFERENCE_ID,
        KEY_FILE_NAME,
        KEY_USER_ID,
        KEY_PICTURE_DATE,
        KEY_CAPTURE_DATE,
        KEY_AUDIT_RECORD_ID,
        KEY_UPLOADED,
        ROUTE_METER_NO,
        COL_AUDIT_HEADERID
    };

    // Create table statement
    private static final String CREATE_IMAGES_TABLE = "CREATE TABLE "
            + TABLE_NAME
            + "("
            + COL_ID + " INTEGER PRIMARY KEY autoincrement,"
            + KEY_REFERENCE_ID + " TEXT,"
            + KEY_FILE_NAME + " TEXT,"
            + KEY_USER_ID + " TEXT,"
            + KEY_PICTURE_DATE + " TEXT,"
            + KEY_CAPTURE_DATE + " TEXT,"
            + KEY_AUDIT_RECORD_ID + " TEXT,"
            + KEY_UPLOADED + " INTEGER,"
            + ROUTE_METER_NO + " INTEGER,"
            + COL_AUDIT_HEADERID + " INTEGER"
            + ")";

    /**
     * Produces a new stateless mapper each time it is called.
     */
    public static ImagesTable instance() {
        return new ImagesTable();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_IMAGES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onRecreate(db);
    }

    @Override
    public void onDrop(SQLiteDatabase db) {
        // IF EXISTS keeps the drop from failing when the table was never created.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    @Override
    public void onRecreate(SQLiteDatabase db) {

    }

    @Override
    public Picture cursorToModel(Cursor cursor) {
        Picture picture = new Picture();
        // Reads by position in ALL_COLUMNS order. Indexes 1 to 6 are TEXT columns and are read
        // with getString, so the reference, user and record ids and both dates come back as
        // strings. Indexes 7 to 9 are INTEGER columns read with getInt. For example, index 8 is
        // routeMeterNo. The id at index 0 is read as an int.
        picture.setId(cursor.getInt(0));
        picture.setReferenceKey(cursor.getString(1));
        picture.setFilename(cursor.getString(2));
        picture.setUserId(cursor.getString(3));
        picture.setPictureDate(cursor.getString(4));
        picture.setCaptureDate(cursor.getString(5));
        picture.setAuditRecordId(cursor.getString(6));
        picture.setUploaded(cursor.getInt(7));
        picture.setRouteMeterNo(cursor.getInt(8));
        picture.setAuditRecordsHeaderID(cursor.getInt(9));

        return picture;
    }

    @Override
    public ContentValues modelToContentValues(Picture model) {
        ContentValues values = new ContentValues();

        // The id is left out so that SQLite generates it on insert. All nine other columns are
        // always written, even when the model values are null.
        values.put(KEY_REFERENCE_ID, model.getReferenceKey());
        values.put(KEY_FILE_NAME, model.getFilename());
        values.put(KEY_USER_ID, model.getUserId());
        values.put(KEY_PICTURE_DATE, model.getPictureDate());
        values.put(KEY_CAPTURE_DATE, model.getCaptureDate());
        values.put(KEY_AUDIT_RECORD_ID, model.getAuditRecordId());
        values.put(KEY_UPLOADED, model.getUploaded());
        values.put(ROUTE_METER_NO, model.getRouteMeterNo());
        values.put(COL_AUDIT_HEADERID, model.getAuditRecordsHeaderID());
        return values;
    }
}
