/*
 * Base class for the status grid fragments. It holds the fallback status folder under external
 * storage and sets up a banner ad found by id in the subclass's layout.
 */
package com.lorbelix.free.vn.fragments;

import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorbelix.free.vn.R;

import java.io.File;

public class BaseStatusFragment extends Fragment {
    protected File mediaDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");

    // The banner stays hidden until an ad has loaded
    public void setupAdView(View root) {
        final AdView adView = root.findViewById(R.id.adView);
        // Hidden first so the slot takes no space if no ad loads; the listener reveals it only
        // after a successful load.
        adView.setVisibility(View.GONE);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("DF2E3D76A8158C07DD4BB992A250516F");
        AdRequest adRequest = builder.build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }
}
