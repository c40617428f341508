package com.rennoria.enzo;

import com.rennoria.enzo.application.MyApplication;

import java.lang.reflect.Field;

/**
 * The app as every test starts it (robolectric.properties): MyApplication, after turning
 * ButterKnife's click guard back on. The guard is one static switch that a click turns off until
 * a posted task turns it on again; a click on a view that an earlier test left unattached never
 * runs that task, and every later click in the run would be ignored.
 */
public class TestApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
