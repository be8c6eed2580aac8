package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows the shared interstitial held in Utils, then opens the screen selected by the extra
 * Utils.SaveStateOfReturnActivity once the ad is dismissed.
 */
public class InterstitialAdsActivity extends Activity {

    Context context ;
    private RelativeLayout  mainProgressLay;
    private ProgressBar progressBar;
    /**
     * Return-screen code from the launching intent: 1 opens Setting, 2 NewActivityForOreo, 3
     * MainActivity. Any other value, or no extras (leaving 0), means nothing is opened on
     * dismissal.
     */
    private int returnActivity;
    /** Set once the 2000 ms delay has passed, so the reload's onAdLoaded may show the ad. */
    private boolean delayPassed;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ads);
        context=this;

        mainProgressLay =findViewById(R.id.mainProgressLay);
        progressBar=findViewById(R.id.progressBar);


        Bundle b = getIntent().getExtras();
        if(b!=null)
        {
            returnActivity = b.getInt(Utils.SaveStateOfReturnActivity);
        }


        try {

            // Only an ad that is already loaded is handled. Otherwise the activity stays on its
            // progress layout and nothing else happens.
            if (Utils.interstitialAd!=null && Utils.interstitialAd.isAdLoaded())
            {


                // Show the interstitial after a short delay.

                Handler handler = new Handler();
                // Runs 2000 ms later on this thread, even if the activity has finished by then.
                // The reload below throws the ready ad away, so it is shown here only when that
                // reload has already loaded; otherwise onAdLoaded shows it. checkAdsIsShownState
                // is set right after show() is called, whether or not the ad really appeared.
                handler.postDelayed(new Runnable()
                {
                    public void run()
                    {
                        delayPassed=true;
                        if (Utils.interstitialAd.isAdLoaded()) {
                            Utils.interstitialAd.show();
                            Utils.checkAdsIsShownState=1;
                        }

                    }
                }, 2000);

                // The listener is attached by a fresh loadAd below, so these callbacks come from
                // that reload and not from the earlier load that made isAdLoaded() true.
                InterstitialAdListener interstitialAdListener =new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Log.e("", "Interstitial ad displayed.");
                        mainProgressLay.setVisibility(View.GONE);
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.e("", "Interstitial ad dismissed.");
                        // Each branch finishes this activity so Back does not come back to the ad
                        // screen. An unknown code leaves the user here.
                        if (returnActivity==1)
                        {
                            startActivity(new Intent(InterstitialAdsActivity.this,Setting.class));
                            finish();
                        }
                        else if (returnActivity==2)
                        {
                            startActivity(new Intent(InterstitialAdsActivity.this,NewActivityForOreo.class));
                            finish();
                        }
                        else if (returnActivity==3)
                        {
                            startActivity(new Intent(InterstitialAdsActivity.this,MainActivity.class));
                            finish();

                        }

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("", "Interstitial ad failed to load: " + adError.getErrorMessage());
                        // No ad will show, so go on as a dismissal does.
                        onInterstitialDismissed(ad);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d("", "Interstitial ad is loaded and ready to be displayed!");
                                      mainProgressLay.setVisibility(View.GONE);
                        if (delayPassed) {
                            Utils.interstitialAd.show();
                            Utils.checkAdsIsShownState=1;
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d("", "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d("", "Interstitial ad impression logged!");
                    }
                };
                // Reloads the same shared ad object just to attach this listener.
                Utils.interstitialAd.loadAd(Utils.interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());


            }

        } catch (NullPointerException e)
        {
            e.printStackTrace();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    @Override
    protected void onDestroy() {
        // Destroys the shared Utils ad, so other screens must reload it before they can show it
        // again.
        if (Utils.interstitialAd!=null)
        {
            Utils.interstitialAd.destroy();
        }

        super.onDestroy();
    }

}
