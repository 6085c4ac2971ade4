/*
 * Supplies the two pages of a pager. Position 0 builds a fresh image list fragment, and every
 * other position builds the video list fragment; with a count of 2, that other position can only
 * be 1.
 */
package com.lorbelix.free.vn.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorbelix.free.vn.fragments.ImageListFragment;
import com.lorbelix.free.vn.fragments.VideoListFragment;

public class StatusPagerAdapter extends FragmentPagerAdapter {

    public StatusPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return ImageListFragment.newInstance();
        }
        return VideoListFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
