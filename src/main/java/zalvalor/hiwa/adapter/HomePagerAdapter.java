/*
 * Supplies a two-page pager. Position 0 builds a new HomeFragment, and every other position builds
 * a HistoryFragment, so getCount must stay at 2 for the mapping to hold.
 */
package zalvalor.hiwa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import zalvalor.hiwa.HistoryFragment;
import zalvalor.hiwa.HomeFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {
    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) return new HomeFragment();
        return new HistoryFragment();
    }
}
