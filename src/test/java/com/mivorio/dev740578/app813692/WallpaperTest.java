/*
 * Tests the set-as-wallpaper flow from the grid's long-press menu and from the detail screen's
 * menu item. It checks that the storage permission is requested with code 2, and that a granted
 * request copies the photo's asset bytes unchanged into an album folder under public Pictures. It
 * also checks the media-scan broadcast and the ATTACH_DATA chooser. Other tests cover the
 * rationale dialog, numbered file names for repeat copies, and the direct WallpaperManager
 * fallback with its single toast. Permission results are delivered by calling
 * onRequestPermissionsResult directly.
 */
package com.mivorio.dev740578.app813692;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Builds Pictures/<album>/<name> under the public external storage directory, the place where
     * the app's copies are expected.
     */
    private static File picture(String album, String name) {
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), album), name);
    }

    /**
     * Prefixes the name with GalleryTest.FOLDER, so both tests read the same asset files the app
     * shows.
     */
    private static byte[] asset(Activity activity, String file) throws Exception {
        return activity.getAssets().open(GalleryTest.FOLDER + file).readAllBytes();
    }

    /**
     * Grants at application level, so later permission checks in any activity see the permission
     * as held.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    @Test
    public void aGrantedGridLongPressCopiesThePhotoAndOffersItToSet() throws Exception {
        Gallery156245 grid = Robolectric.setupActivity(Gallery156245.class);
        // Long-presses the first grid cell and picks entry 1 of the menu that opens.
        ShareTest.longPressAndPick(grid, ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(0), 1);
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {STORAGE}, shadowOf(grid).getLastRequestedPermission().requestedPermissions);
        grantStorage();
        // Grant result 0 is PackageManager.PERMISSION_GRANTED. The copy, scan and chooser below
        // all follow from this one call.
        grid.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {0});

        File copy = picture("SAMPLE PHOTO ALBUM.", "wallpaper.jpg");
        // Byte equality with red_circle.jpg shows that the first grid photo is copied as raw asset
        // bytes, not decoded and re-encoded.
        assertArrayEquals(asset(grid, "red_circle.jpg"), Files.readAllBytes(copy.toPath()));
        Intent scan = shadowOf(grid.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(copy.getPath(), scan.getData().getPath());
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals(grid.getString(R.string.set_as_chooser_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // The photo is handed over as a media-store content URI rather than a file path.
        assertTrue(attach.getData().toString().startsWith("content://media/external/images/media/"));
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        // Masks out every other flag, so only the read and write grant bits are compared.
        assertEquals(grants, attach.getFlags() & grants);
    }

    @Test
    public void theRationaleDialogRequestsOnlyFromItsPositiveButtonAndARefusalDoesNothing() {
        Gallery156245_Content detail = ContentTest.open(1).get();
        // With a rationale due, the menu item shows a dialog instead of requesting at once.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.file_save_permission_request),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button leaves no permission request behind.
        assertNull(shadowOf(detail).getLastRequestedPermission());

        shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(detail).getLastRequestedPermission().requestCode);
        // Consumes the permission prompt activity that the request started, so the null check
        // below sees only what the refusals start.
        shadowOf(detail).getNextStartedActivity(); // the permission prompt

        // -1 is PermissionDenied. The empty arrays stand for a cancelled request. Neither result
        // may start an activity or write the copy.
        detail.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {-1});
        detail.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(picture("Sample Photos.", "wallpaper.jpg").exists());
    }

    @Test
    public void repeatedCopiesAreNumbered() throws Exception {
        grantStorage();
        Gallery156245_Content detail = ContentTest.open(1).get();
        shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper);
        // Two taps with the permission already held make two copies with no prompt. The second
        // gets the suffix 1 before the extension, and the first keeps the plain name.
        shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper);
        byte[] photo = asset(detail, "green_square.jpg");
        assertArrayEquals(photo, Files.readAllBytes(picture("Sample Photos.", "wallpaper.jpg").toPath()));
        assertArrayEquals(photo, Files.readAllBytes(picture("Sample Photos.", "wallpaper1.jpg").toPath()));
    }

    @Test
    public void whereNoAppTakesThePhotoItIsSetDirectlyAndToastedOnce() {
        grantStorage();
        // Makes starting an intent that no activity resolves fail, which steers the app to set the
        // bitmap through WallpaperManager itself.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Gallery156245_Content detail = ContentTest.open(2).get();
        shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper);
        WallpaperManager wallpapers = WallpaperManager.getInstance(detail);
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        detail.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        // A second WALLPAPER_CHANGED broadcast must not raise a second toast, so the count stays
        // at 1.
        detail.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
