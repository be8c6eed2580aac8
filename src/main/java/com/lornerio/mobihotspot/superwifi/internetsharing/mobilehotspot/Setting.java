/*
 * Settings screen that toggles the hotspot status notification and offers about, rate, feedback
 * and more-apps actions. The notification choice is stored as the string "true" or "false" through
 * Utils. It is read when the screen is created and again in onResume to set the checkbox. Tapping
 * the notification row writes the opposite value, then cancels or posts the notification. A banner
 * ad and a native ad are requested only while a network is connected; otherwise their containers
 * are hidden. Back, either the in-layout button or the system key, starts MainActivity and
 * finishes this screen.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.Utils;
import com.facebook.ads.NativeAdLayout;

public class Setting extends AppCompatActivity {


    /**
     * Clickable rows; only notification gets a listener in code, the others call the public
     * ...Click methods, presumably bound from the layout.
     */
    RelativeLayout aboutUS, rateUs, feedBack, moreApps, notification;
    CheckBox checkBox;
    Typeface tf;
    Context context;
    Utils utils;
    /**
     * Last read notification setting, "true" or "false"; any other value leaves the checkbox
     * untouched in onResume.
     */
    String checkboxStatus;

    private LinearLayout adContainer;
    private RelativeLayout dummyBannerContainer, bannerAdLay;
    RelativeLayout nativeContainerLay, nativeDummyContainer;
    private NativeAdLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Light font applied to the row labels here and to the about dialog text.
        tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        utils = new Utils();
        // Read again in onResume, so the checkbox follows the saved value when the screen returns.
        checkboxStatus = utils.getNotificationState(getApplicationContext());

        context = this;


        bannerAdLay = findViewById(R.id.bannerAdLay);
        dummyBannerContainer = findViewById(R.id.dummy_banner_container);
        adContainer = findViewById(R.id.banner_container);

        // With no connection the banner area is collapsed with GONE, so it takes no space.
        if (Utils.isNetworkConnected(context)) {
            bannerAdLay.setVisibility(View.VISIBLE);
            Utils.showFbBannerAd(context, adContainer, dummyBannerContainer);

            // Only an interstitial that already exists but is not loaded is reloaded; a null one
            // is left alone here.
            if (Utils.interstitialAd != null) {
                if (!Utils.interstitialAd.isAdLoaded()) {
                    Utils.forLoadInterstitial(context);
                }
            }

        } else {
            bannerAdLay.setVisibility(View.GONE);
        }


        nativeContainerLay = findViewById(R.id.nativeContainerLay);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeDummyContainer = findViewById(R.id.native_dummy_container);

        // The native ad follows the same connectivity rule as the banner and gets the outer layout
        // so it can manage its visibility.
        if (Utils.isNetworkConnected(context)) {
            nativeContainerLay.setVisibility(View.VISIBLE);
            Utils.loadNativeAd(context, nativeAdContainer, nativeDummyContainer, nativeContainerLay);

        } else {
            nativeContainerLay.setVisibility(View.GONE);
        }

        Initialization();


    }

    /**
     * Goes to MainActivity and finishes this screen, the same as onBackPressed.
     */
    public void SettingBackClick(View view) {
        startActivity(new Intent(Setting.this, MainActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * Must run after setContentView, because it looks up the rows, the checkbox and the labels,
     * and the click listener uses the checkbox field it sets.
     */
    private void Initialization() {

        aboutUS = findViewById(R.id.aboutus);
        rateUs = findViewById(R.id.rateus);
        feedBack = findViewById(R.id.feedback);
        moreApps = findViewById(R.id.moreapps);
        notification = findViewById(R.id.notification);
        checkBox = findViewById(R.id.notification_check);

        TextView shwNotificationTxt = findViewById(R.id.shwnotificationtxt);
        TextView abtusTxt = findViewById(R.id.abtustxt);
        TextView rateusTxt = findViewById(R.id.rateustxt);
        TextView feedbackTxt = findViewById(R.id.feedbacktxt);
        TextView moreappsTxt = findViewById(R.id.moreappstext);


        shwNotificationTxt.setTypeface(tf);
        abtusTxt.setTypeface(tf);
        rateusTxt.setTypeface(tf);
        feedbackTxt.setTypeface(tf);
        moreappsTxt.setTypeface(tf);


        // The whole row acts as the toggle: the saved value is flipped first and the checkbox
        // follows, so the stored setting and the box stay in step.
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkBox.isChecked()) {
                    // The new state is saved before cancelNotification runs because that method
                    // rereads the saved value to decide whether to cancel.
                    utils.notificationStateSave(getApplicationContext(), "false");
                    cancelNotification();
                    checkBox.setChecked(false);
                } else {
                    utils.notificationStateSave(getApplicationContext(), "true");
                    checkBox.setChecked(true);

                    // Turning the setting on posts the notification right away only when the saved
                    // connection status is "true"; otherwise nothing is shown until that status
                    // changes.
                    if (utils.getConnectionStatus(getApplicationContext()).equals("true")) {
                        Utils.CustomNotification(getApplicationContext());
                    }
                }

                Log.i("Status", "From Setting:" + utils.getNotificationState(getApplicationContext()));

            }
        });
    }


    /**
     * Cancels through the system NotificationManager, but only after rereading the saved setting.
     */
    private void cancelNotification() {

        NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (utils.getNotificationState(getApplicationContext()).equals("false")) {
            // Removes the notification posted with id 0 by this app; cancelling an id that is not
            // showing has no effect.
            nMgr.cancel(0);
        } else if (utils.getNotificationState(getApplicationContext()).equals("true")) {

        }
    }

    /**
     * Rereading here keeps the checkbox in line with the stored value whenever the screen comes
     * back, even if another screen changed it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkboxStatus = utils.getNotificationState(getApplicationContext());
        if (checkboxStatus.equals("true")) {
            Log.i("checkbox", "" + checkboxStatus);
            checkBox.setChecked(true);
        } else if (checkboxStatus.equals("false")) {
            checkBox.setChecked(false);
            Log.i("checkbox", "" + checkboxStatus);
        }

    }

    /**
     * Opens the app's store link from resources; with no app able to handle it the toast is shown
     * instead of a crash.
     */
    public void RateusClick(View view) {

        try {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.app_url)));
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Not Found Activity", Toast.LENGTH_SHORT).show();
        }
    }

    public void aboutusClick(View view) {
        DialogAboutUs();
    }

    /**
     * Catches any exception, not only ActivityNotFoundException, and reports it as a missing
     * browser.
     */
    public void moreappsClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.moreapps)));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Not Found Browser", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds an email draft to the address in resources with the "message/rfc822" type, so only
     * mail apps match. The subject joins the version string, the device model and the Android
     * release, for example model "Pixel 5" and release "12" give the version text followed by
     * "[Pixel 5-12]".
     */
    public void feedbackClick(View view) {

        try {
            String android_version = Build.VERSION.RELEASE;
            String device = Build.MODEL;

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.version) + "[" + device + "-" + android_version + "]");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Please Install app for email", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Shows a title-less dialog built from alert_aboutus; its button cancels it, and any exception
     * while building it is reported as a toast with the message.
     */
    public void DialogAboutUs() {

        try {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LayoutInflater li = LayoutInflater.from(context);
            View promptsView = li.inflate(R.layout.alert_aboutus, null);

            TextView textView1 = promptsView.findViewById(R.id.textView2);
            TextView abtTxt1 = promptsView.findViewById(R.id.textView4);
            TextView abtTxt2 = promptsView.findViewById(R.id.textView2);
            RelativeLayout btnMaybe = promptsView.findViewById(R.id.dialogButton);

            textView1.setTypeface(tf);
            abtTxt1.setTypeface(tf);
            abtTxt2.setTypeface(tf);

            btnMaybe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            dialog.setContentView(promptsView);
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The toolbar Up arrow returns to the parent activity declared for this screen, with a fade
     * transition.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                AnimationUtils.loadAnimation(getApplicationContext(), R.anim.textpathview);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return true;
        }
        return (super.onOptionsItemSelected(item));
    }

    /**
     * Instead of popping the back stack, this starts MainActivity again and finishes this screen
     * with a slide animation.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(Setting.this, MainActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();

    }
}
