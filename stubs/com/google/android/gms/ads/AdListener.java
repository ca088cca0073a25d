/*
 * Stand-in for the ad SDK's listener (play-services-ads, not served; ads are not rebuilt).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
