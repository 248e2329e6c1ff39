package com.mivorio.dev795507.app1073844;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.lang.reflect.Field;

/**
 * Test host only, named in robolectric.properties: each test starts with a new Glide, as a new
 * process would. Robolectric empties the main looper between tests, so a photo load that is still
 * running when one test ends loses its result, and Glide would keep a later test's load of that
 * photo waiting on it for good.
 */
public class FreshGlideApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            clear(Glide.class, "glide", null);
            clear(RequestManagerRetriever.class, "applicationManager", RequestManagerRetriever.get());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> type, String name, Object owner) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }
}
