/*
 * Binds an array of place names to list rows; tapping a row's card opens a map search for that
 * name plus the country given at construction. Each time a row view is created, a new interstitial
 * ad replaces the one held before and starts loading.
 */
package com.ixlevex.routeefinder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Places_Adapter extends RecyclerView.Adapter<MyViewHolder> {

    Context mContext;
    String[] locations;
    String mCountry;

    InterstitialAd mInterstitialAd_Admob;


    public Places_Adapter(Context mContext, String[] locations, String mCountry) {
        this.mContext = mContext;
        this.locations = locations;
        this.mCountry=mCountry;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.country_item, parent, false);

        // Runs once per created view holder, not per bind, so the number of ad loads follows how
        // many row views are inflated rather than how many items there are.
        mInterstitialAd_Admob = new InterstitialAd(mContext);

        mInterstitialAd_Admob.setAdUnitId(mContext.getString(R.string.Interstitial));
        requestNewInterstitial();


        return new MyViewHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.nameTxt.setText(locations[position]);
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the place in Google Maps as a geo search query
                String url = "geo:0,0?q=" + locations[position].toLowerCase().replaceAll(" ", "_")+","+mCountry;
                // For the name "New York" and country "USA", the query is geo:0,0?q=new_york,USA;
                // the name is lower-cased and its spaces replaced, but the country is appended
                // unchanged.
                Uri gmmIntentUri = Uri.parse(url);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Restricted to the Maps package; if that app is not installed, the same query is
                // opened by any app that takes it.
                mapIntent.setPackage("com.google.android.apps.maps");

                try {
                    mContext.startActivity(mapIntent);
                } catch (ActivityNotFoundException anfe) {
                    mContext.startActivity(mapIntent.setPackage(null));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Requires a non-null array; bound positions run from zero to this length minus one.
        return locations.length;
    }

    private void requestNewInterstitial() {

        // Builds a request that registers one test device id, then loads it into whichever
        // interstitial the field holds at that moment.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mInterstitialAd_Admob.loadAd(adRequest);
    }

}
