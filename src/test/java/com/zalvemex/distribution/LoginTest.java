/*
 * Checks the login screen through two routes: Session.login performs a full login and returns the
 * next Intent, and Screens.launch brings up the launcher for taps by hand. Values saved on success
 * are read back with Utils2.getData, using an empty string as the default, so an empty result
 * means nothing was stored.
 */
package com.zalvemex.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.zalvemex.distribution.ui.activity.MainActivity;
import com.zalvemex.distribution.utils.Utils2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** J2: the launcher logs an agent in, saves what the tabs read and opens the main screen; refusals keep it there. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Gives each test a fresh app and server state, so one test's saved account does not leak into
     * the next.
     */
    @Rule
    public final FreshApp fresh = new FreshApp();



    @Test
    public void loginSavesSessionAndOpensMain() throws Exception {
        // A successful login must name MainActivity as the next screen.
        Intent next = Session.login(Session.PHONE, Session.PASSWORD);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        android.content.Context c = RuntimeEnvironment.getApplication();
        // The keys the tabs read afterwards: the username, is_leader_team set to "1", and two
        // tokens that must not be empty.
        assertEquals(Session.PHONE, Utils2.getData(c, "username", ""));
        assertEquals("1", Utils2.getData(c, "is_leader_team", ""));
        assertNotEquals("", Utils2.getData(c, "tokenQuan", ""));
        assertNotEquals("", Utils2.getData(c, "token", ""));
    }

    @Test
    public void refusedLoginShowsServerMessageAndStays() throws Exception {
        // try-with-resources closes the launcher controller when the test ends.
        try (ActivityController<? extends Activity> controller = Screens.launch()) {
            Activity login = controller.get();
            tapLogin(login, Session.PHONE, "654321");
            // The refusal comes from the server, so the test waits up to 15 s for a toast before
            // checking its text.
            assertTrue(Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 15_000));
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(login).getNextStartedActivity());
            assertFalse(login.isFinishing());
            // A refused login saves no username and starts no screen.
            assertEquals("", Utils2.getData(login, "username", ""));
        }
    }

    @Test
    public void emptyPasswordAsksForBoth() throws Exception {
        try (ActivityController<? extends Activity> controller = Screens.launch()) {
            Activity login = controller.get();
            tapLogin(login, Session.PHONE, "");
            // An empty password is caught before any request, so the toast is already there
            // without waiting.
            assertEquals("请输入用户名密码", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void launcherFillsInTheSavedAccount() throws Exception {
        // A successful login first, so the next launch must pre-fill both fields with the saved
        // phone and password.
        Session.login(Session.PHONE, Session.PASSWORD);
        try (ActivityController<? extends Activity> controller = Screens.launch()) {
            Activity login = controller.get();
            assertEquals(Session.PHONE, ((EditText) login.findViewById(R.id.et_username)).getText().toString());
            assertEquals(Session.PASSWORD, ((EditText) login.findViewById(R.id.et_password)).getText().toString());
        }
    }

    /**
     * Types both fields and taps the login button.
     */
    private static void tapLogin(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((Button) login.findViewById(R.id.btn_login)).performClick();
    }

    /**
     * Passes the two strings to JUnit's assertNotEquals, which fails when they are equal.
     */
    private static void assertNotEquals(String unexpected, String actual) {
        org.junit.Assert.assertNotEquals(unexpected, actual);
    }
}
