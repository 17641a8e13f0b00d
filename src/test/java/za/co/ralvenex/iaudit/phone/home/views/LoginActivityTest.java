/*
 * Robolectric tests that drive the login screen against an AuditStubServer, which setUp starts
 * after TestSupport.resetAppState and tearDown stops. Each test types credentials through logIn,
 * clicks the button and then idles until the activity starts another screen or shows a toast,
 * because the login result arrives after logIn has returned. The checks then read what login left
 * behind: the next started intent, the application cache, shared preferences, local lookup tables,
 * and the request bodies the server recorded. The last test raises the server's version so that
 * login first starts an apk install and only then goes on to Home.
 */
package za.co.ralvenex.iaudit.phone.home.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import za.co.ralvenex.failedutil.AuditDetails;
import za.co.ralvenex.failedutil.SourceFactory;
import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Models.Lookup.ConnectionType;
import za.co.ralvenex.framework.Models.Lookup.ConsumerTypes;
import za.co.ralvenex.framework.Models.Lookup.EntityType;
import za.co.ralvenex.framework.Models.Lookup.LocationCode;
import za.co.ralvenex.framework.Models.Lookup.MeterType;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.TestSupport;
import za.co.ralvenex.iaudit.constants.AppConstants;
import za.co.ralvenex.iaudit.constants.IntentConstant;
import za.co.ralvenex.stub.AuditStubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Server for the current test; tests also ask it afterwards what the app sent, through
     * posted(path).
     */
    private AuditStubServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Launches LoginActivity with a MAIN/LAUNCHER intent for the app's own package, fills both
     * fields and clicks login; it returns straight after the click, so every caller must idle
     * until the result shows.
     */
    private Activity logIn(String userName, String password) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById is called.
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        ((EditText) activity.findViewById(R.id.login_user_name)).setText(userName);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        // The click only starts the login; nothing is stored or started yet when this method
        // returns.
        activity.findViewById(R.id.login_button).performClick();
        return activity;
    }

    @Test
    public void rightLoginStoresSessionLoadsDataAndOpensHome() throws Exception {
        // A pending AuditDetails row is stored before login so the test can check that login
        // reports it to FailedData under the DETAILS provider.
        AuditDetails pending = new AuditDetails();
        pending.setStandNumber("OLD_1");
        pending.setIsUpdated(0);
        SourceFactory.create(AuditDetails.class).create(pending);

        Activity activity = logIn("ann", "pw");
        // peek leaves the intent queued, so the getNextStartedActivity call below still finds it.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(IntentConstant.HOME_INTENT_FILTER_NAME, shadowOf(activity).getNextStartedActivity().getAction());
        // Login finishes itself after starting Home, so Back does not return to it.
        assertTrue(activity.isFinishing());
        // User id 1 is what the server gives for ann/pw, as LoginImplTest also expects; it is kept
        // in the cache as a number and in the MQTT_KEY preferences as the string "1".
        assertEquals(1, ApplicationCache.getInstance().getUserId().intValue());
        assertEquals("1", activity.getSharedPreferences(AppConstants.MQTT_KEY, Context.MODE_PRIVATE)
                .getString(AppConstants.LOGIN_USER_ID, ""));
        // Only the suffix of the stored meter-codes path is checked, so its host part may change.
        assertTrue(activity.getSharedPreferences(AppConstants.MQTT_SHARED_PREF_NAME, Context.MODE_PRIVATE)
                .getString(AppConstants.METER_CODES_KEY, "").endsWith("webapi/api/MeterType"));
        // Exactly five error codes must be loaded, while each of the five lookup tables below only
        // needs to be non-empty.
        assertEquals(5, DataSourceFactory.create(ErrorCodes.class).count());
        for (Class lookup : new Class[]{LocationCode.class, ConsumerTypes.class, EntityType.class, MeterType.class, ConnectionType.class})
            assertTrue(lookup.getSimpleName(), DataSourceFactory.create(lookup).count() > 0);
        // At least one FailedData post must name the DETAILS provider and carry a non-empty
        // JsonString.
        assertTrue(server.posted("FailedData").stream().anyMatch(body -> body.get("Provider").asText().equals("DETAILS")
                && !body.get("JsonString").asText().isEmpty()));
        assertTrue(SourceFactory.create(AuditDetails.class).where("uploaded", "0").isEmpty());
    }

    @Test
    public void lookupsLeftEmptyByAnEarlierLoadAreFetched() throws Exception {
        // One blank LocationCode row makes that table non-empty before login.
        DataSourceFactory.create(LocationCode.class).create(new LocationCode());

        Activity activity = logIn("ann", "pw");
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The count staying at 1 shows a table that already has rows is not fetched again, while
        // the empty MeterType table is filled.
        assertEquals(1, DataSourceFactory.create(LocationCode.class).count());
        assertTrue(DataSourceFactory.create(MeterType.class).count() > 0);
    }

    @Test
    public void refusedLoginShowsMessageAndStays() throws Exception {
        // A wrong password for ann must give the toast below and nothing else.
        Activity activity = logIn("ann", "wrong");
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());

        // reset empties the recorded toasts, so the next idleUntil waits for a new toast instead
        // of seeing the first one.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.login_user_name)).setText("bob");
        ((EditText) activity.findViewById(R.id.login_password)).setText("pw");
        // The same login screen is reused; the server answers bob/pw with the disabled-user
        // message.
        activity.findViewById(R.id.login_button).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This user is disabled", ShadowToast.getTextOfLatestToast());

        // Neither refused attempt may start a screen or close the login activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newerServerVersionDownloadsAndStartsInstall() throws Exception {
        // The server publishes 1.0 by default, as VersionImplTest shows; 2.0 makes login download
        // the apk before going on.
        server.setVersion("2.0");
        Activity activity = logIn("ann", "pw");
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The first started intent must be the package installer view of the downloaded file.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved as sebataudit.apk in the app's external Pictures folder; comparing
        // its bytes with the served file shows the whole file was written.
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "sebataudit.apk");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/iaudit.apk").toPath()), Files.readAllBytes(apk.toPath()));
        // the start goes on to Home once the data load ends
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The install intent was taken above, so this second intent is the Home screen.
        assertEquals(IntentConstant.HOME_INTENT_FILTER_NAME, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
