/*
 * Schema and row mapping for the CustomerDetails SQLite table, which holds RouteDetails records.
 * The column constants feed both the CREATE statement and ALL_COLUMNS, and cursorToModel and
 * modelToContentValues walk those columns in the same order. Adding or moving a column therefore
 * means changing all four places together. CrudDataSource calls the mapping methods, while the
 * schema hooks run on whatever database they are handed.
 */
package za.co.ralvenex.framework.Persistence.Tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Persistence.IModel;
import za.co.ralvenex.framework.Persistence.ISqlLiteTable;

public class AuditRecordDetailsTable implements ISqlLiteTable<RouteDetails> {

    public static final String TABLE_NAME = "CustomerDetails";

    /**
     * Shared with IModel so CrudDataSource's id lookups hit this table's key.
     */
    public static final String COL_ID = IModel.COL_ID;
    public static final String COL_DETAILS_ID = "auditRecordsDetailsID";
    public static final String COL_STAND_NO = "standNumber";
    public static final String COL_CAPTURE_DATE = "captureDate";
    public static final String COL_CONSUMER_NAME = "consumerName";
    public static final String COL_CONSUMER_LAST_NAME = "consumerSurname";
    public static final String COL_CONSUMER_ID = "consumerIdNumber";
    public static final String COL_ACCOUNT_NUMBER = "accountNumber";
    /**
     * Filled from, and read into, the model's physicalStreetNo property.
     */
    public static final String COL_PHYSICAL_ADDRESS = "physicalAddress";
    public static final String COL_POSTAL_ADDRESS = "postalAddress";
    public static final String COL_STREET_NAME = "streetName";
    public static final String COL_SURBURB = "suburbName";
    public static final String COL_COMMENTS = "comments";
    /**
     * Latitude and longitude are declared text and read back with getString.
     */
    public static final String COL_LATITUDE = "latitude";
    public static final String COL_LONGITUDE = "longitude";
    public static final String COL_IS_BILLED = "isBilled";
    public static final String COL_ENTITY_TYPE = "entityType";
    public static final String COL_CONSUMER_TYPE = "consumerTypeId";
    public static final String COL_READING_POINT = "readingPoint";
    public static final String COL_READING_STATUS = "routeReadingStatusId";
    /**
     * Column named uploaded but mapped to the model's isUpdated property, stored as an integer.
     */
    public static final String COL_UPLOAD_STATUS = "uploaded";
    /**
     * recordReferenceId is text, while the header and route keys below are integers.
     */
    public static final String COL_RECORD_FOREIGN_KEY = "recordReferenceId";
    public static final String COL_RECORD_HEADER_KEY = "recordHeaderId";
    public static final String COL_ROUTE_ID_KEY = "routeId";
    public static final String COL_TOILETS_KEY = "toilets";
    /**
     * userId is declared integer here, whereas AuditRecordMetersTable declares its userId column
     * as text.
     */
    public static final String COL_USER_ID_KEY = "userId";


    // Database creation SQL statement
    private static final String DATABASE_CREATE =
            "CREATE TABLE "+TABLE_NAME+" (" + COL_ID +" integer primary key autoincrement, " +
                    ""+COL_DETAILS_ID+" integer, " +
                    ""+COL_STAND_NO+" text, " +
                    ""+COL_CAPTURE_DATE+" text, " +
                    ""+COL_CONSUMER_NAME+" text, " +
                    ""+COL_CONSUMER_LAST_NAME+" text, " +
                    ""+COL_CONSUMER_ID+" text, " +
                    ""+COL_ACCOUNT_NUMBER+" text, " +
                    ""+COL_PHYSICAL_ADDRESS+" text, " +
                    ""+COL_POSTAL_ADDRESS+" text, " +
                    ""+COL_STREET_NAME+" text, " +
                    ""+COL_SURBURB+" text, " +
                    ""+COL_COMMENTS+" text, " +
                    ""+COL_LATITUDE+" text, " +
                    ""+COL_LONGITUDE+" text, "+
                    ""+COL_IS_BILLED+" text, "+
                    ""+COL_ENTITY_TYPE+" text, "+
                    ""+COL_CONSUMER_TYPE+" text, "+
                    ""+COL_READING_POINT+" text, "+
                    ""+COL_READING_STATUS+" text, "+
                    ""+COL_UPLOAD_STATUS+" integer, "+
                    ""+COL_RECORD_FOREIGN_KEY+" text, "+
                    ""+COL_RECORD_HEADER_KEY+" integer, "+
                    ""+COL_ROUTE_ID_KEY+" integer, "+
                    ""+COL_TOILETS_KEY+" integer, "+
                    ""+COL_USER_ID_KEY+" integer );";

    /**
     * Same order as the CREATE statement: 26 columns, from index 0 id through 25 userId.
     * firstOrDefault asks for these columns and SelectAll's SELECT * returns the physical order,
     * and cursorToModel assumes the two agree.
     */
    public static final String[] ALL_COLUMNS = new String[] {COL_ID,
            COL_DETAILS_ID, COL_STAND_NO, COL_CAPTURE_DATE, COL_CONSUMER_NAME, COL_CONSUMER_LAST_NAME, COL_CONSUMER_ID,
            COL_ACCOUNT_NUMBER, COL_PHYSICAL_ADDRESS, COL_POSTAL_ADDRESS, COL_STREET_NAME, COL_SURBURB,
            COL_COMMENTS, COL_LATITUDE, COL_LONGITUDE, COL_IS_BILLED, COL_ENTITY_TYPE, COL_CONSUMER_TYPE,
            COL_READING_POINT, COL_READING_STATUS, COL_UPLOAD_STATUS, COL_RECORD_FOREIGN_KEY, COL_RECORD_HEADER_KEY,
            COL_ROUTE_ID_KEY, COL_TOILETS_KEY, COL_USER_ID_KEY};



    /**
     * Returns a new stateless mapper on each call.
     */
    public static AuditRecordDetailsTable instance(){
        return new AuditRecordDetailsTable();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Upgrades only run onRecreate, which here executes no SQL, so an existing CustomerDetails
        // table and its rows are left as they are whatever the version numbers.
        onRecreate(database);
    }

    @Override
    public void onDrop(SQLiteDatabase database) {
        // IF EXISTS makes dropping a missing table a no-op instead of an error.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * Executes no SQL, so CrudDataSource.deleteAll leaves this table's rows in place.
     */
    @Override
    public void onRecreate(SQLiteDatabase database) {
    }

    @Override
    public RouteDetails cursorToModel(Cursor cursor) {
        RouteDetails details = new RouteDetails();

        // Columns are read by position, not by name. For example, index 8 is physicalAddress and
        // goes to setPhysicalStreetNo, and index 20 is uploaded and goes to setIsUpdated.
        // Integer-typed columns use getInt and the rest use getString, matching the declared
        // column types.
        int cursorIndex = 0;

        // The index is incremented after each read so the next setter gets the next column; its
        // final value of 26 equals the column count.
        details.setId(cursor.getLong(cursorIndex++));
        details.setAuditRecordsDetailsID(cursor.getInt(cursorIndex++));
        details.setStandNumber(cursor.getString(cursorIndex++));
        details.setCaptureDate(cursor.getString(cursorIndex++));
        details.setConsumerName(cursor.getString(cursorIndex++));
        details.setConsumerSurname(cursor.getString(cursorIndex++));
        details.setConsumerIdNumber(cursor.getString(cursorIndex++));
        details.setAccountNumber(cursor.getString(cursorIndex++));
        details.setPhysicalStreetNo(cursor.getString(cursorIndex++));
        details.setPostalAddress(cursor.getString(cursorIndex++));
        details.setStreetName(cursor.getString(cursorIndex++));
        details.setSuburbName(cursor.getString(cursorIndex++));
        details.setComments(cursor.getString(cursorIndex++));
        details.setLatitude(cursor.getString(cursorIndex++));
        details.setLongitude(cursor.getString(cursorIndex++));
        details.setIsBilled(cursor.getString(cursorIndex++));
        details.setEntityType(cursor.getString(cursorIndex++));
        details.setConsumerTypeId(cursor.getString(cursorIndex++));
        details.setReadingPoint(cursor.getString(cursorIndex++));
        details.setRouteReadingStatusId(cursor.getString(cursorIndex++));
        details.setIsUpdated(cursor.getInt(cursorIndex++));
        details.setRecordReferenceId(cursor.getString(cursorIndex++));
        details.setAuditRecordsHeaderID(cursor.getInt(cursorIndex++));
        details.setRouteId(cursor.getInt(cursorIndex++));
        details.setToilets(cursor.getInt(cursorIndex++));
        details.setUserId(cursor.getInt(cursorIndex++));

        return details;
    }

    @Override
    public ContentValues modelToContentValues(RouteDetails model) {
        // id is left out so SQLite assigns it from autoincrement on insert, and update never
        // changes the key.
        ContentValues values = new ContentValues();

        // Keys are the column constants, not positions, so the put order here does not matter,
        // unlike in cursorToModel.
        values.put(COL_DETAILS_ID, model.getAuditRecordsDetailsID());
        values.put(COL_STAND_NO, model.getStandNumber());
        values.put(COL_CAPTURE_DATE, model.getCaptureDate());
        values.put(COL_CONSUMER_NAME, model.getConsumerName());
        values.put(COL_CONSUMER_LAST_NAME, model.getConsumerSurname());
        values.put(COL_CONSUMER_ID, model.getConsumerIdNumber());
        values.put(COL_ACCOUNT_NUMBER, model.getAccountNumber());
        values.put(COL_PHYSICAL_ADDRESS, model.getPhysicalStreetNo());
        values.put(COL_POSTAL_ADDRESS, model.getPostalAddress());
        values.put(COL_STREET_NAME, model.getStreetName());
        values.put(COL_SURBURB, model.getSuburbName());
        values.put(COL_COMMENTS, model.getComments());
        values.put(COL_LATITUDE, model.getLatitude());
        values.put(COL_LONGITUDE, model.getLongitude());
        values.put(COL_IS_BILLED, model.getIsBilled());
        values.put(COL_ENTITY_TYPE, model.getEntityType());
        values.put(COL_CONSUMER_TYPE, model.getConsumerTypeId());
        values.put(COL_READING_POINT, model.getReadingPoint());
        values.put(COL_READING_STATUS, model.getRouteReadingStatusId());
        // The model's isUpdated value goes to the uploaded column, the reverse of cursorToModel's
        // index 20.
        values.put(COL_UPLOAD_STATUS, model.getIsUpdated());
        values.put(COL_RECORD_FOREIGN_KEY, model.getRecordReferenceId());
        values.put(COL_RECORD_HEADER_KEY, model.getAuditRecordsHeaderID());
        values.put(COL_ROUTE_ID_KEY, model.getRouteId());
        values.put(COL_TOILETS_KEY, model.getToilets());
        values.put(COL_USER_ID_KEY, model.getUserId());

        return values;
    }
}
