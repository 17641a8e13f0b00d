/*
 * LookupImpl against the stand-in server: the five lookup lists from their ServicePaths paths, and
 * null for each when the server is down.
 */
package za.co.ralvenex.framework.Communication.mqtt.impl.lookups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import za.co.ralvenex.iaudit.TestSupport;
import za.co.ralvenex.iaudit.constants.ServicePaths;
import za.co.ralvenex.stub.AuditStubServer;

@RunWith(RobolectricTestRunner.class)
public class LookupImplTest {

    private final ServicePaths paths = new ServicePaths();
    private final LookupImpl lookup = new LookupImpl();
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
    public void loadsEachListFromItsServerPath() {
        assertEquals(2, (int) lookup.getEntityTypes(paths.getEntityTypesServicePath()).get(1).getEntityTypeId());
        assertEquals("Industrial", lookup.getConsumerTypes(paths.getConsumerTypesServicePath()).get(2).getConsumerTypeText());
        assertEquals("Back yard", lookup.getLocationCodes(paths.getLocationCodesServicePath()).get(1).getLocationDescription());
        assertEquals(3, lookup.getMeterTypes(paths.getMeterTypesServicePath()).size());
        assertEquals("Electricity", lookup.getConnectionTypes(paths.getConnectionTypesServicePath()).get(1).getConnectionTypeText());
    }

    @Test
    public void givesNullWhenTheServerIsDown() {
        server.stop();

        assertNull(lookup.getEntityTypes(paths.getEntityTypesServicePath()));
        assertNull(lookup.getConsumerTypes(paths.getConsumerTypesServicePath()));
        assertNull(lookup.getLocationCodes(paths.getLocationCodesServicePath()));
        assertNull(lookup.getMeterTypes(paths.getMeterTypesServicePath()));
        assertNull(lookup.getConnectionTypes(paths.getConnectionTypesServicePath()));
    }
}
