/*
 * Int codes that an interstitial returns from getCallbackTiming.
 */
package com.mivorio.dev795507.app1073844;

/** When InterstitialHelperBase.showInterstitial runs its callback. */
public final class CallbackTiming {
    public static final int BEFORE_SHOW = 0;
    public static final int AFTER_SHOW = 1;
    public static final int ON_CLOSE = 2;
    /**
     * The callback runs once, even when both close and end arrive.
     */
    public static final int ON_CLOSE_OR_END = 3;

    private CallbackTiming() {
    }
}
