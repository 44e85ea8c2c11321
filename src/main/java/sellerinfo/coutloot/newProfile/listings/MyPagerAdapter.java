/*
 * Pages through a fixed list of fragments, with a separate array of tab titles that can be swapped
 * without changing the pages. The page count comes from the list alone.
 */
package sellerinfo.coutloot.newProfile.listings;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

class MyPagerAdapter extends FragmentPagerAdapter {

  private ArrayList<Fragment> list;
  private String[] titles;

  public MyPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> list, String[] titles) {
    super(fragmentManager);
    this.list = list;
    this.titles = titles;
  }

  public void updateTitles(String[] titles)
  {
    this.titles = titles;
    // notifyDataSetChanged lets the pager and any linked tab strip ask for the titles again.
    notifyDataSetChanged();
  }

  @Override
  public Fragment getItem(int position) {
    return list.get(position);
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    // A titles array that is null or shorter than the list gives an empty title instead of an
    // exception.
    try
    {
      return this.titles[position];
    }
    catch(Exception e)
    {
      return "";
    }
  }


}
