/*
 * Gathers app-wide helpers. Named values live in the "ConnectionData" preferences file: saved SSID
 * and password, Wi-Fi and data flags, hotspot button status, notification setting and traffic
 * baselines. A separate "prefnameft" file holds a first-time SSID and password. The class also
 * reads and writes mobile-data state by reflection, posts the ongoing hotspot notification, and
 * loads and shows banner, native and interstitial ads. Static and instance methods share the same
 * files, so a value written through one is seen by the other, and every write uses commit(), which
 * writes synchronously, and ignores its result.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.MainActivity;
import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Utils {
    /**
     * Used by every preference helper here except the first-time SSID/password ones, which use
     * Prefnameft; clearSharedPreference wipes every key in this file.
     */
    public static final String PREFS_NAME = "ConnectionData";
    public static final String SSID = "SSID";
    public static final String Password = "Password";
    /**
     * Serves as a preference key, not a value: setDataConnectionStateSave and
     * getDataConnection_State use the entry named by this string. Being non-final, reassigning it
     * would move reads and writes to another key, and values saved under the old one would no
     * longer be read.
     */
    public static String DataConnection_State = "OFF";
    /**
     * Key for the hotspot status written by HotSpotReceiver and read by the traffic refresh loop,
     * which runs only while the stored value is "true".
     */
    public static String ConnectionButton_Status = "status";
    public static String SaveStateOfReturnActivity = "SaveStateOfReturnActivity";
    //    save time traffic of phone
    public static String uptraffic = "uptraffic";
    /**
     * Keys for the mobile byte baselines that ConnectionWifiTethering subtracts from the live
     * counters.
     */
    public static String downtraffic = "downtraffic";
    /**
     * Set again on every CustomNotification call.
     */
    public static NotificationManager notificationmanager;
    public static int checkAdsIsShownState = 0;
    public static int checkOnOffState = 0;
    public static String wifi = "wifi";
    /**
     * Holds the latest native ad from loadNativeAd; its listener ignores a load for any other ad,
     * so a newer call supersedes an earlier pending one.
     */
    private static NativeAd nativeLargeAd;
    /**
     * Used as a preference key by notificationStateSave and getNotificationState, not as the
     * stored value.
     */
    public String notificationState = "true";
    private String ftssid = "ftssid";
    private String ftpass = "ftpass";
    private String Prefnameft = "prefnameft";
    /**
     * Replaced by every forInterstitialShow or forLoadInterstitial call.
     */
    public static InterstitialAd interstitialAd;


    /**
     * Stores the Wi-Fi flag read back by getWifistate, which returns "false" if nothing was saved.
     */
    public static void WifistateSave(Context context, String value) {

        SharedPreferences mPrefs2 = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor2 = mPrefs2.edit();
        mEditor2.putString(wifi, value);
        mEditor2.commit();

    }

    /**
     * Reflectively calls getMobileDataEnabled; it returns false whenever the class, method or call
     * fails, so false cannot be told apart from failure.
     */
    public static boolean isMobileDataEnable(Context context) {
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
     * Reads ConnectivityManager's private mService field and calls setMobileDataEnabled(boolean)
     * on that object. Failures are logged with Log.e and otherwise ignored, so callers get no
     * result.
     */
    public static void mobileDataonOff(Context context, boolean enable) {
        try {
            ConnectivityManager dataManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            @SuppressLint("PrivateApi")
            Field serviceField = Class.forName(dataManager.getClass().getName()).getDeclaredField("mService");
            serviceField.setAccessible(true);
            Object service = serviceField.get(dataManager);
            @SuppressLint("PrivateApi")
            Method dataMtd = Class.forName(service.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", boolean.class);
            dataMtd.setAccessible(true);
            dataMtd.invoke(service, enable);
        } catch (Exception e) {
            Log.e("Error:", e.toString());
        }
    }

    /**
     * Exceptions from setWifiEnabled are printed and swallowed.
     */
    public static void wifiOn(Context context, boolean enable) {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifi.setWifiEnabled(enable);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    public static String getWifistate(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return mPrefs.getString(wifi, "false");
    }

    private static ConnectivityManager connManager;

    /**
     * Stores the ConnectivityManager in the static connManager on every call before asking for the
     * Wi-Fi network entry.
     */
    public static NetworkInfo WifiStatus(Context context) {
        connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    }


    /**
     * Baselines the traffic display subtracts; saving the current mobile counters here makes the
     * display start near zero and count up from that point.
     */
    public static void SaveRecentTraffic(Context context, long recentDownload, long RecentUpload) {
        SharedPreferences mPrefs2 = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor2 = mPrefs2.edit();
        mEditor2.putLong(downtraffic, recentDownload);
        mEditor2.putLong(uptraffic, RecentUpload);
        mEditor2.commit();
    }

    /**
     * Defaults to 0 when nothing is saved, so the display then shows the full counter value.
     */
    public static long getrecentDownloadTraffic(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return mPrefs.getLong(downtraffic, 0L);
    }

    public static long getrecentuploadTraffic(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return mPrefs.getLong(uptraffic, 0L);
    }


    public void notificationStateSave(Context context, String value) {
        SharedPreferences mPrefs2 = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor2 = mPrefs2.edit();
        mEditor2.putString(notificationState, value);
        mEditor2.commit();
    }

    /**
     * Defaults to "true" when unset, so HotSpotReceiver shows the notification unless some other
     * value was saved.
     */
    public String getNotificationState(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return mPrefs.getString(notificationState, "true");
    }


    public void setDataConnectionStateSave(Context context, String value) {
        SharedPreferences mPrefs2 = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor2 = mPrefs2.edit();
        mEditor2.putString(DataConnection_State, value);
        mEditor2.commit();
    }

    public String getDataConnection_State(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return mPrefs.getString(DataConnection_State, "false");
    }


    /**
     * Writes the SSID and password read back by getSsid and getPassword; removeValue deletes only
     * these two keys.
     */
    public void save(Context ctx, String ssid, String password) {
        SharedPreferences mPrefs2 = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor2 = mPrefs2.edit();
        mEditor2.putString(SSID, ssid);
        mEditor2.putString(Password, password);
        mEditor2.commit();
    }

    public void connectionButtonStatus(Context ctx, String Status) {
        SharedPreferences mPrefs2 = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor2 = mPrefs2.edit();
        mEditor2.putString(ConnectionButton_Status, Status);
        mEditor2.commit();
    }

    /**
     * Returns "false" when no status was saved, which keeps the traffic loop from running.
     */
    public String getConnectionStatus(Context ctx) {
        SharedPreferences mPrefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return mPrefs.getString(ConnectionButton_Status, "false");
    }


    public void removeValue(Context ctx) {
        SharedPreferences mPreferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.remove(SSID);
        editor.remove(Password);
        editor.commit();
    }

    /**
     * Removes every key in "ConnectionData", including traffic baselines, button status and
     * notification setting, not only the credentials; the notification setting then reads "true"
     * again by default.
     */
    public static void clearSharedPreference(Context ctx) {
        SharedPreferences mPreferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns null, not an empty string, when no SSID was saved.
     */
    public String getSsid(Context ctx) {
        SharedPreferences mPrefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return mPrefs.getString(SSID, null);
    }

    public String getPassword(Context ctx) {
        SharedPreferences mPrefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return mPrefs.getString(Password, null);
    }


    /**
     * Gives the same result as isMobileDataEnable, returned as a Boolean.
     */
    public static Boolean DataConnectionState(Context context) {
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
     * Tablets get a 90-pixel banner; phones get a 50-pixel banner.
     */
    public static void showFbBannerAd(Context ctx, LinearLayout adContainer, RelativeLayout dummyLay) {
        AdView adView;
        boolean tablet = ctx.getResources().getBoolean(R.bool.isTablet);
        if (tablet) {
            adView = new AdView(ctx, ctx.getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_90);
        } else {
            adView = new AdView(ctx, ctx.getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        }
        // The view is added before it loads, so each call adds another AdView to the container.
        // The container is made visible, and dummyLay hidden, only in onAdLoaded; an error leaves
        // both as they were.
        adContainer.addView(adView);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                dummyLay.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Creates the ad in the static nativeLargeAd and starts loading it; when it arrives, the
     * placeholder is hidden and the ad is inflated into nativeLay.
     */
    public static void loadNativeAd(Context ctx, NativeAdLayout nativeLay, RelativeLayout dummyLay, RelativeLayout fbNativeMainCntlay) {
        nativeLargeAd = new NativeAd(ctx, ctx.getResources().getString(R.string.fb_native_id));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Example: if loadNativeAd runs twice before the first ad arrives, the static
                // field holds the second ad, so the first ad's callback returns here and only the
                // second is shown.
                if (nativeLargeAd == null || nativeLargeAd != ad) {
                    return;
                }
                dummyLay.setVisibility(View.GONE);
                inflateNativeLargeAd(ctx, nativeLargeAd, nativeLay);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        nativeLargeAd.loadAd(nativeLargeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Clears earlier view registrations on the ad, inflates native_ad_layout without attaching it
     * and then adds it, so repeated calls stack another unit in adView. Only the title and the
     * call-to-action button are registered as clickable, with the media and icon views passed
     * separately.
     */
    public static void inflateNativeLargeAd(Context ctx, NativeAd nativeAd, NativeAdLayout adView) {

        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        LinearLayout adUnit = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, adView, false);
        adView.addView(adUnit);

        LinearLayout adChoicesContainer = adUnit.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(ctx, nativeAd, adView);
        // Emptying the container first keeps the options view as its only child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        MediaView nativeAdIcon = adUnit.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adUnit.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adUnit.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adUnit.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adUnit.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adUnit.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adUnit.findViewById(R.id.native_ad_call_to_action);


        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so the button keeps its space when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // We create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Call this method when the ad is loaded to register the clickable views so they can be
        // used for interaction by the user
        nativeAd.registerViewForInteraction(
                adUnit,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // No active network is reported as not connected.
        if (ni == null) {
            return false;
        } else
            return ni.isConnected();
    }


    /**
     * Posts an ongoing notification with id 0 that stays when tapped and opens MainActivity;
     * HotSpotReceiver removes it by the same id. A repeat call with id 0 replaces it rather than
     * adding another, and request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent.
     */
    public static void CustomNotification(Context context) {
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);

        PendingIntent pendingintent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("Wifi HotSpot On")
                .setAutoCancel(false)
                .setContentIntent(pendingintent).setContent(contentView);

        contentView.setTextViewText(R.id.tittle, "Wifi HotSpot");

        contentView.setTextViewText(R.id.discriptions, "Tethering");

        notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationmanager.notify(0, mBuilder.build());
    }


    /**
     * Kept in the separate "prefnameft" file, so clearSharedPreference leaves these values and
     * only clearftSharedPreference removes them; the getters return null when unset.
     */
    public void firstTimeSavessidPassword(Context ctx, String ssid, String password) {
        SharedPreferences mPrefs2 = ctx.getSharedPreferences(Prefnameft, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor2 = mPrefs2.edit();
        mEditor2.putString(ftssid, ssid);
        mEditor2.putString(ftpass, password);
        mEditor2.commit();
    }

    public String getftPassword(Context ctx) {
        SharedPreferences mPrefs = ctx.getSharedPreferences(Prefnameft, Context.MODE_PRIVATE);
        return mPrefs.getString(ftpass, null);
    }

    public String getftssid(Context ctx) {
        SharedPreferences mPrefs = ctx.getSharedPreferences(Prefnameft, Context.MODE_PRIVATE);
        return mPrefs.getString(ftssid, null);
    }

    public void clearftSharedPreference(Context ctx) {
        SharedPreferences mPreferences = ctx.getSharedPreferences(Prefnameft, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.clear();
        editor.commit();
    }


    /**
     * Builds a new interstitial, stores it in the static field and starts loading it. If
     * construction throws, the exception is printed and the previous static value, possibly null,
     * is returned.
     */
    public static InterstitialAd forInterstitialShow(Context ctx) {
        try {

            interstitialAd = new InterstitialAd(ctx, ctx.getResources().getString(R.string.fb_interserial_id));
            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return interstitialAd;
    }

    /**
     * Does exactly what forInterstitialShow does.
     */
    public static InterstitialAd forLoadInterstitial(Context ctx) {
        try {

            interstitialAd = new InterstitialAd(ctx, ctx.getResources().getString(R.string.fb_interserial_id));
            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return interstitialAd;
    }

}
