/*
 * Checks that UploadLogActivity shows every UploadLog row stored before it opens, in the order the
 * rows were stored.
 */
package za.co.ralvenex.iaudit.phone.home.views;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import za.co.ralvenex.framework.Models.ServerUpload.UploadLog;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class UploadLogActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
    }

    /**
     * Stores one log row with a fixed date; only the header and the message differ between calls.
     */
    private void store(String header, String message) {
        UploadLog log = new UploadLog();
        log.setHeader(header);
        log.setMessage(message);
        log.setDate("2026-12-16");
        DataSourceFactory.create(UploadLog.class).create(log);
    }

    @Test
    public void listsStoredUploadLogRows() {
        store("R1_12", "R1_12@17");
        store("R1_13", "R1_13@18");

        // The rows exist before setupActivity, so the activity reads both of them when it is
        // created.
        UploadLogActivity activity = Robolectric.setupActivity(UploadLogActivity.class);
        ListView list = activity.findViewById(R.id.listview_upload_log);

        assertEquals(2, list.getAdapter().getCount());
        // Item 1 is the second row stored, so the list keeps insertion order.
        assertEquals("R1_13@18", ((UploadLog) list.getAdapter().getItem(1)).getMessage());
    }

}
