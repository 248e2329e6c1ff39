/*
 * Robolectric tests of the ad flow: each screen's banner slot, the single reload after
 * MivorioActivity's delay, InterstitialHelperBase's callback timing and failed-show path, and the
 * one-shot capture of a paused audio item. CountingInterstitial fixes the timing and the show
 * result for each case. It also counts callback runs, so each assertion can read whether the
 * callback came before or after the show.
 */
package com.mivorio.dev795507.app1073844;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** An interstitial whose timing and show result the test sets; it counts callback runs. */
    static final class CountingInterstitial extends InterstitialHelperBase {
        final int timing;
        final boolean shows;
        int runs;
        /**
         * Stays -1 until showAd runs; then it holds how many callback runs came before the show.
         */
        int runsWhenShown = -1;

        CountingInterstitial(int timing, boolean shows) {
            this.timing = timing;
            this.shows = shows;
        }

        Runnable callback() {
            return new Runnable() {
                @Override
                public void run() {
                    runs++;
                }
            };
        }

        @Override protected boolean isLoaded() { return true; }
        @Override protected boolean load(Activity activity) { return true; }
        @Override protected int getCallbackTiming() { return timing; }
        @Override protected void release() { }
        /**
         * Recording runs at this point shows whether the callback ran before or after the ad
         * appeared.
         */
        @Override protected boolean showAd() { runsWhenShown = runs; return shows; }
        @Override protected boolean canShow() { return true; }
    }

    /**
     * Each screen must hold exactly one view in its ad layout; that view is returned for identity
     * checks.
     */
    private static View banner(Activity activity) {
        LinearLayout layout = activity.findViewById(R.id.contentAdLayout);
        assertEquals(1, layout.getChildCount());
        return layout.getChildAt(0);
    }

    @Test
    public void eachScreenHoldsTheBannerAndReloadsItOnceAfterTheDelay() {
        Activity[] screens = {
            Robolectric.setupActivity(Gallery228105.class),
            Robolectric.buildActivity(Gallery228105_Content.class, new Intent()).setup().get(),
            Robolectric.setupActivity(Custompage971740.class),
        };
        // Expected placements in screen order: the grid and the web page use the banner placement,
        // and the viewer uses content.
        String[] placements = {"banner", "content", "banner"};
        View[] first = new View[screens.length];
        for (int i = 0; i < screens.length; i++) {
            first[i] = banner(screens[i]);
            assertEquals("Ad: " + placements[i], ((TextView) first[i]).getText().toString());
        }
        // Advancing the main looper by the delay fires onDelayedAdLoad, which must put a new
        // banner view in each layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MivorioActivity.DELAYED_AD_LOAD_MILLIS));
        View[] reloaded = new View[screens.length];
        for (int i = 0; i < screens.length; i++) {
            reloaded[i] = banner(screens[i]);
            assertNotSame(first[i], reloaded[i]);
        }
        // Ten more delays pass with no new view, which shows that the reload is posted once and
        // not repeated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10 * MivorioActivity.DELAYED_AD_LOAD_MILLIS));
        for (int i = 0; i < screens.length; i++) {
            assertSame(reloaded[i], banner(screens[i]));
        }
    }

    @Test
    public void eachTimingRunsTheCallbackOnceAtItsMoment() {
        CountingInterstitial before = new CountingInterstitial(CallbackTiming.BEFORE_SHOW, true);
        before.showInterstitial(before.callback());
        // With BEFORE_SHOW, the callback had already run once when showAd was called.
        assertEquals(1, before.runsWhenShown);
        assertEquals(1, before.runs);

        CountingInterstitial after = new CountingInterstitial(CallbackTiming.AFTER_SHOW, true);
        after.showInterstitial(after.callback());
        // With AFTER_SHOW, showAd saw zero runs, so the callback came after it.
        assertEquals(0, after.runsWhenShown);
        assertEquals(1, after.runs);

        CountingInterstitial onClose = new CountingInterstitial(CallbackTiming.ON_CLOSE, true);
        onClose.showInterstitial(onClose.callback());
        onClose.onAdEnded();
        // ON_CLOSE ignores the end event; only the close runs the callback.
        assertEquals(0, onClose.runs);
        onClose.onAdClosed();
        assertEquals(1, onClose.runs);

        CountingInterstitial closeOrEnd = new CountingInterstitial(CallbackTiming.ON_CLOSE_OR_END, true);
        closeOrEnd.showInterstitial(closeOrEnd.callback());
        assertEquals(0, closeOrEnd.runs);
        closeOrEnd.onAdEnded();
        closeOrEnd.onAdClosed();
        assertEquals(1, closeOrEnd.runs);
    }

    @Test
    public void aFailedShowRunsTheCallbackAtOnce() {
        CountingInterstitial failed = new CountingInterstitial(CallbackTiming.ON_CLOSE, false);
        // A show that fails returns false and runs the callback at once, so the next screen still
        // opens; a later close does not run it again.
        assertFalse(failed.showInterstitial(failed.callback()));
        assertEquals(1, failed.runs);
        failed.onAdClosed();
        assertEquals(1, failed.runs);
    }

    @Test
    public void aPauseIsRecordedOnlyOncePerCaptureRequest() {
        Robolectric.setupActivity(Gallery228105.class);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        // The action matches the filter that AdLoader registers, so the receiver set up by the
        // grid's ad load gets this broadcast.
        Intent paused = new Intent("").putExtra("", AudioPlayback.State.Paused.name());
        AudioItem earlier = new AudioItem();
        InterstitialHelperBase.pausedItem = earlier;
        InterstitialHelperBase.capturePausedItem = true;
        broadcasts.sendBroadcastSync(paused);
        // One Paused broadcast consumes the capture request and replaces pausedItem.
        assertFalse(InterstitialHelperBase.capturePausedItem);
        assertNotSame(earlier, InterstitialHelperBase.pausedItem);

        AudioItem recorded = new AudioItem();
        InterstitialHelperBase.pausedItem = recorded;
        broadcasts.sendBroadcastSync(paused);
        // With the request already consumed, a second Paused broadcast leaves pausedItem as it
        // was.
        assertSame(recorded, InterstitialHelperBase.pausedItem);
    }
}
