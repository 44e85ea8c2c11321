/*
 * Shows per-product analytics for one promotion (clicks, impressions, relevance, title, price and
 * thumbnail) in a paged RecyclerView. The promotion is identified either by a PROMOTION_ID extra
 * or by the displayId inside a promotion JSON extra. onCreate shows placeholder rows and requests
 * the first page, and each response is handled on the UI thread. The first page sets a new adapter
 * over complete_array; later pages are appended to complete_array and the adapter is notified. The
 * nextPage flag decides whether scrolling asks for more, and complete_array is the only list the
 * adapter reads.
 */
package sellerinfo.coutloot.promotion.analytics;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder.ViewHolderForLoadingView;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.adapters.InfiniteAdapter;
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;
import sellerinfo.coutloot.utils.HelperMethods;

public class promotionAnalytics extends AppCompatActivity {
    private JSONObject current_promotion;
    /**
     * received_products holds only the latest page. complete_array gathers every page shown and is
     * what the adapter counts and binds from.
     */
    private JSONArray received_products, complete_array = new JSONArray();
    private analytics_infinite_adapter adapter;
    private String current_promotion_ID;
    private RecyclerView list;
    private RelativeLayout loader_bottom_loading_RL;

    /**
     * This listener is set on the adapter after each non-empty page. It shows the bottom loader
     * and requests the next page with isLoadMore true.
     */
    private InfiniteAdapter.OnLoadMoreListener onLoadMoreListener = new InfiniteAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loader_bottom_loading_RL.setVisibility(View.VISIBLE);
            make_network_call(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotional_analytics);
        initialize_views();

        list.setLayoutManager(new LinearLayoutManager(this));
        // Placeholder rows stay visible until the first response replaces the adapter.
        list.setAdapter(new PlaceHolderAdapter(this, R.layout.placeholder_promo_history));


        make_network_call(false);
    }

    private void initialize_views() {
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.string_analytics));
        ImageButton close = findViewById(R.id.close);
        list = findViewById(R.id.analytics_list);
        loader_bottom_loading_RL = findViewById(R.id.loader_bottom_loading_RL);
        close.setOnClickListener(view -> onBackPressed());

        try {
            // When PROMOTION_ID is present, the raw id is used and current_promotion stays null.
            // Otherwise the promotion extra must be a JSON object string, and a parse failure is
            // only logged, which also leaves current_promotion null.
            if (getIntent().hasExtra("PROMOTION_ID")) {
                current_promotion_ID = getIntent().getStringExtra("PROMOTION_ID");
            } else {
                current_promotion = new JSONObject(getIntent().getStringExtra("promotion"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    private void make_network_call(boolean isLoadMore) {
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
                .build();
        FormBody.Builder builder = null;
        try {
            String pageNo;
            // pageNo is sent as "0" on the initial call and as "1" on any load-more call.
            if (isLoadMore) pageNo = "1";
            else pageNo = "0";

            // The same extra check as in initialize_views picks the id to send: either displayId
            // from the promotion JSON or the PROMOTION_ID string.
            if (!getIntent().hasExtra("PROMOTION_ID"))
                builder = new FormBody.Builder().add("promotionId", current_promotion.getString("displayId")).add("pageNo", pageNo);
            else
                builder = new FormBody.Builder().add("promotionId", current_promotion_ID).add("pageNo", pageNo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        final FormBody request_body = builder.build();

        Request request = CoutlootApplication.getInstance().getNewRequest("https://secure.seller-app.example/x38/v-0-1/apis/promotions/promotionDetails", request_body);
        Call call = client.newCall(request);
        // OkHttp runs these callbacks on a worker thread, so every view and adapter change is
        // posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                promotionAnalytics.this.runOnUiThread(() -> {
                    loader_bottom_loading_RL.setVisibility(View.GONE);
                    // With no adapter yet, the first request failed, so an empty adapter replaces
                    // the placeholder rows. Otherwise load-more is switched back on so a later
                    // scroll can retry.
                    if (adapter == null) update_analytics_list(false);
                    else adapter.setShouldLoadMore(true);
                    HelperMethods.debugToast(promotionAnalytics.this, e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on the worker thread because string() blocks on network
                // I/O and the body can be read only once.
                final String final_response = response.body().string();
                Log.d("stuck", final_response);
                promotionAnalytics.this.runOnUiThread(() -> {
                    try {
                        JSONObject responses = new JSONObject(final_response);
                        loader_bottom_loading_RL.setVisibility(View.GONE);
                        // success is compared as the string "1". Any other value goes to the else
                        // branch below, and a missing key throws into the catch.
                        if (responses.getString("success").equalsIgnoreCase("1")) {
                            received_products = new JSONObject(final_response).getJSONArray("products");
                            if (received_products.length() != 0) {
                                // On the first page complete_array is still empty and becomes
                                // received_products itself, so update_analytics_list(false) builds
                                // the adapter over it. On later pages it is non-empty, and
                                // update_analytics_list(true) appends the page. For example, a
                                // page of 10 and then a page of 5 gives complete_array a length of
                                // 15 and calls moreDataLoaded(10, 5).
                                if (complete_array.length() == 0) {
                                    complete_array = received_products;
                                }
                                update_analytics_list(isLoadMore);
                                // The adapter exists by this point, created on the first page. A
                                // nextPage of "1" keeps paging on; any other value, or no nextPage
                                // at all, stops it.
                                adapter.setOnLoadMoreListener(onLoadMoreListener);
                                if (responses.has("nextPage")) {
                                    if (responses.getString("nextPage").equalsIgnoreCase("1")) {
                                        adapter.setShouldLoadMore(true);
                                    } else {
                                        adapter.setShouldLoadMore(false);
                                    }
                                } else {
                                    adapter.setShouldLoadMore(false);
                                }
                            } else {
                                // An empty page ends paging. If it was the first page, an empty
                                // adapter first replaces the placeholders so that
                                // setShouldLoadMore has a target.
                                if (adapter == null) update_analytics_list(false);
                                adapter.setShouldLoadMore(false);
                            }

                        } else {
                            if (adapter == null) update_analytics_list(false);
                            adapter.setShouldLoadMore(false);
                            loader_bottom_loading_RL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any parse or binding error hides the loader and shows a debug toast, and
                        // the paging state is left as it was.
                        loader_bottom_loading_RL.setVisibility(View.GONE);
                        e.printStackTrace();
                        HelperMethods.debugToast(promotionAnalytics.this, e.getMessage());
                    }
                });
            }
        });
    }

    /**
     * For a first page, a new adapter is set over complete_array, replacing the placeholder
     * adapter. For a later page, each item of received_products is appended and the adapter is
     * given the start index and count of the new range.
     */
    private void update_analytics_list(boolean isLoadMore) {
        if (!isLoadMore) {
            Log.d("stuck", "Updating the list with " + complete_array.length() + " elements");
            list.setLayoutManager(new LinearLayoutManager(this));
            adapter = new analytics_infinite_adapter();
            list.setAdapter(adapter);
        } else {
            try {
                for (int i = 0; i < received_products.length(); i++) {
                    complete_array.put(received_products.get(i));
                }
                adapter.moreDataLoaded(complete_array.length() - received_products.length(), received_products.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    private class analytics_infinite_adapter extends InfiniteAdapter<analytics_infinite_adapter.product_item> {

        @Override
        public RecyclerView.ViewHolder getLoadingViewHolder(ViewGroup parent) {
            // The loading row reuses the product item layout but is hidden, so loading is shown
            // only by the activity's loader_bottom_loading_RL.
            View view = LayoutInflater.from(promotionAnalytics.this).inflate(R.layout.promotion_product_analaytics_item, null);
            product_item loading_view = new product_item(view);
            view.setVisibility(View.GONE);
            return loading_view;
        }

        @Override
        public int getVisibleThreshold() {
            return 1;
        }

        @Override
        public int getCount() {
            return complete_array.length();
        }

        @Override
        public int getViewType(int position) {
            return 1;
        }

        @Override
        public product_item onCreateView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(promotionAnalytics.this).inflate(R.layout.promotion_product_analaytics_item, null);
            return new product_item(view);
        }


        class product_item extends RecyclerView.ViewHolder {
            private ImageView product_image;
            private TextView product_title,
                    product_price,
                    impressions_count,
                    clicks,
                    relevance;

            public product_item(View itemView) {
                super(itemView);
                product_image = itemView.findViewById(R.id.product_image);
                product_title = itemView.findViewById(R.id.product_title);
                product_price = itemView.findViewById(R.id.product_price);
                impressions_count = itemView.findViewById(R.id.impressions_count);
                clicks = itemView.findViewById(R.id.clicks);
                relevance = itemView.findViewById(R.id.relevance_score);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Loading holders, and any position at or beyond complete_array's length, are left
            // unbound.
            if (!(holder instanceof ViewHolderForLoadingView) && position < complete_array.length()) {
                try {

                    JSONObject received_product = complete_array.getJSONObject(position);
                    Log.d("stuck", received_product.toString());
                    // Each product needs promotionDetails with clicks, impressions and relevance,
                    // details with title and priceDetails.listedPrice, and images. A missing key
                    // throws, and the catch shows a debug toast while the row keeps whatever text
                    // it already had.
                    JSONObject promotionDetails = (received_product.getJSONObject("promotionDetails"));
                    ((product_item) holder).clicks.setText(promotionDetails.getString("clicks"));
                    ((product_item) holder).impressions_count.setText(promotionDetails.getString("impressions"));
                    ((product_item) holder).relevance.setText(promotionDetails.getString("relevance"));


                    JSONObject actual_product_details = complete_array.getJSONObject(position).getJSONObject("details");
                    ((product_item) holder).product_title.setText(actual_product_details.getString("title"));
                    // listedPrice is read as a string and prefixed with the rupee sign, so "499"
                    // shows as "₹ 499".
                    JSONObject actual_price_details = actual_product_details.getJSONObject("priceDetails");
                    ((product_item) holder).product_price.setText("₹ " + actual_price_details.getString("listedPrice"));

                    // Only the first thumbnail is shown; an empty or missing array gives an empty url, so
                    // the row shows the grey error drawable.
                    JSONArray thumbs = complete_array.getJSONObject(position).getJSONObject("images").optJSONArray("thumbImages");
                    String url = thumbs != null ? thumbs.optString(0) : "";

                    // The same grey drawable is also shown while the thumbnail loads.
                    GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(promotionAnalytics.this).load(url);
                    drawableGlideRequest.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    drawableGlideRequest.placeholder(HelperMethods.getGreyDrawable(promotionAnalytics.this));
                    drawableGlideRequest.error(HelperMethods.getGreyDrawable(promotionAnalytics.this));
                    drawableGlideRequest.into(((product_item) holder).product_image);


                } catch (Exception e) {
                    e.printStackTrace();
                    HelperMethods.debugToast(promotionAnalytics.this, e.getMessage());
                }
            }
        }
    }

}
