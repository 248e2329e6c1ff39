package com.mivorio.dev795507.app1073844;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** How a photo is made the wallpaper when the ATTACH_DATA chooser is not used or not answered. */
public final class WallpaperSupport {
    private WallpaperSupport() {
    }

    /** Whether devices below API 9 also use the chooser; they write the stream themselves. */
    public static boolean prefersChooser() {
        return false;
    }

    /** Whether an activity takes the system's wallpaper picker intent. */
    public static boolean hasWallpaperPicker(Context context) {
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(context.getPackageManager()) != null;
    }

    public static void openWallpaperPicker(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
