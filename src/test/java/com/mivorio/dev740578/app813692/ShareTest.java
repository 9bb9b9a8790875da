/*
 * Checks sharing end to end. The detail share action and the long-press menus on the grid and
 * detail screens send a JPEG through a chooser. The file provider serves the asset's bytes,
 * describes the asset in a query, and refuses a missing path. The helpers press and pick a menu
 * item, then unwrap the chooser to reach the shared URI.
 */
package com.mivorio.dev740578.app813692;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Provider URI prefix; the rest of a shared URI is the asset path itself.
     */
    static final String PROVIDER = "content://com.mivorio.dev740578.app813692.provider.FileAssetProvider/";

    /** Long-presses view and picks the menu item of group (1 wallpaper, 3 share). */
    static void longPressAndPick(Activity activity, View view, int group) {
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        // Fills the menu through the view's registered context-menu creator, as a long press
        // would.
        view.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // The first item in the requested group is picked and must report that it handled the
            // selection.
            if (item.getGroupId() == group) {
                assertTrue(activity.onContextItemSelected(item));
                return;
            }
        }
        fail("no item of group " + group);
    }

    private static Uri sharedPhoto(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_using), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real ACTION_SEND intent, whose stream extra is the shared URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void theDetailShareActionHandsOnThePhotosBytesThroughTheProvider() throws Exception {
        Gallery156245_Content activity = ContentTest.open(2).get();
        shadowOf(activity).clickMenuItem(R.id.share);
        Uri uri = sharedPhoto(activity);
        String path = GalleryTest.FOLDER + "blue_triangle.jpg";
        // Page 2 of the detail screen is blue_triangle.jpg, and its URI is the provider prefix
        // plus the asset path.
        assertEquals(Uri.parse(PROVIDER + path), uri);

        byte[] asset = activity.getAssets().open(path).readAllBytes();
        ContentResolver resolver = activity.getContentResolver();
        // Both the plain stream and the typed descriptor must return exactly the asset's bytes.
        assertArrayEquals(asset, resolver.openInputStream(uri).readAllBytes());
        assertArrayEquals(asset, resolver.openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream().readAllBytes());
        assertEquals("image/jpeg", resolver.getType(uri));
    }

    @Test
    public void longPressMenusShareThePressedPhoto() {
        Gallery156245 grid = Robolectric.setupActivity(Gallery156245.class);
        // Grid cell 1 shares green_square.jpg, so the pressed cell decides the photo.
        longPressAndPick(grid, ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(1), 3);
        assertEquals(Uri.parse(PROVIDER + GalleryTest.FOLDER + "green_square.jpg"), sharedPhoto(grid));

        Gallery156245_Content detail = ContentTest.open(3).get();
        // On the detail screen, the photo view of page 3 decides it.
        longPressAndPick(detail, ContentTest.page(detail, 3).findViewById(R.id.photo), 3);
        assertEquals(Uri.parse(PROVIDER + GalleryTest.FOLDER + "orange_bar.jpg"), sharedPhoto(detail));
    }

    @Test
    public void theProviderDescribesAPhotoAndRefusesAMissingOne() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Cursor cursor = resolver.query(Uri.parse(PROVIDER + GalleryTest.FOLDER + "red_circle.jpg"), null, null, null, null);
        assertTrue(cursor.moveToFirst());
        // DISPLAY_NAME is the last path segment, and SIZE is the asset's byte length.
        assertEquals("red_circle.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        assertEquals(RuntimeEnvironment.getApplication().getAssets().open(GalleryTest.FOLDER + "red_circle.jpg")
                .readAllBytes().length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        // DATA carries the same bare name rather than the full path.
        assertEquals("red_circle.jpg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
        cursor.close();

        Uri missing = Uri.parse(PROVIDER + GalleryTest.FOLDER + "missing.jpg");
        cursor = resolver.query(missing, null, null, null, null);
        // A missing asset still yields a cursor, but one without a SIZE column.
        assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        cursor.close();
        try {
            resolver.openInputStream(missing);
            fail("opened a missing photo");
        } catch (FileNotFoundException e) {
            // Opening it fails with a FileNotFoundException whose message names the URI.
            assertEquals("Unable to open file " + missing, e.getMessage());
        }
    }
}
