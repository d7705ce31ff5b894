/*
 * Drives one start-up from the launcher intent to the first screen after the splash and prints
 * each step to standard output: the started class, the granted permissions, the ad response and
 * every text of the opened screen. Nothing is asserted. Each activity is built by class name from
 * the intent itself, so the run follows whatever the manifest and the splash choose.
 */
package com.ixlevex.routeefinder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import adconfig.AdConfigServer;

/**
 * Starts the app in Robolectric, its host here, as a device would: the launcher intent, the user
 * granting the location permissions, the 5 s splash passing in real time. The ad-config stand-in
 * serves a load "true" reply through the HTTP proxy setting. Prints the screen that opens and what
 * it offers. Not part of the test suite: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 picks a free port; the proxy properties below then route the app's HTTP requests
        // to it.
        HttpServer server = AdConfigServer.start(0, Paths.get("stubs/ad_config_true.json"));
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));

        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity is resolved from the manifest, so the splash class is found rather
        // than named.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + launch.getComponent().getShortClassName());

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The first started activity is the permission prompt; popping it leaves the queue holding
        // the screen the splash opens later.
        shadowOf(splash).getNextStartedActivity();
        // The permissions are granted at the application level as well, so later permission checks
        // pass along with the result sent below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED per requested permission, matching the request's length.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        System.out.println("Granted " + Arrays.toString(request.requestedPermissions));
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        Intent next = null;
        // At most 100 rounds, each sleeping 100 ms and advancing the looper clock 100 ms, about
        // ten seconds of each, enough for the ad reply and the five-second delay.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The server is stopped before the next screen is built, since the settings are already
        // held in SplashActivity.adds.
        server.stop(0);
        System.out.println("Ad settings from the ad-config server: " + SplashActivity.adds.getResponse());

        // The next screen is built from the very intent the splash started, extras included.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Opened " + screen.getTitle() + " (" + next.getComponent().getShortClassName() + "), offering:");
        // android.R.id.content is the container that holds the layout set by setContentView.
        print((ViewGroup) screen.findViewById(android.R.id.content));
    }

    /**
     * Depth-first walk in child order; buttons and edit fields extend TextView, so their labels
     * and text print too.
     */
    private static void print(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                System.out.println("  [" + ((TextView) child).getText() + "]");
            } else if (child instanceof ViewGroup) {
                print((ViewGroup) child);
            }
        }
    }
}
