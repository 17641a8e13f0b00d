/*
 * Schema and row mapping for the METER SQLite table, which holds AuditRecordMeters.
 * DATABASE_CREATE fixes the physical column order, ALL_COLUMNS repeats it, and cursorToModel reads
 * by that same position, while modelToContentValues writes by column name. CrudDataSource drives
 * the mapping; onUpgrade, onDrop and onRecreate act directly on the database they are given.
 */
package za.co.ralvenex.framework.Persistence.Tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import za.co.ralvenex.framework.Models.AuditRecord.AuditRecordMeters;
import za.co.ralvenex.framework.Persistence.IModel;
import za.co.ralvenex.framework.Persistence.ISqlLiteTable;

public class AuditRecordMetersTable implements ISqlLiteTable<AuditRecordMeters> {

    public static final String TABLE_NAME = "METER";

    public static final String COL_ID = IModel.COL_ID;
    public static final String COL_METER_TYPE = "meterTypeId";
    public static final String COL_CONNECTION_TYPE = "connectionTypeId";
    /**
     * userId is text in this table, unlike the integer userId column in CustomerDetails.
     */
    public static final String COL_USER_KEY = "userId";
    public static final String COL_METER_NO = "meterNumber";
    public static final String COL_METER_DIALS = "meterDials";
    public static final String COL_CURRENT_READING = "currentReading";
    public static final String COL_LATITUDE = "latitude";
    public static final String COL_LONGITUDE = "longitude";
    public static final String COL_METERED_CONNECTION = "meteredConnection";
    /**
     * Column named isUpdated, held under the constant COL_UPLOADED and read through the model's
     * isUpdated accessors.
     */
    public static final String COL_UPLOADED = "isUpdated";
    public static final String COL_REASON = "reason";
    public static final String COL_CREATED_DATE = "createdDate";
    public static final String COL_RECORD_FOREIGN_KEY = "recordReferenceId";
    /**
     * Uses the same column name, auditRecordsDetailsID, as the details table's COL_DETAILS_ID.
     */
    public static final String COL_REF_KEY = "auditRecordsDetailsID";
    public static final String COL_AUDIT_HEADERID = "auditRecordsHeaderID";
    /**
     * routeMeterNo and auditRecordsHeaderID are the only integer columns besides id, isUpdated and
     * auditRecordsDetailsID.
     */
    public static final String COL_ROUTE_METERNO = "routeMeterNo";
    /**
     * Stored from, and read into, the model's visibleDefects property.
     */
    public static final String COL_DEFECTS_KEY = "defects";
    public static final String COL_ASSET_NUMBER_KEY = "assetnumber";

    // Database creation SQL statement
    private static final String DATABASE_CREATE =
            "CREATE TABLE "+TABLE_NAME+" (" + COL_ID +" integer primary key autoincrement, " +
                    ""+COL_METER_TYPE+" text, " +
                    ""+COL_CONNECTION_TYPE+" text, " +
                    ""+COL_USER_KEY+" text, " +
                    ""+COL_METER_NO+" text, " +
                    ""+COL_METER_DIALS+" text, " +
                    ""+COL_CURRENT_READING+" text, " +
                    ""+COL_LATITUDE+" text, " +
                    ""+COL_LONGITUDE+" text, "+
                    ""+COL_METERED_CONNECTION+" text, "+
                    ""+COL_UPLOADED+" integer, "+
                    ""+COL_REASON+" text, "+
                    ""+COL_CREATED_DATE+" text,"+
                    ""+COL_REF_KEY+" integer, "+
                    ""+COL_DEFECTS_KEY+" text, "+
                    ""+COL_RECORD_FOREIGN_KEY+" text, "+
                    ""+COL_ASSET_NUMBER_KEY+" text, "+
                    ""+COL_ROUTE_METERNO+" integer,"+
                    ""+COL_AUDIT_HEADERID+" integer);";


    /**
     * Follows DATABASE_CREATE order rather than the constant declarations above: 19 columns, with
     * auditRecordsDetailsID at 13, defects at 14 and auditRecordsHeaderID last at 18.
     */
    public static final String[] ALL_COLUMNS = new String[]{COL_ID, COL_METER_TYPE, COL_CONNECTION_TYPE,
            COL_USER_KEY, COL_METER_NO, COL_METER_DIALS, COL_CURRENT_READING, COL_LATITUDE, COL_LONGITUDE,
            COL_METERED_CONNECTION, COL_UPLOADED, COL_REASON, COL_CREATED_DATE, COL_REF_KEY, COL_DEFECTS_KEY,
            COL_RECORD_FOREIGN_KEY, COL_ASSET_NUMBER_KEY, COL_ROUTE_METERNO, COL_AUDIT_HEADERID };

    /**
     * Each call returns a fresh mapper; it keeps no state.
     */
    public static AuditRecordMetersTable instance() {
        return new AuditRecordMetersTable();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Upgrades keep the current rows and never drop the table. A version 1 table gains
        // assetnumber as a trailing text column; later versions already hold it.
        if (oldVersion < 2)
            database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD " + COL_ASSET_NUMBER_KEY + " text ");
    }

    @Override
    public void onDrop(SQLiteDatabase database) {
        // IF EXISTS turns a drop of a missing table into a no-op.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    @Override
    public void onRecreate(SQLiteDatabase database) {
        // CrudDataSource.deleteAll calls this method: the table is dropped and created empty.
        onDrop(database);
        onCreate(database);
    }

    @Override
    public AuditRecordMeters cursorToModel(Cursor cursor) {
        AuditRecordMeters model = new AuditRecordMeters();

        // Reads by position in DATABASE_CREATE order: index 0 is id, 10 isUpdated via getInt, 13
        // auditRecordsDetailsID via getInt, 16 assetnumber and 18 auditRecordsHeaderID. Each
        // setter line must stay aligned with its column.
        int cursorIndex = 0;

        model.setId(cursor.getLong(cursorIndex++));
        model.setMeterTypeId(cursor.getString(cursorIndex++));
        model.setConnectionTypeId(cursor.getString(cursorIndex++));
        model.setUserId(cursor.getString(cursorIndex++));
        model.setMeterNumber(cursor.getString(cursorIndex++));
        model.setMeterDials(cursor.getString(cursorIndex++));
        model.setCurrentReading(cursor.getString(cursorIndex++));
        model.setLatitude(cursor.getString(cursorIndex++));
        model.setLongitude(cursor.getString(cursorIndex++));
        model.setMeteredConnection(cursor.getString(cursorIndex++));
        model.setIsUpdated(cursor.getInt(cursorIndex++));
        model.setReason(cursor.getString(cursorIndex++));
        model.setCreatedDate(cursor.getString(cursorIndex++));
        model.setAuditRecordsDetailsID(cursor.getInt(cursorIndex++));
        model.setVisibleDefects(cursor.getString(cursorIndex++));
        model.setRecordReferenceId(cursor.getString(cursorIndex++));
        model.setAssetNumber(cursor.getString(cursorIndex++));
        model.setRouteMeterNo(cursor.getInt(cursorIndex++));
        model.setAuditRecordsHeaderID(cursor.getInt(cursorIndex++));
        return model;
    }

    @Override
    public ContentValues modelToContentValues(AuditRecordMeters model) {
        // id is omitted so inserts get an autoincrement key and updates keep the existing one.
        ContentValues values = new ContentValues();

        values.put(COL_METER_TYPE, model.getMeterTypeId());
        values.put(COL_CONNECTION_TYPE, model.getConnectionTypeId());
        values.put(COL_USER_KEY, model.getUserId());
        values.put(COL_METER_NO, model.getMeterNumber());
        values.put(COL_METER_DIALS, model.getMeterDials());
        values.put(COL_CURRENT_READING, model.getCurrentReading());
        // The latitude and longitude columns are declared text, so SQLite's type affinity stores
        // these numbers as text.
        values.put(COL_LATITUDE, model.getLatitude());
        values.put(COL_LONGITUDE, model.getLongitude());
        values.put(COL_METERED_CONNECTION, model.getMeteredConnection());
        values.put(COL_UPLOADED, model.getIsUpdated());
        values.put(COL_REASON, model.getReason());
        values.put(COL_CREATED_DATE, model.getCreatedDate());
        values.put(COL_REF_KEY, model.getAuditRecordsDetailsID());
        values.put(COL_DEFECTS_KEY, model.getVisibleDefects());
        values.put(COL_RECORD_FOREIGN_KEY, model.getRecordReferenceId());
        values.put(COL_ASSET_NUMBER_KEY, model.getAssetNumber());
        values.put(COL_ROUTE_METERNO, model.getRouteMeterNo());
        // These puts are keyed by column name, so their order need not follow the CREATE
        // statement.
        values.put(COL_AUDIT_HEADERID, model.getAuditRecordsHeaderID());
        return values;
    }

}
