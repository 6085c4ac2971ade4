/*
 * Shared setup for the Robolectric tests. Static fields outlive a single test, so newProcess
 * clears every cached singleton. reset then adds the starting state. waitFor advances the main
 * looper in 100 ms steps while background threads run. savedMessages reads the Message table
 * directly, and installApp makes a package look installed.
 */
package com.lorbelix.free.vn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorbelix.free.vn.ads.AdPreferences;
import com.lorbelix.free.vn.ads.InterstitialAdManager;
import com.lorbelix.free.vn.ads.RemoteConfigManager;
import com.squareup.picasso.Picasso;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import zalvalor.hiwa.database.AppDatabase;

/**
 * What the tests share: a fresh start of the app's singletons, waiting for background work, the
 * saved messages, and installing an app that opens https links.
 */
public final class TestSupport {

    /**
     * Forgets the singletons of an earlier test, as a new process would.
     */
    public static void newProcess() {
        for (Class<?> type : new Class<?>[]{InterstitialAdManager.class, AdPreferences.class,
                RemoteConfigManager.class, FirebaseRemoteConfig.class}) {
            // Each of these classes keeps its singleton in a static field named instance, cleared
            // here by reflection.
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        // These hold the application of the test that made them.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        // ButterKnife turns this shared flag off on each click and turns it back on in a
        // main-thread task. A test that ends in between would otherwise block the next test's
        // first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        if (AppDatabase.INSTANCE != null) {
            // Closing before dropping the reference releases the database of the earlier test's
            // application.
            AppDatabase.INSTANCE.close();
            AppDatabase.INSTANCE = null;
        }
        Glide.tearDown();
    }

    /**
     * A fresh install with storage access granted: no ad fills, no remote config file.
     */
    public static void reset() {
        newProcess();
        // This grant makes PermissionActivity skip its request; tests that need the request deny
        // the permission afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MobileAds.setFill(false);
        // Clearing the property undoes AdStepTest's promote, which points it at a written config
        // file.
        System.clearProperty("remoteconfig.file");
    }

    /**
     * Runs the main thread's work, frames included, until check holds.
     */
    public static void waitFor(Callable<Boolean> check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the main-thread tasks due within the next 100 ms of looper time; with the check
            // () -> true this is one round of pending work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (check.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out");
            }
            // The short real sleep lets background threads, such as the message insert, make
            // progress between rounds.
            Thread.sleep(10);
        }
    }

    /**
     * The saved messages, as "phone|body".
     */
    public static List<String> savedMessages() {
        List<String> rows = new ArrayList<>();
        Cursor cursor = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query("SELECT phone, message FROM Message ORDER BY mId");
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + "|" + cursor.getString(1));
        }
        cursor.close();
        return rows;
    }

    public static void installApp(String packageName) throws Exception {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        packageManager.installPackage(info);
        // Adds a chat activity under the package that accepts VIEW intents with https data, so an
        // https intent with this package set finds a match.
        ComponentName chat = new ComponentName(packageName, packageName + ".Chat");
        packageManager.addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(chat, filter);
    }
}
