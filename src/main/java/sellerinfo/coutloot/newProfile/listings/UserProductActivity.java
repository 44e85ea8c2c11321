/*
 * Shows the user's listings as swipeable tabs: Live, Sold and Inactive, or just Sold when the
 * screen is opened with the from_screen extra set. init builds the fragment list and a matching
 * title array, and hands both to a MyPagerAdapter linked to the tab strip. updateTitleCount stores
 * a count per tab type and rebuilds the titles with those counts. onResume reacts to two static
 * flags by asking the first tab to reload, and then clears each flag.
 */
package sellerinfo.coutloot.newProfile.listings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.NewProfileActiveFragment;
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.NewProfileInactiveFragment;
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.NewProfileSoldFragment;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.TicketingSystem.allTickets;

public class UserProductActivity extends FragmentActivity {

  TabLayout tlUserProfileTabs;
  ViewPager rvUserProfile_viewpager;
  ImageView back_btn;
  LinearLayout helpBtn;
  TextView toolbarTitle;

  private MyPagerAdapter adapter;
  private ArrayList<Fragment> fragmentList;
  int liveCount, soldCount, inactiveCount;
  String[] tab_titles;
  boolean fromOrderScreen = false;
  /**
   * Read and reset in onResume; while it is true, the next resume reloads the Live tab if that tab
   * is showing.
   */
  public static boolean shouldRefreshFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_product);
    ButterKnife.bind(this);

    fromOrderScreen = getIntent().getBooleanExtra("from_screen", false);

    init();
  }

  void init() {
    back_btn.setOnClickListener(view -> finish());

    fragmentList = new ArrayList<>();
    // Tab order is Live, Sold, Inactive. From the order screen the list holds Sold alone, so index
    // 0 is then a sold fragment.
    if (!fromOrderScreen) {
      fragmentList.add(new NewProfileActiveFragment());
    }
    fragmentList.add(new NewProfileSoldFragment());
    if (!fromOrderScreen) {
      fragmentList.add(new NewProfileInactiveFragment());
    }

    String[] tabTitles = new String[fragmentList.size()];
    if (!fromOrderScreen) {
      tabTitles[0] = "Live";
      tabTitles[1] = "Sold";
      tabTitles[2] = "Inactive";
    }else {
      tabTitles[0] = "Sold";
    }

    if(fromOrderScreen){
      toolbarTitle.setText( getString(R.string.string_sold));
    }else{
      toolbarTitle.setText(getString(R.string.str_my_closet));
    }

    adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
    rvUserProfile_viewpager.setAdapter(adapter);

    // setupWithViewPager makes one tab per page and takes each label from the adapter's
    // getPageTitle.
    tlUserProfileTabs.setupWithViewPager(rvUserProfile_viewpager);


    helpBtn.setOnClickListener(view -> {
      Intent intent = new Intent(this, allTickets.class);
      startActivity(intent);
    });

  }

  public String getResString(int id) {
    return getResources().getString(id);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // init runs again here and replaces the fragment list and adapter with new ones. It also
    // resets the tab labels to plain text, and the stored counts return only with the next
    // updateTitleCount.
    init();
  }

  @Override
  protected void onResume() {
    super.onResume();

    if (CoutlootApplication.IS_REFRESH_MYLISTINGS_UI) {
      CoutlootApplication.IS_REFRESH_MYLISTINGS_UI = false;
      {
        // Index 0 is the Live fragment only when the screen was not opened from the order screen;
        // the instanceof check skips the Sold-only case.
        Fragment fragment = adapter.getItem(0);
        if (fragment != null) {
          Fragment fragmentCheck = fragment;
          if (fragmentCheck instanceof NewProfileActiveFragment) {
            ((NewProfileActiveFragment) fragmentCheck).refrest_after_editing();
          }
        }
      }
    }

    if (shouldRefreshFragment) {
      int position = rvUserProfile_viewpager.getCurrentItem();
      Fragment fragment = adapter.getItem(position);
      // Only the Live tab is reloaded, and only if it is the page in view; the flag is cleared
      // either way.
      if (position == 0 && fragment instanceof NewProfileActiveFragment) {
        ((NewProfileActiveFragment) fragment).get_first_trench_data();
      }
      shouldRefreshFragment = false;
    }
  }

  @Override
  public void onBackPressed() {
    // Back from any later tab first returns to the first tab; only from the first tab does it
    // close the screen.
    if (rvUserProfile_viewpager != null && rvUserProfile_viewpager.getCurrentItem() > 0) {
      rvUserProfile_viewpager.setCurrentItem(0);
    } else
      super.onBackPressed();
  }

  void setTabText() {
    // Example: liveCount 4, soldCount 0 and inactiveCount 2 give Live(4), Sold and Inactive(2). A
    // one-tab list uses the sold string resource instead and returns early.
    tab_titles = new String[fragmentList.size()];if (tab_titles.length == 1) {
      if (soldCount > 0)
        tab_titles[0] = getResString(R.string.string_sold) + "(" + soldCount + ")";
      else
        tab_titles[0] = "" + getResString(R.string.string_sold);
      return;
    }
    if (liveCount > 0)
      tab_titles[0] = "Live(" + liveCount + ")";
    else
      tab_titles[0] = "Live";

    if (soldCount > 0)
      tab_titles[1] = "Sold(" + soldCount + ")";
    else
      tab_titles[1] = "Sold";

    if (inactiveCount > 0)
      tab_titles[2] = "Inactive(" + inactiveCount + ")";
    else
      tab_titles[2] = "Inactive";

  }

  public void updateTitleCount(String type, int count) {
    // An unknown type changes no count, but the titles are still rebuilt and applied again.
    switch (type) {
      case "live":
        liveCount = count;
        break;
      case "inactive":
        inactiveCount = count;
        break;
      case "sold":
        soldCount = count;
        break;
    }
    setTabText();
    adapter.updateTitles(tab_titles);
    // Linking the tab strip again recreates the tabs so that they show the new titles.
    tlUserProfileTabs.setupWithViewPager(rvUserProfile_viewpager);

  }
}
