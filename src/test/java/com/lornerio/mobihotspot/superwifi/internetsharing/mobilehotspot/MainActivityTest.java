/*
 * Robolectric tests of MainActivity, run with no interstitial loaded. They cover name and password
 * checks, turning the hotspot on with saved values and a traffic display, turning it off with
 * Wi-Fi restored, and the route to Setting. The last test checks the length rules of
 * ValidatorFunctions and the byte formatting of ConnectionWifiTethering.getAsString directly.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.ConnectionWifiTethering;
import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.Utils;
import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.ValidatorFunctions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private EditText ssid, password;
    private ToggleButton onOff;

    @Before
    public void setUp() {
        // Clears the static ad shared with other tests, so settingClick takes the direct path
        // until a test loads one.
        Utils.interstitialAd = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ssid = activity.findViewById(R.id.ssidEdit);
        password = activity.findViewById(R.id.passwordEdit);
        onOff = activity.findViewById(R.id.onOffButton);
    }

    @Test
    public void invalidNameOrPasswordShowsErrorAndSavesNothing() {
        // "ab" is below the 3-character name rule. Each click first checks the toggle, and then
        // onOffClick unchecks it again.
        ssid.setText("ab");
        password.setText("password1");
        onOff.performClick();
        assertNotNull(ssid.getError());

        ssid.setText("home");
        password.setText("short");
        onOff.performClick();
        assertNotNull(password.getError());
        // Validation has unchecked the toggle, and getSsid is still null because save is never
        // reached on an invalid pair.
        assertFalse(onOff.isChecked());
        assertNull(new Utils().getSsid(app));
    }

    @Test
    public void validPairTurnsOnWithTrafficThenOffRestoresWifi() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi on means "true" is saved as the earlier state, so turning off later must enable
        // Wi-Fi again.
        wifi.setWifiEnabled(true);
        // These counters become the baseline saved at turn-on.
        ShadowTrafficStats.setMobileRxBytes(1000);
        ShadowTrafficStats.setMobileTxBytes(500);
        new Utils().connectionButtonStatus(app, "true");
        ssid.setText("home");
        password.setText("password1");
        onOff.performClick();
        assertEquals("home", new Utils().getSsid(app));
        assertEquals("password1", new Utils().getPassword(app));
        // Turning the hotspot on has switched Wi-Fi off.
        assertFalse(wifi.isWifiEnabled());
        // Adds 1572864 bytes (1.5 x 1048576) received and 3072 bytes (3 x 1024) sent above the
        // baseline. One second of looper time later, the views show those differences.
        ShadowTrafficStats.setMobileRxBytes(1000 + 1572864);
        ShadowTrafficStats.setMobileTxBytes(500 + 3072);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1.5 MB", ((TextView) activity.findViewById(R.id.downloadTxt)).getText().toString());
        assertEquals("3.0 KB", ((TextView) activity.findViewById(R.id.uploadTxt)).getText().toString());

        // The second click unchecks the toggle, and because "true" was saved earlier, Wi-Fi comes
        // back on.
        onOff.performClick();
        assertTrue(wifi.isWifiEnabled());

        // A fresh screen reads the saved name back into its field.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("home", ((EditText) again.findViewById(R.id.ssidEdit)).getText().toString());
    }

    @Test
    public void settingsGoThroughLoadedInterstitialElseStraightToSetting() {
        // No ad is set after setUp, so the first call goes straight to Setting.
        activity.settingClick(null);
        assertEquals(Setting.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Utils.forLoadInterstitial(app);
        shadowOf(Looper.getMainLooper()).idle();
        activity.settingClick(null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialAdsActivity.class.getName(), next.getComponent().getClassName());
        // Return code 1 tells the interstitial screen to continue to Setting.
        assertEquals(1, next.getIntExtra(Utils.SaveStateOfReturnActivity, 0));
    }

    @Test
    public void validationLengthsAndTrafficUnits() {
        EditText field = new EditText(app);
        // Lengths 0, 2, 3, 7 and 8: a name passes from 3 characters on, a password from 8.
        String[] texts = {"", "ab", "abc", "1234567", "12345678"};
        boolean[] ssidOk = {false, false, true, true, true};
        boolean[] passOk = {false, false, false, false, true};
        for (int i = 0; i < texts.length; i++) {
            field.setText(texts[i]);
            assertEquals(ssidOk[i], ValidatorFunctions.CheckEdittextssidValidation(field));
            assertEquals(passOk[i], ValidatorFunctions.CheckEdittextpassValidation(field));
        }

        // 1024 stays a bare byte count. 1025 switches to KB with one decimal, so a unit is used
        // only above 1024. 1572864 / 1048576 = 1.5 MB, and 2 x 1024^3 gives 2.0 GB.
        assertEquals("1024", ConnectionWifiTethering.getAsString(1024));
        assertEquals("1.0 KB", ConnectionWifiTethering.getAsString(1025));
        assertEquals("1.5 MB", ConnectionWifiTethering.getAsString(1572864));
        assertEquals("2.0 GB", ConnectionWifiTethering.getAsString(2L * 1024 * 1024 * 1024));
    }
}
