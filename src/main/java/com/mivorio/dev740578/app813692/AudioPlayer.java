/*
 * Holds only the PlaybackState enum; the private constructor keeps the class from being
 * instantiated.
 */
package com.mivorio.dev740578.app813692;

/**
 * The audio player's states, as its broadcasts name them.
 */
public final class AudioPlayer {
    private AudioPlayer() {
    }

    public enum PlaybackState {
        Preparing, Playing, Paused, Stopped
    }
}
