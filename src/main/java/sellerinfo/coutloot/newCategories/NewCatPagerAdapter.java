/*
 * Serves the added fragments as pager pages and titles each page from the category at the same
 * index.
 */
package sellerinfo.coutloot.newCategories;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import sellerinfo.coutloot.webapi.response.newCategories.Category;

/**
 * One page per category; the page at a position shows the category at the same position.
 */
class NewCatPagerAdapter extends FragmentPagerAdapter {

    private final List<Category> categories;
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    NewCatPagerAdapter(FragmentManager fragmentManager, List<Category> categories) {
        super(fragmentManager);
        this.categories = categories;
    }

    void addFragment(Fragment fragment) {
        // Pages appear in the order they are added, and getCount follows this list alone.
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

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles index categories by page position, so categories needs an entry for every added
        // fragment.
        return categories.get(position).displayName;
    }
}
