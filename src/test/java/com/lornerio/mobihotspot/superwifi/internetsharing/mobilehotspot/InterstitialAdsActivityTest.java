package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsActivityTest {

    private static InterstitialAdsActivity showAd(int returnCode) {
        Utils.forLoadInterstitial(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterstitialAdsActivity.class)
                .putExtra(Utils.SaveStateOfReturnActivity, returnCode);
        InterstitialAdsActivity activity = Robolectric.buildActivity(InterstitialAdsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return activity;
    }

    @Test
    public void dismissedAdOpensTheScreenOfItsReturnCode() {
        Class<?>[] screens = {Setting.class, NewActivityForOreo.class, MainActivity.class};
        for (int code = 1; code <= 3; code++) {
            InterstitialAdsActivity activity = showAd(code);
            assertEquals(1, Utils.checkAdsIsShownState);
            assertEquals(screens[code - 1].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void unknownReturnCodeStaysOpen() {
        InterstitialAdsActivity activity = showAd(7);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
