/*
 * Robolectric tests of the splash: its ad-config request, the location permission result and the
 * five-second wait before the main screen. The app's HTTP traffic is routed through the JVM proxy
 * properties, either to a local server answering with a chosen JSON file or to a closed port.
 * startSplash polls until the shared settings leave their pending "@" value. Each test then plays
 * a permission result and advances the main looper's clock.
 */
package com.ixlevex.routeefinder;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import adconfig.AdConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Started by serve within a test and stopped after it; it stays null in tests that use
     * noServer.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Points the app's HTTP proxy at the ad-config stand-in serving this reply. */
    private void serve(Path reply) throws IOException {
        // Port 0 lets the system choose a free port, read back from the server's address.
        server = AdConfigServer.start(0, reply);
        proxy(server.getAddress().getPort());
    }

    /** Points the app's HTTP proxy at a port of this machine that nobody answers. */
    private void noServer() throws IOException {
        // Binding port 0 and closing the socket at once yields a port that was just free, so
        // connections to it are refused and the request fails quickly.
        try (ServerSocket socket = new ServerSocket(0)) {
            proxy(socket.getLocalPort());
        }
    }

    private static void proxy(int port) {
        // System properties are JVM-wide and these tests do not reset them, so a later test keeps
        // the last proxy unless it sets its own.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Starts the splash and waits until the ad-config reply, or its failure, has been handled. */
    private static SplashActivity startSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The permission prompt is the first screen the splash starts.
        shadowOf(splash).getNextStartedActivity();
        // Up to 200 rounds of 50 ms, about ten seconds, because the request completes in real
        // time. Each round idles the main looper to run what the reply posts back, and the loop
        // stops early once response is no longer "@".
        for (int i = 0; i < 200 && "@".equals(SplashActivity.adds.getResponse()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return splash;
    }

    private static Intent afterFiveSeconds(SplashActivity splash) {
        // idleFor advances the looper clock instead of waiting, so a five-second delay passes at
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void grantedPermissionsOpenTheMainScreenAfterFiveSecondsWithoutAdServer() throws Exception {
        noServer();
        SplashActivity splash = startSplash();
        // A refused connection ends as "no", so an unreachable ad server means no ads.
        assertEquals("no", SplashActivity.adds.getResponse());

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Fine location comes before coarse, and both are asked for in one request.
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        // Nothing has started 4.9 s after the result; the next five seconds bring the main screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        Intent next = afterFiveSeconds(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash also finishes as it opens the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void oneDeniedPermissionClosesTheSplash() throws Exception {
        noServer();
        SplashActivity splash = startSplash();
        splash.onRequestPermissionsResult(123, new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});

        assertTrue(splash.isFinishing());
        // No main screen follows a denial, even after the delay has passed.
        assertNull(afterFiveSeconds(splash));
    }

    @Test
    public void cancelledPromptGoesOnToTheMainScreen() throws Exception {
        noServer();
        SplashActivity splash = startSplash();
        // Empty arrays are what an interrupted permission prompt delivers; the splash does not
        // treat them as a denial and still proceeds.
        splash.onRequestPermissionsResult(123, new String[0], new int[0]);

        assertEquals(MainActivity.class.getName(), afterFiveSeconds(splash).getComponent().getClassName());
    }

    @Test
    public void loadTrueKeepsTheSettingsAndShowsTheInterstitialBeforeTheMainScreen() throws Exception {
        serve(Paths.get("stubs/ad_config_true.json"));
        SplashActivity splash = startSplash();

        // This reply leads to response "yes", with the banner and interstitial ids both kept.
        assertEquals("yes", SplashActivity.adds.getResponse());
        assertEquals("ca-app-pub-0000000000000000/1111111111", SplashActivity.adds.getBanner_id());
        assertEquals("ca-app-pub-0000000000000000/2222222222", SplashActivity.adds.getInterstitial_id());
        // The splash builds its interstitial from the server's interstitial id, unlike Places,
        // which uses R.string.Interstitial.
        assertEquals("ca-app-pub-0000000000000000/2222222222", splash.mInterstitialAd_Admob.getAdUnitId());
        assertTrue(splash.mInterstitialAd_Admob.isLoaded());

        splash.onRequestPermissionsResult(123, new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        Intent next = afterFiveSeconds(splash);
        // The test reads isLoaded turning false as the interstitial having been shown before the
        // main screen starts.
        assertFalse("the interstitial was shown", splash.mInterstitialAd_Admob.isLoaded());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loadFalseOrAReplyWithoutTheFieldsMeansNoAds() throws Exception {
        serve(Paths.get("stubs/ad_config_false.json"));
        SplashActivity splash = startSplash();
        assertEquals("no", SplashActivity.adds.getResponse());
        // With "no" the splash creates no interstitial at all, so the field stays null.
        assertNull(splash.mInterstitialAd_Admob);
        // Stopped by hand because serve below replaces the field, and stopServer would then stop
        // only the second server.
        server.stop(0);

        Path empty = Files.createTempFile("ad_config", ".json");
        // An empty JSON object lacks every field and must also count as no ads.
        Files.write(empty, "{}".getBytes());
        serve(empty);
        startSplash();
        assertEquals("no", SplashActivity.adds.getResponse());
    }
}
