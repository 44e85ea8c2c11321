/*
 * Home feed container that shows two tabs in a ViewPager, the feed at position 0 and nearby at
 * position 1, and shows a dismissible filter banner until the user closes it. It registers itself
 * with NewHomeActivity as the FeedCommunicator. It reads the city observable from its arguments
 * and passes it, together with the activity's filter observable, to both child fragments. Tab
 * changes are reported back to the activity so it can mark nearby as selected and show or hide the
 * city on the top bar. Scroll-to-top requests are forwarded to whichever page is current.
 */
package sellerinfo.coutloot.Feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import io.karim.MaterialTabs;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.ProFont;
import sellerinfo.coutloot.newHome.FeedCommunicator;
import sellerinfo.coutloot.newHome.IScrollToTop;
import sellerinfo.coutloot.newHome.MyObservables.CityObservable;
import sellerinfo.coutloot.newHome.NewHomeActivity;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;

public class FeedContainerFragment extends Fragment implements IScrollToTop, FeedCommunicator {

    @BindView(R.id.tabHolder) MaterialTabs tabHolder;
    @BindView(R.id.view_pager_feedContainer)
    ViewPager viewPagerFeedContainer;
    private MyPagerAdapter adapter;
    /**
     * Filled in order [feed, nearby], so indexes match the tab positions used elsewhere.
     */
    private ArrayList<Fragment> fragList ;
    @BindView(R.id.info_lay_filter) RelativeLayout infoLayFilter;
    @BindView(R.id.close_filter_banner) ImageView closeFilterBanner;
    @BindView(R.id.small_wish_list_image) SimpleDraweeView smallWishListImage;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;

    /**
     * Read from the "city_o" argument and passed on to both child tabs; it stays null if the
     * argument is absent.
     */
    private CityObservable cityObservable;

    public FeedContainerFragment(){
        // required empty constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null){
            if(getArguments().containsKey("city_o"))
               cityObservable = (CityObservable) getArguments().getSerializable("city_o");
        }

        // The registration happens only when the host is a NewHomeActivity.
        if(getActivity() instanceof NewHomeActivity)
        ((NewHomeActivity)getActivity()).setFeedCommunicator(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, because both calls use bound fields.
        setupViewPager(viewPagerFeedContainer);
        checkAndShowFilterBanner();

    }



    /**
     * Saving the flag keeps checkAndShowFilterBanner from showing the banner again on later
     * visits.
     */
    private void hideFilterBanner(){
        infoLayFilter.setVisibility(View.GONE);

        if(getContext() != null){
            SharedPrefsUtils.setBooleanPreference(getContext(),"is_Filter_Banner_Closed",true);
        }
    }

    /**
     * Hides the city on the nearby tab (index 1) and shows it otherwise. Exceptions are swallowed,
     * so a call made before the views are bound, or from a different host activity, does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                if (viewPagerFeedContainer.getCurrentItem() == 1)
                    ((NewHomeActivity) getActivity()).showCityOnTopBar(false);
                else
                    ((NewHomeActivity) getActivity()).showCityOnTopBar(true);
            }catch (Exception e){

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_feed_container, container, false);
        // Binding must happen before onViewCreated, which uses the bound views.
        ButterKnife.bind(this,v);
        return v;
    }

    /**
     * Returns early when the banner was closed before, so the click listeners are attached only
     * while the banner is visible.
     */
    private void checkAndShowFilterBanner(){

        if(!SharedPrefsUtils.getBooleanPreference(getContext(),"is_Filter_Banner_Closed",false)){
            infoLayFilter.setVisibility(View.VISIBLE);
        }else{
            return;
        }


        infoLayFilter.setOnClickListener(c -> {

            if(getActivity() != null){
                // Opens the filter screen, and then hides the banner, only when the activity
                // already has cities loaded; otherwise the tap is ignored.
                if(!((NewHomeActivity)getActivity()).listCity.isEmpty()) {
                    ((NewHomeActivity) getActivity()).startFilterScreen();
                    hideFilterBanner();
                }
            }

        });

        closeFilterBanner.setOnClickListener(c -> {
            hideFilterBanner();
        });
    }


    // Add Fragments to Tabs
    private void setupViewPager(ViewPager viewPager) {
        Fragment feedFragment = new FeedFragment();
        Bundle argss = new Bundle();

        if(getActivity() == null){
            HelperMethods.closeEverythingOpenHomeIfNotOpen(getActivity());
        }

        // Both children get the same Bundle, so they share the same city and filter observables.
        argss.putSerializable("city_o",cityObservable);
        argss.putSerializable("filter_o",((NewHomeActivity)getActivity()).filterObservable);
        feedFragment.setArguments(argss);

        Fragment nearbyFragment = new NearbyFragment();
        nearbyFragment.setArguments(argss);
        fragList = new ArrayList<>(2);
        fragList.add(feedFragment);
        fragList.add(nearbyFragment);
        adapter = new MyPagerAdapter(getChildFragmentManager(), fragList);
        viewPager.setAdapter(adapter);
        // With two pages and a limit of 1, both tabs stay alive while the user switches between
        // them.
        viewPager.setOffscreenPageLimit(1);
        tabHolder.setTypefaceUnselected(ProFont.getInstance().getMontserrat_regular());
        tabHolder.setTypefaceSelected(ProFont.getInstance().getMontserrat_bold());
        tabHolder.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ((NewHomeActivity) getActivity()).setNearBySelected(position == 1);
                app_bar.setExpanded(true);
            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Serves pages from the fragment list and keeps that list in step with what the
     * FragmentManager actually shows.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
            super(fm);
            this.list = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore the FragmentManager may return an existing fragment rather than the
            // one in the list. Storing it back means getItem, and so onScrollToTop, reaches the
            // live instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            list.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return list.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Positions match fragList order; any other position gets an empty title.
            switch (position) {
                case 0:
                    return getString(R.string.string_feeds);
                case 1:

                    return getString(R.string.string_nearby);

            }
            return "";
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onScrollToTop() {
        // The current page must implement IScrollToTop; a failed cast or a null view is swallowed,
        // so nothing happens.
        try {
            if (adapter != null)
                if (viewPagerFeedContainer != null) {

                    ((IScrollToTop) adapter.getItem(viewPagerFeedContainer.getCurrentItem())).onScrollToTop();

                }
        }catch (Exception e)    {

        }
    }
}
