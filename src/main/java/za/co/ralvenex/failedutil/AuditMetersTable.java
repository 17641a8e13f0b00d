/*
 * Describes the SQLite table holding meter audit rows and converts between those rows and
 * AuditMeters objects. onCreate runs the schema, while onUpgrade and onRecreate drop and rebuild
 * it, so an upgrade discards every stored row. cursorToModel reads by column position and expects
 * cursors whose columns come in ALL_COLUMNS order. modelToContentValues writes by name and leaves
 * out id, so the database assigns it.
 */
package za.co.ralvenex.failedutil;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import za.co.ralvenex.framework.Persistence.ISqlLiteTable;

public class AuditMetersTable implements ISqlLiteTable<AuditMeters>
{
    public static final String TABLE_NAME = "METER";

    public static final String COL_ID = "id";
    public static final String COL_METER_TYPE = "meterTypeId";
    public static final String COL_CONNECTION_TYPE = "connectionTypeId";
    public static final String COL_USER_KEY = "userId";
    public static final String COL_METER_NO = "meterNumber";
    public static final String COL_METER_DIALS = "meterDials";
    public static final String COL_CURRENT_READING = "currentReading";
    public static final String COL_LATITUDE = "latitude";
    public static final String COL_LONGITUDE = "longitude";
    public static final String COL_METERED_CONNECTION = "meteredConnection";
    /**
     * Holds 0 or 1 as an integer: PushAllFailedTransactions selects rows where it is 0 and sets it
     * to 1 after a reply of 200.
     */
    public static final String COL_UPLOADED = "isUpdated";
    public static final String COL_REASON = "reason";
    public static final String COL_CREATED_DATE = "createdDate";
    public static final String COL_REF_KEY = "auditRecordsDetailsID";
    public static final String COL_DEFECTS_KEY = "defects";
    public static final String COL_RECORD_FOREIGN_KEY = "recordReferenceId";

    /**
     * The order matters: it matches the CREATE TABLE column order and the positions cursorToModel
     * reads, so a new column must go in the same place in all three.
     */
    public static final String[] ALL_COLUMNS = new String[] { COL_ID, COL_METER_TYPE, COL_CONNECTION_TYPE, COL_USER_KEY, COL_METER_NO,
            COL_METER_DIALS, COL_CURRENT_READING, COL_LATITUDE, COL_LONGITUDE, COL_METERED_CONNECTION, COL_UPLOADED, COL_REASON, COL_CREATED_DATE, COL_REF_KEY,
            COL_DEFECTS_KEY, COL_RECORD_FOREIGN_KEY };

    /**
     * Column names are written out literally here and must stay equal to the COL_ constants.
     * Latitude and longitude are declared text, so the Double values put by modelToContentValues
     * are stored as text under SQLite's column affinity, e.g. 1.5 is kept as '1.5'.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME + " (id integer primary key autoincrement, "
            + "meterTypeId text, " +  "connectionTypeId text, " + "userId text, " + "meterNumber text, " + "meterDials text, " + "currentReading text, "
            + "latitude text, " + "longitude text, " + "meteredConnection text, " + "isUpdated integer, "  + "reason text, " + "createdDate text,"
            + "auditRecordsDetailsID integer, " + "defects text, " + "recordReferenceId text );";

    /**
     * Returns a new object on every call; the class keeps no state, so instances can be created
     * and discarded freely.
     */
    public static AuditMetersTable instance()
    {
        return new AuditMetersTable();
    }

    @Override
    public void onCreate(SQLiteDatabase database)
    {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Ignores both version numbers: every upgrade drops the table and creates it empty, losing all
     * rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        onRecreate(database);
    }

    @Override
    public void onDrop(SQLiteDatabase database)
    {
        // IF EXISTS lets onRecreate run even where the table was never created.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    @Override
    public void onRecreate(SQLiteDatabase database)
    {
        this.onDrop(database);
        this.onCreate(database);
    }

    @Override
    public AuditMeters cursorToModel(Cursor cursor)
    {
        // Reads indexes 0 to 15, so the cursor must select every column in ALL_COLUMNS order,
        // which SELECT * on this table also gives; columns 10 and 13 are read as int and the rest
        // as text.
        AuditMeters auditMeters = new AuditMeters();
        auditMeters.setId(cursor.getLong(0));
        auditMeters.setMeterTypeId(cursor.getString(1));
        auditMeters.setConnectionTypeId(cursor.getString(2));
        auditMeters.setUserId(cursor.getString(3));
        auditMeters.setMeterNumber(cursor.getString(4));
        auditMeters.setMeterDials(cursor.getString(5));
        auditMeters.setCurrentReading(cursor.getString(6));
        auditMeters.setLatitude(cursor.getString(7));
        auditMeters.setLongitude(cursor.getString(8));
        auditMeters.setMeteredConnection(cursor.getString(9));
        auditMeters.setIsUpdated(cursor.getInt(10));
        auditMeters.setReason(cursor.getString(11));
        auditMeters.setCreatedDate(cursor.getString(12));
        auditMeters.setAuditRecordsDetailsID(cursor.getInt(13));
        auditMeters.setVisibleDefects(cursor.getString(14));
        auditMeters.setRecordReferenceId(cursor.getString(15));

        return auditMeters;

    }

    @Override
    public ContentValues modelToContentValues(AuditMeters auditMeters)
    {
        // id is never put, so an insert gets an autoincrement id and an update never changes the
        // key; the caller's WHERE clause picks the row instead.
        ContentValues values = new ContentValues();
        values.put(COL_METER_TYPE, auditMeters.getMeterTypeId());
        values.put(COL_CONNECTION_TYPE, auditMeters.getConnectionTypeId());
        values.put(COL_USER_KEY, auditMeters.getUserId());
        values.put(COL_METER_NO, auditMeters.getMeterNumber());
        values.put(COL_METER_DIALS, auditMeters.getMeterDials());
        values.put(COL_CURRENT_READING, auditMeters.getCurrentReading());
        values.put(COL_LATITUDE, auditMeters.getLatitude());
        values.put(COL_LONGITUDE, auditMeters.getLongitude());
        values.put(COL_METERED_CONNECTION, auditMeters.getMeteredConnection());
        values.put(COL_UPLOADED, auditMeters.getIsUpdated());
        values.put(COL_REASON, auditMeters.getReason());
        values.put(COL_CREATED_DATE, auditMeters.getCreatedDate());
        values.put(COL_REF_KEY, auditMeters.getAuditRecordsDetailsID());
        values.put(COL_DEFECTS_KEY, auditMeters.getVisibleDefects());
        values.put(COL_RECORD_FOREIGN_KEY, auditMeters.getRecordReferenceId());

        return values;
    }

}
