package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Base screen that makes sure the app may change system settings before onPermissionsOkay runs;
 * when it may not, the system page that allows it is opened first.
 */
public abstract class PermissionsActivity extends Activity {

    /**
     * Differs from NewActivityForOreo's own request codes 1 and 2.
     */
    private static final int WRITE_SETTINGS_REQUEST = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below M the permission is granted at install, so onPermissionsOkay runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, WRITE_SETTINGS_REQUEST);
        } else {
            onPermissionsOkay();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings page gives no result code, so the permission is checked again.
        if (requestCode == WRITE_SETTINGS_REQUEST && Settings.System.canWrite(this)) {
            onPermissionsOkay();
        }
    }

    /**
     * Called at most once per creation; if the permission is still refused when the user returns,
     * nothing calls it.
     */
    abstract void onPermissionsOkay();
}
