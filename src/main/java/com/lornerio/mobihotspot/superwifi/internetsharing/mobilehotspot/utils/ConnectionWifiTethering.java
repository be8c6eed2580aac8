/*
 * Switches the Wi-Fi access point, and mobile data, through reflective calls on WifiManager and
 * ConnectivityManager, and drives a once-a-second display of mobile traffic. The instance part
 * holds a context and builds a WifiConfiguration for setWifiApEnabled. The static part shares
 * appContext, two TextViews and a Handler between showTrafficStats, which stores them, and
 * mRunnable, which reads them on each tick and reposts itself. Traffic shown is the current mobile
 * byte counters minus baselines read from Utils preferences, and the loop goes on only while the
 * saved connection status stays "true".
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ConnectionWifiTethering {
    Context context;
    Utils utils;
    String SSID;
    String Password;
    WifiConfiguration netConfig;

    /**
     * The SSID and password stored here only appear in a log line; WifiConnectionOn builds its
     * configuration from its own arguments.
     */
    public ConnectionWifiTethering(Context context, String SSID, String password) {
        this.context = context;
        this.SSID = SSID;
        Password = password;
        utils = new Utils();
        netConfig = new WifiConfiguration();

    }

    /**
     * Turns client Wi-Fi off first, then looks for setWifiApEnabled among the methods declared
     * directly on the runtime WifiManager class, so inherited methods are not searched. Each match
     * is called with a WPA-PSK configuration built from the arguments plus the enable flag. When
     * that call returns true, the method waits for isWifiApEnabled and then logs getWifiApState
     * and the connection info. Exceptions are printed and the method returns normally; with no
     * match it only logs.
     */
    public void WifiConnectionOn(Boolean enable, String SSID, String password) {
        WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        if (wifimanager.isWifiEnabled()) {
            // if WiFi is on, turn it off
            wifimanager.setWifiEnabled(false);

        }
        boolean methodFound = false;

        Method[] wmMethods = wifimanager.getClass().getDeclaredMethods();

        for (Method method : wmMethods) {
            if (method.getName().equals("setWifiApEnabled")) {
                methodFound = true;
                // A fresh configuration replaces the field for every matching method, so the field
                // ends up holding the last one sent.
                netConfig = new WifiConfiguration();
                Log.i("ssidconnection", this.SSID + "");
                netConfig.SSID = SSID;
                netConfig.preSharedKey = password;
                netConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                netConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);

                try {
                    boolean apstatus = (Boolean) method.invoke(wifimanager, netConfig, enable);

                    if (apstatus) {
                        for (Method isWifiApEnabledmethod : wmMethods) {
                            // On a name match the thread polls isWifiApEnabled with no pause until
                            // it returns true, blocking the caller meanwhile.
                            if (isWifiApEnabledmethod.getName().equals("isWifiApEnabled")) {
                                while (!(Boolean) isWifiApEnabledmethod.invoke(wifimanager)) ;
                                // Only getWifiApState is invoked here; its failure is caught
                                // inside the loop, so the search over the remaining methods
                                // continues.
                                for (Method getWifiApStateMethod : wmMethods) {
                                    try {
                                        if (getWifiApStateMethod.getName().equals("getWifiApState")) {
                                            int apstate = (Integer) getWifiApStateMethod.invoke(wifimanager);

                                            Log.i(getClass().toString(), "Apstate ::: " + apstate);
                                            WifiInfo info = wifimanager.getConnectionInfo();
                                            Log.d("SSIDwifiInfo", info.toString() + "BssID" + info.getBSSID() + "gethiddenssid" + info.getHiddenSSID() + "Linkspeed" + info.getLinkSpeed());

                                            Log.d("SSID", info.getSSID());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                }
                            }
                        }
                    } else {
                        Log.d("Connection off", "off");
                    }
                    if (apstatus) {
                        Log.d("Splash Activity", "Access Point created");
                    } else {
                        Log.d("Splash Activity", "Access Point creation failed");
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (!methodFound) {
            Log.d("Splash Activity", "cannot configure an access point");
        }

    }

    /**
     * Calls the first declared setWifiApEnabled with a null configuration and the given flag, then
     * stops searching even if that call threw. Exceptions are ignored, so the caller cannot tell
     * whether the state changed.
     */
    public void setWifiTetheringEnabledoff(boolean enable) {
        WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        Method[] wmMethods = wifimanager.getClass().getDeclaredMethods();
        for (Method method : wmMethods) {
            if (method.getName().equals("setWifiApEnabled")) {
                try {
                    method.invoke(wifimanager, null, enable);
                } catch (Exception ex) {
                }
                break;
            }
        }

    }

    /**
     * Reaches ConnectivityManager's private mService field and calls setMobileDataEnabled(boolean)
     * on the object it holds, using the context argument rather than the stored one. Any failure,
     * such as the field or method being absent, is printed and ignored.
     */
    public void setMobileDataEnabled(Context context, boolean enabled) {
        Log.i("NetworkUtil", "Mobile data enabling" + enabled);
        ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            @SuppressLint("PrivateApi")
            Class conmanClass = Class.forName(conman.getClass().getName());
            @SuppressLint("SoonBlockedPrivateApi")
            Field connectivityManagerField = conmanClass.getDeclaredField("mService");
            connectivityManagerField.setAccessible(true);
            Object connectivityManager = connectivityManagerField.get(conman);

            @SuppressLint("PrivateApi")
            Class connectivityManagerClass = Class.forName(connectivityManager.getClass().getName());
            @SuppressLint("SoonBlockedPrivateApi")
            Method setMobileDataEnabledMethod = connectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);
            setMobileDataEnabledMethod.invoke(connectivityManager, enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reflective getMobileDataEnabled read as in HotSpotReceiver and Utils; it returns false
     * whenever the lookup or the call fails.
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

    /**
     * Shared by showTrafficStats and mRunnable; a later showTrafficStats call replaces them, and a
     * pending run then writes to the new views.
     */
    static Context appContext;
    private static TextView downloadtextview;
    private static TextView upload_textview;
    /**
     * Recreated by each showTrafficStats call; mRunnable reposts through whichever Handler is
     * stored when it runs.
     */
    private static Handler mHandler;
    /**
     * Index i holds the unit for 1024^i bytes; getAsString never reads index 0 because its loop
     * stops at 1.
     */
    private static final String[] UNITS = {"", "KB", "MB", "GB", "TB", "PB", "EB"};


    /**
     * Shows traffic since the stored baseline and reposts itself every second while the saved
     * connection status is "true" and its views are still in a window; otherwise it writes "0 KB"
     * and stops, so a closed screen ends the loop.
     */
    private static final Runnable mRunnable = new Runnable() {
        public void run() {
            Utils utils = new Utils();
            if (utils.getConnectionStatus(appContext).equals("true") && downloadtextview.getWindowToken() != null) {
                // Both use the mobile counters, each minus its own saved baseline.
                long rxBytes = TrafficStats.getMobileRxBytes() - Utils.getrecentDownloadTraffic(appContext);
                // Example: a received counter of 5,000,000 with a saved download baseline of
                // 3,000,000 shows 2,000,000 bytes, printed as 1.9 MB; with no saved baseline the
                // default 0 shows the whole counter.
                long txBytes = TrafficStats.getMobileTxBytes() - Utils.getrecentuploadTraffic(appContext);

                downloadtextview.setText(getAsString(rxBytes));
                upload_textview.setText(getAsString(txBytes));

                mHandler.postDelayed(mRunnable, 1000);
            } else {
                downloadtextview.setText("0 KB");
                upload_textview.setText("0 KB");
            }


        }
    };

    /**
     * Must be called on a thread with a Looper, such as the UI thread, because the no-argument
     * Handler binds to the current thread's Looper. Each supported counter posts mRunnable on its
     * own, so when both are supported two runs are pending and each reposts itself.
     */
    public static final void showTrafficStats(Context context, TextView downloadtextview1, TextView upload_textview1) {
        appContext = context;
        downloadtextview = downloadtextview1;
        upload_textview = upload_textview1;
        mHandler = new Handler();

        // An unsupported counter shows a toast and a message in its own view instead of starting
        // the refresh.
        if (TrafficStats.getMobileRxBytes() == TrafficStats.UNSUPPORTED) {
            Toast.makeText(context, "TrafficStats Unsupported", Toast.LENGTH_SHORT).show();
            downloadtextview1.setText("TrafficStats Unsupported");
        } else {
            mHandler.postDelayed(mRunnable, 1000);
        }
        if (TrafficStats.getMobileTxBytes() == TrafficStats.UNSUPPORTED) {
            Toast.makeText(context, "TrafficStats Unsupported", Toast.LENGTH_SHORT).show();
            upload_textview1.setText("TrafficStats Unsupported");
        } else {
            mHandler.postDelayed(mRunnable, 1000);
        }

    }


    /**
     * Picks the largest unit whose size the value strictly exceeds, from EB down to KB, and prints
     * one decimal. Example: 1,536 gives 1536/1024 = 1.5 and "1.5 KB". Exactly 1,024 is not greater
     * than 1024, so it falls through and returns the bare "1024" with no unit, as do zero and
     * negative values.
     */
    public static String getAsString(long bytes) {
        for (int i = 6; i > 0; i--) {
            double step = Math.pow(1024, i);
            if (bytes > step) return String.format("%3.1f %s", bytes / step, UNITS[i]);
        }
        return Long.toString(bytes);
    }


}
