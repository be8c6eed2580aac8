/*
 * Robolectric tests of how InterstitialAdsActivity routes onwards. The return code in its intent
 * picks the next screen: 1 for Setting, 2 for NewActivityForOreo and 3 for MainActivity, while an
 * unknown code keeps it open. Utils.interstitialAd is static and shared between tests, so each
 * test loads or assigns its own. showAd loads a real interstitial and waits before it returns,
 * while open only launches the activity.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.LoadAdConfig;
import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsActivityTest {

    /**
     * setup takes the activity through create, start and resume with the return code in its
     * intent.
     */
    private static InterstitialAdsActivity open(int returnCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterstitialAdsActivity.class)
                .putExtra(Utils.SaveStateOfReturnActivity, returnCode);
        return Robolectric.buildActivity(InterstitialAdsActivity.class, intent).setup().get();
    }

    private static InterstitialAdsActivity showAd(int returnCode) {
        Utils.forLoadInterstitial(RuntimeEnvironment.getApplication());
        // Lets the load posted by forLoadInterstitial finish, so the activity opens with an ad
        // already loaded.
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAdsActivity activity = open(returnCode);
        // Moves the main looper 2000 ms on, so work the activity posts with a delay has run before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return activity;
    }

    @Test
    public void dismissedAdOpensTheScreenOfItsReturnCode() {
        // Indexed by code - 1, so code 1 must start Setting, code 2 NewActivityForOreo and code 3
        // MainActivity.
        Class<?>[] screens = {Setting.class, NewActivityForOreo.class, MainActivity.class};
        for (int code = 1; code <= 3; code++) {
            InterstitialAdsActivity activity = showAd(code);
            // After each shown ad, the shared flag must read 1.
            assertEquals(1, Utils.checkAdsIsShownState);
            assertEquals(screens[code - 1].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void slowReloadShowsTheAdOnceLoadedAndFailedReloadGoesOn() {
        // loadAd destroys the ad and only loads it 3000 ms later, so the activity opens while no
        // ad is loaded and must wait for the slow reload.
        Utils.interstitialAd = new InterstitialAd(RuntimeEnvironment.getApplication(), "slow") {
            @Override
            public void loadAd(LoadAdConfig config) {
                destroy();
                new Handler(Looper.getMainLooper()).postDelayed(() -> super.loadAd(config), 3000);
            }
        };
        Utils.interstitialAd.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAdsActivity activity = open(1);
        // After the 3000 ms the delayed load has finished. The activity is expected to have shown
        // the ad, started Setting for code 1 and be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(Setting.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Utils.forLoadInterstitial(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        // Second case: there is no active network even though an ad was just loaded. With code 2
        // the activity must start NewActivityForOreo and finish at once, with no looper time
        // passed.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = open(2);
        assertEquals(NewActivityForOreo.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownReturnCodeStaysOpen() {
        // 7 is outside 1 to 3, so after the ad nothing is started and the activity stays open.
        InterstitialAdsActivity activity = showAd(7);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
