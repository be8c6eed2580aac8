/*
 * Robolectric tests of the Setting screen. They cover its ad areas with and without a network, the
 * rows that open rating, more-apps, feedback and the about dialog, and back going to MainActivity.
 * They also cover the notification row, which saves its setting and shows or cancels notification
 * 0 depending on the hotspot status.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Utils utils = new Utils();

    private Setting open() {
        // Idles after setup so that ad loads posted during creation have finished before the
        // checks.
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return setting;
    }

    /**
     * Clicks the row and returns the intent it started, or null when none was started.
     */
    private static Intent tap(Setting setting, int id) {
        setting.findViewById(id).performClick();
        return shadowOf(setting).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirPagesAndBackGoesToMainScreen() {
        Setting setting = open();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.banner_container).getVisibility());
        // While online, exactly one view is placed in the native ad container.
        assertEquals(1, ((ViewGroup) setting.findViewById(R.id.native_ad_container)).getChildCount());

        assertEquals(setting.getString(R.string.app_url), tap(setting, R.id.rateus).getDataString());
        assertEquals(setting.getString(R.string.moreapps), tap(setting, R.id.moreapps).getDataString());
        Intent mail = tap(setting, R.id.feedback);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{setting.getString(R.string.email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject is the version string followed by "[model-release]", for example
        // "1.0[Pixel-13]".
        assertEquals(setting.getString(R.string.version) + "[" + Build.MODEL + "-" + Build.VERSION.RELEASE + "]",
                mail.getStringExtra(Intent.EXTRA_SUBJECT));

        setting.findViewById(R.id.aboutus).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.dialogButton).performClick();
        assertFalse(about.isShowing());

        // Back must start MainActivity and finish this screen.
        setting.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void adAreasHideWithoutNetwork() {
        // With no active network, both the banner row and the native ad row are hidden.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Setting setting = open();
        assertEquals(View.GONE, setting.findViewById(R.id.bannerAdLay).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.nativeContainerLay).getVisibility());
    }

    @Test
    public void notificationRowSavesSettingAndShowsOrCancelsNotification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The hotspot is marked on and a notification is posted before the screen opens, and the
        // check box is expected to start checked.
        utils.connectionButtonStatus(app, "true");
        Utils.CustomNotification(app);
        ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class).setup();
        Setting setting = controller.get();
        CheckBox box = setting.findViewById(R.id.notification_check);
        assertTrue(box.isChecked());

        // The first tap saves "false" and cancels the notification.
        setting.findViewById(R.id.notification).performClick();
        assertFalse(box.isChecked());
        assertEquals("false", utils.getNotificationState(app));
        assertNull(shadowOf(nm).getNotification(0));
        // The box stays unchecked after a pause and resume, so the saved value holds.
        controller.pause().resume();
        assertFalse(box.isChecked());

        // Tapping again saves "true" and posts the notification again, because the status is still
        // "true".
        setting.findViewById(R.id.notification).performClick();
        assertTrue(box.isChecked());
        assertEquals("true", utils.getNotificationState(app));
        assertNotNull(shadowOf(nm).getNotification(0));

        // With the status at "false", switching the row off and back on must not post a
        // notification.
        utils.connectionButtonStatus(app, "false");
        nm.cancel(0);
        setting.findViewById(R.id.notification).performClick();
        setting.findViewById(R.id.notification).performClick();
        assertNull(shadowOf(nm).getNotification(0));
    }
}
