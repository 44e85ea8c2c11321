/*
 * Supplies the four tabs of a pager: positions 0 to 3 create fresh fragments for all, paid,
 * received and transfer transactions, and getPageTitle gives the matching title from string
 * resources. getCount limits the positions, and both switches return null outside that range.
 */
package sellerinfo.coutloot.Profile.myMoneyPackage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.utils.ResourcesUtil;

public class TransactionTypePagerAdapter extends FragmentStatePagerAdapter {

    public TransactionTypePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment; the case order must stay in step with the titles in
        // getPageTitle.
        switch (position) {

            case 0:
                return new AllMoneyCashoutFragment();

            case 1:
                return new PaidMoneyCashoutFragment();

            case 2:
                return new ReceivedMoneyCashoutFragment();

            case 3:
                return new TransactionsMoneyCashoutFragment();

            default:
                return null;

        }
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem and getPageTitle, or the pager would reach a
        // position that returns null.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {

            case 0:
                return ResourcesUtil.getString(R.string.string_caps_all);

            case 1:
                return ResourcesUtil.getString(R.string.string_caps_paid);

            case 2:
                return ResourcesUtil.getString(R.string.string_caps_received);

            case 3:
                return ResourcesUtil.getString(R.string.string_caps_transfer);

            default:
                return null;

        }
    }
}
