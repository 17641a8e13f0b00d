/*
 * Stores AssignedRoutes records in a SQLite table with five columns: an autoincrement id, an audit
 * id, a route name, a start date kept as text and a route-open flag kept as an integer. onCreate
 * builds the table from CREATE_ROUTES_TABLE, and onDrop removes it. cursorToModel turns a row
 * whose columns follow ALL_COLUMNS order into an AssignedRoutes model. modelToContentValues does
 * the reverse for inserts and updates, always leaving the id to the database.
 */
package za.co.ralvenex.framework.Persistence.Tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import za.co.ralvenex.framework.Models.Routes.AssignedRoutes;
import za.co.ralvenex.framework.Persistence.ISqlLiteTable;

public class RoutesTable implements ISqlLiteTable<AssignedRoutes> {

    public static final String TABLE_NAME = "audit_assigned_routes";
    // Table Columns names
    public static final String COL_ID = "id";
    public static final String COL_AUDIT_ID = "audit_id";
    public static final String COL_ROUTE_NAME = "route_name";
    public static final String COL_START_DATE = "start_date";
    public static final String COL_IS_ROUTE_OPEN = "isRouteOpen";

    // Table Columns names
    public static final String[] ALL_COLUMNS =
            {
                    COL_ID,
                    COL_AUDIT_ID,
                    COL_ROUTE_NAME,
                    COL_START_DATE,
                    COL_IS_ROUTE_OPEN
            };

    // Create table statement
    private static final String CREATE_ROUTES_TABLE = "CREATE TABLE "
            + TABLE_NAME + "("
            + COL_ID + " INTEGER PRIMARY KEY autoincrement,"
            + COL_AUDIT_ID + " INTEGER,"
             + COL_ROUTE_NAME + " TEXT, "
             + COL_START_DATE + " TEXT,"
             + COL_IS_ROUTE_OPEN + " INTEGER"
             + ")";

    /**
     * Each call creates a separate mapper with no state of its own.
     */
    public static RoutesTable instance() {
        return new RoutesTable();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_ROUTES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onRecreate(db);
    }

    @Override
    public void onDrop(SQLiteDatabase db) {
        // IF EXISTS means the drop succeeds even when the table has not been created.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    @Override
    public void onRecreate(SQLiteDatabase db) {

    }

    @Override
    public AssignedRoutes cursorToModel(Cursor cursor) {
        AssignedRoutes routes = new AssignedRoutes();
        // Columns are read by position, so the cursor must be projected with ALL_COLUMNS. Index 1
        // is audit_id, index 2 is route_name, index 3 is start_date and index 4 is isRouteOpen.
        // The row id at index 0 is not copied into the model. The open flag comes back as a plain
        // int.
        routes.setAuditId(cursor.getInt(1));
        routes.setRouteName(cursor.getString(2));
        routes.setStartDate(cursor.getString(3));
        routes.setIsRouteOpen(cursor.getInt(4));
        return routes;
    }

    // Content value mapping
    @Override
    public ContentValues modelToContentValues(AssignedRoutes model) {
        ContentValues values = new ContentValues();

        // The id is left out, so inserted rows receive an autoincrement value.
        values.put(COL_AUDIT_ID,  model.getAuditId());
        values.put(COL_ROUTE_NAME,  model.getRouteName());
        values.put(COL_START_DATE,  model.getStartDate());
        values.put(COL_IS_ROUTE_OPEN,  model.getIsRouteOpen());

        return values;
    }
}
