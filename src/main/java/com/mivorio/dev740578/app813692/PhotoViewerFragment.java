/*
 * Builds a page from the values newInstance puts in its arguments. The photo comes from the shared
 * ImageCache at once when it is cached, or later through an ImageLoadTask. Long presses go to the
 * activity's context menu. The caption choice is also kept in the arguments, so updateCaptions can
 * be called before or after the view exists.
 */
package com.mivorio.dev740578.app813692;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the detail screen: a photo with its title and caption. Its values live in its
 * arguments, so a page that the system recreates shows the same photo.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String PATH = "path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_SHOWN = "captionsShown";
    /**
     * Set only by newInstance and not saved with the fragment.
     */
    private ImageCache imageCache;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
            boolean captionsShown, ImageCache imageCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(PATH, path);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_SHOWN, captionsShown);
        fragment.setArguments(args);
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        ImageView photo = view.findViewById(R.id.photo);
        // A page recreated by the system was not handed a cache; the app has only one.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        String path = args.getString(PATH);
        // Tagged before the load starts, so the task's tag check in onPostExecute matches this
        // path; if the view is later tagged with another path, it ignores this result.
        photo.setTag(path);
        BitmapDrawable cached = imageCache.getDrawable(path, new ImageLoadTask(photo, path));
        if (cached != null) {
            // On a miss the view stays empty until the task sets the drawable.
            photo.setImageDrawable(cached);
        }
        // The long-press menu (wallpaper, share) is the activity's.
        registerForContextMenu(photo);
        showCaptions(view, args.getBoolean(CAPTIONS_SHOWN));
        return view;
    }

    /**
     * Shows or hides the title and caption. Before the view exists the choice is kept for it.
     */
    public void updateCaptions(boolean captionsShown, boolean forceRefresh) {
        // Compared before the put below overwrites the stored value.
        boolean changed = captionsShown != getArguments().getBoolean(CAPTIONS_SHOWN);
        getArguments().putBoolean(CAPTIONS_SHOWN, captionsShown);
        // forceRefresh repaints even when the value is unchanged. With no view yet, only the
        // stored value changes, and onCreateView applies it later.
        if ((changed || forceRefresh) && getView() != null) {
            showCaptions(getView(), captionsShown);
        }
    }

    private static void showCaptions(View view, boolean shown) {
        // GONE rather than INVISIBLE, so hidden captions take no space in the layout.
        int visibility = shown ? View.VISIBLE : View.GONE;
        view.findViewById(R.id.title).setVisibility(visibility);
        view.findViewById(R.id.caption).setVisibility(visibility);
    }
}
