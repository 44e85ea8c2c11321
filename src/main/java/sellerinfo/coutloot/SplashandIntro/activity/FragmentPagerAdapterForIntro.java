/*
 * Feeds the intro pager. Each page becomes a SliderFragment whose title, description and image
 * resource come from the matching SliderContent entry, and the page count equals the list size.
 */
package sellerinfo.coutloot.SplashandIntro.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import sellerinfo.coutloot.SplashandIntro.fragments.SliderFragment;
import sellerinfo.coutloot.SplashandIntro.pojos.SliderContent;

public class FragmentPagerAdapterForIntro extends FragmentPagerAdapter {

    private ArrayList<SliderContent> slider_contents = null;

    public FragmentPagerAdapterForIntro(FragmentManager fm, ArrayList<SliderContent> sliderContents) {
        super(fm);

        this.slider_contents = sliderContents;
    }

    @Override
    public Fragment getItem(int position) {
        // The keys title, description and image are what SliderFragment has to read. A new
        // fragment is built on each call, which the pager makes when it first needs that page.
        Bundle args = new Bundle();
        args.putString("title", slider_contents.get(position).getTitle());
        args.putString("description", slider_contents.get(position).getDescription());
        args.putInt("image", slider_contents.get(position).getImageResource());

        // call fragment constructor
        Fragment fragment = new SliderFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        return slider_contents.size();
    }
}
