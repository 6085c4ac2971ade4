/*
 * Gates an action behind an interstitial ad or an in-house promo dialog. init must run first,
 * because it creates the ad, config and preference objects the other methods use, and it starts
 * the first load. showAdThen then does one of two things. If an ad is ready, it shows it on every
 * fourth request and delivers the caller's callback when the ad closes. If no ad is ready, it
 * counts a promo impression, requests a new ad and calls the callback at once. Both counters are
 * saved to AdPreferences, so the cycles continue across launches.
 */
package com.lorbelix.free.vn.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorbelix.free.vn.PermissionActivity;
import com.lorbelix.free.vn.R;

public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    private AdCallback callback;
    private RemoteConfigManager remoteConfig;
    private AdPreferences prefs;

    private InterstitialAd interstitialAd;
    private boolean adFailed = false;
    private int adCycle = 1;
    private int impressionCount = 0;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    private void loadAd() {
        // Skips the request before init, or while an ad is already loading or loaded, so repeated
        // calls never stack requests.
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("DF2E3D76A8158C07DD4BB992A250516F");
            AdRequest adRequest = builder.build();

            interstitialAd.loadAd(adRequest);
        }
    }

    // Shows the promo dialog on every fifth call when a promoted app is configured
    private void maybeShowAd(Activity activity) {
        if (remoteConfig.shouldShowAd()) {
            // The check runs before the increment, so with a stored count of 0 the dialog appears
            // at counts 0, 5, 10 and so on.
            if (impressionCount % 5 == 0) {
                PermissionActivity.showPromoDialog(
                        activity.getFragmentManager(),
                        remoteConfig.getAdImageUrl(),
                        remoteConfig.getAdPackageName(),
                        false
                );
            }
        }
        prefs.setAdCount(++impressionCount);
    }

    public boolean isAdLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public void init(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.ad_intestial));
        remoteConfig = RemoteConfigManager.getInstance(context);
        prefs = AdPreferences.getInstance(context);
        impressionCount = prefs.getAdCount();
        adCycle = prefs.getAdCycle();

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (callback != null) {
                    callback.onAdClosed();
                }
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Retry loading only once after a failure
                if (!adFailed) {
                    loadAd();
                    // The flag is set after the retry and cleared only in showAdThen, when a
                    // loaded ad is used.
                    adFailed = true;
                }
            }

        });

        loadAd();
    }

    // The interstitial is shown only on every fourth call
    public void showInterstitial() {
        prefs.setAdCycle(++adCycle);
        // Example: a stored cycle of 3 becomes 4 and the ad shows; the next calls, at 5, 6 and 7,
        // skip it and run the callback directly.
        if (adCycle % 4 == 0) {
            interstitialAd.show();
        } else {
            if (callback != null) {
                callback.onAdClosed();
            }
        }
    }

    public void showAdThen(final Activity activity, final AdCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdLoaded()) {
                    adFailed = false;
                    // Stored for the listener, which calls it when the shown ad closes.
                    InterstitialAdManager.this.callback = callback;
                    showInterstitial();
                } else {
                    maybeShowAd(activity);
                    loadAd();
                    callback.onAdClosed();
                }
            }
        });
    }

    public interface AdCallback {
        void onAdClosed();
    }
}
