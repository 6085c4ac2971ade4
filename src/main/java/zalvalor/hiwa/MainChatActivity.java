/*
 * Main screen: sets up the toolbar, starts mobile ads, prepares a full-screen interstitial and
 * builds a tabbed ViewPager. onCreate calls these in order, so the ads SDK is initialised before
 * the interstitial is created and loaded. The interstitial reloads itself after each close and
 * retries once after a failed load. The options menu opens the app's store page or the privacy
 * policy in an outside viewer.
 */
package zalvalor.hiwa;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import zalvalor.hiwa.adapter.HomePagerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.lorbelix.free.vn.PermissionActivity;
import com.lorbelix.free.vn.R;
import com.lorbelix.free.vn.ads.InterstitialAdManager;

import config.AppConfig;

public class MainChatActivity extends PermissionActivity {

    private ViewPager viewPager;
    private HomePagerAdapter pagerAdapter;
    private InterstitialAd interstitialAd;
    /**
     * Set after the first failed load and never reset, so a failure triggers at most one retry for
     * the life of this activity.
     */
    private boolean adFailed = false;
    /**
     * Cấu hình view pager
     */
    private void setupViewPager(){
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Two listeners, one on each side, keep the selected tab and the visible page in step
        // whichever one the user moves.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * Cấu hình quảng cáo
     */
    private void initializeAds() {
        MobileAds.initialize(this, getString(R.string.ad_id));
    }

    /**
     * Tải hoặc load lại quảng cáo toàn màn hình.
     */
    private void loadInterstitialAd() {
        // Skips the request when the ad does not exist yet, is loading or is already loaded, so
        // the close and failure callbacks never start overlapping loads.
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            // Registers one device id as a test device, so that device is served test ads.
            adRequestBuilder.addTestDevice("DF2E3D76A8158C07DD4BB992A250516F");
            AdRequest adRequest = adRequestBuilder.build();
            // The request is always built, but it is sent only when the global ads flag is on;
            // otherwise the ad stays unloaded.
            if (AppConfig.adsEnabled) {
                this.interstitialAd.loadAd(adRequest);
            }
        }
    }
    /**
     * Thiết lập, cấu hình dịch vụ quảng cáo toàn màn hình.
     */
    private void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_intestial));
        loadInterstitialAd();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Starts the next load right away, so an ad is ready the next time one is shown.
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Trường hợp xãy ra lỗi (Các giải pháp là request lại quảng cáo)
                if(!adFailed) {
                    loadInterstitialAd();
                    adFailed=true;
                }
            }
        });
    }

    private void openPrivacyPolicy()
    {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://policy.example/status_downloader"));
        startActivity(i);
    }
    private void openRateApp() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Builds a store link from this app's own package name, so it opens the listing of
        // whichever build is installed.
        i.setData(Uri.parse("market://details?id=" + getApplication().getPackageName()));
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_chat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        initializeAds();
        setupInterstitialAd();
        InterstitialAdManager.getInstance().init(this);
        setupViewPager();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handled items return true to consume the event; any other id falls through to the
        // superclass.
        if ((id == R.id.menu_rate)){
            openRateApp();
            return true;

        } else if (id == R.id.menu_privacy){
            openPrivacyPolicy();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
