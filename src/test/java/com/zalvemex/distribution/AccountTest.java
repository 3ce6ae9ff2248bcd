/*
 * Robolectric tests that drive the account screens through registering, resetting a password,
 * logging out, the update check and the data saved when a session starts. Each test uses the stub
 * reached through fresh.server: tests prime it (latest version) and read it back (sent SMS codes,
 * stored passwords). openFromLauncher opens a screen by tapping a link on the login screen and
 * rebuilding the target from the captured Intent, while Session.main gives a logged-in
 * MainActivity. Asynchronous work is awaited with Screens.idleUntil, and results are read from
 * views, toasts, dialogs and saved preferences.
 */
package com.zalvemex.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvemex.distribution.ui.activity.Login2Activity;
import com.zalvemex.distribution.ui.activity.MainActivity;
import com.zalvemex.distribution.ui.activity.RePasswordActivity;
import com.zalvemex.distribution.ui.activity.Register2Activity;
import com.zalvemex.distribution.utils.Utils2;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;


/** J3 register, J4 reset password, J5 logout, J6 app update, J7 session bootstrap. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The stub treats this number as unregistered: registration accepts it, and the reset test
     * expects the not-registered toast for it.
     */
    private static final String NEW_PHONE = "13900000009";
    /**
     * The APK URL the stub offers as the newest version. The local file checked below,
     * haoquan/haoquan2.apk, carries the same file name.
     */
    private static final String APK = "http://img.standin.test/apk/haoquan2.apk";

    /**
     * Supplies fresh.server, the stub the tests prime and read back.
     */
    @Rule
    public final FreshApp fresh = new FreshApp();



    @Test
    public void registerNewAgentThenLogIn() throws Exception {
        try (ActivityController<Register2Activity> c = openFromLauncher(R.id.tv_new, Register2Activity.class)) {
            Activity reg = c.get();
            // The code and password fields sit in rl_gone, which checkPhone waits to become
            // visible, so the phone check has to come first.
            checkPhone(reg, NEW_PHONE);
            assertEquals("该手机号可以注册", text(reg, R.id.tv_what));
            // The code is read back from the stub rather than guessed, so the server's own check
            // is exercised.
            String code = requestCode(reg, NEW_PHONE);
            type(reg, R.id.et_phone_pass, code);
            type(reg, R.id.et_pass, "abc123");
            type(reg, R.id.et_re_pass, "abc123");
            reg.findViewById(R.id.btn_register).performClick();
            // Success shows as the register screen finishing itself; 15 s bounds the wait for the
            // asynchronous request.
            assertTrue(Screens.idleUntil(reg::isFinishing, 15_000));
            assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        }
        // Logging in with the new credentials must lead to MainActivity, which proves the account
        // now exists on the server side.
        assertMain(Session.login(NEW_PHONE, "abc123"));
    }

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        // A phone the stub already holds an account for. Its stored password is checked after the
        // reset.
        String phone = "13800000004";
        try (ActivityController<RePasswordActivity> c = openFromLauncher(R.id.tv_find_pass, RePasswordActivity.class)) {
            Activity re = c.get();
            String code = requestCode(re, phone);
            type(re, R.id.et_phone_pass, code);
            type(re, R.id.et_password, "newpass1");
            type(re, R.id.et_re_password, "newpass1");
            // On this screen the submit button has the id btn_login.
            re.findViewById(R.id.btn_login).performClick();
            assertTrue(Screens.idleUntil(re::isFinishing, 15_000));
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        }
        // Reads the password from the stub directly, so the change is proven apart from the login
        // check after it.
        assertEquals("newpass1", fresh.server.agentPassword(phone));
        assertMain(Session.login(phone, "newpass1"));
    }

    @Test
    public void logoutOpensLoginAndClosesMain() throws Exception {
        try (ActivityController<MainActivity> c = Session.main()) {
            MainActivity main = c.get();
            // The logout row is on the person-center tab, so that tab is selected and the looper
            // idled before the row can be shown.
            main.findViewById(R.id.rb_person_center).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View logout = main.findViewById(R.id.rl_logout);
            assertTrue(logout.isShown());
            logout.performClick();
            // The next started Intent must target Login2Activity, and MainActivity must be
            // finishing as well.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(Login2Activity.class.getName(), next.getComponent().getClassName());
            assertTrue(main.isFinishing());
        }
    }

    /** J6: storage granted, a newer version is downloaded to the file the app then offers to install. */
    @Test
    public void newerVersionIsDownloadedThenOffered() throws Exception {
        // Version 2 is above the current v1.0 (see currentVersionOffersNoUpdate), so an update is
        // expected.
        fresh.server.setLatestVersion(2, "修复分享图片模糊", APK);
        ShadowSettings.setCanDrawOverlays(true); // no floating-button permission dialog either
        try (ActivityController<MainActivity> c = Session.main()) {
            MainActivity main = c.get();
            // MainActivity requests storage permission on start, and the first permission asked
            // for must be WRITE_EXTERNAL_STORAGE.
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            // Robolectric only records the request, so the test grants the permission in the
            // shadow and then delivers the result callback itself.
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
            // Waits until exactly one download has been queued with the DownloadManager shadow.
            assertTrue(Screens.idleUntil(() -> shadowOf(dm).getRequestCount() == 1, 15_000));
            // No dialog may be shown while the download is still pending.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(0));
            assertEquals(APK, request.getUri().toString());
            File apk = new File(Environment.getExternalStorageDirectory(), "haoquan/haoquan2.apk");
            // The request must save to haoquan/haoquan2.apk under external storage.
            assertEquals(Uri.fromFile(apk), request.getDestination());

            // the host's part: the finished download's bytes, then its broadcast
            apk.getParentFile().mkdirs();
            Files.write(apk.toPath(), new byte[]{'P', 'K'});
            // Completion is signalled with download id 0. The idle that follows lets the app's
            // receiver run and show the dialog.
            main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
            shadowOf(Looper.getMainLooper()).idle();
            assertInstallOffered();
        }
    }

    @Test
    public void newerVersionAlreadyDownloadedIsOffered() throws Exception {
        fresh.server.setLatestVersion(2, "修复分享图片模糊", APK);
        // Permission is granted and the APK written before MainActivity starts, so the file is
        // already there when the update check runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File apk = new File(Environment.getExternalStorageDirectory(), "haoquan/haoquan2.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{'P', 'K'});
        try (ActivityController<MainActivity> c = Session.main()) {
            MainActivity main = c.get();
            // With the file present the dialog appears without any download, which the zero
            // request count below confirms.
            assertTrue(Screens.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 15_000));
            assertInstallOffered();
            DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(0, shadowOf(dm).getRequestCount());

            main.findViewById(R.id.rb_person_center).performClick();
            TextView version = main.findViewById(R.id.tv_banben);
            // Once a newer version is known, the person-center version label ends with the
            // download suffix. The wait covers the asynchronous check.
            assertTrue(Screens.idleUntil(() -> version.getText().toString().endsWith("(点击下载)"), 15_000));
            version.performClick();
            // Tapping the label must start an ACTION_VIEW Intent whose data is the APK URL.
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(APK, view.getDataString());
        }
    }

    @Test
    public void sessionBootstrapSavesDefaultsShareBaseAndPersonalData() throws Exception {
        try (ActivityController<MainActivity> c = Session.main()) {
            MainActivity main = c.get();
            // These defaults are asserted without waiting, so they must already be saved when
            // setup returns. moban1 must contain the {short_url} placeholder.
            assertTrue(Utils2.getData(main, "moban1", "").contains("{short_url}"));
            assertEquals("2000", Utils2.getData(main, "time1", ""));
            assertEquals("20", Utils2.getData(main, "timew3", ""));
            assertEquals("10000", Utils2.getData(main, "AUTO1", ""));
            assertEquals("20", Utils2.getData(main, "AUTO2", ""));
            // The share base URL and the personal data come from the server later, so both keys
            // are polled until they are non-empty.
            assertTrue(Screens.idleUntil(() -> !Utils2.getData(main, "urlWeChart", "").isEmpty()
                    && !Utils2.getData(main, "dataPhone", "").isEmpty(), 15_000));
            assertEquals("http://share.standin.test/", Utils2.getData(main, "urlWeChart", ""));
            // dataPhone must be the logged-in account's phone.
            assertEquals(Session.PHONE, Utils2.getData(main, "dataPhone", ""));
            assertEquals("10001", Utils2.getData(main, "dataQQ", ""));
            assertEquals("wxm_001", Utils2.getData(main, "dataWx", ""));
        }
    }

    // ---- rules and error paths these jobs rest on ----

    @Test
    public void registeredPhoneKeepsRegisterFormHidden() throws Exception {
        try (ActivityController<Register2Activity> c = openFromLauncher(R.id.tv_new, Register2Activity.class)) {
            Activity reg = c.get();
            // Session.PHONE is registered in the stub, so the check must give the
            // already-registered message and keep rl_gone hidden.
            type(reg, R.id.et_num, Session.PHONE);
            reg.findViewById(R.id.btn_get_test).performClick();
            View what = reg.findViewById(R.id.tv_what);
            // tv_what turning visible marks the end of the asynchronous phone check.
            assertTrue(Screens.idleUntil(() -> what.getVisibility() == View.VISIBLE, 15_000));
            assertEquals("该手机号已注册,请直接登录", text(reg, R.id.tv_what));
            assertEquals(View.GONE, reg.findViewById(R.id.rl_gone).getVisibility());
        }
    }

    @Test
    public void wrongSmsCodeIsRefusedAndNoAccountMade() throws Exception {
        try (ActivityController<Register2Activity> c = openFromLauncher(R.id.tv_new, Register2Activity.class)) {
            Activity reg = c.get();
            checkPhone(reg, NEW_PHONE);
            String code = requestCode(reg, NEW_PHONE);
            // Picks a six-digit code that always differs from the one the stub sent.
            type(reg, R.id.et_phone_pass, code.equals("000000") ? "111111" : "000000");
            type(reg, R.id.et_pass, "abc123");
            type(reg, R.id.et_re_pass, "abc123");
            // Clears the earlier code-sent toast so the wait below only ends on the toast from the
            // register response.
            ShadowToast.reset();
            reg.findViewById(R.id.btn_register).performClick();
            assertTrue(Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 15_000));
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
            // A refused code keeps the screen open, and the stub holds no password for the phone.
            assertFalse(reg.isFinishing());
            assertNull(fresh.server.agentPassword(NEW_PHONE));
        }
    }

    @Test
    public void resetForUnknownPhoneShowsServerMessage() throws Exception {
        try (ActivityController<RePasswordActivity> c = openFromLauncher(R.id.tv_find_pass, RePasswordActivity.class)) {
            Activity re = c.get();
            // NEW_PHONE is unknown to the stub, so asking for a code must fail with the server's
            // message.
            type(re, R.id.et_username, NEW_PHONE);
            re.findViewById(R.id.btn_get_code).performClick();
            assertTrue(Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 15_000));
            assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
            // No code may have been recorded for the unknown phone.
            assertNull(fresh.server.lastVerifyCode(NEW_PHONE));
        }
    }

    @Test
    public void currentVersionOffersNoUpdate() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true); // no floating-button permission dialog either
        try (ActivityController<MainActivity> c = Session.main()) {
            MainActivity main = c.get();
            // A log line under the tag versionsss marks that the version check has run. Only after
            // that do the zero-download and no-dialog checks prove anything.
            assertTrue(Screens.idleUntil(() -> !ShadowLog.getLogsForTag("versionsss").isEmpty(), 15_000));
            DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(0, shadowOf(dm).getRequestCount());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            main.findViewById(R.id.rb_person_center).performClick();
            TextView version = main.findViewById(R.id.tv_banben);
            // Idling lets the tab switch and the label update finish before the text is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("当前版本号:v1.0", version.getText().toString());
            version.performClick();
            // At the current version, tapping the label starts nothing.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    // ---- helpers ----

    /** The update dialog shows the new version's notes and the 安装升级 button. */
    private static void assertInstallOffered() {
        // Reads the newest dialog Robolectric tracked. The notes are searched among all visible
        // texts of its window, not in one fixed view.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The install action is the dialog's negative button.
        assertEquals("安装升级", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertTrue(Screens.visibleTexts(dialog.getWindow().getDecorView()).contains("修复分享图片模糊"));
    }

    /** Taps a link on the launcher's login screen and starts the screen it opens with the Intent it built. */
    private static <T extends Activity> ActivityController<T> openFromLauncher(int link, Class<T> cls)
            throws Exception {
        Intent intent;
        // The login controller is closed once its Intent is captured. The target is then built
        // from that Intent, so it gets whatever extras the login screen put in it.
        try (ActivityController<? extends Activity> login = Screens.launch()) {
            login.get().findViewById(link).performClick();
            intent = shadowOf(login.get()).getNextStartedActivity();
        }
        // Fails early if the link starts nothing or starts the wrong screen.
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs the lifecycle through resume, so the screen is ready for input.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Checks the phone on the register screen and waits for the rest of the form to open. */
    private static void checkPhone(Activity reg, String phone) throws Exception {
        type(reg, R.id.et_num, phone);
        reg.findViewById(R.id.btn_get_test).performClick();
        View form = reg.findViewById(R.id.rl_gone);
        assertTrue(Screens.idleUntil(() -> form.getVisibility() == View.VISIBLE, 15_000));
    }

    /** Taps "获取验证码" and reads the SMS the server sent to the phone. */
    private String requestCode(Activity screen, String phone) throws Exception {
        // Only the reset screen takes the phone in et_username here; the register screen already
        // has it from checkPhone.
        if (screen instanceof RePasswordActivity) {
            type(screen, R.id.et_username, phone);
        }
        screen.findViewById(R.id.btn_get_code).performClick();
        // The code-sent toast marks that the stub has recorded a code for this phone.
        assertTrue(Screens.idleUntil(() -> "已发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()), 15_000));
        String code = fresh.server.lastVerifyCode(phone);
        assertNotNull(code);
        return code;
    }

    /**
     * Login results arrive as Intents; this checks that one opens MainActivity.
     */
    private static void assertMain(Intent next) {
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
