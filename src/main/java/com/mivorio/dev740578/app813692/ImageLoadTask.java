/*
 * Loads one asset photo in two decode passes on the AsyncTask pool. The first pass reads only the
 * photo's bounds. The second decodes it at a power-of-two sample size chosen so both sides fit
 * TextureLimits. The drawable goes into the ImageCache passed as the first execute argument, and
 * then onPostExecute, on the main thread, sets it only if the view's tag still equals the path.
 */
package com.mivorio.dev740578.app813692;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one photo from the assets off the main thread, keeps it in the ImageCache, and sets it
 * on the view only if the view's tag still names that photo.
 */
public class ImageLoadTask extends AsyncTask<ImageCache, Void, BitmapDrawable> {
    private final ImageView imageView;
    private final String path;

    public ImageLoadTask(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    protected BitmapDrawable doInBackground(ImageCache... cache) {
        AssetManager assets = imageView.getContext().getAssets();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(assets, options);
            options.inSampleSize = 1;
            // Halves the size until it fits within the known texture limits (0 means not known).
            while ((TextureLimits.maxWidth > 0 && options.outWidth / options.inSampleSize > TextureLimits.maxWidth)
                    || (TextureLimits.maxHeight > 0 && options.outHeight / options.inSampleSize > TextureLimits.maxHeight)) {
                // Example: a 1000x400 photo with limits 120x50 doubles through 2, 4 and 8 (125 is
                // still over 120) to 16, giving 62x25, whose height is within 50.
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(assets, options);
            // A failed decode or a missing asset caches nothing, so the next getDrawable for this
            // path starts another load.
            if (bitmap == null) {
                return null;
            }
            BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
            cache[0].put(path, drawable);
            return drawable;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap decode(AssetManager assets, BitmapFactory.Options options) throws IOException {
        // Opens a new stream on every call because the bounds pass has already consumed the first
        // one.
        InputStream in = assets.open(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        if (drawable != null && path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
        }
    }
}
