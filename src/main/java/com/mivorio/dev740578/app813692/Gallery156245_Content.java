/*
 * Shows a swipeable full-screen viewer for the photos listed in a string-array resource of asset
 * paths, with optional captions, sharing and set-as-wallpaper actions. A ViewPager backed by
 * PhotoPagerAdapter builds one PhotoViewerFragment per page, and the adapter keeps weak references
 * so caption toggles can reach fragments that are still alive. Wallpaper actions first pass a
 * storage-permission check that uses request code 2, and only then reach setAsWallpaper.
 * setAsWallpaper either streams the asset into WallpaperManager or copies it to public Pictures
 * storage and offers an ATTACH_DATA chooser. The wallpaperPending flag ties a direct write to the
 * WALLPAPER_CHANGED receiver, which is registered in onCreate and unregistered in onDestroy, and
 * caption visibility is kept across recreation under the "CaptionState" key.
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
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery156245_Content extends MivorioActivity
        implements ViewPager.OnPageChangeListener {
    /**
     * Static, so every instance of this activity shares it; isParentReachable queries it with the
     * key "material".
     */
    private static MivorioActivity.ParentReachability parentReachability = new MivorioActivity.ParentReachability();
    PhotoViewPager pager;
    PhotoPagerAdapter pagerAdapter;
    int selectedIndex = -1;
    /**
     * Set to 2 by checkStoragePermissionThenSet and reused by the rationale dialog's OK button, so
     * onRequestPermissionsResult receives the same code it tests for.
     */
    private int permissionRequestCode;
    private boolean useIntentIndex = true;
    /**
     * Computed once at construction: false whenever PlatformCheck.isRestricted() returns true, and
     * it gates the wallpaper menu entries and setAsWallpaper.
     */
    private boolean wallpaperEnabled = !PlatformCheck.isRestricted();
    private boolean shareEnabled = true;
    private boolean defaultCaptionsShown = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set to true just before a direct WallpaperManager write, and cleared on IOException or by
     * WallpaperSetReceiver after it shows the success toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Only the starting value; onCreate and onRestoreInstanceState overwrite it from the saved
     * bundle.
     */
    private boolean captionsShown = defaultCaptionsShown;
    private ImageCache imageCache = null;

    private Uri saveImageToGallery(int index, boolean isWallpaper) {
        String assetPath = getPhotoPath(index);
        Uri copiedUri = null;
        if (assetPath != "") {
            Uri sourceUri = Uri.parse(assetPath);
            if (sourceUri != null) {
                String fileName = sourceUri.getLastPathSegment();
                // The extension keeps its dot: for "photo.jpg", lastIndexOf gives 5 and the
                // substring is ".jpg".
                String extension = fileName.substring(fileName.lastIndexOf("."));
                if (isWallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else if (fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    extension = ".jpg";
                }

                File rootFolder;
                // From API 8 the platform's public Pictures directory is used; older builds
                // assemble the same location by hand from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    rootFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Photos.");
                } else {
                    rootFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Photos.");
                }

                if (!rootFolder.exists()) {
                    // mkdirs also creates any missing parent folders.
                    rootFolder.mkdirs();
                }

                String folderPath = rootFolder.getAbsolutePath();
                if (folderPath != null) {
                    folderPath = uniqueFileUrl(folderPath, fileName, extension);
                }

                File destFile = null;
                if (folderPath != null) {
                    copiedUri = Uri.parse(folderPath);
                    if (copiedUri != null) {
                        destFile = new File(copiedUri.getPath());
                    }
                }

                if (destFile != null) {
                    try {
                        AssetFileDescriptor sourceDescriptor = getResources().getAssets().openFd(assetPath);
                        copyStream(sourceDescriptor, destFile);
                        // The scan broadcast lets MediaStore index the copy; setAsWallpaper then
                        // looks the copy up by that path.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, copiedUri));
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        destFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

                return copiedUri;
            }
        }

        return null;
    }

    private static String uniqueFileUrl(String folderPath, String fileName, String extension) {
        String fullFileName = fileName + extension;
        File testFile = new File(folderPath, fullFileName);
        int copyNum = 0;

        for (; testFile.exists(); testFile = new File(folderPath, fullFileName)) {
            ++copyNum;
            fullFileName = fileName + copyNum + extension;
        }

        return "file://" + folderPath + File.separator + fullFileName;
    }

    /**
     * The result of either permission request arrives in onRequestPermissionsResult, which calls
     * setAsWallpaper only for code 2 when the permission is granted.
     */
    private void checkStoragePermissionThenSet() {
        permissionRequestCode = 2;

        // When the permission is already held, the wallpaper is set at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The rationale check returns true after an earlier denial, so the explanation dialog
            // is shown before the system prompt appears again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String messageText = getString(R.string.file_save_permission_request);
                OnClickAction clickAction = new OnClickAction();
                (new AlertDialog.Builder(this)).setMessage(messageText).setPositiveButton(android.R.string.ok, clickAction).setNegativeButton(android.R.string.cancel, clickAction).create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            setAsWallpaper(pager.getCurrentItem());
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe both the page being left and the next one are on screen, so both are
        // refreshed; refreshFragment ignores position + 1 when it runs past the last page.
        refreshFragment(position, captionsShown, false);
        refreshFragment(position + 1, captionsShown, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Clears the pager's pendingCallback before refreshing the captions of that page.
        pager.pendingCallback = null;
        refreshFragment(position, captionsShown, false);
    }

    /**
     * instantiateItem returns the fragment already held for the position, or creates one through
     * getItem, and also records it in fragmentRefs. The bounds check turns positions such as -1 or
     * getCount() into no-ops.
     */
    private void refreshFragment(int position, boolean captionsShown, boolean forceRefresh) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
            if (fragment != null) {
                fragment.updateCaptions(captionsShown, forceRefresh);
            }
        }
    }

    /**
     * Copies the source in 8 KB chunks until read returns -1, then closes both streams in finally.
     * Errors are printed and rethrown, so saveImageToGallery can delete the partial file.
     */
    private static void copyStream(AssetFileDescriptor src, File dstFile) throws IOException {
        BufferedInputStream bistream = null;
        BufferedOutputStream bostream = null;

        try {
            byte[] buff = new byte[8192];
            int n;
            bistream = new BufferedInputStream(src.createInputStream());
            bostream = new BufferedOutputStream(new FileOutputStream(dstFile));

            while (true) {
                n = bistream.read(buff);
                if (n == -1) break;
                bostream.write(buff, 0, n);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if (bistream != null) {
                    bistream.close();
                }

                if (bostream != null) {
                    bostream.close();
                }
            } catch (IOException ex1) {
                ex1.printStackTrace();
                throw ex1;
            }
        }
    }

    /**
     * Builds an ACTION_SEND intent whose stream is a content URI made of the provider authority
     * followed by the asset path, and wraps it in a chooser. It returns null when sharing is off
     * or getPhotoPath finds no photo at the index.
     */
    private Intent createShareIntent(int selectedIndex) {
        if (shareEnabled) {
            Intent shareIntent = null;
            if (shareEnabled) {
                shareIntent = new Intent(Intent.ACTION_SEND);
                // The MIME type is always image/jpeg, whatever the file's extension.
                shareIntent.setType("image/jpeg");
                String assetPath = getPhotoPath(selectedIndex);
                if (assetPath != "") {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev740578.app813692.provider.FileAssetProvider/" + assetPath));
                } else {
                    shareIntent = null;
                }
            }

            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }

        return null;
    }

    /**
     * Returns the asset-relative path, or "" for an index outside the array or an empty entry.
     * Callers compare against "" to mean no photo.
     */
    private String getPhotoPath(int fileIndex) {
        // The array is read on every call, so the index lines up with the pager positions, which
        // PhotoPagerAdapter.getCount takes from the same array.
        String[] photoFiles = getResources().getStringArray(R.array.Gallery156245_photo_files);
        if (fileIndex >= 0 && fileIndex < photoFiles.length && !"".equals(photoFiles[fileIndex])) {
            return "Gallery156245/gallery_813692_740578_156245/" + photoFiles[fileIndex];
        } else {
            return "";
        }
    }

    /**
     * Below API 9, when InterstitialGate is not active, the asset is streamed straight
     * into WallpaperManager. Otherwise the photo is copied to the gallery, a MediaStore row is
     * found or inserted, and an ATTACH_DATA chooser lets another app set it.
     */
    private void setAsWallpaper(int index) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !InterstitialGate.isActive()) {
                String assetPath = getPhotoPath(index);
                if (assetPath != "") {
                    try {
                        // The flag is raised before setStream, so the WALLPAPER_CHANGED broadcast
                        // that follows produces the success toast.
                        wallpaperPending = true;
                        InputStream stream = getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(stream);
                        } finally {
                            stream.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException ex) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

            } else if (wallpaperEnabled) {
                String assetPath = getPhotoPath(index);
                if (assetPath != "") {
                    // wallpaperEnabled is true in this branch, so the copy is named "wallpaper".
                    Uri copiedUri = saveImageToGallery(index, wallpaperEnabled);
                    File copiedFile = new File(copiedUri.getPath());
                    String filePath = copiedFile.getAbsolutePath();
                    // Looks for the MediaStore row whose DATA column equals the copy's absolute
                    // path. Media scanning is asynchronous, so when no row exists yet a new one is
                    // inserted for a file that exists.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.MediaColumns.DATA + "=? ", new String[]{filePath}, null);
                    Uri imageUri = null;
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        // Builds a content URI of the form EXTERNAL_CONTENT_URI/<id>.
                        imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if (copiedFile.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, filePath);
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }

                    if (imageUri != null) {
                        Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                        attachIntent.setDataAndType(imageUri, "image/*");
                        attachIntent.putExtra("mimeType", "image/*");
                        // Lets the receiving app read and write the MediaStore URI.
                        attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        attachIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent chooserIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivityTitleForAnalytics();

                        try {
                            startActivity(chooserIntent);
                        } catch (ActivityNotFoundException ex) {
                            // This runs when no installed app handles ATTACH_DATA.
                            // InterstitialGate gets first say; otherwise the asset is written
                            // straight to WallpaperManager, as in the pre-API-9 branch.
                            if (InterstitialGate.shouldHandle()) {
                                InterstitialGate.handle(this);
                            } else {
                                // No app can take the image, so set it as wallpaper directly
                                try {
                                    if (assetPath != "") {
                                        try {
                                            wallpaperPending = true;
                                            InputStream stream = getResources().getAssets().open(assetPath);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(stream);
                                            } finally {
                                                stream.close();
                                            }
                                            getActivityTitleForAnalytics();
                                        } catch (IOException ex1) {
                                            wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException ex11) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery156245_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        // Maps each unpinned detail style to its pinned counterpart: UnpinnedWithBackgroundImage
        // becomes PinnedWithBackgroundImage, and UnpinnedNoImage becomes PinnedNoImage. Any other
        // style id is returned unchanged.
        int overridesResId = super.getDetailOverridesResId();
        if (overridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            overridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (overridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
            overridesResId = R.style.DetailOverrides_PinnedNoImage;
        }

        return overridesResId;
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
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return parentReachability.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The action applies to the page currently shown; -1 falls through to the superclass.
        int index = pager.getCurrentItem();
        if (index != -1) {
            // Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share.
            // Group 2 is consumed without action, and any other group goes to the superclass.
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        checkStoragePermissionThenSet();
                    }
                    break;
                case 2:
                    break;
                default:
                    return super.onContextItemSelected(item);
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = createShareIntent(index);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
            }

            return true;
        } else {
            return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Gallery156245_activity_title);
        // A saved bundle without the key yields true; a fresh start uses defaultCaptionsShown.
        captionsShown = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : defaultCaptionsShown;
        imageCache = ImageCache.getInstance(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(wallpaperReceiver, filter);
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);
        // The margin is 16dp, for example 32 px at density 2.0.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources().getDisplayMetrics()));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        // The "index_position" extra picks the starting page; when it is absent or -1 the pager
        // stays on page 0, and passing false jumps there without animation.
        if (useIntentIndex) {
            Bundle arguments = getIntent().getExtras();
            int index = -1;
            if (arguments != null) {
                index = arguments.getInt("index_position", -1);
            }

            if (index != -1) {
                pager.setCurrentItem(index, false);
            }
        }

        // onDelayedAdLoad repeats this call with the same layout and placement.
        AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            // Group ids 1 and 3 are what onContextItemSelected switches on.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            // The captions toggle is removed only when captions are off by default.
            if (!defaultCaptionsShown) {
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            // The share item is added in code rather than from the menu resource, and always
            // appears as a toolbar action with its icon.
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.captions:
                // XOR with true flips the flag.
                captionsShown ^= true;
                int selectedPosition = pager.getCurrentItem();
                // The current page is refreshed with force set; the loop then updates every other
                // live fragment without force. Entries whose weak reference was cleared in
                // destroyItem, or was collected, are skipped.
                refreshFragment(selectedPosition, captionsShown, true);
                int i = 0;

                for (int count = pagerAdapter.getCount(); i < count; ++i) {
                    WeakReference<Fragment> weak = pagerAdapter.fragmentRefs.get(i);
                    PhotoViewerFragment photoFragment = weak != null ? (PhotoViewerFragment) weak.get() : null;
                    if (i != selectedPosition && photoFragment != null) {
                        photoFragment.updateCaptions(captionsShown, false);
                    }
                }

                return true;
            case R.id.set_as_wallpaper:
                checkStoragePermissionThenSet();
                return true;

            case R.id.share:
                Intent shareIntent = createShareIntent(pager.getCurrentItem());
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2, the storage request, is handled here; other codes go to the
        // superclass.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // grantResults is empty when the request was cancelled.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setAsWallpaper(pager.getCurrentItem());
            }

        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        if (state != null) {
            // As in onCreate, a missing key means captions are shown.
            captionsShown = state.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Read back in onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", captionsShown);
        }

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
        setContentView(R.layout.photo_main);
    }

    /**
     * Shows a toast only while wallpaperPending is set, so wallpaper changes made by other apps or
     * by the ATTACH_DATA path show nothing here.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }

        }
    }

    /**
     * The page count is the length of the photo-file array. fragmentRefs maps each position to a
     * weak reference, which is replaced on every instantiateItem and cleared in destroyItem; the
     * map entry itself remains and then yields null.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }

        }

        @Override
        public final int getCount() {
            return getResources().getStringArray(R.array.Gallery156245_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Resources res = getResources();
            if (res != null) {
                String[] photoFiles = res.getStringArray(R.array.Gallery156245_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Gallery156245_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Gallery156245_photo_captions);
                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    // The title and caption arrays are indexed by the same position, so each must
                    // be at least as long as the file array.
                    return PhotoViewerFragment.newInstance("Gallery156245/gallery_813692_740578_156245/" + photoFiles[position], photoTitles[position], photoCaptions[position], captionsShown, imageCache);
                }
            }

            return null;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> ref = fragmentRefs.get(position);
                if (ref != null) {
                    ref.clear();
                }

                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }

            return item;
        }
    }

    /**
     * Handles both buttons of the rationale dialog built in checkStoragePermissionThenSet.
     */
    private final class OnClickAction implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            switch (which) {
                // Only the positive button requests; any other one dismisses.
                case DialogInterface.BUTTON_POSITIVE:
                    ActivityCompat.requestPermissions(Gallery156245_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                    return;
                default:
            }
        }
    }
}
