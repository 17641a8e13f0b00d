/*
 * Per-table schema hooks and the two-way mapping between a model and its row, used by
 * CrudDataSource for every read and write.
 */
package za.co.ralvenex.framework.Persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public interface ISqlLiteTable<T> {
    void onCreate(SQLiteDatabase database);
    void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);
    void onDrop(SQLiteDatabase database);
    void onRecreate(SQLiteDatabase database);

    ContentValues modelToContentValues(T model);
    T cursorToModel(Cursor cursor);
}
