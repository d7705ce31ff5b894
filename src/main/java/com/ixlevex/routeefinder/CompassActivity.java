/*
 * Shows a compass screen. While the activity is in the foreground, it listens to the orientation
 * sensor, writes the rounded heading as text and turns two images against that heading. onResume
 * registers the listener and onPause removes it, so sensor events arrive only between those two
 * calls. The last rotation is kept in a field, so each new animation starts where the previous one
 * ended. An ad is added only when the shared SplashActivity.adds response contains "yes".
 */
package com.ixlevex.routeefinder;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class CompassActivity extends AppCompatActivity implements SensorEventListener {

    private ImageView image,roseta;

    /**
     * End angle of the last rotation, which is the negated last heading. It starts at 0, so the
     * first animation begins from the images' unrotated pose.
     */
    private float currentDegree = 0f;
    private SensorManager mSensorManager;
    AdView mAdView;
    RelativeLayout rel_add;

    TextView tvHeading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);

        rel_add = (RelativeLayout) findViewById(R.id.rel_add);
        image = (ImageView) findViewById(R.id.imageViewCompass);
        roseta=(ImageView)findViewById(R.id.roseta);
        // TextView that will tell the user what degree is he heading
        tvHeading = (TextView) findViewById(R.id.tvHeading);

        // initialize your android device sensor capabilities
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // SplashActivity.adds is shared static state. If it is null or its response lacks "yes",
        // no ad view is created and rel_add stays as the layout defines it.
        if (SplashActivity.adds != null) {
            String response = SplashActivity.adds.getResponse();
            if (response != null && response.contains("yes")) {
                init_adds();
            }
        }



    }

    @Override
    protected void onResume() {
        super.onResume();

        // for the system's orientation sensor registered listeners
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // to stop the listener and save battery
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] of an orientation event is the azimuth in degrees. Rounding turns e.g. 123.6
        // into 124.0, which Float.toString prints as "124.0".
        float degree = Math.round(event.values[0]);
        tvHeading.setText("Heading: " + Float.toString(degree) + " degrees");
        // Images turn the opposite way to the heading so north stays in place, e.g. a heading of
        // 90 rotates them to -90.
        // create a rotation animation (reverse turn degree degrees)
        RotateAnimation ra = new RotateAnimation(
                currentDegree, -degree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        // how long the animation will take place
        ra.setDuration(210);

        // keep the final rotation after the animation ends
        ra.setFillAfter(true);

        // Start the animation
        image.startAnimation(ra);
        // Both images run the same animation object, so they turn together by the same angle.
        roseta.startAnimation(ra);
        // Saved after the animation starts, so the next event animates from here. E.g. a reading
        // of 30 leaves -30, and a following reading of 45 animates from -30 to -45.
        currentDegree = -degree;

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Builds a medium-rectangle AdView in code with the banner id from SplashActivity.adds, puts
     * it in the adMobView_help container and requests an ad. rel_add is made visible only from
     * onAdLoaded, so nothing changes on screen if loading fails.
     */
    public void init_adds() {

        String banner_id = SplashActivity.adds.getBanner_id();
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView_help);
        AdView adView = new AdView(getApplicationContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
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
