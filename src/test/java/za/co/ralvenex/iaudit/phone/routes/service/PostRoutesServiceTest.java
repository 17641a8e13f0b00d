/*
 * PostRoutesService against the stand-in server: one run uploads every pending stand, meter,
 * picture and error code; a meter the server refuses goes to FailedData and stays pending, and a
 * picture whose data it refuses stays pending with its file.
 */
package za.co.ralvenex.iaudit.phone.routes.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Models.AuditRecord.AuditRecordMeters;
import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Models.Picture.Picture;
import za.co.ralvenex.framework.Models.ServerUpload.UploadLog;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.TestSupport;
import za.co.ralvenex.stub.AuditStubServer;

@RunWith(RobolectricTestRunner.class)
public class PostRoutesServiceTest {

    private AuditStubServer server;

    @Before
    public void setUp() throws Exception {
        // Reset first so only rows stored by this test are pending when the service runs.
        TestSupport.resetAppState();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stores one pending meter (isUpdated 0) for the given reference and returns the stored row; a
     * null reference is what the server refuses.
     */
    private static AuditRecordMeters storeMeter(String reference) {
        AuditRecordMeters meter = new AuditRecordMeters();
        meter.setMeterNumber("M-77");
        meter.setRecordReferenceId(reference);
        meter.setIsUpdated(0);
        return DataSourceFactory.create(AuditRecordMeters.class).create(meter);
    }

    /**
     * Builds the IntentService through Robolectric and calls handleIntent directly, so the whole
     * upload run ends before the assertions.
     */
    private static void runService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostRoutesService.class);
        Robolectric.buildIntentService(PostRoutesService.class, intent).create().handleIntent();
    }

    @Test
    public void uploadsEveryPendingRowAndFlagsIt() throws Exception {
        // Stores a pending stand, meter and picture plus the named image file, and returns the
        // file so the test can check it is deleted after upload.
        File file = TestSupport.storePendingStandMeterAndPicture("m1.png");
        // A pending error code (uploaded 0) gives the run one row to send to the ErrorCodes path.
        ErrorCodes code = new ErrorCodes();
        code.setErrorCode(901);
        code.setErrorCodeDescription("Broken seal");
        code.setDisplayScreen("Meter");
        code.setUploaded(0);
        DataSourceFactory.create(ErrorCodes.class).create(code);

        runService();

        // After one run, every pending row type has its flag set to 1.
        assertEquals(1, (int) DataSourceFactory.create(RouteDetails.class).SelectAll().get(0).getIsUpdated());
        AuditRecordMeters meter = DataSourceFactory.create(AuditRecordMeters.class).SelectAll().get(0);
        assertEquals(1, (int) meter.getIsUpdated());
        // The meter's reference is rewritten to the server's new reference "Route 101_12_1"
        // followed by "@1".
        assertEquals("Route 101_12_1@1", meter.getRecordReferenceId());
        // One log row records the new reference as its header and the rewritten meter reference as
        // its message.
        UploadLog log = DataSourceFactory.create(UploadLog.class).SelectAll().get(0);
        assertEquals("Route 101_12_1", log.getHeader());
        assertEquals("Route 101_12_1@1", log.getMessage());
        assertEquals(1, (int) DataSourceFactory.create(Picture.class).SelectAll().get(0).getUploaded());
        assertEquals(1, DataSourceFactory.create(ErrorCodes.class).SelectAll().get(0).getUploaded());

        // The references chain: the stand post gives "Route 101_12", and the meter and photo posts
        // both carry "Route 101_12_1".
        assertEquals("Route 101_12", server.posted("AuditRoute").get(0).get("NewRecordReference").asText());
        assertEquals("Route 101_12_1", server.posted("Meters").get(0).get("NewRecordReference").asText());
        // The image bytes the server received decode to a 4 by 3 picture, so the file went up as a
        // readable image, apart from the Photos record.
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(server.images().get("m1.png")));
        assertEquals(4, sent.getWidth());
        assertEquals(3, sent.getHeight());
        JsonNode photo = server.posted("Photos").get(0);
        assertEquals("Route 101_12_1", photo.get("NewRecordReference").asText());
        // The photo record names the file by a path ending in the file name.
        assertTrue(photo.get("Name").asText().endsWith("/m1.png"));
        assertEquals(901, server.posted("ErrorCodes").get(0).get("ErrorCode").asInt());
        // A fully uploaded picture has its file deleted.
        assertFalse(file.exists());
    }

    @Test
    public void pictureWhoseDataIsRefusedKeepsItsFileAndStaysPending() throws Exception {
        File file = TestSupport.storePendingStandMeterAndPicture("m2.png");
        CrudDataSource<Picture> pictures = DataSourceFactory.create(Picture.class);
        Picture picture = pictures.SelectAll().get(0);
        // A null reference key makes the server refuse the photo data.
        picture.setReferenceKey(null);
        pictures.update(picture);

        runService();

        // The image bytes still reached the server; only the Photos record was refused, so the
        // picture stays pending and its file is kept for a later run.
        assertTrue(server.images().containsKey("m2.png"));
        assertTrue(server.posted("Photos").isEmpty());
        assertEquals(0, (int) pictures.SelectAll().get(0).getUploaded());
        assertTrue(file.exists());
    }

    @Test
    public void refusedMeterGoesToFailedDataAndStaysPending() throws Exception {
        // A null reference makes the server refuse this meter.
        storeMeter(null);

        runService();

        // The refused meter keeps isUpdated 0 and nothing reaches the Meters path.
        assertEquals(0, (int) DataSourceFactory.create(AuditRecordMeters.class).SelectAll().get(0).getIsUpdated());
        assertTrue(server.posted("Meters").isEmpty());
        List<JsonNode> failed = server.posted("FailedData");
        assertEquals(1, failed.size());
        assertEquals("METER", failed.get(0).get("Provider").asText());
        // JsonString holds Base64 text; the MIME decoder accepts line breaks in it, and the
        // decoded bytes parse back to the meter's JSON.
        JsonNode sent = new ObjectMapper().readTree(Base64.getMimeDecoder().decode(failed.get(0).get("JsonString").asText()));
        assertEquals("M-77", sent.get("MeterNumber").asText());
        // No log row is written for a meter that was not uploaded.
        assertTrue(DataSourceFactory.create(UploadLog.class).SelectAll().isEmpty());
    }
}
