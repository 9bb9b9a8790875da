/*
 * Static slots shared across the app; ImageLoadTask reads them when it chooses a sample size.
 */
package com.mivorio.dev740578.app813692;

/**
 * The largest bitmap a hardware-accelerated canvas can draw, as MaxTextureSizeLinearLayout
 * recorded it. 0 while not known.
 */
public final class TextureLimits {
    static int maxWidth;
    static int maxHeight;

    private TextureLimits() {
    }
}
