// Stand-in for the ad SDK com.facebook.ads (an ad service, not rebuilt): only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * An ad loads only while the device has a connected network; the answer comes on the main thread.
 */
final class AdRequest {
    private AdRequest() {
    }

    static void load(Context context, Ad ad, AdListener listener, Runnable onLoaded) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                onLoaded.run();
            }
            if (listener == null) {
                return;
            }
            if (online) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, new AdError("No network connection"));
            }
        });
    }
}
