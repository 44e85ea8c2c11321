/*
 * Backs a pager with fragments supplied through addFragment; the pager reads the count and each
 * item by position from one list.
 */
package sellerinfo.coutloot.newConfirmation.multicheck;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the order confirmation screen, in the order they are added.
 */
class MyPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments = new ArrayList<>();

    MyPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Each call adds one page at the end; getItem returns fragments by the position they were
     * added at.
     */
    void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
