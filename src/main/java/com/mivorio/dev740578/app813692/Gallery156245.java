/*
 * Shows a grid of bundled photos and lets the user open, share or set each one as wallpaper.
 * Tapping a cell starts a detail activity, and long-pressing opens a context menu whose group id
 * picks the action (1 for wallpaper, 3 for share) and whose item id carries the photo index.
 * Setting a wallpaper first checks or requests WRITE_EXTERNAL_STORAGE, keeping the index in
 * pendingItemId, and then calls setAsWallpaper. That method either streams the asset straight into
 * WallpaperManager, or copies it to the public Pictures folder, finds or adds its MediaStore row
 * and launches a "set as" chooser. The wallpaperSetPending flag is shared with a receiver
 * registered in onCreate and unregistered in onDestroy, which shows a success toast.
 */
package com.mivorio.dev740578.app813692;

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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery156245 extends MivorioActivity implements PhotoClickListener {

    /**
     * These flags are static so that the static nested PhotoViewHolder can read them to choose its
     * menu entries; wallpaperEnabled is fixed once, when the class loads.
     */
    private static boolean shareEnabled = true;
    private static boolean wallpaperEnabled = !PlatformCheck.isRestricted();
    private static MivorioActivity.ParentReachability parentReachability = new MivorioActivity.ParentReachability();
    /**
     * -1 means not yet resolved; onCreate fills it from ThemeResolver.
     */
    int themeId = -1;
    private int savedIndex = -1;
    PhotoGridAdapter photoAdapter;
    /**
     * Request code that the rationale dialog passes to requestPermissions; onContextItemSelected
     * sets it to 2 to match the case in onRequestPermissionsResult.
     */
    int pendingRequest;
    /**
     * Set just before a wallpaper is applied and cleared by the receiver after its toast, or on
     * failure, so that wallpaper changes from elsewhere show no toast.
     */
    private boolean wallpaperSetPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperResultReceiver();
    protected RecyclerView recyclerView;
    /**
     * Remembers the photo index across the asynchronous permission request so that
     * onRequestPermissionsResult can finish the job.
     */
    private int pendingItemId;
    protected RecyclerView.LayoutManager layoutManager;
    private int itemSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects a grid layout; 0 or any other value selects a vertical list.
     */
    private int layoutType = 1;

    private Uri exportPhoto(int photoIndex, boolean isWallpaper) {
        String assetPath = getPhotoPath(photoIndex);
        if (assetPath != "") {
            Uri u = Uri.parse(assetPath);
            if (u != null) {
                String fileName = u.getLastPathSegment();
                // The extension keeps its dot, so "cat.png" gives ".png".
                String fileExtension = fileName.substring(fileName.lastIndexOf("."));
                String destFile = null;
                // Wallpaper copies are renamed "wallpaper" with the original extension, so
                // "cat.png" becomes "wallpaper.png" before uniqueFileUri adds a number if needed.
                if (isWallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        fileExtension = ".jpg";
                    } else {
                        fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        fileExtension = ".jpg";
                    }
                }

                File path = null;
                // From FROYO on, the public pictures directory comes from the platform API; older
                // builds assemble the same location by hand under the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    path = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "SAMPLE PHOTO ALBUM.");
                } else {
                    path = new File(Environment.getExternalStorageDirectory() + File.separator
                                + "Pictures" + File.separator + "SAMPLE PHOTO ALBUM.");
                }
                if (!path.exists()) {
                    // The result is not checked. If the folder cannot be created, the copy below
                    // fails, and the failure is logged and toasted.
                    path.mkdirs();
                }
                String str = path.getAbsolutePath();
                if (str != null) {
                    destFile = uniqueFileUri(str, fileName, fileExtension);
                }
                Uri copiedUri = destFile != null ? Uri.parse(destFile) : null;
                File copiedFile = copiedUri != null ? new File(copiedUri.getPath()) : null;
                if (copiedFile != null) {
                    try {
                        AssetFileDescriptor afd = getResources().getAssets().openFd(assetPath);
                        copyDescriptorToFile(afd, copiedFile);
                        // The scan broadcast lets MediaStore index the copy, and setAsWallpaper
                        // then looks it up there by path.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, copiedUri));
                    } catch (IOException x) {
                        x.printStackTrace();
                        copiedFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                return copiedUri;
            }
        }
        return null;
    }

    private static String uniqueFileUri(String destDir, String destFileName, String extension) {
        String fileName = destFileName + extension;
        File testFile = new File(destDir, fileName);
        int tries = 0;
        while (testFile.exists()) {
            fileName = destFileName + ++tries + extension;
            testFile = new File(destDir, fileName);
        }
        return "file://" + destDir + File.separator + fileName;
    }

    /**
     * Streams the whole asset into destFile in 8 KB chunks; an error is printed and rethrown so
     * that exportPhoto can delete the partial file and show its toast.
     */
    private static void copyDescriptorToFile(AssetFileDescriptor afd, File destFile) throws IOException {
        OutputStream dos = null;
        BufferedInputStream bis = null;
        try {
            byte[] buf = new byte[8192];
            bis = new BufferedInputStream(afd.createInputStream());
            dos = new BufferedOutputStream(new FileOutputStream(destFile));
            int read = 0;

            while ((read = bis.read(buf)) != -1) {
                dos.write(buf, 0, read);
            }
        } catch (IOException x) {
            x.printStackTrace();
            throw x;
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException x) {
                x.printStackTrace();
                throw x;
            }
        }
    }

    /**
     * Binds the names from Gallery156245_photo_index_files to grid cells. An adapter position also
     * serves as the index into Gallery156245_photo_files in getPhotoPath, so both arrays must list
     * the photos in the same order.
     */
    public static final class PhotoGridAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private PhotoClickListener listener;
        int photoIndexArrayId = R.array.Gallery156245_photo_index_files;
        String[] photoNames;
        Resources resources;
        private ImageCache imageCache = null;
        private int thumbnailSize;

        public PhotoGridAdapter(Context context, int itemSize, PhotoClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            photoNames = resources.getStringArray(photoIndexArrayId);
            this.thumbnailSize = itemSize;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            if (photoHolder != null) {
                if (photoHolder.thumbnail != null) {
                    // The view's tag records which path it is waiting for and is cleared when the
                    // cache returns a drawable at once; otherwise the view and path are left to
                    // imageTask.
                    String path = "Gallery156245/gallery_813692_740578_156245/" + photoNames[position];
                    ImageLoadTask imageTask = new ImageLoadTask(photoHolder.thumbnail, path);
                    photoHolder.thumbnail.setTag(path);
                    BitmapDrawable result = imageCache.getDrawable(path, imageTask);
                    if (result != null) {
                        photoHolder.thumbnail.setImageDrawable(result);
                        photoHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent's context rather than the inflater field.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.index_grid_entry, parent, false);
            // Each cell gets the adapter's thumbnailSize, which onCreate computes to fill the
            // screen width.
            return new PhotoViewHolder(v, thumbnailSize, listener);
        }

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            private PhotoClickListener clickListener;
            ImageView thumbnail = null;

            public PhotoViewHolder(View itemView, int thumbnailSize, PhotoClickListener listener) {
                super(itemView);
                clickListener = listener;
                itemView.setOnClickListener(this);
                // The context-menu listener is attached only when at least one menu entry would
                // appear.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Square cells: the thumbnail is thumbnailSize wide and high.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    clickListener.openPhotoDetail(getAdapterPosition());
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The item id carries the photo index and the group id carries the action;
                // onContextItemSelected decodes both.
                int photoIndex = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, photoIndex, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, photoIndex, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    private String getPhotoPath(int photoIndex) {
        String[] fileNames = getResources().getStringArray(R.array.Gallery156245_photo_files);
        // An empty array entry yields "", which callers treat as "no file for this photo".
        return !"".equals(fileNames[photoIndex]) ? "Gallery156245/gallery_813692_740578_156245/" + fileNames[photoIndex] : "";
    }

    /**
     * Builds a chooser for an ACTION_SEND of the photo. The stream URI uses the FileAssetProvider
     * authority, and that provider strips the leading slash to recover the asset path. It returns
     * null when sharing is off or the photo has no file.
     */
    private Intent getShareIntent(int photoIndex) {
        if (shareEnabled) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            String assetPath = getPhotoPath(photoIndex);
            if (assetPath != "") {
                shareIntent.putExtra(Intent.EXTRA_STREAM,
                        Uri.parse("content://com.mivorio.dev740578.app813692.provider.FileAssetProvider/" + assetPath));
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Applies a photo as wallpaper by one of two paths, chosen by SDK level and InterstitialGate:
     * a direct stream into WallpaperManager, or an exported copy handed to a "set as" chooser.
     */
    private void setAsWallpaper(int photoIndex) {
        if (wallpaperEnabled) {
            // Before GINGERBREAD, with the gate inactive, the asset is streamed straight into
            // WallpaperManager with no copy on disk.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !InterstitialGate.isActive()) {
                String assetPath = getPhotoPath(photoIndex);
                if (assetPath != "") {
                    try {
                        // Raised before setStream so that the wallpaper-changed broadcast that
                        // follows shows the success toast.
                        wallpaperSetPending = true;
                        InputStream ins = getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(ins);
                        } finally {
                            ins.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException x) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                // The old-SDK path ends here whether or not the photo had a file, so it never
                // reaches the chooser path.
                return;
            }
            if (wallpaperEnabled) {
                Intent setAsIntent = null;
                String assetPath = getPhotoPath(photoIndex);
                if (assetPath != "") {
                    // wallpaperEnabled is true on this path, so the copy is named "wallpaper".
                    Uri imageUri = exportPhoto(photoIndex, wallpaperEnabled);
                    File copiedFile = new File(imageUri.getPath());
                    String filePath = copiedFile.getAbsolutePath();
                    // Looks for a MediaStore row whose DATA equals the copy's path. If one is
                    // found, the URI becomes .../images/media/<id>; if not but the file exists, a
                    // row is inserted; otherwise imageUri becomes null and nothing is launched.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=? ",
                            new String[]{filePath}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if (copiedFile.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, filePath);
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } else {
                        imageUri = null;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (imageUri != null) {
                        setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                        setAsIntent.setDataAndType(imageUri, "image/*");
                        setAsIntent.putExtra("mimeType", "image/*");
                        // The grant flags let the chosen app open the MediaStore URI.
                        setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent chooserIntent = Intent.createChooser(setAsIntent, getString(R.string.set_as_chooser_title));
                        // NEW_TASK lets the chooser start as its own task.
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivityTitleForAnalytics();
                        try {
                            startActivity(chooserIntent);
                        } catch (ActivityNotFoundException ane) {
                            // When no app accepts ATTACH_DATA, either InterstitialGate takes over
                            // or the asset is streamed directly into WallpaperManager, as on old
                            // SDKs.
                            if (InterstitialGate.shouldHandle()) {
                                InterstitialGate.handle(this);
                            } else {
                                try {
                                    if (assetPath != "") {
                                        try {
                                            wallpaperSetPending = true;
                                            InputStream ins = getResources().getAssets().open(assetPath);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(ins);
                                            } finally {
                                                ins.close();
                                            }
                                            getActivityTitleForAnalytics();
                                        } catch (IOException x) {
                                            wallpaperSetPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException x) {
                                    // ignore
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Listens for ACTION_WALLPAPER_CHANGED and toasts only while wallpaperSetPending is set,
     * clearing the flag so that the toast shows once.
     */
    private final class WallpaperResultReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    @Override
    public final void openPhotoDetail(int photoIndex) {
        try {
            // The detail activity is looked up by name; if the class is absent, the tap does
            // nothing.
            Class<?> detailActivity = Class.forName("com.mivorio.dev740578.app813692.Gallery156245_Content");
            Intent i = new Intent(this, detailActivity);
            // CLEAR_TOP and the "index_position" extra tell the detail screen which photo to show.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("index_position", photoIndex);
            Navigator.startActivity(this, i);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery156245_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared static ParentReachability with the key "material".
        return parentReachability.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        // The item id is the photo index; an id of -1 is passed to the superclass unhandled.
        if (itemId != -1) {
            switch (item.getGroupId()) {
                case 1: {
                    if (wallpaperEnabled) {
                        // pendingRequest and the literal 2 below both match the case 2 in
                        // onRequestPermissionsResult.
                        pendingRequest = 2;
                        pendingItemId = itemId;
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // When the platform asks for a rationale, a dialog explains first, and
                            // only its OK button requests the permission; Cancel does nothing.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String msg = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery156245.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        pendingRequest);
                                                break;
                                        }
                                    }
                                };
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setMessage(msg).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                        } else {
                            // If the permission is already granted, the wallpaper is set at once.
                            setAsWallpaper(pendingItemId);
                        }
                    }
                    // The wallpaper group is consumed even when wallpaper is disabled.
                    return true;
                }
                case 3: {
                    if (shareEnabled) {
                        // Returns true once the chooser starts; a missing intent breaks out, and
                        // the return after the switch still reports the item as handled, as it
                        // does for group 2.
                        Intent shareIntent = getShareIntent(itemId);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                            return true;
                        }
                    }
                    break;
                }
                case 2:
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregisterReceiver in onDestroy.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);
        if (themeId == -1) {
            themeId = ThemeResolver.getThemeId(this);
        }

        setToolbarTitle(R.string.Gallery156245_activity_title);

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // start from a third of the shorter screen side to get the column count
            itemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount =  display.getWidth() / itemSize;
            if (columnCount < (double)display.getWidth() / itemSize) {
                columnCount += 1;  // round up to make whole number
            }
            // adjust item size to precisely fill width
            itemSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            photoAdapter = new PhotoGridAdapter(this, itemSize, this);
            if (layoutType == 1) {
                // The 4.0F spacing decoration is added only to the grid layout.
                recyclerView.addItemDecoration(new SpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(photoAdapter);
        }

        // The banner is loaded here and again in onDelayedAdLoad.
        AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingItemId);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        // onCreate looks up R.id.recycler and R.id.contentAdLayout in this layout.
        setContentView(R.layout.photo_index_main);
    }
}
