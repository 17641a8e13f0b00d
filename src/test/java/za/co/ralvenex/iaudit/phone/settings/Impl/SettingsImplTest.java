/*
 * SettingsImpl against the stand-in server: the seeded device settings decoded.
 */
package za.co.ralvenex.iaudit.phone.settings.Impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import za.co.ralvenex.framework.Models.DeviceSettings.DeviceSettings;
import za.co.ralvenex.iaudit.TestSupport;
import za.co.ralvenex.stub.AuditStubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsImplTest {

    private AuditStubServer server;

    @Before
    public void setUp() throws Exception {
        // No app state is reset here; only the server's seeded settings are needed.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stopping frees the server's port between tests.
        server.stop();
    }

    @Test
    public void decodesTheDeviceSettings() {
        // getDeviceSettings reads from the running server, so the values below are the seeded
        // ones, decoded into flags and an interval of 15.
        DeviceSettings settings = new SettingsImpl().getDeviceSettings();

        assertTrue(settings.isPictureRequired());
        assertFalse(settings.isGpsRequired());
        assertTrue(settings.isPulsingActive());
        assertEquals(15, (int) settings.getPulsingInterval());
        assertFalse(settings.isDecimalActive());
    }
}
