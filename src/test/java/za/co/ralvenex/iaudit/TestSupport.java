package za.co.ralvenex.iaudit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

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
import za.co.ralvenex.iaudit.constants.IntentConstant;
import za.co.ralvenex.iaudit.phone.routes.views.PictureActivity;
import za.co.ralvenex.iaudit.phone.routes.views.RouteCaptureActivity;
import za.co.ralvenex.iaudit.phone.routes.views.StandsListActivity;
import za.co.ralvenex.stub.AuditStubServer;

/**
 * Shared test steps. DataSourceFactory and FileProvider keep what they found in the first test's
 * context for the whole run, so every test starts with resetAppState.
 */
public final class TestSupport {

    /** Tables whose deleteAll drops and recreates them (their models' ids are the lookup ids). */
    private static final Class[] LOOKUPS = {ErrorCodes.class, LocationCode.class, MeterType.class, EntityType.class,
            ConsumerTypes.class, ConnectionType.class};
    /** Tables whose rows are deleted by their row id. */
    private static final Class[] RECORDS = {AuditRecordMeters.class, RouteDetails.class, Picture.class, UploadLog.class};

    private TestSupport() {
    }

    /** Call in @Before: empties the app's tables and FileProvider's cache of the first test's folders. */
    @SuppressWarnings("unchecked")
    public static void resetAppState() throws ReflectiveOperationException {
        forgetFileProviderRoots();
        for (Class model : LOOKUPS)
            DataSourceFactory.create(model).deleteAll();
        for (Class model : RECORDS) {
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

    /** Stores one stand, one meter and one picture (a small PNG in the album folder) waiting for upload. */
    public static File storePendingStandMeterAndPicture(String fileName) throws IOException {
        RouteDetails stand = new RouteDetails();
        stand.setRouteId(101);
        stand.setRecordReferenceId("Route 101_12");
        stand.setIsUpdated(0);
        DataSourceFactory.create(RouteDetails.class).create(stand);
        AuditRecordMeters meter = new AuditRecordMeters();
        meter.setRecordReferenceId("Route 101_12_1");
        meter.setIsUpdated(0);
        DataSourceFactory.create(AuditRecordMeters.class).create(meter);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file);
        Picture picture = new Picture();
        picture.setFilename(file.getPath());
        picture.setReferenceKey("Route 101_12_1");
        picture.setUploaded(0);
        DataSourceFactory.create(Picture.class).create(picture);
        return file;
    }

    /** Opens route 101's stand list as Home does, taps its first stand and builds the capture screen it starts. */
    public static RouteCaptureActivity captureFirstStandOfRoute101() throws InterruptedException {
        Intent intent = new Intent(IntentConstant.STANDS_ACTIVITY_FILTER_NAME)
                .putExtra(StandsListActivity.ROUTE_ID_EXTRA, 101).putExtra(StandsListActivity.ROUTE_NAME_EXTRA, "Route 101");
        StandsListActivity stands = Robolectric.buildActivity(StandsListActivity.class, intent).setup().get();
        ListView list = stands.findViewById(android.R.id.list);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        shadowOf(list).performItemClick(0);
        return Robolectric.buildActivity(RouteCaptureActivity.class, shadowOf(stands).getNextStartedActivity()).setup().get();
    }

    /** Plays the device's camera app for the PictureActivity: writes a JPEG to EXTRA_OUTPUT and answers RESULT_OK. */
    public static void takePhoto(PictureActivity picture) throws IOException {
        Intent camera = shadowOf(picture).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        Files.write(new File(picture.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(),
                new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(picture).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * FileProvider keeps its roots in a static cache, while Robolectric gives every test another
     * external files folder.
     */
    private static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
