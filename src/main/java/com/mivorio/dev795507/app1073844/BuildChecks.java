package com.mivorio.dev795507.app1073844;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/** Checks of the platform, and the intents that open links outside the app. */
public final class BuildChecks {
    private BuildChecks() {
    }

    /** WallpaperManager, which sets the wallpaper, came with API 5. */
    public static boolean isWallpaperUnsupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
    }

    /** A chooser for an sms link: smsto links open a new message, sms links are viewed. */
    public static Intent createIntent(Uri uri, String type) {
        String action = "smsto".equals(type) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW;
        return Intent.createChooser(new Intent(action, uri), null);
    }

    /** Opens the link in the app that takes it; false when none does. */
    public static boolean openExternal(Activity activity, Uri uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Hands the URL to the app that fetches it, a browser or a download manager. */
    public static void handleDownload(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
