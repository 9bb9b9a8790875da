/*
 * Sets up every screen in a fixed order in onCreate. The home button starts the first loadable
 * parent class from getParentClassNamesArray with CLEAR_TOP, then finishes this screen. Subclasses
 * supply the layout, the parent class names, and the flags that switch on the detail theme, the up
 * arrow and the toolbar title.
 */
package com.mivorio.dev740578.app813692;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: sets the theme overrides and the content, shows the up arrow where a
 * parent screen can be reached, and goes up to it.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Whether a screen's parent class exists and loads. A screen keeps one instance in a static
     * field, so it is worked out once per screen class.
     */
    public static class ParentReachability {
        /**
         * Null until the first isReachable call, then the cached answer for every later call,
         * whichever activity asks.
         */
        private Boolean reachable;

        public boolean isReachable(MivorioActivity activity, String style) {
            if (reachable == null) {
                reachable = activity.getParentClass() != null;
            }
            return reachable;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            // Applied before super.onCreate so the overrides are already in the theme when the
            // window and its views are created.
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        if (isParentReachable()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The ads load again once the screen has been laid out.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                onDelayedAdLoad();
            }
        });
    }

    /**
     * The first class named by getParentClassNamesArray that is not this screen and loads, or null.
     */
    Class<?> getParentClass() {
        // getParentClassNamesArray must not return null. A name equal to this screen is skipped,
        // and a name that fails to load falls through to the next.
        for (String name : getParentClassNamesArray()) {
            if (!name.equals(getClass().getName())) {
                try {
                    return Class.forName(name);
                } catch (ClassNotFoundException e) {
                    // try the next one
                }
            }
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item looks for a parent; if none loads, the item goes to the superclass as
        // usual.
        Class<?> parent = item.getItemId() == android.R.id.home ? getParentClass() : null;
        if (parent != null) {
            Intent up = new Intent(this, parent);
            // CLEAR_TOP reuses an existing parent instance in the task by removing the screens
            // above it, instead of stacking a new copy.
            up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Navigator.startActivity(this, up);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarTitle(int titleResId) {
        if (isToolbarEnabled()) {
            setTitle(titleResId);
        }
    }

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    /**
     * Called once the screen has been laid out; screens load their ads here.
     */
    public void onDelayedAdLoad() {
    }

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    protected abstract void setContentView();
}
