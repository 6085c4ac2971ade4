package com.lorbelix.free.vn.adapters;

import c.k.a.d_2;
import c.k.a.i;
import c.k.a.m;

import com.lorbelix.free.vn.fragments.ImageListFragment;
import com.lorbelix.free.vn.fragments.VideoListFragment;

/**
 * Two fixed pages: position 0 shows images and any other position shows videos.
 */
public class StatusPagerAdapter extends m {

    public StatusPagerAdapter(i fm) {
        super(fm);
    }

    @Override
    public d_2 s(int position) {
        if (position == 0) {
            return ImageListFragment.newInstance();
        }
        return VideoListFragment.newInstance();
    }

    @Override
    public int d() {
        return 2;
    }
}
