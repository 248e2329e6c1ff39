package com.mivorio.dev795507.app1073844;

import android.content.Context;

/** Settings that the screens load once. */
public final class ConfigLoader {
    private ConfigLoader() {
    }

    /** The index of the photo source that the screens read, Gallery228105/gallery_<index>/: the app bundles gallery_0. */
    public static int getSourceIndex(Context context) {
        return 0;
    }
}
