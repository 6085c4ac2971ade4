/*
 * A singleton around Firebase Remote Config that supplies the promoted app's package name and
 * image URL. The constructor sets defaults from an XML resource and starts a fetch. When the fetch
 * succeeds, the fetched values are activated and a non-empty image URL is preloaded into Picasso's
 * cache. Until then, the getters return the defaults or previously activated values. shouldShowAd
 * combines both values with an install check, using the context stored by the first getInstance
 * call.
 */
package com.lorbelix.free.vn.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lorbelix.free.vn.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class RemoteConfigManager {
    private static final String TAG = "RemoteConfigManager";

    private static RemoteConfigManager instance;
    private FirebaseRemoteConfig remoteConfig;
    private Context context;

    private boolean imageLoaded;

    private RemoteConfigManager(Context context) {
        this.context = context;
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setDeveloperModeEnabled(false);
        remoteConfig.setConfigSettings(settingsBuilder.build());
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        // Cache expiration in seconds: none or one hour, depending on the config settings
        remoteConfig.fetch(remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0L : 3600L)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Log.d(TAG, "onComplete() called with: task.isSuccessful() = [" + task.isSuccessful() + "]");
                        if (task.isSuccessful()) {
                            // Activation must come before getAdImageUrl; otherwise the URL read
                            // here would still be the old value.
                            remoteConfig.activateFetched();
                            String url = getAdImageUrl();
                            if (url.length() > 0) {
                                // Preload the promo image
                                Picasso.with(context).load(url).fetch(new Callback() {
                                    @Override
                                    public void onError() {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        // Set once the image is in Picasso's cache; onError leaves
                                        // it false.
                                        imageLoaded = true;
                                    }

                                });
                            }
                        }
                    }
                });

    }


    public static RemoteConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteConfigManager(context);
        }
        return instance;
    }

    public String getAdImageUrl() {
        return remoteConfig.getString("ad_image_url");
    }

    public String getAdPackageName() {
        return remoteConfig.getString("ad_package_name");
    }


    public boolean shouldShowAd() {
        String packageName = getAdPackageName();
        String imageUrl = getAdImageUrl();
        // True only when the package is not installed and both values are non-empty. For example,
        // an uninstalled package with a set URL gives true, while an empty URL gives false.
        return !AppUtils.isPackageInstalled(context, packageName)
                && !TextUtils.isEmpty(packageName)
                && !TextUtils.isEmpty(imageUrl);
    }

}
