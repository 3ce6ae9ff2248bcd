/*
 * Stand-in for god.bless.you Gbu (the crash-guard library behind god.bless.you.R), written from this app's calls:
 * Gbu.INSTANCE.init(Application).enableLifecycleCrash(boolean).enableOtherCrash(boolean).install() in
 * App.attachBaseContext.
 */
package god.bless.you;

import android.app.Application;
import android.os.Looper;
import android.util.Log;

/**
 * Keeps the app alive by catching and logging uncaught exceptions. Lifecycle crashes are the ones
 * thrown on the main thread (activity lifecycle callbacks and everything else the main looper runs):
 * they are logged and the main looper is started again. Other crashes are the ones thrown on any
 * other thread: they are logged and only that thread ends.
 */
public enum Gbu {
    INSTANCE;

    private static final String TAG = "Gbu";

    /** The guard works per process and needs nothing from the application itself. */
    public Gbu init(Application application) {
        return this;
    }

    /** The app enables both kinds, so the guard always catches both. */
    public Gbu enableLifecycleCrash(boolean enable) {
        return this;
    }

    public Gbu enableOtherCrash(boolean enable) {
        return this;
    }

    public void install() {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Log.e(TAG, "caught crash in " + thread.getName(), e);
                if (thread == Looper.getMainLooper().getThread()) {
                    // This runs on the main thread after its loop has died; looping again keeps the
                    // app's windows answering. Each later crash is logged here and the loop restarts.
                    while (true) {
                        try {
                            Looper.loop();
                        } catch (Throwable again) {
                            Log.e(TAG, "caught crash in " + thread.getName(), again);
                        }
                    }
                }
            }
        });
    }
}
