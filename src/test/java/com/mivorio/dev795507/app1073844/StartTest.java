/*
 * Checks the launcher list's two entries, then clicks each and builds the started screen from the
 * recorded intent. For each screen it checks the action bar title and that Up or Back finishes it.
 * Both clicks share one launcher, so each intent must be read right after its click.
 */
package com.mivorio.dev795507.app1073844;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensBothEntryScreensWithTheirTitlesAndUpOrBackReturns() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // Assumes the list is the first child of the content frame; any other root view would make
        // this cast fail.
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Photos", list.getAdapter().getItem(0).toString());
        assertEquals("Info", list.getAdapter().getItem(1).toString());

        // The view argument is null and the position selects the entry; the click reaches the
        // list's item-click listener.
        list.performItemClick(null, 0, 0);
        // getNextStartedActivity removes the intent it returns, so the read after the second click
        // sees only the Info intent.
        Intent photos = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Gallery228105.class.getName(), photos.getComponent().getClassName());
        Gallery228105 grid = Robolectric.buildActivity(Gallery228105.class, photos).setup().get();
        assertEquals("Photos", grid.getSupportActionBar().getTitle().toString());
        // Tests only the home-as-up bit of the display options mask and ignores the other flags.
        assertTrue((grid.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(grid).clickMenuItem(android.R.id.home);
        assertTrue(grid.isFinishing());

        list.performItemClick(null, 1, 1);
        Intent info = shadowOf(launcher).getNextStartedActivity();
        ActivityController<Custompage971740> page = Robolectric.buildActivity(Custompage971740.class, info).setup();
        assertEquals("Info", page.get().getSupportActionBar().getTitle().toString());
        page.get().onBackPressed();
        assertTrue(page.get().isFinishing());
    }
}
