/*
 * SendRouteActivity against the stand-in server: opening it uploads the pending stand, meter and
 * picture and reports the count, or says there was nothing to upload.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import za.co.ralvenex.framework.Models.AuditRecord.AuditRecordMeters;
import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Models.Picture.Picture;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.TestSupport;
import za.co.ralvenex.stub.AuditStubServer;

@RunWith(RobolectricTestRunner.class)
public class SendRouteActivityTest {

    /**
     * A new server for each test, so its posted bodies and images start empty and the meter ids it
     * hands out begin at 1.
     */
    private AuditStubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before the server starts, so no stand, meter or picture is left pending from an
        // earlier test.
        TestSupport.resetAppState();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The activity starts the upload itself when set up; this idles until the status text is
     * final. String.matches needs the whole text to fit: "There was nothing to upload." fits the
     * first branch and "3 routes and associated meter and images uploaded" the second, and any
     * other text keeps the wait going.
     */
    private static String send() throws InterruptedException {
        SendRouteActivity activity = Robolectric.buildActivity(SendRouteActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.upload_info);
        TestSupport.idleUntil(() -> status.getText().toString().matches("There was.*|.*uploaded"));
        return status.getText().toString();
    }

    @Test
    public void uploadsPendingStandMeterAndPicture() throws Exception {
        TestSupport.storePendingStandMeterAndPicture("s1.png");

        // The count covers every record sent, not only routes: one stand, one meter and one
        // picture give 3.
        assertEquals("3 routes and associated meter and images uploaded", send());

        assertEquals(1, (int) DataSourceFactory.create(RouteDetails.class).SelectAll().get(0).getIsUpdated());
        AuditRecordMeters stored = DataSourceFactory.create(AuditRecordMeters.class).SelectAll().get(0);
        assertEquals(1, (int) stored.getIsUpdated());
        // The stored reference gains @1, the id the server returns for the first meter posted to
        // it.
        assertEquals("Route 101_12_1@1", stored.getRecordReferenceId());
        assertEquals(1, (int) DataSourceFactory.create(Picture.class).SelectAll().get(0).getUploaded());
        // The stand is posted under its route reference, while the meter and photo carry the
        // meter's reference with the extra _1.
        assertEquals("Route 101_12", server.posted("AuditRoute").get(0).get("NewRecordReference").asText());
        assertEquals("Route 101_12_1", server.posted("Meters").get(0).get("NewRecordReference").asText());
        // The server decodes each Image64 body by FileName, so non-empty bytes show the picture
        // file itself was sent.
        assertTrue(server.images().get("s1.png").length > 0);
        assertEquals("Route 101_12_1", server.posted("Photos").get(0).get("NewRecordReference").asText());
    }

    @Test
    public void editedMeterThatWasUploadedBeforeIsSentAgainAndFlagged() throws Exception {
        // A meter whose reference already carries an @ id but whose isUpdated is 0 counts as
        // edited after an earlier upload.
        AuditRecordMeters meter = new AuditRecordMeters();
        meter.setRecordReferenceId("Route 101_12_1@7");
        meter.setIsUpdated(0);
        DataSourceFactory.create(AuditRecordMeters.class).create(meter);

        assertEquals("1 routes and associated meter and images uploaded", send());

        AuditRecordMeters stored = DataSourceFactory.create(AuditRecordMeters.class).SelectAll().get(0);
        assertEquals(1, (int) stored.getIsUpdated());
        // The reference keeps @7 and does not take the id the server returns for this post.
        assertEquals("Route 101_12_1@7", stored.getRecordReferenceId());
    }

    @Test
    public void saysWhenNothingIsPending() throws Exception {
        assertEquals("There was nothing to upload.", send());
    }
}
