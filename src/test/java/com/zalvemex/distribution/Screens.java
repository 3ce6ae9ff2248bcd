/*
 * Holds no state and offers static helpers that work on the Robolectric application and its main
 * looper. idleUntil is the wait every test relies on: it runs queued main-looper work and sleeps
 * in real time, so answers that arrive on other threads get posted and handled before the
 * condition is checked again. visibleTexts walks a view tree depth first, and save writes the same
 * text together with a PNG of the window. launch and onTop prepare the manifest's launcher
 * activity and the task list that it reads.
 */
package com.zalvemex.distribution;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: start the launcher from the manifest, wait for answers, write what a screen shows. */
final class Screens {

    /**
     * Only static helpers; no instances.
     */
    private Screens() {
    }

    /** Resolves the launcher activity from the manifest, like the home screen would. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fails unless the manifest's application class is App.
        assertTrue("application class from manifest: " + app.getClass(), app instanceof App);
        // Null when the manifest declares no launcher activity, which the next assert reports.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in manifest", intent);
        // asSubclass throws a ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Set before the activity is built so code that reads the task list while starting sees
        // this class on top.
        onTop(cls);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Plays the system's task list: the activity of this class is on top (the logins read it). */
    static void onTop(Class<? extends Activity> cls) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), cls);
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the whole task list with this one task.
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    /** Idles the main looper (xUtils posts its answers there) until the condition holds. */
    static boolean idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // A deadline in real time, not looper time, because the answers come from real threads.
        long deadline = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before the first idle, so a condition that already holds
        // returns at once.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Runs the posted work, then sleeps 10 ms to let other threads post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle after success or timeout, and the condition is evaluated again;
        // idleUntil(() -> false, 300) therefore just pumps the looper for 300 ms.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** The texts of the shown TextViews (buttons and fields too), one a line, in view order. */
    static String visibleTexts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is gone or invisible hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty TextView contributes its hint instead; EditText is included because it is a
            // TextView.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            // Views with neither text nor hint add no line.
            if (text != null && text.length() > 0) {
                sb.append(text).append('\n');
            }
        }
        // Children are visited in index order after the parent, giving a depth-first list.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** Draws the activity's window to target/screens/NAME.png and its texts to NAME.txt. */
    static String save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        File dir = new File("target/screens");
        // target/screens is relative to the working directory of the test run.
        dir.mkdirs();
        String texts = visibleTexts(decor);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, name + ".txt")),
                StandardCharsets.UTF_8)) {
            w.write(texts);
        }
        // A window that was never laid out has zero size; then only the text file is written.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Returns the texts so a caller can assert on what was saved.
        return texts;
    }
}
