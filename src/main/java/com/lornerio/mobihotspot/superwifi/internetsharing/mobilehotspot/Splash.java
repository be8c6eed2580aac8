/*
 * Splash screen that plays an intro animation, then shows a start button and a privacy-policy
 * link. A Handler schedules the steps: the description fades in at 1.5 s, the bottom layout
 * appears at 4.5 s, and 50 ms later the start button shakes. All pending steps are dropped in
 * onDestroy. The policy link opens PrivacyWebView only when a Wi-Fi or mobile network is
 * connected, and otherwise shows a custom toast. The start button opens MainActivity below Android
 * O. On O and later it opens the interstitial screen when the shared ad is loaded, or
 * NewActivityForOreo when it is not.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.Utils;
import com.facebook.ads.InterstitialAd;

public class Splash extends AppCompatActivity implements View.OnClickListener {

    Context context;
    RelativeLayout splashBottomLay, policyLay;
    Button startButton;
    TextView policyText, agreeText, startingText, desText;
    Animation fadeInAnim, shakeAnim;
    /**
     * Delay in milliseconds before the start and policy controls appear: 4500 ms, that is 4.5 s
     * after creation.
     */
    private static int SPLASH_TIME_OUT = 4500;

    private RelativeLayout dummyBannerContainer, bannerAdLay;
    private LinearLayout adContainer;
    private InterstitialAd interstitialAd;
    /**
     * Created on the main thread in onCreate, so every posted Runnable runs on the UI thread and
     * can touch views directly.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        context = this;

        splashBottomLay = findViewById(R.id.splashBottomLay);

        policyLay = findViewById(R.id.policyLay);
        startButton = findViewById(R.id.startButton);

        policyText = findViewById(R.id.policyText);
        agreeText = findViewById(R.id.agreeText);
        startingText = findViewById(R.id.startingText);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

        startingText.setTypeface(tf);
        policyText.setTypeface(tf);
        agreeText.setTypeface(tf);

        desText = findViewById(R.id.desText);
        desText.setTypeface(tf);

        // Kept in a field here, but the start button checks the static Utils.interstitialAd
        // instead.
        interstitialAd = Utils.forInterstitialShow(context);

        bannerAdLay = findViewById(R.id.bannerAdLay);
        dummyBannerContainer = findViewById(R.id.dummy_banner_container);
        adContainer = findViewById(R.id.banner_container);

        // Banner is requested only with a connection; otherwise its area is collapsed.
        if (Utils.isNetworkConnected(context)) {
            bannerAdLay.setVisibility(View.VISIBLE);
            Utils.showFbBannerAd(context, adContainer, dummyBannerContainer);

        } else {
            bannerAdLay.setVisibility(View.GONE);
        }

        policyLay.setOnClickListener(this);
        startButton.setOnClickListener(this);

        ImageView wifiImage = findViewById(R.id.splashimage);
        // The layout's image must hold an Animatable drawable, or the cast below throws.
        Drawable d = wifiImage.getDrawable();

        // Start the splash image's animated drawable
        ((Animatable) d).start();

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.textpathview);
        startingText.startAnimation(animation);

        fadeInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        desText.startAnimation(fadeInAnim);

        // The callbacks are removed in onDestroy, so none runs after the activity is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs the fade a second time, when the text is made visible at 1.5 s.
                fadeInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                desText.startAnimation(fadeInAnim);
                desText.setVisibility(View.VISIBLE);
            }
        }, 1500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reveals the start button and the policy link only after the full splash delay.
                splashBottomLay.setVisibility(View.VISIBLE);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shakeAnim = AnimationUtils.loadAnimation(Splash.this, R.anim.shaking_anim);
                        // A repeat count of 10 means 11 plays of 150 ms each, about 1650 ms of
                        // shaking.
                        shakeAnim.setRepeatCount(10);
                        shakeAnim.setDuration(150);
                        startButton.startAnimation(shakeAnim);
                    }
                }, 50);
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * True only when an active network exists, is Wi-Fi or mobile, and is connected; no active
     * network gives false.
     */
    private boolean checkWifiConnect() {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMan.getActiveNetworkInfo();
        return netInfo != null && (netInfo.getType() == ConnectivityManager.TYPE_WIFI | netInfo.getType() == ConnectivityManager.TYPE_MOBILE) && netInfo.isConnected();
    }

    private void noInternetToast() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflates the custom toast view, with toast_layout_root as its parent so its layout
        // parameters apply; the toast sits 150 px above the bottom.
        View layout = inflater.inflate(R.layout.internet_toast_layut, findViewById(R.id.toast_layout_root));

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending Runnable, so no scheduled view change runs after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.policyLay:
                if (checkWifiConnect()) {
                    startActivity(new Intent(this, PrivacyWebView.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    noInternetToast();
                }
                break;

            case R.id.startButton:

                // On Android O and later the start button goes through the interstitial when one
                // is ready, so the chosen screen depends on both the API level and the ad state.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (Utils.interstitialAd != null) {
                        if (Utils.interstitialAd.isAdLoaded()) {
                            Intent intent = new Intent(context, InterstitialAdsActivity.class);
                            // Passes 2 under Utils.SaveStateOfReturnActivity for the interstitial
                            // screen to read.
                            intent.putExtra(Utils.SaveStateOfReturnActivity, 2);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            finish();
                        } else {
                            // A missing or unloaded ad both lead straight to NewActivityForOreo.
                            startActivity(new Intent(this, NewActivityForOreo.class));
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            finish();
                        }
                    } else {
                        startActivity(new Intent(this, NewActivityForOreo.class));
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        finish();
                    }
                } else {
                    // Below O no ad is shown and MainActivity opens directly; every branch
                    // finishes the splash so Back does not return to it.
                    startActivity(new Intent(this, MainActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    finish();
                }

                break;

        }

    }
}
