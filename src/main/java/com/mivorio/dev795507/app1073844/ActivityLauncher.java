package com.mivorio.dev795507.app1073844;

import android.app.Activity;
import android.content.Intent;

/** Opens a screen from another, through the interstitial when one can show. */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void start(final Activity activity, final Intent intent) {
        Runnable open = new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        };
        InterstitialHelperBase interstitial = AdLoader.interstitial;
        if (interstitial != null && interstitial.canShow()) {
            // The audio paused for the ad is recorded by AudioServiceReceiver.
            InterstitialHelperBase.capturePausedItem = true;
            interstitial.showInterstitial(open);
        } else {
            open.run();
        }
    }
}
