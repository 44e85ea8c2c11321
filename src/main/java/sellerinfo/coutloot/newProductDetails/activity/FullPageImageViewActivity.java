/*
 * Shows product images full screen in a swipeable pager, with a tab row of thumbnails. The intent
 * supplies the image URLs and the starting page. The URLs feed the pager adapter, and once the tab
 * row is linked to the pager, each tab gets a custom view whose image Glide loads from the same
 * URL.
 */
package sellerinfo.coutloot.newProductDetails.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.newProductDetails.activity.adapters.ProductImageAdapter;

public class FullPageImageViewActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<String> imgList = new ArrayList<>();
    private ImageView backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_product);

        String[] imgs = getIntent().getStringArrayExtra("imgList");
        // Defaults to the first page when no page number is passed.
        int pageNo = getIntent().getIntExtra("pageNo", 0);

        viewPager = findViewById(R.id.productImgSliderVp);
        tabLayout = findViewById(R.id.sliderTabs);
        backBtn = findViewById(R.id.backBtnTopIv);

        imgList.addAll(Arrays.asList(imgs));

        viewPager.setAdapter(new ProductImageAdapter(this, imgList, true));
        viewPager.setCurrentItem(pageNo);
        // Linking the tabs to the pager creates the tabs that the loop below fills in, so this
        // call must come after setAdapter and before the loop.
        tabLayout.setupWithViewPager(viewPager);

        backBtn.setOnClickListener(v -> finish());

        for (int i = 0; i < imgList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            View tabView = tabStrip.getChildAt(i);
            tabView.requestLayout();

            LayoutInflater mInflater = LayoutInflater.from(FullPageImageViewActivity.this);
            View mCustomView = mInflater.inflate(R.layout.full_screen_product_tab_view, null);

            // Each tab's default content is replaced by the inflated thumbnail view. The loop
            // relies on a tab existing at every image index.
            tab.setCustomView(mCustomView);

            ImageView imageView = mCustomView.findViewById(R.id.pImgSliderItemIv);
            Glide.with(FullPageImageViewActivity.this)
                    .load(imgs[i])
                    .into(imageView);
        }
    }
}
