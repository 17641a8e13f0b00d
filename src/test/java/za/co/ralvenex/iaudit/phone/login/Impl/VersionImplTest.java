/*
 * VersionImpl against the stand-in server: the published app version and its download address.
 */
package za.co.ralvenex.iaudit.phone.login.Impl;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import za.co.ralvenex.framework.Models.DeviceSettings.AppVersion;
import za.co.ralvenex.iaudit.TestSupport;
import za.co.ralvenex.stub.AuditStubServer;

@RunWith(RobolectricTestRunner.class)
public class VersionImplTest {

    /**
     * Started per test so getVersion always reads the server's default version.
     */
    private AuditStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void decodesTheAppVersion() {
        // getVersion reads only from the server, so no local state needs resetting first.
        AppVersion version = new VersionImpl().getVersion();

        // 1.0 is the server's default; LoginActivityTest calls setVersion("2.0") on the server to
        // trigger the apk download.
        assertEquals("1.0", version.getVersionNumber());
        // The apk address is on the same local port, under the files path of the served
        // iaudit.apk.
        assertEquals("http://localhost:8080/files/iaudit.apk", version.getApkWebUrl());
    }
}
