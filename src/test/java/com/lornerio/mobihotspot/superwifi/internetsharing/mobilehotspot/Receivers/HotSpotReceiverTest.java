/*
 * Calls HotSpotReceiver directly with access-point state intents. It checks that the receiver
 * saves the connection status and posts or cancels notification 0 according to the saved
 * notification setting.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.Receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotSpotReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Utils utils = new Utils();

    private void receiveApState(int state) {
        // Builds the action and the "wifi_state" extra and calls onReceive directly, with no real
        // broadcast.
        new HotSpotReceiver().onReceive(app, new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", state));
    }

    @Test
    public void apStateSavesStatusAndNotifiesOnlyWhenTheSettingAllows() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        utils.notificationStateSave(app, "false");
        // State 13 saves "true". With the setting at "false", no notification is posted.
        receiveApState(13);
        assertEquals("true", utils.getConnectionStatus(app));
        assertNull(shadowOf(nm).getNotification(0));

        utils.notificationStateSave(app, "true");
        // The same state with the setting at "true" posts notification 0.
        receiveApState(13);
        assertNotNull(shadowOf(nm).getNotification(0));

        // State 11 saves "false" and cancels the notification posted just before.
        receiveApState(11);
        assertEquals("false", utils.getConnectionStatus(app));
        assertNull(shadowOf(nm).getNotification(0));
    }
}
