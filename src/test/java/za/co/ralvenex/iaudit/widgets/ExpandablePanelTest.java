/*
 * Checks ExpandablePanel as laid out in the meter fragment. It starts collapsed at height 0. A
 * click on its handle grows the content to its measured height, a second click shrinks it back,
 * and the listener hears expand then collapse, once each.
 */
package za.co.ralvenex.iaudit.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import za.co.ralvenex.iaudit.R;

@RunWith(RobolectricTestRunner.class)
public class ExpandablePanelTest {

    @Test
    public void startsCollapsedAndTogglesOnHandleClick() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setContentView(R.layout.fragment_meter);
        // Runs pending main-looper work so the inflated layout is ready before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        View handle = activity.findViewById(R.id.location_panel_handle);
        View content = activity.findViewById(R.id.location_panel_content);
        ExpandablePanel panel = (ExpandablePanel) content.getParent();
        List<String> events = new ArrayList<>();
        panel.setOnExpandListener(new ExpandablePanel.OnExpandListener() {
            @Override
            public void onExpand(View h, View c) {
                events.add("expand");
            }

            @Override
            public void onCollapse(View h, View c) {
                events.add("collapse");
            }
        });

        assertEquals(0, content.getLayoutParams().height);
        assertEquals(0, content.getHeight());

        handle.performClick();
        // Idling a full second of looper time lets the size change run to its end before heights
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The measured height is the target size: the layout params and the laid-out height both
        // end there.
        int fullHeight = content.getMeasuredHeight();
        assertTrue(fullHeight > 0);
        assertEquals(fullHeight, content.getLayoutParams().height);
        assertEquals(fullHeight, content.getHeight());

        handle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, content.getHeight());
        assertEquals(List.of("expand", "collapse"), events);
    }
}
