/*
 * Robolectric tests of the photo grid and viewer. They check that thumbnails loaded through Glide
 * reach their views, that a tap goes through ActivityLauncher's interstitial path to the viewer on
 * the tapped index, and that the captions menu item's state survives activity recreation.
 * openViewer starts the viewer at an index through the index_position extra, and currentPage
 * fetches the view of the pager's current page.
 */
package com.mivorio.dev795507.app1073844;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    static ActivityController<Gallery228105_Content> openViewer(int index) {
        Intent intent = new Intent().putExtra("index_position", index);
        return Robolectric.buildActivity(Gallery228105_Content.class, intent).setup();
    }

    static View currentPage(Gallery228105_Content viewer) {
        // Goes through the adapter's instantiateItem for the current position to reach that page's
        // fragment and its view.
        PhotoViewerFragment page = (PhotoViewerFragment) viewer.pagerAdapter.instantiateItem(viewer.pager, viewer.pager.getCurrentItem());
        return page.getView();
    }

    @Test
    public void gridBindsOneThumbnailPerPhotoAndTheLoadSetsIt() throws InterruptedException {
        Gallery228105 grid = Robolectric.setupActivity(Gallery228105.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = grid.findViewById(R.id.recycler);
        // The bundled source holds four photos, and all four cells are laid out.
        assertEquals(4, recycler.getAdapter().getItemCount());
        assertEquals(4, recycler.getChildCount());
        ImageView thumbnail = recycler.getChildAt(3).findViewById(R.id.thumbnail);
        // Glide decodes off the main thread, so the test sleeps and drains the main looper up to
        // 100 times, about five seconds, until the drawable arrives.
        for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(thumbnail.getDrawable());
        assertEquals(Bitmap.Config.ARGB_8888, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getConfig());
        // ImageLoadCallback clears the tag once it sets the photo.
        assertEquals(null, thumbnail.getTag());
    }

    @Test
    public void aTapOpensTheViewerOnThatPhotoThroughTheInterstitial() {
        Gallery228105 grid = Robolectric.setupActivity(Gallery228105.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Reset so that the assertion proves this tap set the flag, through ActivityLauncher's
        // interstitial branch.
        InterstitialHelperBase.capturePausedItem = false;
        RecyclerView recycler = grid.findViewById(R.id.recycler);
        recycler.getChildAt(2).performClick();
        assertTrue(InterstitialHelperBase.capturePausedItem);
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery228105_Content.class.getName(), opened.getComponent().getClassName());

        // The started intent is fed to a new viewer, since Robolectric only records it and does
        // not launch it.
        Gallery228105_Content viewer = Robolectric.buildActivity(Gallery228105_Content.class, opened).setup().get();
        assertEquals(2, viewer.pager.getCurrentItem());
        // Index 2 is the third photo, titled Blue in the bundled source.
        assertEquals("Blue", ((TextView) currentPage(viewer).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void captionsItemHidesAndShowsTheCaptionAndTheStateSurvivesRecreation() {
        ActivityController<Gallery228105_Content> controller = openViewer(1);
        Gallery228105_Content viewer = controller.get();
        View caption = currentPage(viewer).findViewById(R.id.caption);
        assertEquals(View.VISIBLE, caption.getVisibility());
        shadowOf(viewer).clickMenuItem(R.id.captions);
        assertEquals(View.GONE, caption.getVisibility());

        // Recreation rebuilds the activity and its pages; page 1 and the hidden caption must come
        // back through saved state.
        controller.recreate();
        viewer = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, viewer.pager.getCurrentItem());
        assertEquals(View.GONE, currentPage(viewer).findViewById(R.id.caption).getVisibility());
        // A second click shows the caption again on the restored page.
        shadowOf(viewer).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, currentPage(viewer).findViewById(R.id.caption).getVisibility());
    }
}
