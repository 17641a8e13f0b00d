/*
 * Generic SQLite access for one table, shared by every model type that implements IModel. Each
 * public call opens the writable database from DatabaseOpenHelper, runs one statement or
 * transaction, and closes the connection in a finally block, so no connection outlives a call. The
 * ISqlLiteTable given by the subclass turns models into ContentValues and cursor rows back into
 * models, and every lookup by key goes through IModel's id column. create and update close their
 * connection first and then call firstOrDefault, which opens a fresh one to read the stored row
 * back.
 */
package za.co.ralvenex.framework.Persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import za.co.ralvenex.framework.Persistence.helper.DatabaseOpenHelper;

public class CrudDataSource<T extends IModel>{

    private static final String TAG = CrudDataSource.class.getSimpleName();

    // Database fields
    protected SQLiteDatabase database;
    protected DatabaseOpenHelper databaseHelper;
    protected String tableName;
    /**
     * Columns requested by firstOrDefault; the table's cursorToModel reads by position, so this
     * order must match the order it expects.
     */
    protected String[] allColumns;
    protected ISqlLiteTable<T> table;

    protected CrudDataSource(Context context, ISqlLiteTable<T> tableCreator, String tableName, String[] allColumns){
        this.table = tableCreator;
        this.tableName = tableName;
        this.allColumns = allColumns;

        // The helper is built once per data source; the database handle itself is fetched again on
        // every open.
        databaseHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Returns early when a handle is already open, so an open connection is reused, not replaced.
     */
    protected void open() {
        if(database != null && database.isOpen()){
            Log.w(TAG, "Trying to open a database that is already open. Did you forget to close the database?");
            return;
        }

        database = databaseHelper.getWritableDatabase();
    }

    /**
     * Needs open to have run at least once, since database starts null.
     */
    protected void close() {
        if(database.isOpen()){
            database.close();
        }
        else {
            Log.w(TAG, "Trying to close a database that is already closed.");
        }
    }

    public T create(T model) {
        // SQLiteDatabase.insert returns -1 on failure, so a failed insert makes firstOrDefault(-1)
        // find no autoincrement row, and create returns null.
        long insertId = -1;

        open();

        try {
            ContentValues values = table.modelToContentValues(model);
            insertId = database.insert(tableName, null, values);
        } finally {
            close();
        }

        return firstOrDefault(insertId);
    }

    public void create(List<T> models) {
        open();

        // All rows go in one transaction. An exception skips setTransactionSuccessful, and
        // endTransaction then rolls every row back. A row whose insert returns -1 instead of
        // throwing does not stop the commit.
        database.beginTransaction();

        try {
            for (T model : models) {
                ContentValues values = table.modelToContentValues(model);
                database.insert(tableName, null, values);
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();

            close();
        }
    }

    public T firstOrDefault(long id) {
        open();

        T model = null;

        try {
            Cursor cursor = database.query(tableName, allColumns
                    , IModel.COL_ID + " = ?"
                    , new String[]{String.valueOf(id)}
                    , null, null, null, null);

            // Only the first match is mapped; the result is null when no row has this id.
            if (cursor.moveToFirst()) {
                model = table.cursorToModel(cursor);
            }

            cursor.close();
        } finally {
            close();
        }

        return model;
    }

    public T update(T model){
        open();

        // Read before the write and then used to re-query, so the caller gets the row as stored,
        // or null if no row has that id.
        long id = model.getId();

        try{
            ContentValues values = table.modelToContentValues(model);

            database.update(tableName, values, IModel.COL_ID + " = ?", new String[]{String.valueOf(id)});
        }
        finally {
            close();
        }

        return firstOrDefault(id);
    }

    public void delete(long id) {
        open();

        try {
            database.delete(tableName, IModel.COL_ID + " = ?",new String[]{String.valueOf(id)});
        } finally {
            close();
        }
    }

    public void deleteAll() {
        open();

        try{
            // Removal is delegated entirely to the table's onRecreate, run on the open writable
            // connection.
            table.onRecreate(database);
        }
        finally {
            close();
        }
    }

    public List<T> SelectAll(){
        open();

        List<T> models = new ArrayList<>();

        try {
            String selectQuery = "SELECT * FROM " + tableName;

            Cursor cursor = database.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    T model = table.cursorToModel(cursor);
                    models.add(model);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } finally {
            close();
        }

        return models;
    }

    public List<T> where(String colName, String value){
        open();

        List<T> models = new ArrayList<>();

        try {
            // colName is spliced into the SQL text and must be a real column name; only value is
            // bound as a parameter.
            String selectQuery = "SELECT * FROM " + tableName + " WHERE " + colName +" = ?";

            Cursor cursor = database.rawQuery(selectQuery, new String[]{value});

            if (cursor.moveToFirst()) {
                do {
                    T model = table.cursorToModel(cursor);
                    models.add(model);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } finally {
            close();
        }

        return models;
    }

    public List<T> whereMultiple(String[] colName, String[] value){
        open();

        List<T> models = new ArrayList<>();

        try {
            // 1=1 lets every column be appended with the same " and col = ? " text. For colName
            // {"a","b"} the query ends WHERE 1=1 and a = ? and b = ?. value supplies the
            // placeholders in the same order, so both arrays must line up by index.
            String selectQuery = "SELECT * FROM " + tableName + " WHERE 1=1  ";
            for(String column:colName){
                selectQuery += " and "+column+" = ? ";
            }

            Cursor cursor = database.rawQuery(selectQuery, value);

            if (cursor.moveToFirst()) {
                do {
                    T model = table.cursorToModel(cursor);
                    models.add(model);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } finally {
            close();
        }

        return models;
    }

    public List<T> findByColumnContaining(String colName, String substring) {
        open();

        List<T> models = new ArrayList<>();

        try {
            // Because substring is bound inside the pattern, any % or _ it contains still acts as
            // a LIKE wildcard; for example "12" becomes "%12%" and matches "3120".
            String selectQuery = "SELECT * FROM " + tableName + " WHERE " + colName + " LIKE ?";

            // Append wildcard characters (%) to perform a substring search
            Cursor cursor = database.rawQuery(selectQuery, new String[]{"%" + substring + "%"});

            if (cursor.moveToFirst()) {
                do {
                    T model = table.cursorToModel(cursor);
                    models.add(model);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } finally {
            close();
        }

        return models;
    }

    public int count(){
        open();

        int count = 0;

        try {
            // Counts by loading every row and asking the cursor for its size; an empty table gives
            // 0.
            String selectQuery = "SELECT * FROM " + tableName;

            Cursor cursor = database.rawQuery(selectQuery, null);

            count = cursor.getCount();

            cursor.close();
        } finally {
            close();
        }

        return count;
    }
}
