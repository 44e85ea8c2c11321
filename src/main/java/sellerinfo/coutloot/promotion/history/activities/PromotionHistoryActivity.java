/*
 * Loads the seller's promotion history from a server endpoint and shows one list row per
 * promotion. onCreate binds the views and then starts the request, and while it runs a progress
 * bar and a placeholder adapter fill the screen. The OkHttp callback parses the reply on the UI
 * thread and stores the "promotions" array in the shared history field. It then either installs
 * history_list_adapter or hides the list and shows an empty-state image. Each row reads its
 * promotion and product data from history by position, and tapping analytics or the more-products
 * text opens promotionAnalytics with that row's promotion JSON.
 */
package sellerinfo.coutloot.promotion.history.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter;
import sellerinfo.coutloot.promotion.analytics.promotionAnalytics;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;
import sellerinfo.coutloot.utils.HelperMethods;

public class PromotionHistoryActivity extends BaseActivity {

    /**
     * historyRoot anchors the loading snackbar, and progress_bar is visible only while the request
     * is pending.
     */
    private LinearLayout historyRoot, progress_bar;
    private RecyclerView list;
    /**
     * Image shown in place of the list when the history is empty or cannot be parsed.
     */
    private ImageView no_history_layout;


    /**
     * Assigned by the response callback before setup_history_list installs the adapter, which
     * reads every row from it by position.
     */
    private JSONArray history;
    /**
     * Scratch cursor shared by onBindViewHolder and the click listeners to walk nested objects; it
     * is reassigned at each step, so its value only holds between neighbouring lines.
     */
    private JSONObject reusable_json_object=new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_history);

        // Views must be bound first, because fetch_history_data immediately uses historyRoot,
        // progress_bar and list.
        initialize_views();
        fetch_history_data();



    }

    private void initialize_views() {
        ImageButton back=findViewById(R.id.prom_history_back);
        historyRoot=findViewById(R.id.prom_history_root);
        list=findViewById(R.id.promotion_history_list);
        progress_bar=findViewById(R.id.progress_bar);
        no_history_layout=findViewById(R.id.empty_promotion_history);

        back.setOnClickListener(v-> onBackPressed());


    }

    /**
     * Ends in one of four states: the history list, the empty image, a toast followed by closing
     * the screen, or, on a failure reply with no message, the placeholder list left in place.
     */
    private void fetch_history_data() {

        info_snack(historyRoot,getString(R.string.string_loading_history_of_promoted_product));
        progress_bar.setVisibility(View.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(PromotionHistoryActivity.this));
        // Skeleton rows stand in until data arrives; setup_history_list later replaces this
        // adapter, or hide_history_layout hides the list.
        list.setAdapter(new PlaceHolderAdapter(PromotionHistoryActivity.this,R.layout.placeholder_promo_history));

        // A new client is built for each fetch, with one-minute connect, read and write timeouts.
        OkHttpClient client=new OkHttpClient.Builder().connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES).build();

        // The form body has no fields; the request around it is built by
        // CoutlootApplication.getNewRequest.
        FormBody requestBody=new FormBody.Builder().build();
        Call call=client.newCall(CoutlootApplication.getInstance()
                .getNewRequest("https://api.example/x38/v-0-1/apis/promotions/getPromotionHistory",requestBody));

        // The callbacks run off the main thread, so every view change below is posted through
        // runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // If the screen is already closing, no UI work is done; otherwise a failure shows
                // a toast and closes the screen.
                if(PromotionHistoryActivity.this.isFinishing()||PromotionHistoryActivity.this.isDestroyed()){

                    return;
                }
                runOnUiThread(()->{

                    progress_bar.setVisibility(View.GONE);
                    HelperMethods.materialToast(PromotionHistoryActivity.this,"Error occurred! Try again");
                    PromotionHistoryActivity.this.finish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Reading the body is blocking I/O, so it happens here on the callback thread
                // rather than inside the UI task.
                String result=response.body().string();

                runOnUiThread(()-> {

                    try {
                        // Checked again because the activity may have finished between the
                        // callback and this task running.
                        if(PromotionHistoryActivity.this.isFinishing()||PromotionHistoryActivity.this.isDestroyed()){
                            return;
                        }

                        progress_bar.setVisibility(View.GONE);

                    if (result != null) {

                        JSONObject data = new JSONObject(result);
                            // success is compared as the string "1"; a missing key throws and
                            // falls to the catch, which shows the empty state.
                            if (data.getString("success").equalsIgnoreCase("1")) {


                                    // getJSONArray throws when the key is missing or is not an
                                    // array, so that case also reaches the catch.
                                    history = data.getJSONArray("promotions");

                                    if (history != null) {

                                        // An empty array swaps the list for the empty-state image.
                                        if (history.length() != 0) {

                                            setup_history_list();
                                        } else {

                                            hide_history_layout();
                                        show_empty_history_layout();
                                        }

                                    } else {
                                        hide_history_layout();
                                        show_empty_history_layout();
                                    }



                        } else {

                            // Only a non-empty message closes the screen; otherwise the progress
                            // bar is gone but the placeholder rows stay.
                            if (data.has("message") && !data.getString("message").isEmpty()) {
                                HelperMethods.materialToast(PromotionHistoryActivity.this, data.getString("message"));
                                PromotionHistoryActivity.this.finish();
                        }

                        }

                    }
                            } catch (Exception ex)
                            {

                                // Any parse failure, including a bad "promotions" value, ends on
                                // the empty-state image.
                                hide_history_layout();
                                show_empty_history_layout();
                            }
                });

            }
        });


    }

    /**
     * Only the list is hidden; show_empty_history_layout makes the image visible separately.
     */
    private void hide_history_layout()
    {
        list.setVisibility(View.GONE);
    }

    private void show_empty_history_layout()
    {
        no_history_layout.setVisibility(View.VISIBLE);

        // Glide shows the loading drawable until the empty-history image is ready.
        GlideApp.with(PromotionHistoryActivity.this)
                .load(R.drawable.promotion_no_history)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.loading_bar_black)
                .into(no_history_layout);
    }
    private void setup_history_list()
    {

        // A new layout manager is set, and then the real adapter replaces the placeholder adapter.
        list.setLayoutManager(new LinearLayoutManager(PromotionHistoryActivity.this));
        history_list_adapter adapter=new history_list_adapter();
        list.setAdapter(adapter);
    }
    /**
     * Binds one row per element of history, where each element holds a "promotion" object and a
     * "product" object.
     */
    private class history_list_adapter extends RecyclerView.Adapter<history_list_adapter.history_item>{


        @NonNull
        @Override
        public history_item onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater inflater=LayoutInflater.from(PromotionHistoryActivity.this);
            // With a null parent, the layout_ attributes on the item's root are not applied.
            View v=inflater.inflate(R.layout.promotion_history_item,null);
            return new history_item(v);
        }

        @Override
        public void onBindViewHolder(@NonNull history_item holder, int position) {

            try{

                // position indexes history directly, so the adapter count and the array must stay
                // in step.
                reusable_json_object=history.getJSONObject(position);
                Log.d("stuck",reusable_json_object.toString());
                reusable_json_object=reusable_json_object.getJSONObject("promotion");

                holder.ad_title.setText(reusable_json_object.getString("displayName"));
                holder.promotion_price.setText("₹ "+reusable_json_object.getString("displayPrice"));
                holder.time.setText(reusable_json_object.getString("startTime")+" to "+reusable_json_object.getString("endTime"));

                // "products" arrives as a string; for example "3" gives the text "+2" followed by
                // the more-products string, while a non-numeric value throws and skips the rest of
                // the row.
                int promoted_products=Integer.parseInt(reusable_json_object.getString("products"));

                if(promoted_products>1)
                {

                    holder.more_products.setText("+"+(promoted_products -1)+getString(R.string.string_more_product_under_promotion));
                    // The promotion is read again from history at click time, because by then the
                    // shared cursor points elsewhere or is null.
                    holder.more_products.setOnClickListener(view->{

                        try{

                            reusable_json_object=history.getJSONObject(position);
                            reusable_json_object=reusable_json_object.getJSONObject("promotion");

                            open_analytics_screen(reusable_json_object);


                        }catch(Exception ex){

                        }
                    });
                }else{

                    holder.more_products.setText(getString(R.string.string_single_product_promotion));
                    // The listener is cleared because a recycled holder may still carry one from
                    // an earlier multi-product row.
                    holder.more_products.setOnClickListener(null);


                }

                // The cursor still points at the promotion object here; "active" in any case is
                // shown green and every other status red.
                String status=reusable_json_object.getString("status");
                holder.status.setText(status);
                if(status.equalsIgnoreCase("active"))
                    holder.status.setTextColor(Color.parseColor("#00C853"));
                else
                    holder.status.setTextColor(Color.parseColor("#EF3D55"));

                // The walk restarts from the row root to reach product.details, and priceDetails
                // is nested inside details.
                reusable_json_object=history.getJSONObject(position);
                reusable_json_object=reusable_json_object.getJSONObject("product");
                reusable_json_object=reusable_json_object.getJSONObject("details");
                holder.product_title.setText(reusable_json_object.getString("title"));

                reusable_json_object=reusable_json_object.getJSONObject("priceDetails");
                holder.product_price.setText("₹ "+reusable_json_object.getString("listedPrice"));


                // This follows the same re-read pattern as the more-products listener, since the
                // cursor has moved on by the time of the click.
                holder.analytics.setOnClickListener(view->{

                    try{

                        reusable_json_object=history.getJSONObject(position);
                        reusable_json_object=reusable_json_object.getJSONObject("promotion");

                        open_analytics_screen(reusable_json_object);


                    }catch(Exception ex){

                    }
                });
                // A third walk from the row root reaches product.images.
                reusable_json_object=history.getJSONObject(position);
                reusable_json_object=reusable_json_object.getJSONObject("product");
                reusable_json_object=reusable_json_object.getJSONObject("images");

                // Only the first thumbnail is used; an empty or missing array gives an empty url, so
                // the row shows the error drawable.
                JSONArray thumbs=reusable_json_object.optJSONArray("thumbImages");
                String image_url=thumbs!=null?thumbs.optString(0):"";
                Log.d("stuck",image_url);

                GlideApp.with(PromotionHistoryActivity.this)
                        .load(image_url)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(HelperMethods.getGreyDrawable(PromotionHistoryActivity.this))
                .error(HelperMethods.getGreyDrawable(PromotionHistoryActivity.this))
                        .into(holder.product_image);

                // The cursor is cleared after binding; the listeners do not rely on it because
                // each one re-reads history.
                reusable_json_object=null;


            }catch (Exception ex)
            {
                // A missing key stops binding at that point, so views not yet set keep whatever a
                // recycled holder last showed.
                Log.d("stuck",ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // The count always follows the current length of history.
            return history.length();
        }

        /**
         * Looks up the row's views once when the holder is created, so binding only sets their
         * content.
         */
        class history_item extends RecyclerView.ViewHolder{

            private TextView ad_title,promotion_price, status,product_title,product_price,time,more_products,analytics;
            private ImageView product_image;
            public history_item(@NonNull View itemView) {
                super(itemView);

                ad_title=itemView.findViewById(R.id.prom_history_item_title);
                status=itemView.findViewById(R.id.promo_status);
                time=itemView.findViewById(R.id.time);
                product_image=itemView.findViewById(R.id.prom_history_item_image);
                product_title=itemView.findViewById(R.id.prom_history_product_title);
                product_price=itemView.findViewById(R.id.prom_item_product_price);
                more_products=itemView.findViewById(R.id.prom_history_more_products);
                analytics=itemView.findViewById(R.id.prom_history_analitics);
                promotion_price=itemView.findViewById(R.id.promotion_price);
            }
        }
    }

    /**
     * The promotion is passed as a JSON string under "promotion", so the receiving screen has to
     * parse it back.
     */
    private void open_analytics_screen(JSONObject promotion)
    {

        Log.d("stuck",promotion.toString());

       Intent intent= new Intent(PromotionHistoryActivity.this, promotionAnalytics.class);
       intent.putExtra("promotion",promotion.toString());
       startActivity(intent);

    }


}
