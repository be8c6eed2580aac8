/*
 * Starts or stops Wi-Fi tethering as an intent extra asks, once the write-settings check in
 * PermissionsActivity has passed, and then closes itself. The static helpers put the on/off flag
 * into the intent, and onPermissionsOkay reads it back. It then asks ConnectivityManager for the
 * change, with a callback that only logs the outcome, and finishes without waiting for that
 * callback.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;

/**
 * Invisible screen started by HotSpotIntentReceiver: once changing system settings is allowed it
 * starts or stops Wi-Fi tethering, then finishes.
 */
public class MagicActivity extends PermissionsActivity {

    private static final String TAG = MagicActivity.class.getSimpleName();
    /**
     * Key under which start stores the requested direction. A missing extra reads as false, so an
     * intent without it stops tethering.
     */
    private static final String EXTRA_TURN_ON = "turnOn";

    public static void useMagicActivityToTurnOn(Context context) {
        start(context, true);
    }

    public static void useMagicActivityToTurnOff(Context context) {
        start(context, false);
    }

    private static void start(Context context, boolean turnOn) {
        Intent intent = new Intent(context, MagicActivity.class);
        intent.putExtra(EXTRA_TURN_ON, turnOn);
        // Started from a receiver's context, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * PermissionsActivity calls this either straight from onCreate or after the settings page
     * returns with the permission granted.
     */
    @Override
    void onPermissionsOkay() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (getIntent().getBooleanExtra(EXTRA_TURN_ON, false)) {
            // Logs the outcome and does nothing else. The platform callback below only forwards to
            // it.
            final MyOnStartTetheringCallback callback = new MyOnStartTetheringCallback() {
                @Override
                public void onTetheringStarted() {
                    Log.i(TAG, "Tethering started");
                }

                @Override
                public void onTetheringFailed() {
                    Log.i(TAG, "Tethering failed");
                }
            };
            // new Handler() is tied to the main thread's looper, so the callbacks run there,
            // possibly after finish below.
            connectivityManager.startTethering(ConnectivityManager.TETHERING_WIFI, false, new ConnectivityManager.OnStartTetheringCallback() {
                @Override
                public void onTetheringStarted() {
                    callback.onTetheringStarted();
                }

                @Override
                public void onTetheringFailed() {
                    callback.onTetheringFailed();
                }
            }, new Handler());
        } else {
            connectivityManager.stopTethering(ConnectivityManager.TETHERING_WIFI);
        }
        // Runs right after the request is made, so the screen closes before any callback reports
        // success or failure.
        finish();
    }
}
