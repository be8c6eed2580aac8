/*
 * Robolectric tests of NewActivityForOreo. Its hotspot button sends a broadcast to
 * HotSpotIntentReceiver, which starts MagicActivity, and the tests build and run that activity
 * themselves. They check the on/off cycle with its notification and connection status, the
 * mobile-data gate, the tether-settings shortcut and the exit dialog's rows.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewActivityForOreoTest {

    private Application app;
    private NewActivityForOreo activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static and shared between tests. It is reset to 0, the value the mobile-data test
        // expects to stay unchanged after a blocked tap.
        Utils.checkOnOffState = 0;
        activity = Robolectric.buildActivity(NewActivityForOreo.class).setup().get();
    }

    private void setMobileData(boolean enabled) {
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        // Makes a lookup by the default data subscription return this same manager, so that lookup
        // sees the data flag set next.
        shadowOf(tm).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), tm);
        shadowOf(tm).setDataEnabled(enabled);
    }

    /** Taps the button, lets the broadcast reach HotSpotIntentReceiver and runs the MagicActivity it starts. */
    private MagicActivity tapAndRunMagicActivity() {
        activity.findViewById(R.id.ButtonToOnOFFWifiHotSpot).performClick();
        // Lets the broadcast sent by the tap reach the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver starts MagicActivity from the application context, so the intent is
        // recorded on the application's shadow and not on the activity's.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MagicActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started activities by itself. Building from the captured intent
        // keeps its on/off extra.
        MagicActivity magic = Robolectric.buildActivity(MagicActivity.class, started).setup().get();
        // Runs work posted while MagicActivity ran, such as the tethering callback.
        shadowOf(Looper.getMainLooper()).idle();
        return magic;
    }

    @Test
    public void buttonTurnsHotspotOnThenOff() {
        setMobileData(true);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TextView buttonText = activity.findViewById(R.id.TxtToOnOFFWifiHotSpot);

        MagicActivity magic = tapAndRunMagicActivity();
        assertEquals(activity.getString(R.string.buttonOffTxt), buttonText.getText().toString());
        assertEquals("true", new Utils().getConnectionStatus(app));
        // Notification id 0 is expected once the hotspot is on, and it must be gone after turning
        // off.
        assertNotNull(shadowOf(nm).getNotification(0));
        assertTrue(magic.isFinishing());
        // The log line from MagicActivity's callback shows that startTethering reported success.
        assertTrue(ShadowLog.getLogsForTag("MagicActivity").stream().anyMatch(l -> l.msg.equals("Tethering started")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(tapAndRunMagicActivity().isFinishing());
        assertEquals(activity.getString(R.string.buttonOnTxt), buttonText.getText().toString());
        assertEquals("false", new Utils().getConnectionStatus(app));
        assertNull(shadowOf(nm).getNotification(0));
    }

    @Test
    public void buttonWithMobileDataOffOpensDataUsageSettings() {
        // With mobile data off, the tap must open the data usage settings and show a toast, while
        // the state and button text stay at off.
        setMobileData(false);
        activity.findViewById(R.id.ButtonToOnOFFWifiHotSpot).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", started.getComponent().getClassName());
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(0, Utils.checkOnOffState);
        assertEquals(activity.getString(R.string.buttonOnTxt),
                ((TextView) activity.findViewById(R.id.TxtToOnOFFWifiHotSpot)).getText().toString());
    }

    @Test
    public void settingsButtonShowsHintAndOpensTetherSettings() {
        activity.findViewById(R.id.ButtonToGoSettings).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("com.android.settings.TetherSettings",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Back opens the exit dialog, and tapping the given row returns the data URI of the intent it
     * started, or null when nothing was started.
     */
    private String pressBackAndTap(int id) {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    @Test
    public void exitDialogRatesShowsMoreAppsOrFinishes() {
        String appUrl = activity.getString(R.string.app_url);
        assertEquals(appUrl, pressBackAndTap(R.id.starLay));
        assertEquals(appUrl, pressBackAndTap(R.id.ratelay));
        assertEquals(activity.getString(R.string.more_apps_url), pressBackAndTap(R.id.freeapplay));
        // "Not now" starts nothing and finishes the screen.
        assertNull(pressBackAndTap(R.id.notnowlay));
        assertTrue(activity.isFinishing());
    }
}
