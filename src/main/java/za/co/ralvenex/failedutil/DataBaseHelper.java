/*
 * Opens the iaudit_db database at version 2 and hands schema creation and upgrades to two table
 * classes, creating the meters table before the details table. Every SqlLiteDataSource builds its
 * own helper over this same database file.
 */
package za.co.ralvenex.failedutil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import za.co.ralvenex.framework.Persistence.Tables.AuditRecordDetailsTable;
import za.co.ralvenex.framework.Persistence.Tables.AuditRecordMetersTable;

public class DataBaseHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "iaudit_db";
    private static final int DATABASE_VERSION = 2;

    public DataBaseHelper(Context context)
	{
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        AuditRecordMetersTable.instance().onCreate(db);
        AuditRecordDetailsTable.instance().onCreate(db);
    }

    /**
     * Called by SQLiteOpenHelper when the stored version is below 2; each table decides how it
     * upgrades.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        AuditRecordMetersTable.instance().onUpgrade(db, oldVersion, newVersion);
        AuditRecordDetailsTable.instance().onUpgrade(db, oldVersion, newVersion);
    }
}
