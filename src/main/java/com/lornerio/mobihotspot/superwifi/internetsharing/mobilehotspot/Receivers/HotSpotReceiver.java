/*
 * Mirrors access-point state broadcasts into saved state. On a state change it writes "true" or
 * "false" as the saved connection-button status, then shows or cancels the ongoing notification
 * with id 0 that Utils.CustomNotification posts. The notification is shown only when the saved
 * notification setting is "true".
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.Receivers;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.Utils;

import java.lang.reflect.Method;

public class HotSpotReceiver extends BroadcastReceiver {
    Utils utils;

    private Context context;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field because cancelNotification and DataConnectionState read it, so both must
        // run only after this assignment within the same onReceive.
        this.context = context;

        utils = new Utils();

        final String action = intent.getAction();

        if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
            // access point state modulo 10: 3 = enabled, 1 = disabled
            final int state = intent.getIntExtra("wifi_state", 0) % 10;
            // Example: an extra of 13 gives 13 % 10 = 3 and takes this branch, and 11 gives 1 and
            // takes the other one; a missing extra defaults to 0, matches neither branch and saves
            // nothing.
            if (3 == state) {
                utils.connectionButtonStatus(context, "true");
                if (utils.getNotificationState(context).equals("true")) {
                    Utils.CustomNotification(context);
                }
            } else if (1 == state) {

                utils.connectionButtonStatus(context, "false");
                cancelNotification();
            }
        }
        
         if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            DataConnectionState().equals(true);
        }
    }

    private void cancelNotification() {
        NotificationManager mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 0 is the id Utils.CustomNotification passes to notify, so this removes that
        // notification.
        mNotificationManager.cancel(0);

    }

    /**
     * Reads mobile-data state by calling ConnectivityManager's non-public getMobileDataEnabled
     * through reflection; any failure is swallowed and false is returned.
     */
    private Boolean DataConnectionState() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Boolean temp = false;
        try {
            @SuppressLint("PrivateApi")
            Class<?> connectivityManagerClass = Class.forName(cm.getClass().getName());
            @SuppressLint("SoonBlockedPrivateApi")
            Method method = connectivityManagerClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            temp = (Boolean) method.invoke(cm);

        } catch (Exception e) {
        }
        return temp;
    }



}
