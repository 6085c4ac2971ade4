/*
 * Tests the ad step of InterstitialAdManager and the promo rules of RemoteConfigManager through
 * MainChatActivity. The flow callback counts how often the step lets the caller carry on, which
 * must be every call. promote writes a properties file and points remoteconfig.file at it.
 * TestSupport.newProcess between two starts acts as a restart, which shows which counts survive.
 */
package com.lorbelix.free.vn.ads;

import static com.lorbelix.free.vn.TestSupport.installApp;
import static com.lorbelix.free.vn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.lorbelix.free.vn.R;
import com.lorbelix.free.vn.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import zalvalor.hiwa.MainChatActivity;

@RunWith(RobolectricTestRunner.class)
public class AdStepTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Counts callback runs; each test compares the total with its number of showAdThen calls.
     */
    private int flowed;
    private final InterstitialAdManager.AdCallback flow = () -> flowed++;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static MainChatActivity start() throws Exception {
        MainChatActivity activity = Robolectric.buildActivity(MainChatActivity.class).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /**
     * Has the remote config name a promoted app and, when withImage, its image, a real file.
     */
    private void promote(String packageName, boolean withImage) throws Exception {
        Properties values = new Properties();
        values.setProperty("ad_package_name", packageName);
        if (withImage) {
            // An 8 by 8 PNG, passed as a file: URI that the promo dialog's image load can read.
            File image = folder.newFile();
            try (OutputStream out = new FileOutputStream(image)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            values.setProperty("ad_image_url", image.toURI().toString());
        }
        File config = folder.newFile();
        try (OutputStream out = new FileOutputStream(config)) {
            values.store(out, null);
        }
        // The tests set this before start or newProcess, so RemoteConfigManager reads it when it
        // is created.
        System.setProperty("remoteconfig.file", config.getPath());
    }

    @Test
    public void aLoadedInterstitialShowsWhenTheStoredCountReachesAMultipleOfFour() throws Exception {
        // With fill on, an ad has loaded by the second call, and the first two calls only pass
        // through to the callback.
        MobileAds.setFill(true);
        MainChatActivity activity = start();
        InterstitialAdManager ads = InterstitialAdManager.getInstance();
        ads.showAdThen(activity, flow);
        ads.showAdThen(activity, flow);
        assertTrue(ads.isAdLoaded());
        ads.showAdThen(activity, flow);
        // The third call shows the loaded ad, and afterwards none is loaded.
        assertFalse("shown, and closed", ads.isAdLoaded());
        assertEquals(3, flowed);

        TestSupport.newProcess();
        activity = start();
        ads = InterstitialAdManager.getInstance();
        // The loop numbers its calls from 5, carrying on from the count kept before the restart.
        // The ad stays loaded through these calls, and the next call, number 8, shows it.
        for (int call = 5; call <= 7; call++) {
            ads.showAdThen(activity, flow);
        }
        assertTrue(ads.isAdLoaded());
        ads.showAdThen(activity, flow);
        assertFalse(ads.isAdLoaded());
        // Seven calls and seven callback runs: showing an ad never skips the caller's step.
        assertEquals(7, flowed);
    }

    @Test
    public void withoutAnAdThePromoDialogShowsOnEveryFifthCallAndOpensTheStore() throws Exception {
        promote("com.example.promo", true);
        final MainChatActivity activity = start();
        // Call 1 shows the promo, because reset left ads without fill; the callback has already
        // run once.
        InterstitialAdManager.getInstance().showAdThen(activity, flow);
        assertEquals(1, flowed);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        waitFor(() -> image.getDrawable() != null);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("market://details?id=com.example.promo", shadowOf(activity).getNextStartedActivity().getDataString());

        // Calls 2 and 3, a restart, then calls 4 and 5: no new dialog, since the latest one is
        // still the first.
        InterstitialAdManager.getInstance().showAdThen(activity, flow);
        InterstitialAdManager.getInstance().showAdThen(activity, flow);
        TestSupport.newProcess();
        MainChatActivity restarted = start();
        InterstitialAdManager.getInstance().showAdThen(restarted, flow);
        InterstitialAdManager.getInstance().showAdThen(restarted, flow);
        waitFor(() -> true);
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // Call 6 is five after call 1, so a second dialog opens; the call count outlived the
        // restart.
        InterstitialAdManager.getInstance().showAdThen(restarted, flow);
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(6, flowed);
    }

    @Test
    public void bannersStayHiddenUntilAnAdLoads() throws Exception {
        // The banner is hidden when no ad fills and shown when one does, in a fresh activity each
        // time.
        assertEquals(View.GONE, start().findViewById(R.id.adView).getVisibility());
        MobileAds.setFill(true);
        assertEquals(View.VISIBLE, start().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void thePromoNeedsANameAnImageAndTheAppNotInstalled() throws Exception {
        RemoteConfigManager config = RemoteConfigManager.getInstance(RuntimeEnvironment.getApplication());
        waitFor(() -> true);
        // No config file is set, because reset cleared it, so there is no promo.
        assertFalse("nothing configured", config.shouldShowAd());

        promote("com.example.promo", false);
        TestSupport.newProcess();
        config = RemoteConfigManager.getInstance(RuntimeEnvironment.getApplication());
        waitFor(() -> true);
        assertFalse("no image", config.shouldShowAd());

        promote("com.example.promo", true);
        TestSupport.newProcess();
        config = RemoteConfigManager.getInstance(RuntimeEnvironment.getApplication());
        waitFor(() -> true);
        assertTrue(config.shouldShowAd());

        installApp("com.example.promo");
        // No restart happens here, so the installed-app check must be made on each call.
        assertFalse("installed", config.shouldShowAd());
    }
}
