/*
 * Robolectric tests of the Splash screen. At launch it shows the font and animation, and the
 * banner once idle, and after 4500 ms of looper time it shows the start area. Start goes through
 * the interstitial with return code 2 when online, and straight to NewActivityForOreo when
 * offline. The policy row opens the privacy page only while connected.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        // Clears the static ad so that each test starts with none loaded.
        Utils.interstitialAd = null;
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static String startedClass(Splash splash) {
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchPlaysShowsAdAndStartAreaThenStartOpensInterstitial() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        View bottom = splash.findViewById(R.id.splashBottomLay);
        // The text gets a typeface, which comes from the App fonts.
        assertNotNull(((TextView) splash.findViewById(R.id.startingText)).getTypeface());
        assertTrue(((AnimationDrawable) ((ImageView) splash.findViewById(R.id.splashimage)).getDrawable()).isRunning());
        // The start area is hidden at launch.
        assertEquals(View.GONE, bottom.getVisibility());

        // Idling lets the banner load posted at creation make the banner visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.banner_container).getVisibility());
        // After 4500 ms of looper time, the start area and the description are shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.desText).getVisibility());

        splash.findViewById(R.id.startButton).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(InterstitialAdsActivity.class.getName(), next.getComponent().getClassName());
        // Code 2 makes the interstitial continue to NewActivityForOreo, matching
        // InterstitialAdsActivityTest.
        assertEquals(2, next.getIntExtra(Utils.SaveStateOfReturnActivity, 0));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineStartHidesBannerAndOpensHotspotScreen() {
        // Offline before launch: the banner row is hidden, and start skips the interstitial.
        goOffline();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(View.GONE, splash.findViewById(R.id.bannerAdLay).getVisibility());

        splash.findViewById(R.id.startButton).performClick();
        assertEquals(NewActivityForOreo.class.getName(), startedClass(splash));
    }

    @Test
    public void policyRowOpensPrivacyPageOnlyWhenConnected() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.policyLay).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyWebView.class.getName(), next.getComponent().getClassName());
        PrivacyWebView page = Robolectric.buildActivity(PrivacyWebView.class, next).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The privacy page loads the app's privacy URL into its WebView.
        assertEquals(page.getString(R.string.privacy_url), shadowOf(webView).getLastLoadedUrl());

        // Once offline, the row starts nothing and shows a custom toast whose root view is
        // toast_layout_root.
        goOffline();
        splash.findViewById(R.id.policyLay).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(R.id.toast_layout_root, ShadowToast.getLatestToast().getView().getId());
    }
}
