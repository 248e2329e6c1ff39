/*
 * Base for interstitial ad helpers. Subclasses supply loading, showing, releasing and a callback
 * timing, while the base decides when the caller's completion Runnable runs. showInterstitial
 * stores the callback and then runs it before showing, right after showing, or later from
 * onAdClosed or onAdEnded, depending on getCallbackTiming. Each finish is reported to
 * AdLoader.onInterstitialDone. A static receiver records one paused audio item while
 * capturePausedItem is set.
 */
package com.mivorio.dev795507.app1073844;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    /**
     * Static, so these are shared by every helper instance and by the receiver.
     */
    static AudioItem pausedItem;
    static boolean capturePausedItem;
    static Context context;
    static android.support.v4.content.LocalBroadcastManager broadcastManager;
    static AudioServiceReceiver audioReceiver;
    private Runnable completionCallback;
    boolean enabled = true;

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                // Only the Paused state acts, and only while capturePausedItem is set; clearing
                // the flag after one capture keeps later pauses from replacing the item.
                switch (AudioPlayback.State.valueOf(intent.getStringExtra(""))) {
                    case Paused:
                        if (InterstitialHelperBase.capturePausedItem) {
                            InterstitialHelperBase.pausedItem = intent.getParcelableExtra("");
                            InterstitialHelperBase.capturePausedItem = false;
                            return;
                        }
                        return;
                    case Stopped:
                        return;
                    case Playing:
                        return;
                    case Preparing:
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public String getName() {
        return "developer_forgot_about_this_one";
    }

    protected abstract boolean isLoaded();

    protected abstract boolean load(Activity activity);

    protected abstract int getCallbackTiming();

    protected abstract void release();

    protected abstract boolean showAd();

    protected abstract boolean canShow();

    protected void attach(Activity activity) {
    }

    protected void detach(Activity activity) {
    }

    /**
     * The timing decides when the callback runs. With BEFORE_SHOW it runs before showAd, and if
     * showAd then fails, runCallback does nothing but onInterstitialDone is reported a second
     * time. With ON_CLOSE or ON_CLOSE_OR_END it waits for the close or end hooks, unless showAd
     * returns false, in which case it runs immediately.
     */
    public final boolean showInterstitial(Runnable onAdFinished) {
        this.completionCallback = onAdFinished;
        if (getCallbackTiming() == CallbackTiming.BEFORE_SHOW) {
            runCallback();
            AdLoader.onInterstitialDone();
        }
        boolean tryShow = showAd();
        if (!tryShow || getCallbackTiming() == CallbackTiming.AFTER_SHOW) {
            runCallback();
            AdLoader.onInterstitialDone();
        }
        return tryShow;
    }

    /**
     * The callback is cleared after running, so each stored callback runs at most once even when
     * close and end both fire.
     */
    private void runCallback() {
        if (this.completionCallback != null) {
            this.completionCallback.run();
            this.completionCallback = null;
        }
    }

    protected final void onAdEnded() {
        // Only ON_CLOSE_OR_END runs the callback here, but every timing still notifies AdLoader.
        if (getCallbackTiming() == CallbackTiming.ON_CLOSE_OR_END) {
            runCallback();
        }
        AdLoader.onInterstitialDone();
    }

    protected final void onAdClosed() {
        if (getCallbackTiming() == CallbackTiming.ON_CLOSE || getCallbackTiming() == CallbackTiming.ON_CLOSE_OR_END) {
            runCallback();
        }
        AdLoader.onInterstitialDone();
    }

    protected void reset() {
    }
}
