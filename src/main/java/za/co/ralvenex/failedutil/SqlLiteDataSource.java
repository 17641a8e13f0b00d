/*
 * Generic create, read, update and delete over one table, with ISqlLiteTable supplying the row
 * conversion and schema calls. Every public method opens a writable database through its own
 * DataBaseHelper, does its work and closes it in a finally block, so no connection is held between
 * calls. Methods that return a model reread it through firstOrDefault, which opens and closes
 * again. Instances are shared through SourceFactory, so the database field is state shared by all
 * of their callers.
 */
package za.co.ralvenex.failedutil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import za.co.ralvenex.framework.Persistence.IModel;
import za.co.ralvenex.framework.Persistence.ISqlLiteTable;

public class SqlLiteDataSource<T extends IModel>
{
    private static final String TAG = SqlLiteDataSource.class.getSimpleName();

    protected ISqlLiteTable<T> table;
    protected DataBaseHelper databaseHelper;
    /**
     * Used in every SQL statement; it is passed separately from the table object, so the two must
     * name the same table.
     */
    protected String tableName;
    protected String[] allColumns;
    /**
     * Set by open and left holding the closed handle after close; each method reopens it before
     * use.
     */
    protected SQLiteDatabase database;

    protected SqlLiteDataSource(Context context, ISqlLiteTable<T> table, String tableName, String[] allColumns)
    {
        this.table = table;
        this.tableName = tableName;
        this.allColumns = allColumns;
        this.databaseHelper = new DataBaseHelper(context);
    }

    protected void open()
    {
        // An already open handle is reused with a warning rather than a second one being opened.
        if(this.database != null && this.database.isOpen())
        {
            Log.w(TAG, "Trying to open a database that is already open. Did you forget to close the database?");
        }
        else
        {
            this.database = this.databaseHelper.getWritableDatabase();
        }
    }

    protected void close()
    {
        if(this.database.isOpen())
        {
            this.database.close();
        }
        else
        {
            Log.w(TAG, "Trying to close a database that is already closed.");
        }
    }

    public T create(T model)
    {

        long id;

        this.open();

        try
        {
            ContentValues values = this.table.modelToContentValues(model);
            // insert returns the new row id, or -1 when the insert fails; firstOrDefault(-1) then
            // finds no row and create returns null.
            id = this.database.insert(this.tableName, null, values);
        }
        finally
        {
            this.close();
        }

        // Reread after close so the returned model carries the id the database assigned.
        return this.firstOrDefault(id);
    }

    /**
     * Inserts every row in one transaction: if any insert throws, endTransaction runs without
     * setTransactionSuccessful and no rows are kept. An empty list commits nothing.
     */
    public void create(List<T> dataList)
    {
        this.open();
        this.database.beginTransaction();


        try{
            for (T model : dataList)
            {
                ContentValues values = this.table.modelToContentValues(model);
                this.database.insert(this.tableName, null, values);
            }
            this.database.setTransactionSuccessful();
        }
        finally
        {
            this.database.endTransaction();
            this.close();
        }
    }

    /**
     * Returns null when no row has that id; only the first match is read.
     */
    public T firstOrDefault(long id)
    {

        T model = null;
        this.open();

        try
        {
            Cursor cursor = this.database.query(
                    this.tableName, this.allColumns, "id = ?", new String[] { String.valueOf(id) }, null, null, null, null);

            if(cursor.moveToFirst())
            {
                model = this.table.cursorToModel(cursor);
            }

            cursor.close();
        }
        finally
        {
            this.close();
        }
        return model;
    }

    /**
     * Matches on model.getId(), so the model must carry the id of an existing row; with no match
     * nothing changes and null comes back.
     */
    public T update(T model)
    {
        long id = model.getId();
        this.open();

        try
        {
            ContentValues values = table.modelToContentValues(model);
            this.database.update(this.tableName, values, "id = ?", new String[] { String.valueOf(id) });
        }
        finally
        {
            this.close();
        }

        return this.firstOrDefault(id);
    }

    public void delete(long id)
    {
        this.open();

        try
        {
            this.database.delete(this.tableName, "id = ?", new String[]{String.valueOf(id)});
        }
        finally
        {
            this.close();
        }
    }

    /**
     * Drops and recreates the table through onRecreate instead of deleting rows, so the schema is
     * rebuilt as well.
     */
    public void deleteAll()
    {
        this.open();

        try
        {
            this.table.onRecreate(this.database);
        }
        finally
        {
            this.close();
        }
    }

    public List<T> SelectAll()
    {
        this.open();
        List<T> modelList = new ArrayList<T>();

        try
        {
            // SELECT * returns columns in table creation order, which is the order cursorToModel
            // reads them.
            String sql = "SELECT * FROM " + tableName;
            Cursor cursor = database.rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                do {
                    modelList.add(table.cursorToModel(cursor));
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
        finally
        {
            this.close();
        }

        return modelList;
    }

    public List<T> where(String columnName, String value)
    {
        this.open();
        List<T> modelList = new ArrayList<T>();

        try
        {
            // columnName goes into the SQL text, so it must be a real column name; only the value
            // is bound. For example, where("isUpdated", "0") runs SELECT * FROM the table WHERE
            // isUpdated = ? with '0' bound.
            String sql = "SELECT * FROM " + tableName + " WHERE " + columnName + " = ?";
            Cursor cursor = database.rawQuery(sql, new String[] { value } );

            if (cursor.moveToFirst()) {
                do {
                    modelList.add(table.cursorToModel(cursor));
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
        finally
        {
            this.close();
        }

        return modelList;
    }

    public List<T> findByColumnContaining(String columnName, String value)
    {
        this.open();
        List<T> modelList = new ArrayList<>();

        try
        {
            String sql = "SELECT * FROM " + tableName + " WHERE " + columnName + " LIKE ?";
            // Wraps the value in %, so "12" matches any text containing 12; a % or _ inside the
            // value still acts as a wildcard.
            Cursor cursor = database.rawQuery(sql, new String[] { ('%' + value + '%') });
            if (cursor.moveToFirst()) {
                do {
                    modelList.add(table.cursorToModel(cursor));
                } while (cursor.moveToNext());
            }

            cursor.close();
        }finally {
            this.close();

        }
        return modelList;
    }

    /**
     * Counts by loading every row into a cursor; an empty table gives 0.
     */
    public int count()
    {
        this.open();
        int count;

        try
        {
            String sql = "SELECT * FROM " + tableName;
            Cursor cursor = database.rawQuery(sql, null);
            count = cursor.getCount();
            cursor.close();
        }
        finally
        {
            this.close();
        }

        return count;
    }
}
