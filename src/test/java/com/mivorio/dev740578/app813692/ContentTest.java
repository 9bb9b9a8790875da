/*
 * Exercises the photo detail screen Gallery156245_Content under Robolectric. It covers paging,
 * captions across pages and recreation, the up button and detail theme, the options menu under a
 * wallpaper restriction, and decoding within recorded texture limits. open builds and fully starts
 * the screen, and page reaches a page's view through the adapter's fragment references.
 */
package com.mivorio.dev740578.app813692;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    static ActivityController<Gallery156245_Content> open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery156245_Content.class);
        // A negative index leaves the extra out, so the screen opens at its default page, which
        // the up test shows is 0.
        if (index >= 0) {
            intent.putExtra("index_position", index);
        }
        // setup runs create, start and resume and makes the activity visible, so the pager has
        // already created its pages.
        return Robolectric.buildActivity(Gallery156245_Content.class, intent).setup();
    }

    static View page(Gallery156245_Content activity, int position) {
        // Works only for a position the pager currently holds a fragment for.
        return activity.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    private static boolean captionsShown(View page) {
        // Both the title and the caption must be VISIBLE; hidden ones are GONE.
        return page.findViewById(R.id.title).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.caption).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pagesShowEachPhotoWithItsTitleAndCaption() throws Exception {
        Gallery156245_Content activity = open(1).get();
        assertEquals(1, activity.pager.getCurrentItem());
        // Moving to 3 makes the pager create that page, and idleUntil below waits for its
        // background load.
        activity.pager.setCurrentItem(3);
        String[] files = activity.getResources().getStringArray(R.array.Gallery156245_photo_files);
        String[] titles = activity.getResources().getStringArray(R.array.Gallery156245_photo_titles);
        String[] captions = activity.getResources().getStringArray(R.array.Gallery156245_photo_captions);
        for (int position : new int[] {1, 3}) {
            View page = page(activity, position);
            ImageView photo = (ImageView) page.findViewById(R.id.photo);
            StartApp.idleUntil(() -> photo.getDrawable() != null);
            // The shown drawable must be the cached instance itself; the null task is never used
            // because the path is a hit.
            assertSame(ImageCache.getInstance(activity).getDrawable(GalleryTest.FOLDER + files[position], null),
                    photo.getDrawable());
            assertEquals(titles[position], ((TextView) page.findViewById(R.id.title)).getText().toString());
            assertEquals(captions[position], ((TextView) page.findViewById(R.id.caption)).getText().toString());
            assertTrue(captionsShown(page));
        }
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() {
        ActivityController<Gallery156245_Content> controller = open(1);
        Gallery156245_Content activity = controller.get();
        shadowOf(activity).clickMenuItem(R.id.captions);
        for (int position = 0; position <= 2; position++) {
            // The current page 1 and its neighbours 0 and 2 all change, since all three views
            // exist.
            assertTrue(!captionsShown(page(activity, position)));
        }
        shadowOf(activity).clickMenuItem(R.id.captions);
        assertTrue(captionsShown(page(activity, 0)) && captionsShown(page(activity, 2)));
        // The third toggle leaves captions hidden going into the recreation.
        shadowOf(activity).clickMenuItem(R.id.captions);

        activity = controller.recreate().get();
        // The hidden choice survives recreation, and page 3, which is created only afterwards,
        // gets it as well.
        assertTrue(!captionsShown(page(activity, activity.pager.getCurrentItem())));
        activity.pager.setCurrentItem(3);
        assertTrue(!captionsShown(page(activity, 3)));
    }

    @Test
    public void upGoesBackToTheGridFromTheDetailTheme() {
        Gallery156245_Content activity = open(-1).get();
        assertEquals(0, activity.pager.getCurrentItem());
        TypedValue background = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        // The detail overrides make the window background white.
        assertEquals(activity.getColor(android.R.color.white), background.data);
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Up starts the grid screen Gallery156245 and finishes the detail screen.
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery156245.class.getName(), up.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuLeavesOutTheWallpaperWhereItIsRestricted() {
        Menu menu = shadowOf(open(0).get()).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        assertNotNull(menu.findItem(R.id.share).getIcon());

        // Restricting the shadow makes PlatformCheck.isRestricted true for the next screen. Its
        // menu leaves out the wallpaper item but keeps captions.
        shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).setIsSetWallpaperAllowed(false);
        menu = shadowOf(open(0).get()).getOptionsMenu();
        assertNull(menu.findItem(R.id.set_as_wallpaper));
        assertNotNull(menu.findItem(R.id.captions));
    }

    @Test
    public void photosAreDecodedWithinTheTextureLimitsOnceDrawn() throws Exception {
        Gallery156245_Content activity = open(0).get();
        // The screen's root; a plain canvas under Robolectric is not hardware-accelerated.
        MaxTextureSizeLinearLayout root = (MaxTextureSizeLinearLayout) activity.findViewById(R.id.pager).getParent();
        // A canvas that reports hardware acceleration and 120x50 limits makes the root record them
        // in TextureLimits.
        root.onDraw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean isHardwareAccelerated() {
                return true;
            }

            @Override
            public int getMaximumBitmapWidth() {
                return 120;
            }

            @Override
            public int getMaximumBitmapHeight() {
                return 50;
            }
        });
        try {
            assertEquals(120, TextureLimits.maxWidth);
            assertEquals(50, TextureLimits.maxHeight);
            ImageView view = new ImageView(activity);
            view.setTag(GalleryTest.FOLDER + "orange_bar.jpg");
            ImageLoadTask task = new ImageLoadTask(view, GalleryTest.FOLDER + "orange_bar.jpg");
            // A fresh task is used instead of getDrawable, so the decode happens even if the photo
            // is already cached from the screen's own load.
            task.executeOnExecutor(ImageLoadTask.THREAD_POOL_EXECUTOR, ImageCache.getInstance(activity));
            StartApp.idleUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
            Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
            // Also checks that the decode did not yield an empty bitmap.
            assertTrue(bitmap.getWidth() <= 120 && bitmap.getHeight() <= 50 && bitmap.getWidth() > 0);
        } finally {
            // Reset to 0 because the limits are static and would otherwise shrink decodes in every
            // later test in the process.
            TextureLimits.maxWidth = 0;
            TextureLimits.maxHeight = 0;
        }
    }
}
