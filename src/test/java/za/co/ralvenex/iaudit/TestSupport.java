package za.co.ralvenex.iaudit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Models.AuditRecord.AuditRecordMeters;
import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Models.Lookup.ConnectionType;
import za.co.ralvenex.framework.Models.Lookup.ConsumerTypes;
import za.co.ralvenex.framework.Models.Lookup.EntityType;
import za.co.ralvenex.framework.Models.Lookup.LocationCode;
import za.co.ralvenex.framework.Models.Lookup.MeterType;
import za.co.ralvenex.framework.Models.Picture.Picture;
import za.co.ralvenex.framework.Models.ServerUpload.UploadLog;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.IModel;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.stub.AuditStubServer;

/**
 * Shared test steps. DataSourceFactory keeps the data sources of the first test's context for the
 * whole run, so every test starts by emptying their tables.
 */
public final class TestSupport {

    private static final Class[] MODELS = {ErrorCodes.class, LocationCode.class, MeterType.class, EntityType.class,
            ConsumerTypes.class, ConnectionType.class, AuditRecordMeters.class, RouteDetails.class, Picture.class,
            UploadLog.class};

    private TestSupport() {
    }

    @SuppressWarnings("unchecked")
    public static void clearDatabase() {
        for (Class model : MODELS) {
            CrudDataSource<IModel> dataSource = DataSourceFactory.create(model);
            for (IModel row : dataSource.SelectAll())
                dataSource.delete(row.getId());
        }
    }

    /** The stand-in server on the port the app's settings name. */
    public static AuditStubServer startServer() throws Exception {
        return AuditStubServer.start(8080);
    }

    /** Runs the main looper until the condition holds, while background threads do their work. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
