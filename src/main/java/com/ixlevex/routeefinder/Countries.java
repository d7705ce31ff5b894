/*
 * Lists the countries from the countries string-array resource in a vertical RecyclerView, one row
 * per array entry. Countries_Adapter builds the rows and handles taps. The activity only wires the
 * list up in onCreate and holds no other state. A smart banner ad is added when the shared
 * SplashActivity.adds response contains "yes".
 */
package com.ixlevex.routeefinder;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Countries extends AppCompatActivity {

    RecyclerView rv;

    //Country Names...

    String countries[];

    Countries_Adapter adapter;
    LinearLayoutManager llm;

    RelativeLayout rel_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countries);

        rel_add = (RelativeLayout) findViewById(R.id.rel_add);

        //adding String array which has country names from Strings.xml
        countries = getResources().getStringArray(R.array.countries);


        //Adding Recycler view...
        rv = (RecyclerView) findViewById(R.id.rv);
        // Declares that adapter changes don't alter the RecyclerView's own size, which lets it
        // skip a full relayout. Nothing here changes the list after it is set.
        rv.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);

        //adding countries to recycler view...
        adapter = new Countries_Adapter(Countries.this, countries);

        rv.setAdapter(adapter);
        if(SplashActivity.adds != null) {
            String response = SplashActivity.adds.getResponse();
            if(response != null && response.contains("yes")) {
                init_adds();
            }
        }
    }

    /**
     * Creates a SMART_BANNER AdView for the banner id from SplashActivity.adds, adds it to
     * adMobView_help and loads it. rel_add becomes visible only once onAdLoaded fires.
     */
    public void init_adds() {

        String banner_id = SplashActivity.adds.getBanner_id();

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView_help);
        AdView adView = new AdView(getApplicationContext());
        adView.setAdSize(AdSize.SMART_BANNER);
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

}
