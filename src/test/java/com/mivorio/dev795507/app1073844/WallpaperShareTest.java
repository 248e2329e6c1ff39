/*
 * Drives the photo grid and viewer through the context-menu and options-menu actions that set a
 * wallpaper or share a photo, and checks what each action starts, writes or reads back. Helpers
 * build a context menu for a cell or photo view, unwrap the chooser the activity started, and find
 * the copied file from the last MediaStore insert that Robolectric recorded. Permission, chooser
 * and storage conditions are set on Robolectric's shadows before each menu action.
 */
package com.mivorio.dev795507.app1073844;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest {
    /**
     * Asset path of the first photo, relative to the assets root; the grid's share URI must end
     * with this same path.
     */
    private static final String PHOTO_1 = "Gallery228105/gallery_0/photo1.jpg";
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static Gallery228105 openGrid() {
        Gallery228105 grid = Robolectric.setupActivity(Gallery228105.class);
        // Runs work the activity posted to the main looper so the grid's cells exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    private static View cell(Gallery228105 grid, int position) {
        // getChildAt counts attached children, so the index matches the adapter position only
        // while the grid is unscrolled; an index past them gives null.
        return ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(position);
    }

    /** Builds the context menu of a view, as a long press does, and picks the item of a group. */
    private static MenuItem contextItem(View view, int groupId) {
        ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
        // The view fills the menu through its own context-menu creation, as on a long press; the
        // tests use group 1 for the wallpaper item and group 3 for share, and a group with no item
        // gives null.
        view.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == groupId) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads in 4096-byte chunks until read returns -1 and then closes the stream, so each call
        // needs a fresh stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** The intent inside the chooser that the activity started last. */
    private static Intent chosen(Activity activity) {
        // The intent is removed from Robolectric's record, so each started activity can be checked
        // only once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Checks the ATTACH_DATA chooser and returns the copy named by its MediaStore row. */
    private static File attachedCopy(Activity activity) {
        Intent attach = chosen(activity);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        // Takes the newest insert, so after two copies this names the second one.
        ShadowContentResolver.InsertStatement row = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        // The DATA column holds the file path the app recorded for the copy.
        return new File(row.getContentValues().getAsString(MediaStore.Images.Media.DATA));
    }

    @Test
    public void wallpaperAsksForStorageThenCopiesThePhotoAndOffersItsMediaStoreRow() throws IOException {
        Gallery228105 grid = openGrid();
        // With a rationale due, the wallpaper item first shows a dialog instead of asking for the
        // permission at once.
        shadowOf(grid.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        grid.onContextItemSelected(contextItem(cell(grid, 0), 1));
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work of the positive button finish so the permission request is recorded with
        // request code 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);

        // Also grants the permission in the shadow so later checks see it granted; the result must
        // carry the same code 2.
        shadowOf(grid.getApplication()).grantPermissions(WRITE);
        grid.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_GRANTED});
        File copy = attachedCopy(grid);
        assertEquals("Cute Unicorn Wallpaper", copy.getParentFile().getName());
        assertArrayEquals(read(grid.getAssets().open(PHOTO_1)), read(new FileInputStream(copy)));

        // A second copy takes the next free name; the viewer's context menu does the same.
        Gallery228105_Content viewer = PhotoTest.openViewer(0).get();
        viewer.onContextItemSelected(contextItem(PhotoTest.currentPage(viewer).findViewById(R.id.photo), 1));
        // The grid's copy already sits in the folder, so the viewer's copy is expected as
        // wallpaper1.jpg.
        assertEquals("wallpaper1.jpg", attachedCopy(viewer).getName());
    }

    @Test
    public void withNoChooserTheStreamIsSetAndOnlyThatRequestToasts() {
        Gallery228105 grid = openGrid();
        shadowOf(grid.getApplication()).grantPermissions(WRITE);
        // A wallpaper change before any request from the app must not toast.
        grid.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        // With activity checks on, an intent that no installed activity resolves cannot start, so
        // the chooser fails and the app sets the photo through WallpaperManager instead.
        shadowOf(grid.getApplication()).checkActivities(true);
        grid.onContextItemSelected(contextItem(cell(grid, 0), 1));
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertNotNull(shadowOf(WallpaperManager.getInstance(grid)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        grid.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(grid.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoChooserTheSystemPickerOpensWhenThereIsOne() {
        Gallery228105_Content viewer = PhotoTest.openViewer(0).get();
        shadowOf(viewer.getApplication()).grantPermissions(WRITE);
        shadowOf(viewer.getApplication()).checkActivities(true);
        ComponentName picker = new ComponentName("com.example.wallpaper", "com.example.wallpaper.Picker");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        // Implicit startActivity calls add CATEGORY_DEFAULT, so the filter needs it for the fake
        // picker to resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(viewer.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(viewer.getPackageManager()).addIntentFilterForActivity(picker, filter);
        // The chooser still fails under activity checks, but ACTION_SET_WALLPAPER now resolves to
        // the fake picker, so the viewer starts that picker.
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(viewer).getNextStartedActivity().getAction());
    }

    @Test
    public void sharedUrisFromBothScreensReadBackThePhoto() throws IOException {
        Gallery228105 grid = openGrid();
        ContentResolver resolver = grid.getContentResolver();
        byte[] photo = read(grid.getAssets().open(PHOTO_1));
        grid.onContextItemSelected(contextItem(cell(grid, 0), 3));
        Uri fromGrid = chosen(grid).getParcelableExtra(Intent.EXTRA_STREAM);
        // The grid shares the asset URI itself, and the provider answers both the type and the
        // bytes from that asset path.
        assertEquals("content://com.mivorio.dev795507.app1073844.provider.FileAssetProvider/" + PHOTO_1, fromGrid.toString());
        assertEquals("image/jpeg", resolver.getType(fromGrid));
        assertArrayEquals(photo, read(resolver.openInputStream(fromGrid)));

        Gallery228105_Content viewer = PhotoTest.openViewer(0).get();
        shadowOf(viewer).clickMenuItem(R.id.share);
        Uri fromViewer = chosen(viewer).getParcelableExtra(Intent.EXTRA_STREAM);
        // The viewer shares under a different authority than the grid, yet both URIs read back the
        // same bytes.
        assertEquals("com.mivorio.dev795507.app1073844.provider", fromViewer.getAuthority());
        assertArrayEquals(photo, read(resolver.openInputStream(fromViewer)));

        // When the copy cannot be written, the viewer's share starts nothing.
        File files = viewer.getFilesDir();
        // Moves the files directory aside and puts a plain file at its path so no copy can be
        // written there; because of the &&, the assertion fails if either step fails.
        assertTrue(files.renameTo(new File(viewer.getCacheDir(), "shared")) && files.createNewFile());
        shadowOf(viewer).clickMenuItem(R.id.share);
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }
}
