/*
 * Drives the launcher under Robolectric: login fills the username and password fields and clicks
 * the login button. It then idles until the launcher has asked to start another activity or is
 * finishing, and returns the intent it started. main hands that intent to a MainActivity
 * controller and runs setup, which takes the activity through create, start and resume. The
 * launcher's controller is closed by try-with-resources before login returns, so callers keep only
 * the intent.
 */
package com.zalvemex.distribution;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.zalvemex.distribution.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Logs a seed agent in through the launcher, as a user would, and opens the main screen it starts. */
final class Session {

    static final String PHONE = "13800000001";
    static final String PASSWORD = "123456";

    private Session() {
    }

    /** Types the phone and password into the launcher, taps login and waits for it to start MainActivity. */
    static Intent login(String phone, String password) throws Exception {
        try (ActivityController<? extends Activity> controller = Screens.launch()) {
            Activity login = controller.get();
            ((EditText) login.findViewById(R.id.et_username)).setText(phone);
            ((EditText) login.findViewById(R.id.et_password)).setText(password);
            ((Button) login.findViewById(R.id.btn_login)).performClick();
            assertTrue("login did not open the main screen",
                    Screens.idleUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null
                            || login.isFinishing(), 15_000));
            // peekNextStartedActivity above only looked at the started intent;
            // getNextStartedActivity also takes it off the queue.
            return Shadows.shadowOf(login).getNextStartedActivity();
        }
    }

    /** Logs the seed team leader in and starts the main screen it opens. */
    static ActivityController<MainActivity> main() throws Exception {
        Intent next = login(PHONE, PASSWORD);
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
