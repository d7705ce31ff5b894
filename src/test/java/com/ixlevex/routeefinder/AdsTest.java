/*
 * Robolectric tests checking that SplashActivity.adds decides whether banners appear on the
 * country list, route finder and compass screens and in the exit dialog. A further test checks
 * that the places list requests an interstitial. Each test writes the settings first, before
 * building any screen.
 */
package com.ixlevex.routeefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Fixed banner id that each shown AdView must carry; it is only compared as text.
     */
    private static final String BANNER = "ca-app-pub-0000000000000000/1111111111";

    /**
     * Replaces the shared static settings as a whole, so each test starts from its own response;
     * the interstitial id is left unset.
     */
    private static void adSettings(String response) {
        SplashActivity.adds = new Get_Adds();
        SplashActivity.adds.setResponse(response);
        SplashActivity.adds.setBanner_id(BANNER);
    }

    /** The banner screens and the exit dialog, each as its ad container and its ad area. */
    private static View[][] adPlaces() {
        // setupActivity runs each screen through create, start and resume, so their banners are
        // placed before the lookups below.
        Activity[] screens = {Robolectric.setupActivity(Countries.class),
                Robolectric.setupActivity(FindRoute.class), Robolectric.setupActivity(CompassActivity.class)};
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling runs work posted to the main looper, including the onAdLoaded callback the AdView
        // here posts from loadAd, before any visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Rows 0 to 2 are the three screens and row 3 is the dialog; each row holds the ad
        // container, then the ad area, and the dialog uses its own ids.
        View[][] places = new View[4][];
        for (int i = 0; i < 3; i++) {
            places[i] = new View[]{screens[i].findViewById(R.id.adMobView_help), screens[i].findViewById(R.id.rel_add)};
        }
        places[3] = new View[]{dialog.findViewById(R.id.adMobView_compass), dialog.findViewById(R.id.add_layout_compass)};
        return places;
    }

    @Test
    public void withYesEachScreenAndTheExitDialogShowTheirBanner() {
        adSettings("yes");
        for (View[] place : adPlaces()) {
            ViewGroup container = (ViewGroup) place[0];
            // Exactly one AdView per container, so a second added view would fail here too.
            assertEquals(1, container.getChildCount());
            assertEquals(BANNER, ((AdView) container.getChildAt(0)).getAdUnitId());
            assertEquals(View.VISIBLE, place[1].getVisibility());
        }
    }

    @Test
    public void withNoThereAreNoBannersAndTheAdAreasStayHidden() {
        adSettings("no");
        for (View[] place : adPlaces()) {
            assertEquals(0, ((ViewGroup) place[0]).getChildCount());
            // With "no" the ad area must be GONE, not merely INVISIBLE, and its container empty.
            assertEquals(View.GONE, place[1].getVisibility());
        }
    }

    @Test
    public void eachNewPlacesRowRequestsTheInterstitial() {
        Places places = Robolectric.buildActivity(Places.class,
                new Intent().putExtra("country", Constants.FRANCE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The places interstitial takes its unit id from R.string.Interstitial, not from the
        // server's interstitial id, and must be loaded once the looper is idle.
        assertEquals(places.getString(R.string.Interstitial), places.adapter.mInterstitialAd_Admob.getAdUnitId());
        assertTrue(places.adapter.mInterstitialAd_Admob.isLoaded());
    }
}
