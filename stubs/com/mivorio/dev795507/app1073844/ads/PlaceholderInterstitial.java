package com.mivorio.dev795507.app1073844.ads;

import android.app.Activity;

import com.mivorio.dev795507.app1073844.CallbackTiming;
import com.mivorio.dev795507.app1073844.InterstitialHelperBase;

/**
 * Stand-in for an ad service's interstitial. No ad service is part of this app, so it is loaded at
 * once and no show succeeds: showInterstitial then runs its callback at once.
 */
public class PlaceholderInterstitial extends InterstitialHelperBase {
    private boolean loaded;

    @Override
    protected boolean isLoaded() {
        return loaded;
    }

    @Override
    protected boolean load(Activity activity) {
        loaded = true;
        return true;
    }

    @Override
    protected int getCallbackTiming() {
        return CallbackTiming.ON_CLOSE;
    }

    @Override
    protected void release() {
        loaded = false;
    }

    @Override
    protected boolean showAd() {
        return false;
    }

    @Override
    protected boolean canShow() {
        return loaded;
    }
}
