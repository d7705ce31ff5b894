/*
 * Takes a start and an end address from two text fields. When the find button is tapped, it hands
 * a directions link to the maps app so it can show the route. onCreate sets this activity as the
 * click listener for both fields and the button, but only the button click acts. That click needs
 * both fields non-empty; otherwise a toast asks for them. An ad is added when the shared
 * SplashActivity.adds response contains "yes".
 */
package com.ixlevex.routeefinder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class FindRoute extends AppCompatActivity implements View.OnClickListener {
    EditText enter_sourse, enter_destination;
    TextView findRoute;
    Activity mActivity;
    RelativeLayout rel_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findroute);
        rel_add=(RelativeLayout)findViewById(R.id.rel_add);
        mActivity = FindRoute.this;
        enter_sourse = (EditText) findViewById(R.id.src_edt);
        enter_destination = (EditText) findViewById(R.id.dest_edt);
        findRoute = (TextView) findViewById(R.id.findRoute);


        enter_sourse.setOnClickListener(this);
        enter_destination.setOnClickListener(this);
        findRoute.setOnClickListener(this);
        if(SplashActivity.adds != null) {
            String response = SplashActivity.adds.getResponse();
            if(response != null && response.contains("yes")) {
                init_adds();
            }
        }


    }

    /**
     * Creates a LARGE_BANNER AdView with the banner id from SplashActivity.adds, places it in
     * adMobView_help and loads an ad. rel_add is made visible only from onAdLoaded.
     */
    public void init_adds() {

        String banner_id = SplashActivity.adds.getBanner_id();

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView_help);
        AdView adView = new AdView(getApplicationContext());
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(banner_id);
        adContainer.addView(adView);
        AdRequest.Builder addBuilder = new AdRequest.Builder();
        AdRequest defaultAdRequest = addBuilder.build();
        adView.loadAd(defaultAdRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                rel_add.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Taps on either text field reach this listener and are ignored (the source field
            // falls to default), leaving editing to the fields themselves.
            case R.id.dest_edt:


                break;
            case R.id.findRoute:
                // Both lengths must be above zero, and whitespace counts, so a field holding only
                // a space passes. E.g. source "Paris" with an empty destination shows the toast
                // instead.
                if (enter_sourse.getText().length() > 0 && enter_destination.length() > 0) {
                    // addresses are encoded so characters like '&' or '#' stay part of the query value
                    Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?f=d&saddr=" + Uri.encode(enter_sourse.getText().toString()) + "&daddr=" + Uri.encode(enter_destination.getText().toString()));
                    // saddr carries the start and daddr the end address. E.g. "A St" and "B Ave"
                    // become saddr=A%20St&daddr=B%20Ave.
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Pinned to the Google Maps app; if that app is missing, the same link is
                    // opened by any app that takes it.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException anfe) {
                        // setPackage returns the same intent, so the retry sends the identical
                        // link with no target app chosen.
                        startActivity(mapIntent.setPackage(null));
                    }

                } else {
                    Toast.makeText(this, "Please Enter source and destination!", Toast.LENGTH_LONG).show();
                }

                break;
            default:
                break;
        }

    }
}
