/*
 * Opens the app's SQLite database and delegates all schema work to the table classes.
 * SQLiteOpenHelper calls onCreate when the database file does not exist yet, and onUpgrade when
 * the stored version is below DATABASE_VERSION. Both methods walk the same eleven tables, and each
 * table runs its own onCreate or onUpgrade against the database it is given.
 */
package za.co.ralvenex.framework.Persistence.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import za.co.ralvenex.framework.Persistence.Tables.AuditRecordDetailsTable;
import za.co.ralvenex.framework.Persistence.Tables.AuditRecordMetersTable;
import za.co.ralvenex.framework.Persistence.Tables.ConnectionTypesTable;
import za.co.ralvenex.framework.Persistence.Tables.ConsumerTypesTable;
import za.co.ralvenex.framework.Persistence.Tables.EntityTypesTable;
import za.co.ralvenex.framework.Persistence.Tables.ErrorCodesTable;
import za.co.ralvenex.framework.Persistence.Tables.ImagesTable;
import za.co.ralvenex.framework.Persistence.Tables.LocationCodeTable;
import za.co.ralvenex.framework.Persistence.Tables.MeterTypeTable;
import za.co.ralvenex.framework.Persistence.Tables.RoutesTable;
import za.co.ralvenex.framework.Persistence.Tables.UploadLogTable;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "seb_audit_db2";
    private static final String DATABASE_NAME_QA = "seb_audit_db_qa";
    /**
     * Raising this number makes every existing database run onUpgrade the next time it is opened.
     * Lowering it below an installed version makes the inherited onDowngrade throw.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Class constructor for DatabaseOpenHelper
     *
     * @param context Application context
     */
    public DatabaseOpenHelper(Context context) {
        // No cursor factory is supplied, so default cursors are used. The file is only opened, and
        // onCreate or onUpgrade only run, when a readable or writable database is first requested.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table builds its own schema. A new table must be added both here and in onUpgrade,
        // or a fresh install and an upgraded install will end up with different tables.
        ErrorCodesTable.instance().onCreate(db);
        LocationCodeTable.instance().onCreate(db);
        MeterTypeTable.instance().onCreate(db);
        EntityTypesTable.instance().onCreate(db);
        ConsumerTypesTable.instance().onCreate(db);
        ConnectionTypesTable.instance().onCreate(db);
        AuditRecordMetersTable.instance().onCreate(db);
        AuditRecordDetailsTable.instance().onCreate(db);
        ImagesTable.instance().onCreate(db);
        UploadLogTable.instance().onCreate(db);
        RoutesTable.instance().onCreate(db);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Every table receives the same old and new version numbers, for example 1 and 2, and
        // decides for itself what to change.
        ErrorCodesTable.instance().onUpgrade(db, oldVersion, newVersion);
        LocationCodeTable.instance().onUpgrade(db, oldVersion, newVersion);
        MeterTypeTable.instance().onUpgrade(db, oldVersion, newVersion);
        EntityTypesTable.instance().onUpgrade(db, oldVersion, newVersion);
        ConsumerTypesTable.instance().onUpgrade(db, oldVersion, newVersion);
        ConnectionTypesTable.instance().onUpgrade(db, oldVersion, newVersion);
        AuditRecordMetersTable.instance().onUpgrade(db, oldVersion, newVersion);
        AuditRecordDetailsTable.instance().onUpgrade(db, oldVersion, newVersion);
        ImagesTable.instance().onUpgrade(db, oldVersion, newVersion);
        UploadLogTable.instance().onUpgrade(db, oldVersion, newVersion);
        RoutesTable.instance().onUpgrade(db, oldVersion, newVersion);
    }
}
