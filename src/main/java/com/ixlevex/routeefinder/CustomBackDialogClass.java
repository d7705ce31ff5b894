/*
 * Shows an exit confirmation dialog over the activity passed in. Yes finishes that activity, no
 * just closes the dialog, and rate opens the app's store page. Every click, including rate, ends
 * by dismissing the dialog. onCreate attaches the click listeners only after finding the buttons
 * and starting the animation. An ad banner is added when the shared SplashActivity.adds response
 * contains "yes".
 */
package com.ixlevex.routeefinder;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class CustomBackDialogClass extends Dialog implements View.OnClickListener {

    public Activity c;
    public ImageView yes, no,rate;
    RelativeLayout add_layout_compass;
    public CustomBackDialogClass(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window rejects feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.back_dialoge);
        yes = (ImageView) findViewById(R.id.btn_yes);
        no = (ImageView) findViewById(R.id.btn_no);
        rate=(ImageView)findViewById(R.id.rate);
        Animation mAnimation = new AlphaAnimation(1, 0); //to change visibility from visible to invisible
        mAnimation.setDuration(1000); //1 second duration for each animation cycle
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setRepeatCount(Animation.INFINITE); //repeating indefinitely
        mAnimation.setRepeatMode(Animation.REVERSE); //animation will start from end point once ended.
        // Net effect: the rate button fades out over one second and back in over the next, i.e.
        // one full blink every two seconds, without end.
        rate.startAnimation(mAnimation);
        add_layout_compass=(RelativeLayout)findViewById(R.id.add_layout_compass);
        if (SplashActivity.adds != null) {
            String response = SplashActivity.adds.getResponse();
            if (response != null && response.contains("yes")) {
                init_adds();
            }
        }
        rate.setOnClickListener(this);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // Ends the host activity; the dismiss() after the switch still runs for this
                // dialog.
                c.finish();
                break;
            case R.id.btn_no:
                dismiss();
                break;
            case R.id.rate:
                String packageName = c.getPackageName();
                // The market: scheme opens the store app. If no app handles it, the catch sends
                // the same package id to the store's web page instead.
                try {
                    c.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    c.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }

                break;
            default:
                break;
        }
        dismiss();
    }
    /**
     * Builds a smart banner AdView on the host activity, adds it to adMobView_compass and loads
     * it. add_layout_compass is shown only once an ad loads. Any exception during this setup is
     * caught and dropped, so the dialog still appears without the ad.
     */
    public void init_adds() {
        try {

            String banner_id = SplashActivity.adds.getBanner_id();

            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView_compass);
            AdView adView = new AdView(c);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(banner_id);
            adContainer.addView(adView);
            AdRequest.Builder addBuilder = new AdRequest.Builder();
            AdRequest defaultAdRequest = addBuilder.build();
            adView.loadAd(defaultAdRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    add_layout_compass.setVisibility(View.VISIBLE);
                }

            });
        } catch (Exception e) {
        }


    }


}
