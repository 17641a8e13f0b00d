/*
 * ErrorCodesImpl against the stand-in server: the seeded error codes, and null when the server is
 * down.
 */
package za.co.ralvenex.framework.Communication.mqtt.impl.errorcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.iaudit.TestSupport;
import za.co.ralvenex.iaudit.constants.ServicePaths;
import za.co.ralvenex.stub.AuditStubServer;

@RunWith(RobolectricTestRunner.class)
public class ErrorCodesImplTest {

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
    public void loadsTheErrorCodes() {
        List<ErrorCodes> codes = new ErrorCodesImpl().getErrorCodesAsync(new ServicePaths().getErrorCodesServicePath());

        assertEquals(5, codes.size());
        assertEquals(201, (int) codes.get(3).getErrorCode());
        assertEquals("Stand vacant", codes.get(3).getErrorCodeDescription());
        assertEquals("Stand", codes.get(3).getDisplayScreen());
    }

    @Test
    public void givesNullWhenTheServerIsDown() {
        server.stop();

        assertNull(new ErrorCodesImpl().getErrorCodesAsync(new ServicePaths().getErrorCodesServicePath()));
    }
}
