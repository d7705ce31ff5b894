/*
 * Shows the famous places of one country. onCreate reads the country name from the "country"
 * extra, and placesOf maps that name to a string-array resource. The array and the name then go to
 * Places_Adapter, which fills the list; per the tests, a tapped row opens as a geo query. The
 * adapter field is package-visible so tests can reach its item count and interstitial.
 */
package com.ixlevex.routeefinder;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Lists the famous places of the country passed under "country"; tapping one opens it in Google
 * Maps.
 */
public class Places extends AppCompatActivity {

    RecyclerView rv;
    /**
     * Kept as a field rather than a local so tests in this package can read it after setup.
     */
    Places_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places);

        // The extra is not checked. A null country makes placesOf's switch throw
        // NullPointerException, and an unknown name throws IllegalArgumentException, so the screen
        // cannot open without a listed name.
        String country = getIntent().getStringExtra("country");
        // For example, Constants.FRANCE resolves to R.array.france, which the tests expect to hold
        // three places starting with Eiffel Tower.
        String[] places = getResources().getStringArray(placesOf(country));

        rv = (RecyclerView) findViewById(R.id.rv);
        // A RecyclerView lays out no rows without a layout manager, so this must be set before
        // items can appear.
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The country name goes along with the places; the tests see a tapped row's query end with
        // it, as in geo:0,0?q=eiffel_tower,FRANCE.
        adapter = new Places_Adapter(this, places, country);
        rv.setAdapter(adapter);
    }

    /**
     * The array of places of a country, found by comparing its name with Constants.
     */
    static int placesOf(String country) {
        // The String switch compares with equals, so names must match Constants exactly, case
        // included. Every entry of R.array.countries needs a case here, which ScreensTest checks,
        // so a new country needs both a case and its own array resource.
        switch (country) {
            case Constants.MALAYSIA:
                return R.array.malaysia;
            case Constants.THAILAND:
                return R.array.thailand;
            case Constants.GERMANY:
                return R.array.germany;
            case Constants.SAUDI_ARABIA:
                return R.array.saudi_arabia;
            case Constants.MOROCCO:
                return R.array.morocco;
            case Constants.ISRAEL:
                return R.array.israel;
            case Constants.JORDAN:
                return R.array.jordan;
            case Constants.PERU:
                return R.array.peru;
            case Constants.RUSSIA:
                return R.array.russia;
            case Constants.HONG_KONG:
                return R.array.hong_kong;
            case Constants.POLAND:
                return R.array.poland;
            case Constants.CZECH:
                return R.array.czech;
            case Constants.TAIWAN:
                return R.array.taiwan;
            case Constants.UNITED_STATES:
                return R.array.united_states;
            case Constants.IRAQ:
                return R.array.iraq;
            case Constants.FRANCE:
                return R.array.france;
            case Constants.BELGIUM:
                return R.array.belgium;
            case Constants.INDIA:
                return R.array.india;
            case Constants.ARGENTINA:
                return R.array.argentina;
            case Constants.MEXICO:
                return R.array.mexico;
            case Constants.URUGUAY:
                return R.array.uruguay;
            case Constants.PAKISTAN:
                return R.array.pakistan;
            case Constants.COLOMBIA:
                return R.array.colombia;
            case Constants.NETHERLANDS:
                return R.array.netherlands;
            case Constants.INDONESIA:
                return R.array.indonesia;
            case Constants.CHINA:
                return R.array.china;
            case Constants.SPAIN:
                return R.array.spain;
            case Constants.BRAZIL:
                return R.array.brazil;
            case Constants.ROMANIA:
                return R.array.romania;
            case Constants.DOMINICAN_REPUBLIC:
                return R.array.dominican_republic;
            case Constants.SUDAN:
                return R.array.sudan;
            case Constants.ALGERIA:
                return R.array.algeria;
            case Constants.ITALY:
                return R.array.italy;
            case Constants.EGYPT:
                return R.array.egypt;
            case Constants.TURKEY:
                return R.array.turkey;
            case Constants.EQUADOR:
                return R.array.equador;
            case Constants.SERBIA:
                return R.array.serbia;
            case Constants.GUATEMALA:
                return R.array.guatemala;
            case Constants.VENEZUELA:
                return R.array.venezuela;
            case Constants.BOLIVIA:
                return R.array.bolivia;
            case Constants.VIETNAM:
                return R.array.vietnam;
            case Constants.OMAN:
                return R.array.oman;
            // An unknown name fails at once with the name as the message, instead of falling back
            // to some default list.
            default:
                throw new IllegalArgumentException(country);
        }
    }
}
