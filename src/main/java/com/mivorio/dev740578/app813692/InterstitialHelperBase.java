/*
 * Holds static state that is shared with a broadcast receiver for audio playback. When a broadcast
 * whose action matches reports the Paused state while pendingResume is set, the receiver stores
 * the intent's parcelable item in currentAudioItem and clears the flag. Every other state, and
 * Paused without the flag, leaves the fields unchanged.
 */
package com.mivorio.dev740578.app813692;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static AudioServiceReceiver audioServiceReceiver;
    static AudioItem currentAudioItem;
    static boolean pendingResume;

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                String stateString = intent.getStringExtra("");
                // Enum.valueOf requires the extra to be the exact name of a PlaybackState
                // constant.
                switch (AudioPlayer.PlaybackState.valueOf(stateString)) {
                    case Paused:
                        if (pendingResume) {
                            currentAudioItem = intent.getParcelableExtra("");
                            pendingResume = false;
                            return;
                        }

                        break;
                    case Stopped:
                        break;
                    case Preparing:
                        break;
                    case Playing:
                        break;
                    default:
                        return;
                }
            }

        }
    }
}
