/*
 * Checks that the manifest's launcher opens the login form, with its phone field, password field
 * and visible login button. The server and the launched activity both sit in try-with-resources,
 * so each is closed even when a check fails. Native graphics and a fixed screen size let
 * Screens.save render the screen before its visible texts are printed.
 */
package com.zalvemex.distribution;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.zalvemex.distribution.ui.activity.Login2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/** The start: the manifest's launcher opens through App with its phone and password fields and login button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherTest {

    @Test
    public void launcherShowsLoginForm() throws Exception {
        try (StandInServer server = StandInServer.start();
             ActivityController<? extends Activity> controller = Screens.launch()) {
            Activity activity = controller.get();
            assertTrue(activity instanceof Login2Activity);
            EditText phone = activity.findViewById(R.id.et_username);
            EditText password = activity.findViewById(R.id.et_password);
            Button login = activity.findViewById(R.id.btn_login);
            assertNotNull(phone);
            assertNotNull(password);
            assertTrue(login.isShown());
            // Saves the screen under the name "launcher" and returns its texts, which are printed
            // for the test log.
            String texts = Screens.save(activity, "launcher");
            System.out.println("launcher shows:\n" + texts);
        }
    }
}
