/*
 * Shows a tabbed, swipeable screen with two pages: a page for creating a closet sale and a sale
 * history page. The activity and its pager adapter share one fragment list, and the adapter writes
 * back whichever fragment instances are actually attached. Later casts therefore reach the live
 * history fragment. When the screen is launched with the sale-active flag, or when the create page
 * calls switchToHistory, the pager jumps to history and asks it to load data.
 */
package sellerinfo.coutloot.closetOnSale;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.closetOnSale.saleHistory.Frag_SaleHistory;

public class ClosetOnSaleActivity extends AppCompatActivity implements Frag_CreateClosetOnSale.OnFragmentInteractionListener{

    TabLayout tlUserProfileTabs;
    ViewPager rvUserProfile_viewpager;
    ImageView back_btn;

    ArrayList<Fragment> fragmentList;

    public boolean isSaleLive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closet_on_sale);

        // Must run after setContentView so the views exist; it fills the three view fields that
        // later lines use without null checks.
        ButterKnife.bind(this);

        // A missing extra leaves isSaleLive false, so the screen opens on the create page.
        if (getIntent() != null && getIntent().hasExtra("is_closetOnSale_active")) {
            isSaleLive = getIntent().getBooleanExtra("is_closetOnSale_active", false);
        }

        back_btn.setOnClickListener(v -> {
            finish();
        });

        // List order sets tab order and must match the titles in getPageTitle and the index 1 used
        // for history.
        fragmentList = new ArrayList<>();
        fragmentList.add(new Frag_CreateClosetOnSale());
        fragmentList.add(new Frag_SaleHistory());

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        rvUserProfile_viewpager.setAdapter(adapter);

        tlUserProfileTabs.setupWithViewPager(rvUserProfile_viewpager);

        if (isSaleLive) {
            try {
                rvUserProfile_viewpager.setCurrentItem(1, true);
                ((Frag_SaleHistory) fragmentList.get(1)).getData();
            }catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public void switchToHistory() {
        // The flag is set before getData so the history fragment can read it during that call.
        rvUserProfile_viewpager.setCurrentItem(1,true);
        ((Frag_SaleHistory)fragmentList.get(1)).isTriggeredByDev = true;
        ((Frag_SaleHistory)fragmentList.get(1)).getData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class MyPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;
        public MyPagerAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // The fragment manager may hand back a restored fragment instead of calling getItem.
            // Storing it keeps the shared list, which is the activity's own fragmentList, pointing
            // at the shown instance.
            list.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Only positions 0 and 1 occur with two fragments.
            switch (position){
                case 0: return "Create New";
                case 1: return "Sale History";
                default: return "";
            }

        }
    }
}
