/*
 * Lets the user pick categories across tabbed pages and returns the chosen ids as a JSON array
 * string. onCreate reads any preselected ids and, if given, a cached categories response;
 * otherwise getData posts a request. handleResponse marks the preselected entries, then builds one
 * fragment per category group in a ViewPager plus a matching row of title tabs. onCatSelected, the
 * Communicator callback, toggles an id in catArray and shows the done button while at least one id
 * is held.
 */
package sellerinfo.coutloot.newCategories;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.webapi.response.newCategories.CategoriesResponse;
import sellerinfo.coutloot.webapi.response.newCategories.Category;

public class NewCategoriesActivity extends BaseActivity implements NewCategoriesFragment.Communicator {

    private ViewPager vpPager;
    private NewCatPagerAdapter adapter;
    public CategoriesResponse categoriesResponse;
    /**
     * JSON text of the current response; handleResponse rewrites it after marking preselected
     * entries, so it carries their marked flags.
     */
    public String stringResponse;
    ImageView backPendingOrders;
    private View retryLayout;
    private LinearLayout catTitleHolder;
    private RedBoldBtn doneSelection, retryBtn;
    private ProgressBar progress;
    /**
     * Selected category ids as strings, created lazily, so null means nothing has been preselected
     * or chosen yet.
     */
    JsonArray catArray;
    private boolean isForResult = false;
    private boolean isCrossBorder = false;
    /**
     * Parallel arrays indexed by page position, rebuilt by setUpCategoryTitle; changeTab restyles
     * through holders.
     */
    CatTitleHolder[] holders;
    View[] views;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_categories_v2);
        if (getIntent() != null && getIntent().hasExtra("isCrossBorder")) {
            isCrossBorder = getIntent().getBooleanExtra("isCrossBorder", false);
        }

        if (getIntent() != null && getIntent().hasExtra("isForResult")) {
            isForResult = getIntent().getBooleanExtra("isForResult", false);
        }

        LinearLayout toolbar = (LinearLayout) findViewById(R.id.main_toolbar);
        doneSelection = (RedBoldBtn) findViewById(R.id.action_done);
        backPendingOrders = (ImageView) findViewById(R.id.back_pending_orders);
        retryLayout = findViewById(R.id.error_layout);
        retryBtn = (RedBoldBtn) findViewById(R.id.retry);
        progress = (ProgressBar) findViewById(R.id.progress);
        catTitleHolder = (LinearLayout) findViewById(R.id.cat_title_holder);
        backPendingOrders.setOnClickListener(v -> finish());
        retryBtn.setOnClickListener(v -> {
            retryLayout.setVisibility(View.GONE);
            getData();
        });
        if (getIntent().hasExtra("CATEGORIES_ID")) {
            try {
                // CATEGORIES_ID holds a JSON array of ids, and each one is copied into catArray so
                // the same list seeds the marks and the returned result. A malformed value only
                // shows a debug toast and leaves catArray unset.
                JSONArray catIdArray = new JSONArray(getIntent().getStringExtra("CATEGORIES_ID"));
                if (catIdArray.length() > 0) {
                    for (int i = 0; i < catIdArray.length(); i++) {
                        if (catArray == null)
                            catArray = new JsonArray();
                        catArray.add(catIdArray.getString(i));
                    }
                }
            } catch (JSONException e) {
                HelperMethods.debugToast(getContext(), e.getMessage());
            }
        }

        // A passed response skips the network; if it parses to null or throws, the list is fetched
        // instead.
        if (getIntent().hasExtra("CATEGORIES_RESPONSE")) {
            try {
                String catRes = getIntent().getStringExtra("CATEGORIES_RESPONSE");
                categoriesResponse = new Gson().fromJson(catRes, CategoriesResponse.class);
                if (categoriesResponse != null) {
                    stringResponse = catRes;
                    handleResponse(categoriesResponse);
                } else {
                    getData();
                }
            } catch (Exception e) {
                getData();
            }
        } else {
            getData();
        }
    }

    void getData() {
        visible(progress);
        final OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody.Builder formBuilder = new FormBody.Builder();
        // crossBorder is sent as 1 or 0 according to the intent flag.
        if (isCrossBorder) {
            formBuilder.add("crossBorder", "1");

        } else {
            formBuilder.add("crossBorder", "0");
        }
        // When preselected ids were passed, their raw string is forwarded as reqCategory.
        if (getIntent() != null && getIntent().hasExtra("CATEGORIES_ID")) {
            formBuilder.add("reqCategory", getIntent().getStringExtra("CATEGORIES_ID")).build();
        }
        FormBody body = formBuilder.build();
        Request request = ((CoutlootApplication) getApplicationContext()).getNewRequest("https://secure.seller.example/x38/v-0-1/apis/product/getCategories", body);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                gone(progress);
                                visible(retryLayout);
                            } catch (Exception e) {
                                HelperMethods.showToastbar(getContext(), e.getMessage());
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read on the callback thread and only parsing and view work move
                    // to the UI thread; stringResponse holds the raw text until handleResponse
                    // rewrites it.
                    stringResponse = response.body().string();
                    if (!isFinishing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CategoriesResponse categoriesResponse = new Gson().fromJson(stringResponse, CategoriesResponse.class);
                                    handleResponse(categoriesResponse);
                                } catch (Exception e) {
                                    HelperMethods.showToastbar(getContext(), e.getMessage());
                                }
                            }
                        });
                    }
                } else {
                    // A non-2xx answer closes the response and shows the retry layout, whose
                    // button hides it and calls getData again.
                    response.close();
                    if (!isFinishing()) {
                        runOnUiThread(() -> {
                            gone(progress);
                            visible(retryLayout);
                        });
                    }
                }
            }
        });
    }

    void handleResponse(CategoriesResponse response) {
        if (response != null) {
            categoriesResponse = response;
            gone(progress);
            // Every entry in every group whose categoryId equals, ignoring case, an id in catArray
            // gets marked = 1. Example: catArray ["7"] marks each entry with categoryId 7 in all
            // groups, and the done button is then shown with a count of 1.
            if (catArray != null && categoriesResponse != null && categoriesResponse.categories != null && catArray.size() > 0) {
                for (int i = 0; i < categoriesResponse.categories.size(); i++) {
                    for (int x = 0; x < categoriesResponse.categories.get(i).data.size(); x++) {
                        for (int c = 0; c < catArray.size(); c++) {
                            if (catArray.get(c).getAsString().equalsIgnoreCase(categoriesResponse.categories.get(i).data.get(x).categoryId)) {
                                categoriesResponse.categories.get(i).data.get(x).marked = 1;
                            }
                        }
                    }
                }
                stringResponse = new Gson().toJson(categoriesResponse);
                show_and_update_counter_and_done_btn(catArray.size());
            }
            // Pages are built whether or not anything was preselected.
            setViewPager();
        }
    }

    void setViewPager() {
        // Without category groups neither the pages nor the title row are built.
        if (categoriesResponse.categories == null)
            return;
        adapter = new NewCatPagerAdapter(getSupportFragmentManager(), categoriesResponse.categories);
        for (int i = 0; i < categoriesResponse.categories.size(); i++) {
            Fragment fragment = new NewCategoriesFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets only its group index plus the two flags.
            bundle.putInt("CATEGORIES_POSITION", i);
            bundle.putBoolean("isForResult", isForResult);
            bundle.putBoolean("isCrossBorder", isCrossBorder);
            fragment.setArguments(bundle);
            adapter.addFragment(fragment);
        }
        //add category titles
        setUpCategoryTitle(categoriesResponse.categories);
        vpPager = (ViewPager) findViewById(R.id.pager);
        vpPager.setClipToPadding(false);
        vpPager.setPageMargin(12);
        // The offscreen limit equals the number of pages, so every page's fragment stays created
        // while the user swipes.
        vpPager.setOffscreenPageLimit(categoriesResponse.categories.size());
        vpPager.setAdapter(adapter);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes only restyle the titles; passing false avoids setting the page the pager
                // has just moved to.
                changeTab(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setUpCategoryTitle(List< Category > categories) {
        catTitleHolder.removeAllViews();
        views = new View[categories.size()];
        holders = new CatTitleHolder[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            views[i] = getLayoutInflater().inflate(R.layout.category_title_item, catTitleHolder, false);
            holders[i] = new CatTitleHolder(views[i]);
            holders[i].text.setText(categories.get(i).displayName);
            // The tag stores the title's index so the shared click code knows which page to open.
            holders[i].text.setTag(i);
            holders[i].text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnimUtils.pan(view);
                    changeTab(Integer.parseInt(view.getTag().toString()), true);
                }
            });
            // The first title starts highlighted to match the pager's first page.
            if (i == 0) {
                holders[i].text.setBackgroundColor(getResources().getColor(R.color.white));
                holders[i].text.setTextColor(getResources().getColor(R.color.c2_black));
            }
            catTitleHolder.addView(views[i]);
        }
    }

    private void changeTab(int position, boolean isCall) {
        // All titles are reset to the unselected style before the chosen one is highlighted;
        // position must be a valid index into holders.
        for (int i = 0; i < holders.length; i++) {
            holders[i].text.setBackgroundResource(R.color.c2_light2_grey);
            holders[i].text.setTextColor(getResources().getColor(R.color.c3_grey_76848B));
        }
        holders[position].text.setBackgroundColor(getResources().getColor(R.color.white));
        holders[position].text.setTextColor(getResources().getColor(R.color.c2_black));
        if (isCall) {
            vpPager.setCurrentItem(position);
        }

    }

    @Override
    public void onCatSelected(String categoryId, String templateId, String categoryName) {
        if (catArray == null)
            catArray = new JsonArray();

        if (catArray.size() == 0) {
            catArray.add(categoryId);
        } else {
            // Tapping an id toggles it: a matching entry, compared ignoring case, is removed, and
            // the id is added only when none matched. Example: with ["3","5"], selecting "5"
            // leaves ["3"] and a count of 1, while selecting "9" gives ["3","9"].
            boolean isPresent = false;
            for (int i = 0; i < catArray.size(); i++) {
                if (catArray.get(i).getAsString().equalsIgnoreCase(categoryId)) {
                    catArray.remove(i);
                    isPresent = true;
                }
            }
            if (!isPresent)
                catArray.add(categoryId);
        }
        show_and_update_counter_and_done_btn(catArray.size());
    }

    /**
     * A positive count shows the done button with a click handler, and zero hides it and clears
     * the handler. The handler reads catArray only when clicked, so later toggles are included. It
     * returns the ids as a JSON array string under CATEGORIES_ID with RESULT_OK and then finishes.
     */
    private void show_and_update_counter_and_done_btn(int size) {
        if (size > 0) {
            visible(doneSelection);
            doneSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.logD("Categories", catArray.toString());
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("CATEGORIES_ID", catArray.toString());
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            });
        }
        if (size == 0) {
            gone(doneSelection);
            doneSelection.setOnClickListener(null);
        }
    }

    /**
     * Wraps one inflated title row; ButterKnife fills text through the generated binding.
     */
    static class CatTitleHolder {
        RegularTextView text;

        CatTitleHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
