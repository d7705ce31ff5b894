/*
 * Shows a full-screen splash that fetches an ad configuration while asking for location
 * permissions, then after five seconds opens MainActivity, first showing an interstitial when the
 * server enabled ads and one has loaded. Ads_id presets the static adds object to "@" and posts
 * the request; the response listener stores "yes" or "no" and, on "yes", calls init_adds to create
 * and load the interstitial. SplashMethod's delayed task reads that shared state. A denied
 * permission finishes the activity without opening MainActivity.
 */
package com.ixlevex.routeefinder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Starts true and can only turn false, so a cancelled prompt proceeds as if granted. For
     * results [GRANTED, DENIED] it becomes false and SplashMethod finishes the activity.
     */
    boolean ispermissions = true;
    public static List<String> perm;
    private static final String[] INITIAL_PERMS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static Get_Adds adds;
    RelativeLayout rel_add;
    ProgressBar progress;

    private String mJSONURLString = "http://www.adconfig.example/ads_config.php";

    InterstitialAd mInterstitialAd_Admob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        rel_add = (RelativeLayout) findViewById(R.id.rel_add);

        progress = (ProgressBar) findViewById(R.id.progress);
        Ads_id();

        perm = Arrays.asList(getResources().getStringArray(R.array.permissions));

        // Below Android 6.0 location permissions are granted at install, so the splash continues
        // at once; 123 is the request code onRequestPermissionsResult checks for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(INITIAL_PERMS, 123);
        } else {
            SplashMethod(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 123) {
            // Loops over grantResults, which is empty when the prompt was cancelled.
            for (int i = 0; i < grantResults.length; i++) {
                if (!(grantResults[i] == PackageManager.PERMISSION_GRANTED)) {
                    ispermissions = false;
                }
            }
            SplashMethod(ispermissions);
        }
    }

    void SplashMethod(boolean ispermissions) {
        if (ispermissions) {
            // The five-second delay is also all the time the ad-config request gets; if it has not
            // answered, adds still holds "@", which contains no "yes", and MainActivity opens with
            // no ad.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progress.setVisibility(View.INVISIBLE);
                    if (adds != null && adds.getResponse() != null) {
                        if (adds.getResponse().contains("yes")) {
                            // The field is non-null here: "yes" is set in the same response
                            // callback that calls init_adds, and any exception in that callback
                            // resets the response to "no".
                            if (mInterstitialAd_Admob.isLoaded()) {
                                mInterstitialAd_Admob.show();

                                // The listener is attached after show(), and only its close
                                // callback moves on to MainActivity, so the splash stays until the
                                // user dismisses the ad.
                                mInterstitialAd_Admob.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                        finish();
                                    }
                                });

                            } else {
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                            }

                        } else {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        }

                    } else {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }
                }
            }, 5000);
        } else {
            finish();
        }
    }

    private void requestNewInterstitial() {
        // Skips loading when an ad is already loaded; unlike the adapter's request, this one
        // registers no test device.
        if (!mInterstitialAd_Admob.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd_Admob.loadAd(adRequest);
        }
    }

    public void Ads_id() {
        adds = new Get_Adds();
        // Every field starts as "@" so SplashMethod sees a non-null response that is neither "yes"
        // nor "no" until the server answers.
        adds.setError("@");
        adds.setApp_id("@");
        adds.setBanner_id("@");
        adds.setInterstitial_id("@");
        adds.setResponse("@");
        adds.setVideo("@");
        adds.setMessage("@");

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Posts with no body; the reply must be a JSON object carrying error, message and load,
        // plus video, app_id, banner_id and interstitial_id when load is "true".
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, mJSONURLString,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String error = response.getString("error");
                    String message = response.getString("message");
                    String load = response.getString("load");
                    if (load.equals("true")) {
                        adds.setResponse("yes");
                        String video = response.getString("video");
                        adds.setVideo(video);
                        String app_id = response.getString("app_id");
                        String banner_id = response.getString("banner_id");
                        String interstitial_id = response.getString("interstitial_id");
                        adds.setError(error);
                        adds.setMessage(message);
                        adds.setApp_id(app_id);
                        adds.setBanner_id(banner_id);
                        adds.setInterstitial_id(interstitial_id);
                        Log.d("12serverdata12", "\n" + message + "\n" + app_id + "\n" + banner_id + "\n" + interstitial_id);
                        init_adds();


                    } else if (load.equals("false")) {
                        adds.setResponse("no");
                        Log.d("serverdata", "not _loaded");
                    }

                } catch (Exception e) {
                    // A missing key makes getString throw, so a partial reply switches ads off
                    // even after "yes" was set above.
                    adds.setResponse("no");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                adds.setResponse("no");
                Log.d("error", "" + error);
            }
        });
        requestQueue.add(request);
    }

    public void init_adds() {
        String str_inter = adds.getInterstitial_id();
        mInterstitialAd_Admob = new InterstitialAd(SplashActivity.this);
        // Uses the interstitial id received from the server as the ad unit; the interstitial
        // object is created only on this path.
        mInterstitialAd_Admob.setAdUnitId(str_inter);
        requestNewInterstitial();

    }

}
