/*
 * Shows a swipeable pager of photos bundled as app assets, one PhotoViewerFragment per entry of
 * the Gallery228105_photo_files array, with menus to toggle captions, share the current photo or
 * set it as wallpaper. The activity owns a single caption flag and pushes it to pages through
 * setFragmentCaptionState and the adapter's weak fragment map. The flag survives recreation under
 * the "CaptionState" key. Sharing copies the asset to internal storage and hands it out through a
 * FileProvider URI. Setting wallpaper checks storage write permission first, then streams the
 * asset to WallpaperManager or exports it to Pictures for another app.
 */
package com.mivorio.dev795507.app1073844;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mivorio.dev795507.app1073844.ads.AdSettings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery228105_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so every instance of this activity uses one checker; isParentReachable queries it
     * with the key "material".
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    /**
     * A feature switch fixed to true in the constructor; when false, onCreateOptionsMenu drops the
     * captions item.
     */
    private boolean captionsEnabled;
    /**
     * Current caption visibility shared by all pages; getItem copies it into each new fragment and
     * the captions menu item flips it.
     */
    private boolean captionsVisible;
    /**
     * Set to 2 just before a wallpaper permission request so the rationale dialog uses the same
     * code that onRequestPermissionsResult matches.
     */
    private int permissionRequestCode;
    private boolean shareEnabled;
    /**
     * True from the moment a stream is handed to WallpaperManager until the change broadcast
     * arrives or the write fails; the receiver uses it to show exactly one success toast.
     */
    private boolean wallpaperPending;
    /**
     * Read once from BuildChecks at construction; it gates the wallpaper menu items and both
     * wallpaper paths.
     */
    private boolean wallpaperSupported;
    private final BroadcastReceiver wallpaperChangedReceiver;

    PhotoViewPager pager;

    PhotoPagerAdapter pagerAdapter;
    int lastSelectedPosition = -1;
    /**
     * Always true here; when false, onCreate ignores the index passed in the launching intent.
     */
    private boolean shouldScrollToIndex = true;

    /**
     * Assigned in onCreate before the adapter is attached; getItem passes it to every new
     * fragment.
     */
    private ImageLoader imageLoader = null;

    public Gallery228105_Content() {
        super();
        this.wallpaperSupported = (!BuildChecks.isWallpaperUnsupported());
        this.shareEnabled = true;
        this.captionsEnabled = true;
        this.wallpaperChangedReceiver = new WallpaperChangedReceiver();
        this.wallpaperPending = false;
        // Only a starting value; onCreate replaces it from saved state or from captionsEnabled.
        this.captionsVisible = this.captionsEnabled;
        this.imageLoader = null;
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    protected int getDetailOverridesResId() {
        // Swaps the two unpinned styles from the base class for their pinned counterparts, e.g.
        // UnpinnedNoImage becomes PinnedNoImage; any other style id is returned unchanged.
        int detailOverrideResId = super.getDetailOverridesResId();
        if (detailOverrideResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            detailOverrideResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (detailOverrideResId == R.style.DetailOverrides_UnpinnedNoImage) {
            detailOverrideResId = R.style.DetailOverrides_PinnedNoImage;
        }
        return detailOverrideResId;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery228105_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Gallery228105_activity_title);
        if (savedInstanceState != null) {
            // A missing key defaults to visible; a fresh launch falls back to captionsEnabled
            // instead.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsVisible = this.captionsEnabled;
        }
        // Must be set before the adapter is created and attached, because getItem reads it while
        // building pages.
        this.imageLoader = ImageLoader.getInstance(this);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered for the whole life of the activity and paired with the unregister in
        // onDestroy.
        registerReceiver(this.wallpaperChangedReceiver, intentFilter);
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = findViewById(R.id.pager);
        // The margin is 16 dp in pixels, e.g. 32 px at density 2.0.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);
        // The intent may carry "index_position"; -1 means absent. For example 3 opens directly on
        // the fourth photo, with no scroll animation.
        if (this.shouldScrollToIndex) {
            Bundle intentExtras = getIntent().getExtras();
            int imageIndex = -1;
            if (intentExtras != null) {
                imageIndex = intentExtras.getInt("index_position", -1);
            }
            if (imageIndex != -1) {
                this.pager.setCurrentItem(imageIndex, false);
            }
        }
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        // onDelayedAdLoad repeats this same load into the same layout.
        AdLoader.load(this, contentAdLayout, AdSettings.CONTENT);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperChangedReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdLoader.load(this, contentAdLayout, AdSettings.CONTENT);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Copies the asset into getFilesDir() under a name made of the current millisecond count plus
     * the original extension, e.g. a .png asset becomes <millis>.png. It then wraps that file in a
     * FileProvider URI whose authority is the package name plus ".provider". Returns null when
     * sharing is off, the position has no asset, or any step of the copy or URI lookup throws.
     * Each call writes a new file, and this class never deletes them.
     */
    private Intent createShareImageIntent(int itemPosition) {
        if (this.shareEnabled) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            String photoAssetPath = getPhotoAssetPath(itemPosition);
            if (photoAssetPath != "") {
                // The extension keeps its dot, e.g. ".jpg".
                String photoExtension = photoAssetPath.substring(photoAssetPath.lastIndexOf("."));
                String shareFileName = "" + System.currentTimeMillis() + photoExtension;
                File shareFile = new File(getFilesDir(), shareFileName);
                try (InputStream input = getAssets().open(photoAssetPath);
                     FileOutputStream fos = new FileOutputStream(shareFile)) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int size = input.read(buffer, 0, 1024);
                        // read returns -1 at end of stream, so any non-positive count ends the
                        // copy.
                        if (size <= 0) {
                            break;
                        }
                        fos.write(buffer, 0, size);
                    }
                    Uri imageUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", shareFile);
                    // The receiving app may read the provider URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    return intent;
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * A null from createShareImageIntent passes through, and callers skip startActivity in that
     * case.
     */
    private Intent createShareChooser(int imagePosition) {
        if (this.shareEnabled) {
            Intent shareIntent = createShareImageIntent(imagePosition);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Maps a pager position to its asset path, e.g. position 0 with entry "a.jpg" gives
     * "Gallery228105/gallery_0/a.jpg". It returns "" for an out-of-range position or an empty
     * entry, and callers check for "" before opening anything.
     */
    private String getPhotoAssetPath(int position) {
        String[] files = getResources().getStringArray(R.array.Gallery228105_photo_files);
        if (position < 0 || position >= files.length || files[position] == "") {
            return "";
        }
        return "Gallery228105/gallery_0/" + files[position];
    }

    /**
     * instantiateItem returns the existing fragment for the position or creates one through
     * getItem, and it also refreshes the weak map entry. The range check keeps position + 1 from
     * onPageScrolled from going past the last page.
     */
    private void setFragmentCaptionState(int position, boolean showCaption, boolean visibilityChanged) {
        if (position >= 0 && position < this.pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.pager, position);
            if (fragment != null) {
                fragment.setCaptionVisible(showCaption, visibilityChanged);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging, the current page and the next one are both partly on screen, so both get
        // the caption state without animating.
        setFragmentCaptionState(position, this.captionsVisible, false);
        setFragmentCaptionState(position + 1, this.captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        this.pager.pageState = null;
        setFragmentCaptionState(position, this.captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem shareItem;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperSupported) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        // Share is added at runtime rather than from the menu resource.
        if (this.shareEnabled) {
            shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // Only the current page is told the visibility changed. Other live pages are updated
            // silently, and pages with no live fragment pick up the new value from getItem when
            // they are rebuilt.
            case R.id.captions:
                int currentItem;
                this.captionsVisible = !this.captionsVisible;
                currentItem = this.pager.getCurrentItem();
                setFragmentCaptionState(currentItem, this.captionsVisible, true);
                int i = 0;
                while (i < this.pagerAdapter.getCount()) {
                    // Only fragments that are still alive get the new caption state
                    Fragment cached = null;
                    WeakReference<Fragment> fragRef = this.pagerAdapter.fragmentsByPosition.get(i);
                    if (fragRef != null) {
                        cached = fragRef.get();
                    }
                    PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
                    if (i != currentItem && fragment != null) {
                        fragment.setCaptionVisible(this.captionsVisible, false);
                    }
                    i++;
                }
                return true;
            case R.id.set_as_wallpaper:
                requestWallpaperWithPermission();
                return true;
            case R.id.share:
                // The share target is whichever page is current when the item is tapped.
                Intent shareChooser = createShareChooser(this.pager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Takes one of three paths. If permission is already granted, it sets the wallpaper at once.
     * If a rationale should be shown, the dialog asks first. Otherwise it requests permission
     * directly. Both requests use code 2, so onRequestPermissionsResult resumes with the page that
     * is current when the result arrives.
     */
    private void requestWallpaperWithPermission() {
        this.permissionRequestCode = 2;
        // This branch runs only while storage write access is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The same listener handles both buttons; only the positive button goes on
                        // to request the permission.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Gallery228105_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Gallery228105_Content.this.permissionRequestCode);
                        }
                    }
                });
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            return;
        }
        setWallpaper(this.pager.getCurrentItem());
    }

    private void showPermissionRationale(String rationaleText, DialogInterface.OnClickListener onDismissHandler) {
        // One listener serves both buttons, so cancelling simply closes the dialog.
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(rationaleText).setPositiveButton(android.R.string.ok, onDismissHandler).setNegativeButton(android.R.string.cancel, onDismissHandler).create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // An empty result array, which a cancelled request can produce, or a denial does
            // nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setWallpaper(this.pager.getCurrentItem());
                return;
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Actions are told apart by group id, not item id: group 1 is wallpaper and group 3 is
        // share, and every item id is 0.
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperSupported) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int imagePosition = this.pager.getCurrentItem();
        if (imagePosition == -1) {
            return super.onContextItemSelected(item);
        }
        switch (item.getGroupId()) {
            case 1:
                if (!this.wallpaperSupported) {
                    return true;
                }
                requestWallpaperWithPermission();
                return true;
            // Group 2 is consumed without any action.
            case 2:
                return true;
            case 3:
                if (!this.shareEnabled) {
                    return true;
                }
                Intent sharePhoto = createShareChooser(imagePosition);
                if (sharePhoto != null) {
                    startActivity(sharePhoto);
                    return true;
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * Streams the asset straight to WallpaperManager only below GINGERBREAD when WallpaperSupport
     * does not prefer a chooser; every other case goes through setWallpaperViaChooser.
     * wallpaperPending is raised before setStream so the resulting WALLPAPER_CHANGED broadcast
     * shows the success toast. An IOException lowers the flag and shows the failure toast instead.
     */
    private void setWallpaper(int photoIndex) {
        if (this.wallpaperSupported) {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperSupport.prefersChooser()) {
                String photoAssetPath = getPhotoAssetPath(photoIndex);
                if (photoAssetPath != "") {
                    try {
                        this.wallpaperPending = true;
                        try (InputStream is = getResources().getAssets().open(photoAssetPath)) {
                            WallpaperManager.getInstance(this).setStream(is);
                        }
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            setWallpaperViaChooser(photoIndex);
        }
    }

    /**
     * Exports the asset to the public Pictures folder, finds or creates its MediaStore row, and
     * offers that content URI through an ACTION_ATTACH_DATA chooser with read and write grants. If
     * no activity handles the chooser, it opens the system wallpaper picker when one exists.
     * Otherwise it falls back to the same direct stream used by setWallpaper.
     */
    private void setWallpaperViaChooser(int photoIndex) {
        if (this.wallpaperSupported) {
            String photoAssetPath = getPhotoAssetPath(photoIndex);
            if (photoAssetPath != "") {
                Uri photoUri = exportImageToPictures(photoIndex, this.wallpaperSupported);
                Uri fileUri = getMediaStoreUri(this, new File(photoUri.getPath()));
                if (fileUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(fileUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperSupport.hasWallpaperPicker(this)) {
                            WallpaperSupport.openWallpaperPicker(this);
                            return;
                        }
                        try {
                            if (photoAssetPath != "") {
                                try {
                                    this.wallpaperPending = true;
                                    try (InputStream is = getResources().getAssets().open(photoAssetPath)) {
                                        WallpaperManager.getInstance(this).setStream(is);
                                    }
                                } catch (IOException e2) {
                                    this.wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException e3) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up an image row whose DATA column equals the file's absolute path. If one exists, it
     * returns EXTERNAL_CONTENT_URI with that id appended, e.g. id 42 gives .../media/42. If there
     * is no row and no file, it returns null. Otherwise it inserts a row holding only the path and
     * returns the inserted URI.
     */
    private static Uri getMediaStoreUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (!imageFile.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Copies the asset into a subfolder of the public Pictures directory and asks the media
     * scanner to index it. When isWallpaper is true the file is named "wallpaper" plus the source
     * extension, e.g. "a.png" becomes "wallpaper.png", or "wallpaper1.png" if that name is taken.
     * destUri is set before the copy, so it is returned even when the copy fails and the file is
     * deleted. It is null only when no asset path exists.
     */
    private Uri exportImageToPictures(int photoPosition, boolean isWallpaper) {
        String sourceFilepath = getPhotoAssetPath(photoPosition);
        Uri destUri = null;
        File destFile = null;
        if (sourceFilepath != "") {
            Uri srcUri = Uri.parse(sourceFilepath);
            if (srcUri != null) {
                String destFilename;
                String destSuffix;
                String srcFilename = srcUri.getLastPathSegment();
                String srcSuffix = srcFilename.substring(srcFilename.lastIndexOf("."));
                if (isWallpaper) {
                    if (srcFilename == null || "".equals(srcFilename)) {
                        destFilename = "wallpaper";
                        destSuffix = ".jpg";
                    } else {
                        destFilename = "wallpaper";
                        destSuffix = srcFilename.substring(srcFilename.lastIndexOf("."));
                    }
                } else if (srcFilename == null || "".equals(srcFilename)) {
                    destFilename = "image";
                    destSuffix = ".jpg";
                } else {
                    destFilename = srcFilename;
                    destSuffix = srcSuffix;
                }
                File destDir;
                // Both branches name the same subfolder under Pictures; the first uses the
                // public-directory API where it exists, the second builds the path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Cute Unicorn Wallpaper");
                } else {
                    destDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Cute Unicorn Wallpaper");
                }
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                String destPath = destDir.getAbsolutePath();
                if (destPath != null) {
                    destPath = uniqueFileUri(destPath, destFilename, destSuffix);
                }
                if (destPath != null) {
                    destUri = Uri.parse(destPath);
                    if (destUri != null) {
                        destFile = new File(destUri.getPath());
                    } else {
                        destFile = null;
                    }
                } else {
                    destFile = null;
                }
                if (destFile != null) {
                    try {
                        // openFd works only for assets stored uncompressed; otherwise it throws,
                        // and the export is logged and skipped. A partial copy is deleted.
                        copyAssetToFile(getResources().getAssets().openFd(sourceFilepath), destFile);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        destFile.delete();
                    }
                }
            }
        }
        return destUri;
    }

    private static String uniqueFileUri(String directoryPath, String fileName, String suffix) {
        int fileIndex = 0;
        String filename = fileName + suffix;
        File file = new File(directoryPath, filename);
        while (file.exists()) {
            fileIndex++;
            filename = fileName + fileIndex + suffix;
            file = new File(directoryPath, filename);
        }
        return "file://" + directoryPath + File.separator + filename;
    }

    /**
     * Copies the asset in 8 KB buffered chunks until read returns -1. On any failure it closes
     * whichever streams were opened and rethrows, leaving removal of the partial file to the
     * caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File file) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            try {
                byte[] buffer = new byte[8192];
                is = new BufferedInputStream(assetFd.createInputStream());
                os = new BufferedOutputStream(new FileOutputStream(file));
                while (true) {
                    int length = is.read(buffer);
                    if (length == -1) {
                        break;
                    }
                    os.write(buffer, 0, length);
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        } catch (Throwable th) {
            // Close whatever was opened before passing the failure on
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            throw th;
        }
        try {
            // Closing the buffered output stream flushes its last bytes, so a write failure can
            // surface here and still reach the caller's delete.
            is.close();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // onCreate and onRestoreInstanceState both read this key with the same default of
            // true.
            outState.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        if (savedState != null) {
            this.captionsVisible = savedState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedState);
    }

    /**
     * Fires for any wallpaper change while the activity is registered, but it only reacts when
     * this activity set the pending flag. Clearing the flag limits it to one toast per set.
     */
    final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Gallery228105_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery228105_Content.this.wallpaperPending = false;
            }
        }
    }

    /**
     * FragmentStatePagerAdapter builds pages through getItem and may destroy them when they are
     * off screen. fragmentsByPosition keeps weak references so the activity can reach live pages
     * without keeping destroyed ones in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentsByPosition = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // The page count is the length of the files array. The titles and captions arrays are
            // indexed by the same position, so each needs at least that many entries.
            return Gallery228105_Content.this.getResources().getStringArray(R.array.Gallery228105_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Resources res = Gallery228105_Content.this.getResources();
            if (res != null) {
                String[] files = res.getStringArray(R.array.Gallery228105_photo_files);
                String[] titles = res.getStringArray(R.array.Gallery228105_photo_titles);
                String[] captions = res.getStringArray(R.array.Gallery228105_photo_captions);
                if (!(files == null || titles == null || captions == null)) {
                    // The fragment takes the caption state as it is at creation time, which is how
                    // rebuilt pages reflect earlier toggles.
                    return PhotoViewerFragment.newInstance("Gallery228105/gallery_0/" + files[position], titles[position], captions[position], Gallery228105_Content.this.captionsVisible, Gallery228105_Content.this.imageLoader);
                }
            }
            return null;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The map key stays after destroy; only the reference is cleared, so the captions loop
            // reads null and skips that page.
            WeakReference<Fragment> fragRef = this.fragmentsByPosition.get(position);
            if (fragRef != null) {
                fragRef.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
                // Every call, including those from setFragmentCaptionState, replaces the stored
                // reference with the fragment just returned.
                WeakReference<Fragment> fragRef = this.fragmentsByPosition.get(position);
                if (fragRef != null) {
                    fragRef.clear();
                }
                this.fragmentsByPosition.put(position, new WeakReference<Fragment>(fragment));
            }
            return obj;
        }
    }
}
