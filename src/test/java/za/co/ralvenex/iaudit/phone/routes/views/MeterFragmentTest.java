/*
 * Robolectric tests of adding and editing a meter for the first stand of route 101. setUp loads
 * meter and connection types from the server into local tables, opens the capture screen and taps
 * action_next once, so each test starts on the meters step. Each test then opens AddMeterActivity
 * from the intent the capture screen fires, takes a photo through PictureActivity, fills the
 * spinners and fields and taps done. The results are read from the AuditRecordMeters and Picture
 * tables, the capture screen's list and the latest alert dialog, with the main looper idled after
 * each input so that queued UI work runs first.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Communication.mqtt.impl.lookups.LookupImpl;
import za.co.ralvenex.framework.Models.AuditRecord.AuditRecordMeters;
import za.co.ralvenex.framework.Models.Lookup.ConnectionType;
import za.co.ralvenex.framework.Models.Lookup.MeterType;
import za.co.ralvenex.framework.Models.Picture.Picture;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.TestSupport;
import za.co.ralvenex.iaudit.constants.IntentConstant;
import za.co.ralvenex.iaudit.constants.ServicePaths;
import za.co.ralvenex.stub.AuditStubServer;

@RunWith(RobolectricTestRunner.class)
public class MeterFragmentTest {

    private AuditStubServer server;
    /**
     * The capture screen shared by the helpers; setUp leaves it on the meters step.
     */
    private RouteCaptureActivity capture;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        server = TestSupport.startServer();
        // The cache is flushed and user 1 set because the stored picture takes its user id from
        // it.
        ApplicationCache.getInstance().flushCache();
        ApplicationCache.getInstance().setUserId(1);
        ServicePaths paths = new ServicePaths();
        // The types come from the server so the spinners have choices; position 0 counts as unset,
        // as the refusal test shows.
        DataSourceFactory.create(MeterType.class).create(new LookupImpl().getMeterTypes(paths.getMeterTypesServicePath()));
        DataSourceFactory.create(ConnectionType.class).create(new LookupImpl().getConnectionTypes(paths.getConnectionTypesServicePath()));

        capture = TestSupport.captureFirstStandOfRoute101();
        // One action_next moves from the customer step to the meters step; idling lets the
        // fragment change finish.
        shadowOf(capture).clickMenuItem(R.id.action_next);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Takes the intent the capture screen just fired, checks that it targets the meter screen and
     * builds that screen from it, so the extras set by the capture screen reach it.
     */
    private AddMeterActivity startedMeterScreen() {
        Intent started = shadowOf(capture).getNextStartedActivity();
        assertEquals(IntentConstant.ADD_METER_ACTIVITY_FILTER_NAME, started.getAction());
        return Robolectric.buildActivity(AddMeterActivity.class, started).setup().get();
    }

    /** Taps the photo button and plays the camera app: writes a JPEG to EXTRA_OUTPUT and returns OK. */
    private void takePhoto(AddMeterActivity addMeter) throws Exception {
        // The photo button must start the picture screen with TYPE "METER"; TestSupport.takePhoto
        // then ends the camera round trip.
        addMeter.findViewById(R.id.imageview_add_photo).performClick();
        Intent started = shadowOf(addMeter).getNextStartedActivity();
        assertEquals(IntentConstant.PICTURE_ACTIVITY_FILTER_NAME, started.getAction());
        assertEquals("METER", started.getStringExtra("TYPE"));
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, started).setup().get();
        TestSupport.takePhoto(picture);
        // The picture screen must close itself once the photo is handled.
        assertTrue(picture.isFinishing());
    }

    /**
     * Positions are indices into the loaded type lists, with 0 meaning unset; idling lets the
     * screen react to the new reading.
     */
    private void fill(Activity screen, int meterType, int connectionType, String reading) {
        ((Spinner) screen.findViewById(R.id.spinner_meter_type)).setSelection(meterType);
        ((Spinner) screen.findViewById(R.id.spinner_connection_type)).setSelection(connectionType);
        ((EditText) screen.findViewById(R.id.edit_text_reading)).setText(reading);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps done and expects this dialog message, the screen still open and no meter row, so it
     * only suits a meter that was never saved.
     */
    private void assertRefused(AddMeterActivity addMeter, String message) {
        shadowOf(addMeter).clickMenuItem(R.id.route_menu_done);
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(addMeter.isFinishing());
        assertEquals(0, DataSourceFactory.create(AuditRecordMeters.class).count());
    }

    @Test
    public void meterWithPhotoIsStoredListedAndEditedInPlace() throws Exception {
        capture.findViewById(R.id.add_meter_to_stand_layout).performClick();
        AddMeterActivity addMeter = startedMeterScreen();
        takePhoto(addMeter);
        ((EditText) addMeter.findViewById(R.id.edit_text_meter_number)).setText("M77");
        // Type position 2 and connection position 1 are stored as ids "2" and "1"; the five-digit
        // reading sets the dials to "5".
        fill(addMeter, 2, 1, "12345");
        shadowOf(addMeter).clickMenuItem(R.id.route_menu_done);

        assertTrue(addMeter.isFinishing());
        // The record index in the cache keys both the meter and its picture.
        String reference = ApplicationCache.getInstance().getCurrentRecordIndex();
        List<AuditRecordMeters> meters = DataSourceFactory.create(AuditRecordMeters.class).SelectAll();
        assertEquals(1, meters.size());
        AuditRecordMeters meter = meters.get(0);
        // The stand's first meter gets route meter number 1 and stays pending until the upload
        // service runs.
        assertEquals(Integer.valueOf(1), meter.getRouteMeterNo());
        assertEquals(reference, meter.getRecordReferenceId());
        assertEquals("2", meter.getMeterTypeId());
        assertEquals("1", meter.getConnectionTypeId());
        assertEquals("5", meter.getMeterDials());
        assertEquals(Integer.valueOf(0), meter.getIsUpdated());
        List<Picture> pictures = DataSourceFactory.create(Picture.class).SelectAll();
        assertEquals(1, pictures.size());
        Picture picture = pictures.get(0);
        // A 4-byte file is what TestSupport.takePhoto writes; record 1001 and header 501 come from
        // the captured stand, and user "1" from the cache.
        assertEquals(4, new File(picture.getFilename()).length());
        assertEquals(reference, picture.getReferenceKey());
        assertEquals("1001", picture.getAuditRecordId());
        assertEquals(1, picture.getRouteMeterNo());
        assertEquals(501, picture.getAuditRecordsHeaderID());
        assertEquals("1", picture.getUserId());
        assertEquals(Integer.valueOf(0), picture.getUploaded());
        ListView list = capture.findViewById(android.R.id.list);
        // The capture screen's list shows the new meter without reopening.
        assertEquals(1, list.getAdapter().getCount());

        // Tapping the listed meter opens the same meter screen for editing.
        shadowOf(list).performItemClick(0);
        AddMeterActivity edit = startedMeterScreen();
        ((EditText) edit.findViewById(R.id.edit_text_reading)).setText("54321");
        // Only the reading changes; saving must update the row in place, so the count stays 1.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(edit).clickMenuItem(R.id.route_menu_done);

        assertTrue(edit.isFinishing());
        meters = DataSourceFactory.create(AuditRecordMeters.class).SelectAll();
        assertEquals(1, meters.size());
        assertEquals("54321", meters.get(0).getCurrentReading());
    }

    @Test
    public void meterIsRefusedWithoutTypesOrPhotoOrWhenReadingAndDialsDiffer() throws Exception {
        capture.findViewById(R.id.add_meter_to_stand_layout).performClick();
        AddMeterActivity addMeter = startedMeterScreen();
        // The checks run in order: types first, then the photo, then reading against dials.
        fill(addMeter, 0, 0, "12345");
        assertRefused(addMeter, "The Meter Type and Connection Type must be set");

        fill(addMeter, 2, 1, "12345");
        assertRefused(addMeter, "At least 1 picture is required for any meter captured");

        takePhoto(addMeter);
        ((Spinner) addMeter.findViewById(R.id.spinner_dials)).setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        // Dial position 4 no longer fits the five-digit reading, so the meter is refused even with
        // types and a photo.
        assertRefused(addMeter, "The meter readings and dials are not matching.");

        EditText reading = addMeter.findViewById(R.id.edit_text_reading);
        // Eleven digits are typed; the field keeps ten and the dial spinner follows to "10".
        reading.setText("12345678901");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1234567890", reading.getText().toString());
        assertEquals("10", ((Spinner) addMeter.findViewById(R.id.spinner_dials)).getSelectedItem().toString());
    }
}
