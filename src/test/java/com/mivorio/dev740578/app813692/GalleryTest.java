/*
 * Checks the grid screen Gallery156245. Every photo is shown and cached, the title is set, and
 * there is no up arrow. A tap opens the detail screen at that index, and a load that finishes
 * after its view was rebound is dropped.
 */
package com.mivorio.dev740578.app813692;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * The asset folder put before each file name to form the paths used as cache keys and view
     * tags.
     */
    static final String FOLDER = "Gallery156245/gallery_813692_740578_156245/";

    @Test
    public void launcherShowsEveryPhotoAndATapOpensIt() throws Exception {
        Gallery156245 activity = Robolectric.setupActivity(Gallery156245.class);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        // Waits for the background loads to put drawables on the thumbnails.
        StartApp.idleUntil(() -> StartApp.imagesShown(grid));

        String[] files = activity.getResources().getStringArray(R.array.Gallery156245_photo_index_files);
        assertEquals(files.length, grid.getChildCount());
        ImageCache cache = ImageCache.getInstance(activity);
        for (int i = 0; i < files.length; i++) {
            Drawable shown = ((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable();
            // A second request for the same photo is served from the cache, with no load.
            assertSame(shown, cache.getDrawable(FOLDER + files[i], null));
        }
        assertEquals("Sample Photos", activity.getSupportActionBar().getTitle());
        // The launcher screen has no up arrow.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        grid.getChildAt(2).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery156245_Content.class.getName(), opened.getComponent().getClassName());
        // The tapped cell's position travels as the index_position extra.
        assertEquals(2, opened.getIntExtra("index_position", -1));
    }

    @Test
    public void aLoadThatFinishesAfterTheViewWasReboundIsNotShown() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setTag(FOLDER + "red_circle.jpg");
        ImageLoadTask task = new ImageLoadTask(view, FOLDER + "red_circle.jpg");
        task.executeOnExecutor(ImageLoadTask.THREAD_POOL_EXECUTOR, ImageCache.getInstance(view.getContext()));
        // Retagging before the task finishes simulates a recycled view that now shows another
        // photo.
        view.setTag(FOLDER + "green_square.jpg");
        StartApp.idleUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);

        assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
        // The task finished, but its tag check left the view without a drawable.
        assertNull(view.getDrawable());
    }
}
