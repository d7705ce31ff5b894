/*
 * Holds ad settings as plain strings in the shared static SplashActivity.adds, which the splash
 * fills and the tests either set directly or read back. Its response chooses the ads: with "yes"
 * the banner screens show their banner, with "no" their ad areas stay hidden, and "@" means the
 * ad-config reply is still awaited.
 */
package com.ixlevex.routeefinder;

/**
 * Ad settings from the ad-config server, filled by SplashActivity and read by the screens.
 */
public class Get_Adds {

    private String error, message, response, video, app_id, banner_id, interstitial_id;

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getInterstitial_id() {
        return interstitial_id;
    }

    public void setInterstitial_id(String interstitial_id) {
        this.interstitial_id = interstitial_id;
    }
}
