/*
 * The METER table keeps its meters through a database upgrade, and deleteAll empties it.
 */
package za.co.ralvenex.framework.Persistence.Tables;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import za.co.ralvenex.framework.Models.AuditRecord.AuditRecordMeters;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.framework.Persistence.helper.DatabaseOpenHelper;
import za.co.ralvenex.iaudit.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AuditRecordMetersTableTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.resetAppState();
    }

    @Test
    public void upgradeKeepsTheMetersAndDeleteAllEmptiesTheTable() {
        CrudDataSource<AuditRecordMeters> meters = DataSourceFactory.create(AuditRecordMeters.class);
        AuditRecordMeters meter = new AuditRecordMeters();
        meter.setAssetNumber("A-1");
        meters.create(meter);

        DatabaseOpenHelper helper = new DatabaseOpenHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase database = helper.getWritableDatabase();
        helper.onUpgrade(database, 2, 3);
        helper.close();
        assertEquals("A-1", meters.SelectAll().get(0).getAssetNumber());

        meters.deleteAll();
        assertEquals(0, meters.count());
        meters.create(meter);
        assertEquals(1, meters.count());
    }
}
