/*
 * Lets a grid cell report a tap as the photo's index.
 */
package com.mivorio.dev740578.app813692;

/**
 * Told by a grid cell which photo was tapped.
 */
public interface PhotoClickListener {
    void openPhotoDetail(int photoIndex);
}
