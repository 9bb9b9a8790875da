/*
 * Keeps decoded photos in one process-wide LruCache measured in bytes, created on the first
 * getInstance call. getDrawable returns a hit, or on a miss starts the caller's ImageLoadTask.
 * That task later calls put from its worker thread, so the next request for the same path is a
 * hit.
 */
package com.mivorio.dev740578.app813692;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The app's one cache of decoded photos, keyed by asset path and bounded to an eighth of the
 * memory the app may use.
 */
public class ImageCache {
    private static ImageCache instance;
    private final LruCache<String, BitmapDrawable> drawables;

    private ImageCache(int maxBytes) {
        drawables = new LruCache<String, BitmapDrawable>(maxBytes) {
            @Override
            protected int sizeOf(String path, BitmapDrawable drawable) {
                // Sizes entries by bitmap bytes, so the limit given to the constructor is a byte
                // budget rather than an entry count.
                return drawable.getBitmap().getByteCount();
            }
        };
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // For a memory class of 64 (MB) this gives 64 * 1024 * 1024 / 8 = 8388608 bytes.
            instance = new ImageCache(am.getMemoryClass() * 1024 * 1024 / 8);
        }
        return instance;
    }

    /**
     * Returns the cached drawable of path, or starts task to load it and returns null.
     */
    public BitmapDrawable getDrawable(String path, ImageLoadTask task) {
        BitmapDrawable drawable = drawables.get(path);
        if (drawable == null) {
            // task is touched only on a miss, so a null task works only when the path is already
            // cached.
            task.executeOnExecutor(ImageLoadTask.THREAD_POOL_EXECUTOR, this);
        }
        return drawable;
    }

    void put(String path, BitmapDrawable drawable) {
        drawables.put(path, drawable);
    }
}
