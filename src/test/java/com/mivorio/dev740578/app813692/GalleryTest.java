package com.mivorio.dev740578.app813692;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void launcherListsEveryPhoto() {
        Gallery156245 activity = Robolectric.setupActivity(Gallery156245.class);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, recycler.getChildCount());
        assertEquals("Sample Photos", activity.getSupportActionBar().getTitle());
    }
}
