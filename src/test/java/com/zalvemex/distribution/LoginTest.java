package com.zalvemex.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.zalvemex.distribution.ui.activity.MainActivity;
import com.zalvemex.distribution.utils.Utils2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** J2: the launcher logs an agent in, saves what the tabs read and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void loginSavesSessionAndOpensMain() throws Exception {
        Intent next = Session.login(Session.PHONE, Session.PASSWORD);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        android.content.Context c = RuntimeEnvironment.getApplication();
        assertEquals(Session.PHONE, Utils2.getData(c, "username", ""));
        assertEquals("1", Utils2.getData(c, "is_leader_team", ""));
        assertNotEquals("", Utils2.getData(c, "tokenQuan", ""));
        assertNotEquals("", Utils2.getData(c, "token", ""));
    }

    private static void assertNotEquals(String unexpected, String actual) {
        org.junit.Assert.assertNotEquals(unexpected, actual);
    }
}
