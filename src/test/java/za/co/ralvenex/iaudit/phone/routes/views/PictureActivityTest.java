/*
 * Robolectric test of taking the stand photo for the first stand of route 101. setUp clears the
 * cache flag for a stand picture, opens the capture screen and taps action_next twice to reach the
 * stand step. openCamera builds a picture screen from the intent the photo button fires; the test
 * first returns a cancelled camera result and then a real photo through TestSupport.takePhoto,
 * checking the Picture table and the cache flag after each.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.Picture.Picture;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.TestSupport;
import za.co.ralvenex.stub.AuditStubServer;

@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {

    private AuditStubServer server;
    private RouteCaptureActivity capture;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        server = TestSupport.startServer();
        ApplicationCache.getInstance().flushCache();
        ApplicationCache.getInstance().setUserId(1);
        // The flag starts false so the test can see a taken photo set it and a cancelled one leave
        // it.
        ApplicationCache.getInstance().setIsStandPictureTaken(false);

        capture = TestSupport.captureFirstStandOfRoute101();
        shadowOf(capture).clickMenuItem(R.id.action_next);
        shadowOf(Looper.getMainLooper()).idle();
        // The second action_next moves from the meters step to the stand step; each tap is
        // followed by idling so the fragment change applies.
        shadowOf(capture).clickMenuItem(R.id.action_next);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the stand step's photo button; returns the PictureActivity and the camera intent it fired. */
    private PictureActivity openCamera() {
        capture.findViewById(R.id.imageview_add_photo).performClick();
        Intent started = shadowOf(capture).getNextStartedActivity();
        // Stand photos send TYPE "STAND", while the meter screen sends "METER".
        assertEquals("STAND", started.getStringExtra("TYPE"));
        return Robolectric.buildActivity(PictureActivity.class, started).setup().get();
    }

    @Test
    public void cancelledPhotoStoresNothingAndATakenStandPhotoIsStored() throws Exception {
        PictureActivity cancelled = openCamera();
        // Returns RESULT_CANCELED with no data for the camera intent the picture screen started;
        // it must close without a row and without setting the flag.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertEquals(0, DataSourceFactory.create(Picture.class).count());
        assertFalse(ApplicationCache.getInstance().isStandPictureTaken());

        // A second openCamera on the same capture screen, this time with a real photo.
        PictureActivity taken = openCamera();
        TestSupport.takePhoto(taken);

        assertTrue(taken.isFinishing());
        assertTrue(ApplicationCache.getInstance().isStandPictureTaken());
        List<Picture> pictures = DataSourceFactory.create(Picture.class).SelectAll();
        assertEquals(1, pictures.size());
        assertEquals(4, new File(pictures.get(0).getFilename()).length());
        // The stand photo is tied to stand record 1001 and keyed by the cache's current record
        // index.
        assertEquals("1001", pictures.get(0).getAuditRecordId());
        assertEquals(ApplicationCache.getInstance().getCurrentRecordIndex(), pictures.get(0).getReferenceKey());
        // Stand photos carry route meter number 0, while meter photos carry their meter's number.
        assertEquals(0, pictures.get(0).getRouteMeterNo());
    }
}
