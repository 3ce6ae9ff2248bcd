/*
 * Starts a StandInServer and clears library statics before each test, then closes the server
 * afterwards. The resets reach private static fields by reflection, so they depend on the field
 * names in the libraries used.
 */
package com.zalvemex.distribution;

import android.app.Application;
import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.xutils.DbManager;
import org.xutils.x;

import butterknife.internal.DebouncingOnClickListener;
import standin.StandInServer;

/**
 * Each test as a new install in a new process, with the stand-in server up: Robolectric gives every test a new
 * Application and storage, but some libraries keep the first test's in statics for the whole JVM — FileProvider its
 * folders, xUtils its Application and open databases, EventBus its subscribers, ButterKnife its click guard.
 */
public final class FreshApp extends ExternalResource {

    StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start();
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        // With the stored Application cleared, init keeps this test's Application instead of the
        // first test's.
        field(x.Ext.class, "app").set(null, null);
        x.Ext.init((Application) RuntimeEnvironment.getApplication());
        // Opens and closes both named databases under the new Application.
        x.getDb(new DbManager.DaoConfig().setDbName("taobao.db")).close();
        x.getDb(new DbManager.DaoConfig().setDbName("search.db")).close();
        // With the default instance cleared, EventBus.getDefault builds a new bus with no
        // subscribers left from earlier tests.
        field(EventBus.class, "defaultInstance").set(null, null);
        // ButterKnife turns the flag off on a click and back on in a posted task; a task that
        // never ran would leave clicks ignored in the next test.
        field(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
    }

    @Override
    protected void after() {
        try {
            // close throws a checked exception, which after() may not declare, so it is rethrown
            // unchecked.
            server.close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
