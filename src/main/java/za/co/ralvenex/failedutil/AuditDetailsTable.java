/*
 * Maps AuditDetails to and from rows of one SQLite table and owns that table's schema. onCreate
 * runs the CREATE statement, while onUpgrade and onRecreate drop the table and rebuild it, so
 * every stored row is lost on any version change. modelToContentValues turns a record into column
 * values for writing and leaves out id so SQLite assigns it. cursorToModel reads one row back by
 * column position. Those positions line up only when the cursor was queried with ALL_COLUMNS,
 * whose order matches DATABASE_CREATE.
 */
package za.co.ralvenex.failedutil;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import za.co.ralvenex.framework.Persistence.ISqlLiteTable;

public class AuditDetailsTable implements ISqlLiteTable<AuditDetails> {


    public static final String TABLE_NAME = "CustomerDetails";


    /**
     * Column names are SQL identifiers that need not match the field or JSON names:
     * COL_PHYSICAL_ADDRESS holds physicalStreetNo, COL_UPLOAD_STATUS holds isUpdated and
     * COL_RECORD_HEADER_KEY holds auditRecordsHeaderID.
     */
    public static final String COL_ID = "id";
    public static final String COL_DETAILS_ID = "auditRecordsDetailsID";
    public static final String COL_STAND_NO = "standNumber";
    public static final String COL_CAPTURE_DATE = "captureDate";
    public static final String COL_CONSUMER_NAME = "consumerName";
    public static final String COL_CONSUMER_LAST_NAME = "consumerSurname";
    public static final String COL_CONSUMER_ID = "consumerIdNumber";
    public static final String COL_ACCOUNT_NUMBER = "accountNumber";
    public static final String COL_PHYSICAL_ADDRESS = "physicalAddress";
    public static final String COL_POSTAL_ADDRESS = "postalAddress";
    public static final String COL_STREET_NAME = "streetName";
    public static final String COL_SURBURB = "suburbName";
    public static final String COL_COMMENTS = "comments";
    public static final String COL_LATITUDE = "latitude";
    public static final String COL_LONGITUDE = "longitude";
    public static final String COL_IS_BILLED = "isBilled";
    public static final String COL_ENTITY_TYPE = "entityType";
    public static final String COL_CONSUMER_TYPE = "consumerTypeId";
    public static final String COL_READING_POINT = "readingPoint";
    public static final String COL_READING_STATUS = "routeReadingStatusId";
    public static final String COL_UPLOAD_STATUS = "uploaded";
    public static final String COL_RECORD_FOREIGN_KEY = "recordReferenceId";
    public static final String COL_RECORD_HEADER_KEY = "recordHeaderId";
    public static final String COL_ROUTE_ID_KEY = "routeId";

    /**
     * Column order here, in ALL_COLUMNS and in cursorToModel's indexes must stay the same. CREATE
     * TABLE runs only from onCreate, so an existing table keeps its old shape until onUpgrade or
     * onRecreate rebuilds it. AUTOINCREMENT on id makes SQLite hand out increasing row ids that
     * are not reused after deletes.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE "
            + TABLE_NAME + " (" + COL_ID + " integer primary key autoincrement, "
            + COL_DETAILS_ID + " integer, " + COL_STAND_NO + " text, " +
            COL_CAPTURE_DATE + " text, " + COL_CONSUMER_NAME + " text, " +
            COL_CONSUMER_LAST_NAME + " text, " + COL_CONSUMER_ID + " text, " +
            COL_ACCOUNT_NUMBER + " text, " + COL_PHYSICAL_ADDRESS + " text, " +
            COL_POSTAL_ADDRESS + " text, " + COL_STREET_NAME + " text, " +
            COL_SURBURB + " text, " + COL_COMMENTS + " text, " +
            COL_LATITUDE + " text, " + COL_LONGITUDE + " text, " +
            COL_IS_BILLED + " text, " + COL_ENTITY_TYPE + " text, " +
            COL_CONSUMER_TYPE + " text, " + COL_READING_POINT + " text, " +
            COL_READING_STATUS + " text, " +
            COL_UPLOAD_STATUS + " integer, " +
            COL_RECORD_FOREIGN_KEY + " text, " +
            COL_RECORD_HEADER_KEY + " integer, " +
            COL_ROUTE_ID_KEY + " integer " +
            ");";

    /**
     * cursorToModel depends on this exact order: position 0 is id, 8 is physicalAddress, 20 is
     * uploaded and 23 is routeId. A reordered projection would feed values into the wrong setters
     * without any error for text columns.
     */
    public static final String[] ALL_COLUMNS = new String[] {COL_ID, COL_DETAILS_ID, COL_STAND_NO,
    COL_CAPTURE_DATE, COL_CONSUMER_NAME, COL_CONSUMER_LAST_NAME, COL_CONSUMER_ID, COL_ACCOUNT_NUMBER,
    COL_PHYSICAL_ADDRESS, COL_POSTAL_ADDRESS, COL_STREET_NAME, COL_SURBURB, COL_COMMENTS,
    COL_LATITUDE, COL_LONGITUDE, COL_IS_BILLED, COL_ENTITY_TYPE, COL_CONSUMER_TYPE, COL_READING_POINT,
    COL_READING_STATUS, COL_UPLOAD_STATUS, COL_RECORD_FOREIGN_KEY, COL_RECORD_HEADER_KEY,
    COL_ROUTE_ID_KEY};

    /**
     * Returns a new object on every call; the class has no instance fields, so all instances
     * behave alike.
     */
    public static AuditDetailsTable instance() {
        return new AuditDetailsTable();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(DATABASE_CREATE);
    }

    /**
     * Ignores both version numbers and always drops and recreates the table, discarding every row;
     * for example, moving from version 1 to 2 leaves the table empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        onRecreate(sqLiteDatabase);
    }

    /**
     * IF EXISTS lets this succeed even when the table was never created, so onRecreate works on a
     * fresh database.
     */
    @Override
    public void onDrop(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * Drop must come before create; in the other order, CREATE TABLE would fail because the table
     * already exists.
     */
    @Override
    public void onRecreate(SQLiteDatabase sqLiteDatabase) {
        onDrop(sqLiteDatabase);
        onCreate(sqLiteDatabase);
    }

    /**
     * Reads by fixed index, not by column name, so the cursor must come from a query projected
     * with ALL_COLUMNS. getInt returns a primitive, so the Integer fields at 1, 20, 22 and 23 can
     * never come back null, while getString can return null for NULL text.
     */
    @Override
    public AuditDetails cursorToModel(Cursor cursor) {

        AuditDetails auditDetails = new AuditDetails();
        auditDetails.setId(cursor.getLong(0));
        auditDetails.setAuditRecordsDetailsID(cursor.getInt(1));
        auditDetails.setStandNumber(cursor.getString(2));
        auditDetails.setCaptureDate(cursor.getString(3));
        auditDetails.setConsumerName(cursor.getString(4));
        auditDetails.setConsumerSurname(cursor.getString(5));
        auditDetails.setConsumerIdNumber(cursor.getString(6));
        auditDetails.setAccountNumber(cursor.getString(7));
        // Index 8 is the physicalAddress column, which modelToContentValues filled from the street
        // number.
        auditDetails.setPhysicalStreetNo(cursor.getString(8));
        auditDetails.setPostalAddress(cursor.getString(9));
        auditDetails.setStreetName(cursor.getString(10));
        auditDetails.setSuburbName(cursor.getString(11));
        auditDetails.setComments(cursor.getString(12));
        auditDetails.setLatitude(cursor.getString(13));
        auditDetails.setLongitude(cursor.getString(14));
        auditDetails.setIsBilled(cursor.getString(15));
        auditDetails.setEntityType(cursor.getString(16));
        auditDetails.setConsumerTypeId(cursor.getString(17));
        auditDetails.setReadingPoint(cursor.getString(18));
        auditDetails.setRouteReadingStatusId(cursor.getString(19));
        // Index 20 is the uploaded column, written from isUpdated.
        auditDetails.setIsUpdated(cursor.getInt(20));
        auditDetails.setRecordReferenceId(cursor.getString(21));
        auditDetails.setAuditRecordsHeaderID(cursor.getInt(22));
        auditDetails.setRouteId(cursor.getInt(23));

        return auditDetails;
    }

    /**
     * No COL_ID entry is written, so on insert SQLite assigns the row id itself.
     */
    @Override
    public ContentValues modelToContentValues(AuditDetails auditDetails) {

        // A null String or Integer from a getter is kept as a null entry and ends up as SQL NULL
        // in the row.
        ContentValues values = new ContentValues();
        values.put(COL_DETAILS_ID, auditDetails.getAuditRecordsDetailsID());
        values.put(COL_STAND_NO, auditDetails.getStandNumber());
        values.put(COL_CAPTURE_DATE, auditDetails.getCaptureDate());
        values.put(COL_CONSUMER_NAME, auditDetails.getConsumerName());
        values.put(COL_CONSUMER_LAST_NAME, auditDetails.getConsumerSurname());
        values.put(COL_CONSUMER_ID, auditDetails.getConsumerIdNumber());
        values.put(COL_ACCOUNT_NUMBER, auditDetails.getAccountNumber());
        values.put(COL_PHYSICAL_ADDRESS, auditDetails.getPhysicalStreetNo());
        values.put(COL_POSTAL_ADDRESS, auditDetails.getPostalAddress());
        values.put(COL_STREET_NAME, auditDetails.getStreetName());
        values.put(COL_SURBURB, auditDetails.getSuburbName());
        values.put(COL_COMMENTS, auditDetails.getComments());
        values.put(COL_LATITUDE, auditDetails.getLatitude());
        values.put(COL_LONGITUDE, auditDetails.getLongitude());
        values.put(COL_IS_BILLED, auditDetails.getIsBilled());
        values.put(COL_ENTITY_TYPE, auditDetails.getEntityType());
        values.put(COL_CONSUMER_TYPE, auditDetails.getConsumerTypeId());
        values.put(COL_READING_POINT, auditDetails.getReadingPoint());
        values.put(COL_READING_STATUS, auditDetails.getRouteReadingStatusId());
        values.put(COL_UPLOAD_STATUS, auditDetails.getIsUpdated());
        values.put(COL_RECORD_FOREIGN_KEY, auditDetails.getRecordReferenceId());
        values.put(COL_RECORD_HEADER_KEY, auditDetails.getAuditRecordsHeaderID());
        values.put(COL_ROUTE_ID_KEY, auditDetails.getRouteId());

        return values;
    }
}
