/*
 * Drives the static pendingResume and currentAudioItem of InterstitialHelperBase through state
 * broadcasts. It checks that only a Paused state clears the pending resume and replaces the item.
 */
package com.mivorio.dev740578.app813692;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceReceiverTest {

    private static void broadcastState(String state) {
        Context app = RuntimeEnvironment.getApplication();
        // The code's own action and extra names, as written.
        app.sendBroadcast(new Intent("").putExtra("", state));
        // Runs the main looper until it is idle, so the broadcast is delivered before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyAPausedStateTakesTheIntentsItemWhileAResumeIsPending() {
        // Both fields are static, so they are set here rather than assumed from earlier tests.
        InterstitialHelperBase.currentAudioItem = new AudioItem();
        InterstitialHelperBase.pendingResume = true;
        // Stopped and Playing leave both the flag and the item as they were.
        broadcastState("Stopped");
        broadcastState("Playing");
        assertTrue(InterstitialHelperBase.pendingResume);
        assertNotNull(InterstitialHelperBase.currentAudioItem);

        // The item is read under the same (empty) extra name as the state, so this intent's is null.
        broadcastState("Paused");
        assertFalse(InterstitialHelperBase.pendingResume);
        assertNull(InterstitialHelperBase.currentAudioItem);
    }
}
