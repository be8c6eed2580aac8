/*
 * Runs a hotspot control screen that shows banner and native ads only when a network is connected
 * and flips the shared Utils.checkOnOffState flag on each tap of the on/off button. Turning on
 * first checks mobile data: if it is off, the user is sent to the data settings (or, on old
 * Android versions, data is switched on directly). If it is on, a custom turn-on broadcast is
 * delivered to each matching receiver. A second button opens the system tethering settings. Back
 * presses open an exit dialog instead of leaving.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.Utils;
import com.facebook.ads.NativeAdLayout;

import java.util.List;

public class NewActivityForOreo extends PermissionsActivity {

    private RelativeLayout TurnOnHotSpotBtn;
    private RelativeLayout ChangeSettingsBtn;
    private ImageView wifiOnOffImg;
    private TextView TitleTxt;
    private TextView subTxt;
    private TextView TurnOnHotSpotBtnTxt;
    private TextView ChangeSettingsBtnTxt;
    private RelativeLayout notnowBtn;
    private RelativeLayout moreAppbtn;
    private RelativeLayout ratelay;
    private RelativeLayout starLayMain;

    private ImageView rateStarImage1;
    private ImageView rateStarImage2;
    private ImageView rateStarImage3;
    private ImageView rateStarImage4;
    private ImageView rateStarImage5;

    private TextView tit;
    private TextView bodytxt;
    private TextView moreapps;
    private TextView exit;
    private TextView minimize;
    private ImageView handImg;


    /**
     * Set to this in onCreate and used for toasts, animations and the exit dialog, so it must be
     * assigned before any of them run.
     */
    private Context context;
    private ImageView hotSpotMainImg;
    /**
     * Refreshed from Utils.isMobileDataEnable on each tap made while the flag is 0; it is not read
     * anywhere else.
     */
    private boolean checkMobileDataState;
    private RelativeLayout  nativeContainerLay,nativeDummyContainer;
    private RelativeLayout dummyBannerContainer,bannerAdLay;
    private LinearLayout adContainer;
    private NativeAdLayout nativeAdContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_for_oreo);
        context=this;

        TurnOnHotSpotBtn =findViewById(R.id.ButtonToOnOFFWifiHotSpot);
        ChangeSettingsBtn =findViewById(R.id.ButtonToGoSettings);
        wifiOnOffImg=findViewById(R.id.WifiHotSpotOnOffImg);
        hotSpotMainImg=findViewById(R.id.hotSpotImg);




        TitleTxt=findViewById(R.id.TitleOreoTxt);
        subTxt=findViewById(R.id.SubTitleOreoTxt);

        TurnOnHotSpotBtnTxt=findViewById(R.id.TxtToOnOFFWifiHotSpot);
        ChangeSettingsBtnTxt=findViewById(R.id.TxtToGoSettings);


        TitleTxt.setTypeface(App.RobotoBold);
        subTxt.setTypeface(App.RobotoRegular);
        TurnOnHotSpotBtnTxt.setTypeface(App.RobotoRegular);
        ChangeSettingsBtnTxt.setTypeface(App.RobotoRegular);


        bannerAdLay=findViewById(R.id.bannerAdLay);
        dummyBannerContainer = findViewById(R.id.dummy_banner_container);
        adContainer = findViewById(R.id.banner_container);
        // The interstitial is preloaded only when Utils.interstitialAd already exists and is not
        // loaded; if it is null, nothing is loaded here, and InterstitialAdsActivity later skips
        // showing an ad.
        if(Utils.isNetworkConnected(context))
        {
            //show banner ad
            bannerAdLay.setVisibility(View.VISIBLE);
            Utils.showFbBannerAd(context,adContainer,dummyBannerContainer);

            if (Utils.interstitialAd!=null && !Utils.interstitialAd.isAdLoaded())
            {
                Utils.forLoadInterstitial(context);
            }
        }
        else
        {
            //no network, hide banner ad
            bannerAdLay.setVisibility(View.GONE);
        }

        nativeContainerLay=findViewById(R.id.nativeContainerLay);
        nativeAdContainer=findViewById(R.id.native_ad_container);
        nativeDummyContainer=findViewById(R.id.native_dummy_container);
        // Network state is checked a second time for the native ad, so the two ad areas are
        // decided separately and could differ if connectivity changes between the checks.
        if(Utils.isNetworkConnected(context))
        {
            //show native ad
            nativeContainerLay.setVisibility(View.VISIBLE);
            Utils.loadNativeAd(context,nativeAdContainer,nativeDummyContainer,nativeContainerLay);
        }
        else
        {
            //no network, hide native ad
            nativeContainerLay.setVisibility(View.GONE);

        }

    }

    public void GoToSetting(View view)
    {





        // Targets the system TetherSettings screen by explicit package and class name, with
        // request code 2.
        final Intent tetherSettings = new Intent(Intent.ACTION_MAIN, null);

        tetherSettings.addCategory(Intent.CATEGORY_LAUNCHER);
        final ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.TetherSettings");
        tetherSettings.setComponent(cn);
        tetherSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The hint toast is shown just before the settings screen opens; being a toast, it can
        // stay visible over that screen for the long duration.
        CustomToastForShowClick(2);
        startActivityForResult(tetherSettings,2);




    }
    public void TurnOnOffClick(View view)
    {
        // A flag of 0 takes the turn-on path, which sets it to 1; any other value takes the
        // turn-off path, which sets it back to 0.
        if ((Utils.checkOnOffState)==0)
        {
            checkMobileDataState=Utils.isMobileDataEnable(context);

            // With mobile data off, the flag stays 0 on both branches, so the user must tap again
            // once data is on to actually send the turn-on broadcast.
            if (checkMobileDataState==false) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    Utils.mobileDataonOff(context, true);
                } else {


                    // Opens the system data usage summary screen by explicit component name, with
                    // request code 1 and the mobile-data toast (type 1).
                    Intent tetherSettings = new Intent(Intent.ACTION_MAIN);


                    tetherSettings.setComponent(new ComponentName("com.android.settings",
                            "com.android.settings.Settings$DataUsageSummaryActivity"));

                    CustomToast(1);
                    startActivityForResult(tetherSettings,1);

                }
            }
            else {


                wifiOnOffImg.setImageDrawable(getResources().getDrawable(R.drawable.s26));
                hotSpotMainImg.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.mobstate));
                // The drawable set just above is cast to Animatable and started, so the hotspot
                // image animates while the state is on.
                Animatable animatable = (Animatable) hotSpotMainImg.getDrawable();
                animatable.start();

                TurnOnHotSpotBtnTxt.setText(R.string.buttonOffTxt);
                // The action string comes from resources, and sendImplicitBroadcast turns it into
                // one explicit broadcast per matching receiver.
                sendImplicitBroadcast(this, new Intent(getString(R.string.intent_action_turnon)));
                //this for disable click
                TurnOnHotSpotBtn.setEnabled(false);
                // Re-enables the button 5000 ms later on the main thread; the task still runs if
                // the activity has finished by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TurnOnHotSpotBtn.setEnabled(true);

                    }
                }, 5000);
                // The flag becomes 1 right after the broadcast is sent, without waiting for any
                // reply from a receiver.
                Utils.checkOnOffState=1;

            }
        }

        else
        {
            // Turning off mirrors the on path: it stops the animation, restores the button text
            // and sends the turn-off broadcast, but it does not disable the button.
            wifiOnOffImg.setImageDrawable(getResources().getDrawable(R.drawable.s1));
            hotSpotMainImg.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.mobstate));
            Animatable animatable = (Animatable) hotSpotMainImg.getDrawable();
            animatable.stop();
            TurnOnHotSpotBtnTxt.setText(R.string.buttonOnTxt);
            sendImplicitBroadcast(this, new Intent(getString(R.string.intent_action_turnoff)));
            Utils.checkOnOffState =0;
        }

    }
    /**
     * Looks up every receiver that matches the intent and sends each one its own copy with the
     * component set. Explicit broadcasts still reach receivers declared in a manifest, which since
     * Android 8.0 mostly no longer get implicit ones. If no receiver matches, nothing is sent.
     */
    private static void sendImplicitBroadcast(Context ctxt, Intent i) {
        PackageManager pm=ctxt.getPackageManager();
        List<ResolveInfo> matches=pm.queryBroadcastReceivers(i, 0);

        for (ResolveInfo resolveInfo : matches) {
            Intent explicit=new Intent(i);
            ComponentName cn=
                    new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName,
                            resolveInfo.activityInfo.name);

            explicit.setComponent(cn);
            ctxt.sendBroadcast(explicit);
        }
    }

    @Override
    void onPermissionsOkay() {

    }
    /**
     * This method call to show for Custom Toast
     */
    public void CustomToast(int toastType)
    {
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();

        //Inflate the layout into a view and configure its image view
        View layout = inflater.inflate(R.layout.toast_layout,
                findViewById(R.id.toast_layout_root));
        ImageView handImage=layout.findViewById(R.id.handImg);
        ImageView checkImage=layout.findViewById(R.id.checkImg);
        ImageView mainImage=layout.findViewById(R.id.mainbackImg);

        // Type 1 picks the mobile-data image; any other value picks the hotspot image.
        // TurnOnOffClick passes 1, so the user sees the data image when sent to data settings.
        if (toastType==1)
        {
            mainImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mobiledata_img));
        }
        else
        {
            mainImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mobilehotspot_img));
        }

        //animation
        Animation animFadein = AnimationUtils.loadAnimation(context,
                R.anim.zoom_in_out);
        handImage.startAnimation(animFadein);
        // The check image's background is cast to AnimationDrawable and started;
        // CustomToastForShowClick skips this step.
        AnimationDrawable frameAnimation = (AnimationDrawable) checkImage.getBackground();
        frameAnimation.start();

        //Creating the Toast object
        Toast custToast = new Toast(getApplicationContext());
        // Pins the toast to the top edge with zero x and y offsets.
        custToast.setGravity(Gravity.TOP, 0,0);
        custToast.setDuration(Toast.LENGTH_LONG);
        custToast.setView(layout);
        custToast.show();

    }
    /**
     * Like CustomToast, but always shows the hotspot image and does not start the check-mark
     * animation.
     */
    public void CustomToastForShowClick(int toastType)
    {
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();

        //Inflate the layout into a view and configure its image view
        View layout = inflater.inflate(R.layout.toast_layout,
                findViewById(R.id.toast_layout_root));
        ImageView handImage=layout.findViewById(R.id.handImg);
        ImageView checkImage=layout.findViewById(R.id.checkImg);
        ImageView mainImage=layout.findViewById(R.id.mainbackImg);

        // The hotspot image is set no matter what value toastType has; GoToSetting passes 2.
        mainImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mobilehotspot_img));

        //animation
        Animation animFadein = AnimationUtils.loadAnimation(context,
                R.anim.zoom_in_out);
        handImage.startAnimation(animFadein);

        //Creating the Toast object
        Toast custToast = new Toast(getApplicationContext());
        custToast.setGravity(Gravity.TOP, 0,0);
        custToast.setDuration(Toast.LENGTH_LONG);
        custToast.setView(layout);
        custToast.show();

    }
    /**
     * Back presses never close the screen directly; leaving goes through the dialog's not-now
     * button.
     */
    @Override
    public void onBackPressed() {
        exitDialog();
    }
    //exit Dialog
    public void exitDialog()
    {
        // A new dialog and view tree are built on each back press, and the star, text and button
        // fields are reassigned to that latest dialog's views.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View mView = inflater.inflate(R.layout.exit_dialog, null);
        notnowBtn = mView.findViewById(R.id.notnowlay);
        ratelay = mView.findViewById(R.id.ratelay);
        moreAppbtn = mView.findViewById(R.id.freeapplay);
        starLayMain = mView.findViewById(R.id.starLay);

        rateStarImage1 = mView.findViewById(R.id.star1);
        rateStarImage2 = mView.findViewById(R.id.star2);
        rateStarImage3 = mView.findViewById(R.id.star3);
        rateStarImage4 = mView.findViewById(R.id.star4);
        rateStarImage5 = mView.findViewById(R.id.star5);
        handImg=mView.findViewById(R.id.handImg);

        tit=mView.findViewById(R.id.textView3);
        bodytxt=mView.findViewById(R.id.textView4);
        moreapps=mView.findViewById(R.id.textView5);
        minimize=mView.findViewById(R.id.textView7);
        exit=mView.findViewById(R.id.textView6);

        tit.setTypeface(App.RobotoBold);
        bodytxt.setTypeface(App.RobotoRegular);
        moreapps.setTypeface(App.RobotoBold);
        minimize.setTypeface(App.RobotoBold);
        exit.setTypeface(App.RobotoBold);

        Animation animFadein = AnimationUtils.loadAnimation(context,
                R.anim.zoom_in_out);
        handImg.startAnimation(animFadein);

        // The star row and the rate row both open the app_url link and then cancel the dialog, so
        // the activity stays open behind the opened link.
        starLayMain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_url)));
                startActivity(intent);
                dialog.cancel();
            }

        });

        ratelay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_url)));
                startActivity(intent);
                dialog.cancel();
            }

        });

        // Button to close dialog
        notnowBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The activity is finished first and the dialog is cancelled right after, so this
                // is the only path in the dialog that closes the screen.
                finish();
                dialog.cancel();
            }


        });

        moreAppbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The more-apps link opens without cancelling the dialog, so the dialog is still
                // showing when the user comes back.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_url)));
                startActivity(intent);
            }
        });


        // The inflated view is attached only after all listeners are set; dialog.show() then
        // displays it.
        dialog.setContentView(mView);
        dialog.show();

    }

}
