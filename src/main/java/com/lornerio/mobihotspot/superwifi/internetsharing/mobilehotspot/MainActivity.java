/*
 * Collects a hotspot name and password, checks them, and turns the access point on or off through
 * ConnectionWifiTethering. Before turning it on, it saves three things through Utils: the pair,
 * whether Wi-Fi was enabled, and the mobile traffic counters used as a baseline. Turning it off
 * turns Wi-Fi back on only if that saved flag says it was on before. On creation the fields are
 * filled from the saved pair and the toggle from the saved connection status.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.ConnectionWifiTethering;
import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.Utils;
import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.ValidatorFunctions;

/**
 * Hotspot screen below Android O: name and password, hotspot on/off through
 * ConnectionWifiTethering, live traffic, and the way to the settings screen.
 */
public class MainActivity extends AppCompatActivity {

    private EditText ssidEdit, passwordEdit;
    private ToggleButton onOffButton;
    private TextView downloadTxt, uploadTxt;
    /**
     * Instance used for the non-static Utils helpers such as getSsid, save and
     * getConnectionStatus. The static ones are called on the class.
     */
    private Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        utils = new Utils();
        ssidEdit = findViewById(R.id.ssidEdit);
        passwordEdit = findViewById(R.id.passwordEdit);
        onOffButton = findViewById(R.id.onOffButton);
        downloadTxt = findViewById(R.id.downloadTxt);
        uploadTxt = findViewById(R.id.uploadTxt);
        // Connects the show-password check box to the password field.
        ValidatorFunctions.showpassword(findViewById(R.id.showPasswordCheck), passwordEdit);

        // The fields stay empty until a successful turn-on below has saved a pair.
        if (utils.getSsid(this) != null) {
            ssidEdit.setText(utils.getSsid(this));
            passwordEdit.setText(utils.getPassword(this));
        }
        // HotSpotReceiver keeps this status in step with the access point.
        onOffButton.setChecked(utils.getConnectionStatus(this).equals("true"));
    }

    /**
     * The toggle has already flipped: checked asks for the hotspot on, unchecked for off.
     */
    public void onOffClick(View view) {
        String ssid = ssidEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        // Turning off needs no valid name or password. The texts are only passed to the
        // ConnectionWifiTethering constructor.
        if (!onOffButton.isChecked()) {
            new ConnectionWifiTethering(this, ssid, password).setWifiTetheringEnabledoff(false);
            // The saved flag is the String.valueOf(isWifiEnabled()) written when the hotspot was
            // last turned on, so only "true" turns Wi-Fi back on.
            if (Utils.getWifistate(this).equals("true")) {
                Utils.wifiOn(this, true);
            }
        } else if (!ValidatorFunctions.CheckEdittextssidValidation(ssidEdit)) {
            ssidEdit.setError("At least 3 characters");
            // Unchecks the toggle so it does not show on while nothing was started. The name is
            // checked first, so when both fields are invalid only the name error appears.
            onOffButton.setChecked(false);
        } else if (!ValidatorFunctions.CheckEdittextpassValidation(passwordEdit)) {
            passwordEdit.setError("At least 8 characters");
            onOffButton.setChecked(false);
        } else {
            // Saving happens before WifiConnectionOn. The Wi-Fi flag must be read while Wi-Fi is
            // still in its old state, and MainActivityTest expects Wi-Fi to be off afterwards.
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            utils.save(this, ssid, password);
            Utils.WifistateSave(this, String.valueOf(wifiManager.isWifiEnabled()));
            // The same counters that the traffic display subtracts this baseline from.
            Utils.SaveRecentTraffic(this, TrafficStats.getMobileRxBytes(), TrafficStats.getMobileTxBytes());
            new ConnectionWifiTethering(this, ssid, password).WifiConnectionOn(true, ssid, password);
            // Starts showing download and upload traffic in the two text views, measured from the
            // baseline saved just above.
            ConnectionWifiTethering.showTrafficStats(this, downloadTxt, uploadTxt);
        }
    }

    /**
     * Goes through the interstitial (return code 1) when one is loaded, as Splash does.
     */
    public void settingClick(View view) {
        // A null field means no ad was ever requested, and isAdLoaded is false while a request is
        // still pending. In either case Setting opens directly.
        if (Utils.interstitialAd != null && Utils.interstitialAd.isAdLoaded()) {
            Intent intent = new Intent(this, InterstitialAdsActivity.class);
            intent.putExtra(Utils.SaveStateOfReturnActivity, 1);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, Setting.class));
        }
        // The slide animation applies to whichever screen was started. Finishing means that
        // leaving Setting with back starts a new MainActivity, as SettingTest shows.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }
}
