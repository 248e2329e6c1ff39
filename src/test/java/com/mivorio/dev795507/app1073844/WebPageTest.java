/*
 * Exercises the web page activity through its WebView clients and Robolectric's WebView shadow. It
 * checks which URL loads at start, after recreation or from an intent extra, how each kind of link
 * is routed, and how errors, refresh, Back and geolocation behave. The follow helper calls the
 * client's shouldOverrideUrlLoading directly and reports the intent it started, so each link is
 * checked on its own.
 */
package com.mivorio.dev795507.app1073844;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private static final String START = "file:///android_asset/Custompage971740/index.html";
    private static final String SITE = "https://example.com/";

    private static Custompage971740 open() {
        Custompage971740 page = Robolectric.setupActivity(Custompage971740.class);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static WebViewClient client(Custompage971740 page) {
        // The shadow returns the client the activity set on its WebView, so the tests can call its
        // callbacks by hand.
        return shadowOf(page.webView).getWebViewClient();
    }

    /** Follows a link and returns the action of the intent it started, or null. */
    private static String follow(Custompage971740 page, String url, boolean expectedHandled) {
        // The URL serves as the assertion message, so a failing link names itself.
        assertEquals(url, expectedHandled, client(page).shouldOverrideUrlLoading(page.webView, url));
        Intent started = shadowOf(page).getNextStartedActivity();
        return started == null ? null : started.getAction();
    }

    @Test
    public void theStartPageTheNamedPageOrTheRestoredHistoryLoads() {
        ActivityController<Custompage971740> controller = Robolectric.buildActivity(Custompage971740.class).setup();
        assertEquals(START, shadowOf(controller.get().webView).getLastLoadedUrl());
        shadowOf(controller.get().webView).pushEntryToHistory(SITE);
        // Recreation saves and restores the activity state; the new WebView reports SITE, which
        // shows the pushed history came back instead of START loading again.
        controller.recreate();
        assertEquals(SITE, controller.get().webView.getUrl());

        Intent named = new Intent().putExtra("com.mivorio.dev795507.app1073844.NAVIGATION_PAGE", "/more.html");
        Custompage971740 page = Robolectric.buildActivity(Custompage971740.class, named).setup().get();
        assertEquals("file:///android_asset/Custompage971740/more.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void eachKindOfLinkGoesToItsIntentOrLoadsInPlace() {
        Custompage971740 page = open();
        assertEquals(Intent.ACTION_DIAL, follow(page, "tel:+15550100", true));
        assertEquals(Intent.ACTION_VIEW, follow(page, "mailto:info@example.com", true));
        assertEquals(Intent.ACTION_VIEW, follow(page, "geo:0,0?q=Main+Street", true));
        assertEquals(Intent.ACTION_VIEW, follow(page, "market://details?id=x", true));
        assertEquals(Intent.ACTION_VIEW, follow(page, "vnd.youtube:abcdefghijk", true));
        assertEquals(Intent.ACTION_VIEW, follow(page, "mivorio://open", true));
        // With links handled externally, even an https page leaves the app through ACTION_VIEW,
        // while the start asset URL returns false and loads in the WebView.
        assertEquals(Intent.ACTION_VIEW, follow(page, SITE, true));
        assertNull(follow(page, START, false));

        // With links not handled externally, sms goes through the chooser, pages load in place and
        // a blank page goes back to the last link, reopening its app.
        ReflectionHelpers.setField(page, "handleExternally", false);
        assertEquals(Intent.ACTION_CHOOSER, follow(page, "sms:+15550100", true));
        assertNull(follow(page, SITE, false));
        // about:blank is consumed and reloads the last link followed, here SITE.
        assertNull(follow(page, "about:blank", true));
        assertEquals(SITE, shadowOf(page.webView).getLastLoadedUrl());
        // After a tel link, the next blank page replays it, and the dial intent starts again.
        follow(page, "tel:+15550100", true);
        assertEquals(Intent.ACTION_DIAL, follow(page, "about:blank", true));
    }

    @Test
    public void aLinkThatNoAppTakesShowsItsToast() {
        Custompage971740 page = open();
        // With activity checks on, no external intent resolves, so each link reaches its toast.
        shadowOf(page.getApplication()).checkActivities(true);
        follow(page, "geo:0,0", true);
        assertEquals(page.getString(R.string.no_app_found_to_open_map_location), ShadowToast.getTextOfLatestToast());
        follow(page, "mivorio://open", true);
        assertEquals(page.getString(R.string.failed_to_open_url, "open"), ShadowToast.getTextOfLatestToast());
        follow(page, SITE, true);
        assertEquals(page.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anErrorOnTheMainPageBlanksItAndRetryReloads() {
        Custompage971740 page = open();
        client(page).onPageStarted(page.webView, SITE, null);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. An error for a sub-resource of the page changes
        // nothing; only an error for the URL passed to onPageStarted blanks the page and shows the
        // retry dialog.
        client(page).onReceivedError(page.webView, -2, "lookup failed", SITE + "logo.png");
        assertEquals(START, shadowOf(page.webView).getLastLoadedUrl());
        client(page).onReceivedError(page.webView, -2, "lookup failed", SITE);
        assertEquals("about:blank", shadowOf(page.webView).getLastLoadedUrl());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Retry loads the failed URL again, not about:blank.
        assertEquals(SITE, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void refreshShowsProgressWhileLoadingAndReloadsTheCurrentUrl() {
        Custompage971740 page = open();
        client(page).onPageStarted(page.webView, SITE, null);
        // The refresh item's action view stays expanded from page start to page finish and shows
        // the page is loading.
        assertTrue(page.refreshItem.isActionViewExpanded());
        client(page).onPageFinished(page.webView, SITE);
        assertFalse(page.refreshItem.isActionViewExpanded());
        page.webView.loadUrl("about:blank");
        shadowOf(page).clickMenuItem(R.id.refresh);
        // Refresh loads SITE, the URL the client last reported, even though about:blank was loaded
        // into the WebView after it.
        assertEquals(SITE, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void backWalksTheHistoryAndGeolocationIsRefusedWhenDisabled() {
        Custompage971740 page = open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(page.webView).setCanGoBack(true);
        // With history to go back to, Back is consumed: goBack runs once and the activity stays
        // open.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());

        // Both slots start true, so the assertion proves invoke ran with allow and retain both
        // false.
        final boolean[] answer = {true, true};
        shadowOf(page.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(SITE, new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                answer[0] = allow;
                answer[1] = retain;
            }
        });
        assertFalse(answer[0] || answer[1]);
        assertNull(shadowOf(page).getLastRequestedPermission());

        // Once the renderer is gone, Back leaves the screen.
        assertTrue(client(page).onRenderProcessGone(page.webView, null));
        page.dispatchKeyEvent(back);
        // Both down and up are sent because the framework acts on Back at key up, after a tracked
        // key down.
        page.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
        assertTrue(page.isFinishing());
    }
}
