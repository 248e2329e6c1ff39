package com.mivorio.dev795507.app1073844;

import android.app.Activity;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.LinearLayout;

import com.mivorio.dev795507.app1073844.ads.BannerPlaceholder;
import com.mivorio.dev795507.app1073844.ads.PlaceholderInterstitial;

/** Puts a banner into a screen's ad layout and keeps the interstitial that ActivityLauncher shows. */
public final class AdLoader {
    static InterstitialHelperBase interstitial;

    private AdLoader() {
    }

    public static void load(Activity activity, LinearLayout layout, String placement) {
        if (layout != null) {
            layout.removeAllViews();
            layout.addView(new BannerPlaceholder(activity, placement));
        }
        if (interstitial == null) {
            interstitial = new PlaceholderInterstitial();
            // The audio paused while an interstitial shows is recorded by AudioServiceReceiver.
            InterstitialHelperBase.context = activity.getApplicationContext();
            InterstitialHelperBase.broadcastManager = LocalBroadcastManager.getInstance(InterstitialHelperBase.context);
            InterstitialHelperBase.audioReceiver = new InterstitialHelperBase.AudioServiceReceiver();
            InterstitialHelperBase.broadcastManager.registerReceiver(InterstitialHelperBase.audioReceiver, new IntentFilter(""));
        }
        if (!interstitial.isLoaded()) {
            interstitial.load(activity);
        }
    }

    /** Releases an interstitial that is used up, so that the next load brings another. */
    static void onInterstitialDone() {
        if (interstitial != null && !interstitial.isLoaded()) {
            interstitial.release();
        }
    }
}
