/*
 * Inherits the storage-access request from PermissionActivity, then lays out the status screen:
 * the toolbar becomes the action bar, and StatusPagerAdapter's pages go into the ViewPager.
 */
package com.lorbelix.free.vn;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorbelix.free.vn.adapters.StatusPagerAdapter;

/**
 * The status screen: the Images and Videos tabs over StatusPagerAdapter.
 */
public class MainActivity extends PermissionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(new StatusPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Two listeners link pager and tabs both ways: swiping selects the matching tab, and
        // tapping a tab turns the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
