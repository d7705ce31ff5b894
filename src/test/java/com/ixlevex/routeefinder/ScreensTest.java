/*
 * Robolectric tests of the screens with no ad settings at all: navigation from the main screen,
 * the country and places lists, the route finder's map link, the compass heading and the exit
 * dialog. Started screens are read back from the shadow activity instead of being opened. Several
 * tests register an extra viewer app to check the fallbacks used when neither the maps app nor the
 * store app is installed.
 */
package com.ixlevex.routeefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void noAdSettings() {
        // A null adds means no ad settings exist, so these tests check that every screen works
        // without them; AdsTest sets the field itself.
        SplashActivity.adds = null;
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity pops the oldest started intent, so each call consumes one and
        // returns null once none are left, which the assertNull checks rely on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static MyViewHolder row(Activity activity, int position) {
        // Rows are laid out on the main looper, so it is idled first;
        // findViewHolderForAdapterPosition returns null for a row not yet laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv);
        return (MyViewHolder) rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void mainScreenOpensEachScreenAndBackAsksToLeave() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.countries).performClick();
        assertEquals(Countries.class.getName(), next(main).getComponent().getClassName());
        main.findViewById(R.id.find_route).performClick();
        assertEquals(FindRoute.class.getName(), next(main).getComponent().getClassName());
        main.findViewById(R.id.compass).performClick();
        assertEquals(CompassActivity.class.getName(), next(main).getComponent().getClassName());

        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomBackDialogClass);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void countriesListsAllAndATapOpensThatCountrysPlaces() {
        Countries countries = Robolectric.setupActivity(Countries.class);
        // 42 matches the number of cases in Places.placesOf, one per listed country.
        assertEquals(42, ((RecyclerView) countries.findViewById(R.id.rv)).getAdapter().getItemCount());

        MyViewHolder first = row(countries, 0);
        assertEquals(Constants.MALAYSIA, first.nameTxt.getText().toString());
        first.cv.performClick();
        Intent places = next(countries);
        assertEquals(Places.class.getName(), places.getComponent().getClassName());
        // The tapped row's text is passed unchanged as the "country" extra that Places feeds to
        // placesOf.
        assertEquals(Constants.MALAYSIA, places.getStringExtra("country"));
    }

    @Test
    public void everyListedCountryHasItsPlaces() {
        Context context = RuntimeEnvironment.getApplication();
        for (String country : context.getResources().getStringArray(R.array.countries)) {
            // Each name must resolve to at least two places; an unknown name makes placesOf throw
            // IllegalArgumentException with that name, failing the test.
            assertTrue(country, context.getResources().getStringArray(Places.placesOf(country)).length >= 2);
        }
    }

    @Test
    public void placesListsTheCountrysPlacesAndATapSearchesGoogleMaps() {
        Places places = Robolectric.buildActivity(Places.class,
                new Intent().putExtra("country", Constants.FRANCE)).setup().get();
        // France's array holds three places.
        assertEquals(3, places.adapter.getItemCount());

        MyViewHolder first = row(places, 0);
        assertEquals("Eiffel Tower", first.nameTxt.getText().toString());
        first.cv.performClick();
        Intent map = next(places);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The query lowercases the place, joins its words with underscores and appends the
        // country: "Eiffel Tower" becomes eiffel_tower, then ",FRANCE".
        assertEquals("geo:0,0?q=eiffel_tower,FRANCE", map.getDataString());
        // The package pins the intent to the maps app; the fallback test below expects it to be
        // null when that app is missing.
        assertEquals("com.google.android.apps.maps", map.getPackage());
    }

    @Test
    public void findRouteOpensDirectionsWithBothAddressesEncoded() {
        FindRoute findRoute = Robolectric.setupActivity(FindRoute.class);
        ((EditText) findRoute.findViewById(R.id.src_edt)).setText("Times Square");
        ((EditText) findRoute.findViewById(R.id.dest_edt)).setText("Bar & Grill #5");
        findRoute.findViewById(R.id.findRoute).performClick();

        Intent map = next(findRoute);
        Uri uri = map.getData();
        assertEquals("maps.google.com", uri.getHost());
        assertEquals("Times Square", uri.getQueryParameter("saddr"));
        // An unencoded ampersand or hash would split or cut the URL; getQueryParameter decodes
        // them back, so equality shows both addresses were encoded.
        assertEquals("Bar & Grill #5", uri.getQueryParameter("daddr"));
        assertEquals("com.google.android.apps.maps", map.getPackage());
    }

    @Test
    public void findRouteWithAnEmptyFieldShowsTheToastAndOpensNothing() {
        FindRoute findRoute = Robolectric.setupActivity(FindRoute.class);
        ((EditText) findRoute.findViewById(R.id.src_edt)).setText("Times Square");
        // Only the source is filled, so a missing destination alone must block the route.
        findRoute.findViewById(R.id.findRoute).performClick();

        assertEquals("Please Enter source and destination!", ShadowToast.getTextOfLatestToast());
        assertNull(next(findRoute));
    }

    @Test
    public void compassShowsTheHeadingAndTurnsBothImages() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // Robolectric offers no sensors by default, so an orientation sensor is added before the
        // compass registers its listener during setup.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        CompassActivity compass = Robolectric.setupActivity(CompassActivity.class);

        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(orientation, new float[]{89.6f, 0, 0}).build());
        // values[0] is the azimuth; 89.6 shows as 90.0, so the heading is rounded to the nearest
        // whole degree, not truncated, and printed with one decimal.
        assertEquals("Heading: 90.0 degrees",
                ((TextView) compass.findViewById(R.id.tvHeading)).getText().toString());
        assertNotNull(compass.findViewById(R.id.imageViewCompass).getAnimation());
        // Both images turn by the same animation object, so they always stay aligned.
        assertSame(compass.findViewById(R.id.imageViewCompass).getAnimation(),
                compass.findViewById(R.id.roseta).getAnimation());
    }

    private static CustomBackDialogClass exitDialog(MainActivity main) {
        // Each back press shows a new dialog, so the latest dialog is the one just opened.
        main.onBackPressed();
        return (CustomBackDialogClass) ShadowDialog.getLatestDialog();
    }

    @Test
    public void exitDialogYesClosesTheScreenNoClosesTheDialogRateOpensTheStore() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        CustomBackDialogClass dialog = exitDialog(main);
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        // No only dismisses the dialog and leaves the main screen running.
        assertFalse(main.isFinishing());

        exitDialog(main).findViewById(R.id.rate).performClick();
        // Rate targets the store's market scheme for this app's package.
        assertEquals("market://details?id=com.ixlevex.routeefinder", next(main).getDataString());

        exitDialog(main).findViewById(R.id.btn_yes).performClick();
        assertTrue(main.isFinishing());
    }

    /** Lets one viewer app take links of the scheme too; Maps and the store stay missing. */
    private static void onlyAnAppFor(String scheme) {
        // A made-up component that handles ACTION_VIEW for one scheme, so intents resolve to it
        // and not to the maps or store app.
        ComponentName app = new ComponentName("org.example.viewer", "org.example.viewer.Viewer");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, view);
        // checkActivities(true) makes startActivity throw when no registered activity can handle
        // an intent, so an intent pinned to a missing package fails instead of being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void withoutTheMapsAppTheRouteAndThePlaceOpenInAnotherApp() {
        // With only an http viewer, the route intent must drop its package and keep its
        // maps.google.com URL.
        onlyAnAppFor("http");
        FindRoute findRoute = Robolectric.setupActivity(FindRoute.class);
        ((EditText) findRoute.findViewById(R.id.src_edt)).setText("Times Square");
        ((EditText) findRoute.findViewById(R.id.dest_edt)).setText("Central Park");
        findRoute.findViewById(R.id.findRoute).performClick();
        Intent route = next(findRoute);
        assertEquals("maps.google.com", route.getData().getHost());
        assertNull(route.getPackage());

        // Calls add up: the same viewer keeps its http filter and gains a geo one.
        onlyAnAppFor("geo");
        Places places = Robolectric.buildActivity(Places.class,
                new Intent().putExtra("country", Constants.FRANCE)).setup().get();
        row(places, 0).cv.performClick();
        Intent place = next(places);
        assertEquals("geo:0,0?q=eiffel_tower,FRANCE", place.getDataString());
        assertNull(place.getPackage());
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreAppTakesMarketLinks() {
        onlyAnAppFor("http");

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        exitDialog(main).findViewById(R.id.rate).performClick();
        // With no handler for market links, rate falls back to the web page with the same details
        // path.
        assertEquals("http://play.google.com/store/apps/details?id=com.ixlevex.routeefinder",
                next(main).getDataString());
    }
}
