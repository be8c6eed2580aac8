/*
 * Tests the gate in PermissionsActivity through MagicActivity. Without write-settings permission,
 * the settings request must be opened first, and tethering must start only once a result arrives
 * while the permission is granted. The permission is switched through the write-settings app op.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void allowWriteSettings(boolean allowed) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED denies the permission and MODE_ALLOWED grants it.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void withoutWriteSettingsAsksFirstAndTethersOnlyOnceAllowed() {
        allowWriteSettings(false);
        MagicActivity.useMagicActivityToTurnOn(app);
        // Built from the intent that the helper started on the application context, so the turn-on
        // extra is present.
        MagicActivity magic = Robolectric.buildActivity(MagicActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        Intent request = shadowOf(magic).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.getAction());
        assertEquals("package:" + app.getPackageName(), request.getDataString());

        // Both results carry RESULT_CANCELED, because only the permission check on return decides,
        // not the result code.
        shadowOf(magic).receiveResult(request, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The status is still "false" and the screen is still open, so onPermissionsOkay did not
        // run.
        assertEquals("false", new Utils().getConnectionStatus(app));
        assertFalse(magic.isFinishing());

        allowWriteSettings(true);
        shadowOf(magic).receiveResult(request, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Now onPermissionsOkay has run: the hotspot status reads "true" and the screen has
        // finished.
        assertEquals("true", new Utils().getConnectionStatus(app));
        assertTrue(magic.isFinishing());
    }
}
