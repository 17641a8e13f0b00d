/*
 * Exercises the error codes list screen: listing the stored codes, narrowing them with the search
 * view, refreshing from the server and opening the add screen. Codes 101, 102 and 201 are stored
 * before each test, and the cached list is cleared, so the activity starts from the stored rows.
 * The list adapter is read directly. idleUntil waits out filtering and refresh rather than
 * treating them as done as soon as the query or click returns.
 */
package za.co.ralvenex.iaudit.phone.settings.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.TestSupport;
import za.co.ralvenex.iaudit.constants.AppConstants;
import za.co.ralvenex.iaudit.constants.ServicePaths;
import za.co.ralvenex.stub.AuditStubServer;

@RunWith(RobolectricTestRunner.class)
public class ErrorCodesActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        ApplicationCache.getInstance().setErrorCodesList(null);
        store(101, "Meter broken");
        store(102, "Faulty METER dial");
        store(201, "Stand not found");
    }

    private void store(int code, String description) {
        ErrorCodes errorCodes = new ErrorCodes();
        errorCodes.setErrorCodeId(code);
        errorCodes.setErrorCode(code);
        errorCodes.setErrorCodeDescription(description);
        errorCodes.setDisplayScreen("Meter");
        DataSourceFactory.create(ErrorCodes.class).create(errorCodes);
    }

    /**
     * Searches the window's view tree depth first for the first SearchView and returns null if
     * there is none, since the search view is not looked up by id.
     */
    private static SearchView findSearchView(View view) {
        if (view instanceof SearchView)
            return (SearchView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = findSearchView(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void listsStoredCodesAndSearchFiltersByDescription() throws Exception {
        ErrorCodesActivity activity = Robolectric.setupActivity(ErrorCodesActivity.class);
        ListView list = activity.findViewById(android.R.id.list);
        assertEquals(3, list.getAdapter().getCount());

        SearchView searchView = findSearchView(activity.getWindow().getDecorView());
        // "meter" matches "Meter broken" and "Faulty METER dial" but not "Stand not found", so the
        // match ignores case and the list drops to 2.
        searchView.setQuery("meter", false);
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 2);
        // Item 1 being 102 shows that the filtered rows keep their stored order.
        assertEquals(Integer.valueOf(102), ((ErrorCodes) list.getAdapter().getItem(1)).getErrorCode());

        // Clearing the search widens the list again.
        searchView.setQuery("", false);
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void refreshShowsTheServersCodesOrSaysItFailed() throws Exception {
        // The error codes service path goes into the shared preferences under ERROR_CODES_KEY
        // before the activity is set up. commit writes it synchronously, so it is there when the
        // activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.MQTT_SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(AppConstants.ERROR_CODES_KEY, new ServicePaths().getErrorCodesServicePath()).commit();
        ErrorCodesActivity activity = Robolectric.setupActivity(ErrorCodesActivity.class);
        ListView list = activity.findViewById(android.R.id.list);

        // with the server down the stored codes stay, and the user is told
        activity.findViewById(R.id.refresh_error_code).performClick();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Error Codes could not be refreshed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(3, list.getAdapter().getCount());

        AuditStubServer server = TestSupport.startServer();
        try {
            activity.findViewById(R.id.refresh_error_code).performClick();
            // Once the server answers, the list grows from 3 to 5 rows.
            TestSupport.idleUntil(() -> list.getAdapter().getCount() == 5);
            assertEquals("Error Codes refreshed successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            // This class has no @After, so the server is stopped here even when an assertion
            // fails.
            server.stop();
        }
    }

    @Test
    public void addButtonOpensAddErrorCodeActivity() {
        ErrorCodesActivity activity = Robolectric.setupActivity(ErrorCodesActivity.class);
        activity.findViewById(R.id.add_new_error_code).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started intent is resolved through the package manager, so the check holds whether
        // the intent names the class directly or only an action.
        assertEquals(AddErrorCodeActivity.class.getName(),
                activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }
}
