/*
 * Shows the photos bundled in the app's assets as a scrolling grid of square thumbnails, opens a
 * detail screen on tap, and offers a long-press menu to set a photo as wallpaper or share it.
 * onCreate sizes the cells and builds PhotoAdapter, whose holders send taps to openContentAt and
 * build menus whose item id is the adapter position. onContextItemSelected dispatches on the menu
 * group: wallpaper requests go through a storage-permission check (with selectedPosition kept
 * across the request) to setAsWallpaper, which either copies the asset into public Pictures and
 * offers it through ACTION_ATTACH_DATA, or streams it to WallpaperManager. The wallpaperPending
 * flag is shared with the broadcast receiver so a success toast appears only for changes this
 * screen started.
 */
package com.mivorio.dev795507.app1073844;

import android.Manifest;
import android.app.WallpaperManager;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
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

public class Gallery228105 extends MivorioActivity implements ItemClickListener {

    /**
     * True unless BuildChecks reports wallpaper as unsupported; it gates the menu entry, the menu
     * handling and both wallpaper methods.
     */
    private final static boolean wallpaperEnabled = BuildChecks.isWallpaperUnsupported() == false;
    private final static boolean shareEnabled = true;

    /**
     * Static, so one checker serves every instance of this screen.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    /**
     * Binds each position to a thumbnail whose asset name comes from the index-files string array.
     * The item count is that array's length.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
    
        /**
         * Holds one square thumbnail cell and forwards taps and long-press menus for its current
         * adapter position.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener listener;
            public PhotoViewHolder(View v, int width, ItemClickListener listener) {
                super(v);

                this.listener = listener;

                // A context menu listener is attached only when at least one menu action is
                // enabled, so long-press shows nothing otherwise.
                v.setOnClickListener(this);
                if ( wallpaperEnabled || shareEnabled )
                    v.setOnCreateContextMenuListener(this);

                thumbnail = v.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Width is used for both sides, which makes every thumbnail square at the cell
                    // width computed in onCreate.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public void onClick(View v) {
                if (this.listener != null) {
                    // May be RecyclerView.NO_POSITION (-1) if the item is being removed; the
                    // listener receives it unchanged.
                    int position = getAdapterPosition();
                    this.listener.openContentAt(position);
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the menu item id, and the group id encodes the action (1
                // wallpaper, 3 share). onContextItemSelected switches on exactly these groups.
                // NO_POSITION is -1, the same value as AdapterView.INVALID_POSITION, which the
                // handler rejects.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled)
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                if (shareEnabled)
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
            }
        }

        private final LayoutInflater inflater;
        private ImageLoader imageLoader = null;
        private int thumbnailSize;

        /**
         * Loaded once in the constructor; the same index is used later to look up the full photo
         * in a separate array.
         */
        String [] photoFiles;
        int photoFilesArrayId = R.array.Gallery228105_photo_index_files;

        Resources resources;

        private ItemClickListener listener;

        /**
         * thumbnailSize is the cell width in pixels from onCreate, passed on to every holder.
         */
        public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = this.resources.getStringArray(photoFilesArrayId);
            this.thumbnailSize = thumbnailSize;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            return this.photoFiles.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(v, this.thumbnailSize, this.listener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            if (viewHolder != null && viewHolder.thumbnail != null) {
                String path = "Gallery228105/gallery_0/" + this.photoFiles[index];
                ImageLoadCallback callback = new ImageLoadCallback(viewHolder.thumbnail, path);
                viewHolder.thumbnail.setTag(path);
                BitmapDrawable drawable = this.imageLoader.load(path, callback);

                if (drawable != null) {
                    viewHolder.thumbnail.setImageDrawable(drawable);
                    viewHolder.thumbnail.setTag(null);
                }
            }
        }
    }

    PhotoAdapter adapter;

    protected RecyclerView recyclerView;

    protected RecyclerView.LayoutManager layoutManager;

    @Override
    protected boolean isParentReachable() {
        // The label "material" is passed to the shared checker together with this activity.
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() { return "Photo Index"; }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery228105_activity_title);
    }

    @Override
    protected boolean isToolbarEnabled() { return true; }

    @Override
    protected boolean isDetailActivity() { return false; }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Shows a success toast when the system reports a wallpaper change, but only if this screen
     * set wallpaperPending. The flag is then reset so later changes made elsewhere stay silent.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Gallery228105.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery228105.this.wallpaperPending = false;
            }

        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, or
     * Android reports a leaked or unregistered receiver.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

    @Override
    protected boolean getHandleCustomWindowColor() { return false; }

    /**
     * -1 marks "not yet loaded"; onCreate reads it from ConfigLoader only in that case.
     */
    int sourceIndex = -1;

    private int unusedIndex = -1;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        IntentFilter wallpaperChangedFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangeReceiver, wallpaperChangedFilter);

        if (this.sourceIndex == -1)
            this.sourceIndex = ConfigLoader.getSourceIndex(this);
        this.setToolbarTitle(R.string.Gallery228105_activity_title);

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();

            // Calculate ideal span count
            itemWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            // Example, portrait 1080x1920: itemWidth = min(360, 640) = 360 and spanCount = 3, with
            // no remainder. In landscape 1920x1080: itemWidth = 360 and 1920/360 = 5, but 5 <
            // 5.33, so spanCount becomes 6. itemWidth is then recomputed as 1920/6 = 320, so the
            // columns fill the full width.
            spanCount = display.getWidth() / itemWidth;
            if (spanCount < ((double) display.getWidth()) / ((double) itemWidth))
                spanCount++;
            itemWidth = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);
            // layoutType is 1 by default, so a grid is used; 0 or any other value gives a
            // single-column list.
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter(this, itemWidth, this);
            // Spacing is only added for the grid layout, matching the grid manager chosen above.
            if (layoutType == 1) {
                float spacingInPixels = 4.0F;
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, spacingInPixels));
            }
            recyclerView.setAdapter(adapter);
        }

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        // The same banner placement is loaded again from onDelayedAdLoad into the same container.
        AdLoader.load(this, adLayout, AdSettings.Banner.bannerPlacement);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() { super.onPause(); }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.load(this, adLayout, AdSettings.Banner.bannerPlacement);
    }

    /**
     * Position chosen for the wallpaper, kept here because the permission result arrives in a
     * separate callback.
     */
    private int selectedPosition;
    /**
     * Set to 2, the same code used by the direct request below and handled in
     * onRequestPermissionsResult.
     */
    int permissionRequestCode;
    /**
     * Set before a wallpaper is applied and read by the broadcast receiver; it is reset on failure
     * so no success toast follows.
     */
    private boolean wallpaperPending = false;
    private int itemWidth = 0;
    private int spanCount = 0;
    private int layoutType = 1;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int index = item.getItemId();
        if (index != AdapterView.INVALID_POSITION) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        this.permissionRequestCode = 2;
                        this.selectedPosition = index;
                        // Without write permission, a rationale dialog is shown when Android asks
                        // for one, else the request goes out directly. Both use request code 2,
                        // and the wallpaper is then applied from onRequestPermissionsResult.
                        if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        // Any other button closes the dialog without asking for
                                        // the permission.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Gallery228105.this,
                                                    new String[] {
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                    },
                                                    permissionRequestCode
                                            );
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this)
                                    .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, listener)
                                        .setNegativeButton(android.R.string.cancel, listener)
                                        .create()
                                    .show();
                            } else {
                                ActivityCompat.requestPermissions(this,
                                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                        2
                                );
                            }
                        } else {
                            setAsWallpaper(this.selectedPosition);
                        }
                    }
                    // Returned even when wallpaper is disabled, so the menu event is always
                    // consumed.
                    return true;
                case 2:
                    return true;
                case 3:
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            if (shareEnabled) {
                Intent intent = null;
                if (shareEnabled) {
                    // Shares the photo as image/jpeg through a content URI that names the asset
                    // path under this app's file provider authority. It is wrapped in a chooser;
                    // with no path, no intent is started.
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/jpeg");
                    String photoPath = getPhotoPath(index);
                    Uri uri = photoPath != "" ? Uri.parse(
                            "content://com.mivorio.dev795507.app1073844.provider.FileAssetProvider/" + photoPath)
                            : null;
                    if (uri != null) {
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent = Intent.createChooser(intent,
                                getString(R.string.share_using));
                    } else {
                        intent = null;
                    }
                }
                if (intent != null) {
                startActivity(intent);
            }
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                          String[] permissions,
                                          int[] grantResults) {
        switch (requestCode) {
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(this.selectedPosition);
                }
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Prefixes the entry at position i of the full-photo array with the asset folder, giving a
     * path usable with AssetManager.open. i must be a valid index into that array.
     */
    private String getPhotoPath(int i) {
        String result = "";
        Resources resources = getResources();
        String photo[] = resources.getStringArray(R.array.Gallery228105_photo_files);
        if (photo[i] != "")
            result = "Gallery228105/gallery_0/" + photo[i];
        return result;
    }

    /**
     * On Gingerbread or later, or when WallpaperSupport prefers a chooser, the photo is handed to
     * other apps via attachPhoto. Otherwise the asset is streamed straight into WallpaperManager,
     * with wallpaperPending set first so the receiver can confirm success.
     */
    private void setAsWallpaper(int index)
    {
        if (!wallpaperEnabled)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
                || WallpaperSupport.prefersChooser()) {
            attachPhoto(index);
        } else {
            String filename = getPhotoPath(index);
            if (filename != "") {
                try {
                    this.wallpaperPending = true;

                    try (InputStream is = getResources().getAssets().open(filename)) {
                        WallpaperManager wm = WallpaperManager.getInstance(this);
                        wm.setStream(is);
                    }
                } catch (IOException e) {
                    // Clearing the flag keeps the receiver from showing a success toast for an
                    // unrelated change after this failure.
                    this.wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Copies the asset into public Pictures, resolves a MediaStore URI for the copy and offers it
     * through an ACTION_ATTACH_DATA chooser with read and write grants. If no activity can handle
     * it, the system wallpaper picker is opened when available; otherwise the asset is streamed
     * into WallpaperManager as in setAsWallpaper.
     */
    private void attachPhoto(int index) {
        if (!wallpaperEnabled)
            return;
        String filename = getPhotoPath(index);
        if (filename != "") {
            Uri uri = saveToPictures(index, this.wallpaperEnabled);
            // The file URI from saveToPictures is turned back into a File so MediaStore can be
            // queried by its absolute path.
            Uri mediaStoreUri = getMediaStoreUri(this, new File(uri.getPath()));

            if (mediaStoreUri != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(mediaStoreUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(intent,
                        getString(R.string.set_as_chooser_title));
                // NEW_TASK lets the chooser start its own task.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    startActivity(chooserIntent);
                } catch (android.content.ActivityNotFoundException e) {
                    if (WallpaperSupport.hasWallpaperPicker(this)) {
                        WallpaperSupport.openWallpaperPicker(this);
                    } else {
                        try {
                            if (filename != "") {
                                this.wallpaperPending = true;

                                try (InputStream is = getResources().getAssets().open(filename)) {
                                    WallpaperManager wm = WallpaperManager.getInstance(this);
                                    wm.setStream(is);
                                }
                            }
                        } catch (IOException e2) {
                            this.wallpaperPending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        } catch(NullPointerException e3) { }
                    }
                }
            }
        }
    }

    /**
     * Looks up an image row whose DATA column equals the file's absolute path and returns its
     * content URI. With no match, a new row is inserted if the file exists; otherwise null is
     * returned. The cursor is closed on both paths before returning.
     */
    private static Uri getMediaStoreUri(Context ctx, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = ctx.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(id));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return ctx.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    /**
     * Copies the photo asset into a subfolder of public Pictures and returns its file URI. For
     * wallpaper use the base name is "wallpaper"; otherwise the asset's own file name is used.
     * Either way the extension is taken from the last dot of the file name, so "x.png" gives
     * ".png". After a successful copy, a media scan broadcast makes the file visible to gallery
     * apps.
     */
    private Uri saveToPictures(int index, boolean asWallpaper) {
        String path = getPhotoPath(index);
        if (path != "")
        {
            Uri uri = path != "" ? Uri.parse(path) : null;
            if (uri != null) {
                File picturesDir = null;
                String baseName = "";
                String extension = "";
                File destFile = null;
                Uri result = null;
                String lastPathSegment = uri.getLastPathSegment();
                extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                if (asWallpaper) {
                    if (lastPathSegment != null && ! "".equals(lastPathSegment)) {
                        baseName = "wallpaper";
                        extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                    } else {
                        baseName = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if (lastPathSegment == null || "".equals(lastPathSegment)) {
                        baseName = "image";
                        extension = ".jpg";
                    } else {
                        baseName = lastPathSegment;
                        extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                    }
                }
                // Before Froyo there is no public-directory API, so the Pictures path is built
                // under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesDir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Cute Unicorn Wallpaper");
                } else {
                    picturesDir = new File(
                            Environment.getExternalStorageDirectory()
                                    + File.separator + "Pictures"
                                    + File.separator + "Cute Unicorn Wallpaper");
                }
                if (!picturesDir.exists()) { picturesDir.mkdirs();  }
                String picturesDirPath = picturesDir.getAbsolutePath();
                String unique = null;
                if (picturesDirPath != null)
                    unique = uniqueFileUri(picturesDirPath, baseName, extension);
                if (unique != null) {
                    result = Uri.parse(unique);
                    if (result != null)
                        destFile = new File(result.getPath());
                }
                if (destFile != null) {
                    try {
                        copyStream(getResources().getAssets().openFd(path), destFile);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        destFile.delete();
                    }
                }

                // The Uri is returned whether or not the copy succeeded; a failed copy is deleted,
                // so no MediaStore row is made for it. Null means no asset path or no unique name
                // was produced.
                return result;
            }
        }
        return null;
    }

    // Appends a counter to the base name until no file with that name exists in the directory
    private static String uniqueFileUri(String directory, String baseName, String extension) {
        int counter = 0;
        String unique = baseName + extension;
        File file = new File(directory, unique);
        while (file.exists()) {
            counter ++;
            unique = baseName + counter + extension;
            file = new File(directory, unique);
        }

        return "file://" + directory + File.separator + unique;
    }

    /**
     * Reads the asset through its file descriptor in 8192-byte chunks and writes it to target.
     * Errors from copying or closing are logged and rethrown, so saveToPictures can delete the
     * partial file.
     */
    private static void copyStream(AssetFileDescriptor assetFd, File target) throws IOException {
        final int BUFFER_SIZE = 8192;
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[BUFFER_SIZE];
            in = new BufferedInputStream(assetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(target));

            int count = -1;
            while((count = in.read(buf)) != -1) {
                out.write(buf, 0, count);
            }
        } catch(IOException e) {
            e.printStackTrace();

            throw e;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();

                throw e;
            }
        }
    }

    @Override
    public final void openContentAt(int index) {
        try {
            Class clazz = Class.forName("com.mivorio.dev795507.app1073844.Gallery228105_Content");
            Intent intent = new Intent(this, clazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", index);
            ActivityLauncher.start(this, intent);
        } catch (ClassNotFoundException e) {
             /* do nothing */
        }
    }
}
