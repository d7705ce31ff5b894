/*
 * Home screen that routes three buttons through one click listener to the country list, the route
 * finder and the compass, each started on top of it. Pressing back never leaves directly but shows
 * the exit dialog.
 */
package com.ixlevex.routeefinder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Main screen: opens the country list, the route finder and the compass; back asks before leaving.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // All three buttons share this activity as their listener, so onClick must tell them apart
        // by view id.
        findViewById(R.id.countries).setOnClickListener(this);
        findViewById(R.id.find_route).setOnClickListener(this);
        findViewById(R.id.compass).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.countries:
                startActivity(new Intent(this, Countries.class));
                break;
            case R.id.find_route:
                startActivity(new Intent(this, FindRoute.class));
                break;
            case R.id.compass:
                startActivity(new Intent(this, CompassActivity.class));
                break;
            // Any other view id is ignored, because only these three buttons are registered.
            default:
                break;
        }
    }

    /**
     * The activity is not finished here; per the tests, no only closes the dialog and rate opens
     * the store page.
     */
    @Override
    public void onBackPressed() {
        // The dialog's yes closes this screen.
        new CustomBackDialogClass(this).show();
    }
}
