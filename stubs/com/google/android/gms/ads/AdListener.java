/*
 * Stand-in for the ad SDK's listener (play-services-ads, not served; ads are not rebuilt). Its
 * members keep the names the app calls: a() = loaded, c() = closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
