package zalvalor.hiwa.adapter;

import c.k.a.d_2;
import c.k.a.i;
import c.k.a.m;

import zalvalor.hiwa.HistoryFragment;
import zalvalor.hiwa.HomeFragment;

public class HomePagerAdapter extends m {
    public HomePagerAdapter(i fm) {
        super(fm);
    }

    @Override
    public int d() {
        return 2;
    }

    @Override
    public d_2 s(int position) {
        // Any position other than 0, including out-of-range ones, yields HistoryFragment.
        if (position == 0) return new HomeFragment();
        return new HistoryFragment();
    }
}
