// Stand-in for the phone's Wi-Fi tethering (a device, not rebuilt): a Robolectric shadow of TetheringManager.
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import android.content.Intent;
import android.net.TetheringManager;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Does what the phone does: broadcasts the access point's new state ("wifi_state" 13 enabled,
 * 11 disabled) and reports a start through the callback's executor.
 */
@Implements(value = TetheringManager.class, minSdk = Build.VERSION_CODES.R, isInAndroidSdk = false)
public class ShadowTetheringManager {

    /**
     * Always succeeds and ignores the request's type, unlike the real manager, which can fail.
     */
    @Implementation
    protected void startTethering(TetheringManager.TetheringRequest request, Executor executor,
                                  TetheringManager.StartTetheringCallback callback) {
        broadcastApState(13);
        executor.execute(callback::onTetheringStarted);
    }

    @Implementation
    protected void stopTethering(int type) {
        broadcastApState(11);
    }

    private static void broadcastApState(int state) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", state));
    }
}
