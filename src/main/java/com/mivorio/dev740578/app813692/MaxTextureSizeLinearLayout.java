/*
 * A LinearLayout that copies the hardware canvas's maximum bitmap width and height into the static
 * TextureLimits fields. Both constructors turn drawing on so that onDraw runs, and onDraw then
 * turns it off again after recording the limits.
 */
package com.mivorio.dev740578.app813692;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Canvas.isHardwareAccelerated exists from API 14; a software canvas leaves the stored
        // limits as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
            TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
            TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
        }

        // Drawing is switched back off after the first pass, because the limits only need to be
        // read once.
        setWillNotDraw(true);
    }
}
