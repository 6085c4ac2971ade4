// Stand-in for Google Mobile Ads' AdListener (see MobileAds).
package com.google.android.gms.ads;

public class AdListener {
    /**
     * The ad was closed.
     */
    public void f() {
    }

    /**
     * An ad loaded.
     */
    public void k() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
