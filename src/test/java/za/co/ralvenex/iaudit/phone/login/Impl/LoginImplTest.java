/*
 * LoginImpl against the stand-in server: the user for a right password, an error for a wrong one.
 */
package za.co.ralvenex.iaudit.phone.login.Impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import za.co.ralvenex.iaudit.TestSupport;
import za.co.ralvenex.iaudit.phone.login.model.UserRequestObject;
import za.co.ralvenex.stub.AuditStubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginImplTest {

    /**
     * Started in setUp and stopped in tearDown, so each test talks to a fresh server.
     */
    private AuditStubServer server;

    @Before
    public void setUp() throws Exception {
        // App state is not reset here because getUser is judged only by the object it returns.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void givesTheUserOrAnErrorForAWrongPassword() {
        // ann/pw is the pair the server accepts, and it maps to user id 1.
        UserRequestObject ok = new LoginImpl().getUser("ann", "pw");
        assertFalse(ok.isError());
        assertEquals(1, ok.getUser().getUserId());

        // A wrong password gives an error flag and a null user instead of an exception.
        UserRequestObject wrong = new LoginImpl().getUser("ann", "nope");
        assertTrue(wrong.isError());
        assertNull(wrong.getUser());
    }
}
