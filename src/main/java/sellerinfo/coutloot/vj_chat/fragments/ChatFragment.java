/*
 * Shows buying and selling chats as two swipeable tabs. onCreateView only inflates the holder
 * layout and finds the tab strip and the pager. onViewCreated then gives the pager an adapter and
 * links the tabs, so both views must already exist. Each page is a new ChatListTabFragment that is
 * told its index through its arguments.
 */
package sellerinfo.coutloot.vj_chat.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.karim.MaterialTabs;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseFragment;
import sellerinfo.coutloot.common.custumViews.ProFont;

public class ChatFragment extends BaseFragment {
    private MaterialTabs chat_tabs;
    private ViewPager chat_pager;

    public ChatFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vjchat_fragment_chat_holder, container, false);
        chat_tabs = view.findViewById(R.id.chat_tabs);
        chat_pager = view.findViewById(R.id.chat_pager);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the child fragment manager because the tab pages are nested inside this fragment
        // rather than the activity.
        chat_holder_adapter adapter = new chat_holder_adapter(getChildFragmentManager());
        chat_pager.setAdapter(adapter);
        chat_tabs.setTypefaceUnselected(ProFont.getInstance().getMontserrat_regular());
        chat_tabs.setTypefaceSelected(ProFont.getInstance().getMontserrat_bold());
        // Linked last, once the pager has its adapter and the typefaces are set, since the tabs
        // take their count and titles from that adapter.
        chat_tabs.setViewPager(chat_pager);
    }

    class chat_holder_adapter extends FragmentPagerAdapter {

        public chat_holder_adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ChatListTabFragment chatListTabFragment = new ChatListTabFragment();
            Bundle bundle = new Bundle();
            // The index travels as text under the key position, e.g. page 1 becomes "1", so the
            // page must read it as a string.
            bundle.putString("position", position + "");
            chatListTabFragment.setArguments(bundle);
            return chatListTabFragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Page 0 is buying; any other index, which in practice is 1, is selling.
            if (position == 0)
                return getString(R.string.string_buying_chat);
            return getString(R.string.string_selling_chat);
        }

        @Override
        public int getCount() {
            // Fixed at two pages; getPageTitle only tells index 0 apart from the rest.
            return 2;
        }
    }
}
