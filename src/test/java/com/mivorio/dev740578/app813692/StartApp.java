/*
 * Launches the app's launcher activity under Robolectric, waits until its images have loaded, then
 * prints and saves what the screen shows. idleUntil drives the main looper while the wait lasts.
 * imagesShown is both the wait condition and the thumbnail report. printTexts walks the same view
 * tree to list visible text, and the decor view is finally drawn into a bitmap and written as a
 * PNG.
 */
package com.mivorio.dev740578.app813692;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * The app's start, with Robolectric as the Android host: resolves the manifest's MAIN/LAUNCHER
 * activity, launches it to the resumed state, waits for the thumbnails, prints what the screen
 * shows and writes it to target/screen.png. Not part of the test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Lets the main looper run until done holds, while background loads finish. */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        // The wait is capped at 1000 rounds of a 5 ms sleep plus a looper idle, so about five
        // seconds or more. When the cap is reached it returns quietly, and the later report shows
        // whether the images arrived.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** True once every thumbnail or photo under view shows its image. */
    static boolean imagesShown(View view) {
        // Only image views with an id are counted, so id-less decorative images never hold the
        // wait. A missing drawable means the image is still loading.
        if (view instanceof ImageView && view.getId() != View.NO_ID) {
            return ((ImageView) view).getDrawable() != null;
        }
        // Starts true, so a leaf that is not a counted image, or an empty group, counts as done
        // and only the children can make it false.
        boolean shown = true;
        // The instanceof test sits in the loop condition, so a plain view skips the loop without a
        // separate check.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown &= imagesShown(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first activity that resolves for MAIN/LAUNCHER in this package. If none
        // resolves, get(0) throws.
        String name = context.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        // setup() takes the activity through create, start and resume before get() returns it.
        final Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch)
                .setup().get();
        idleUntil(() -> imagesShown(activity.getWindow().getDecorView()));
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + name + ", title \"" + activity.getTitle() + "\"");
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        // This checks again after the wait, so it prints false if the wait ran out before every
        // thumbnail loaded.
        System.out.println("Grid cells: " + grid.getChildCount() + ", thumbnails shown: " + imagesShown(grid));
        printTexts(root);
        // Uses the decor view's size after setup's layout pass. A zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // Writes relative to the working directory, so a target folder must already exist there.
        OutputStream out = new FileOutputStream("target/screen.png");
        screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Drawn to target/screen.png");
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible, so hidden text is not
        // printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
