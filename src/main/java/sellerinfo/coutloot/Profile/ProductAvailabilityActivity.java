/*
 * Fetches the seller's live products, shows them in a list, and lets each row be marked available
 * or not available on the server. onCreate runs initializeViews and then getData. getData shows a
 * blocking progress dialog, makes the request on an IO thread and handles the result on the main
 * thread. A successful result replaces liveProductList and attaches a fresh adapter. Each row's
 * buttons call sendAvailabilityRequest, and a successful update calls getData again so the list is
 * rebuilt from server data. Both requests are added to compositeDisposable, which onDestroy
 * disposes so pending callbacks stop.
 */
package sellerinfo.coutloot.Profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.views.CircularImageView;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.ProductAvailability.LiveProduct;
import sellerinfo.coutloot.webapi.response.ProductAvailability.LiveProductResponse;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;

public class ProductAvailabilityActivity extends AppCompatActivity {

    private RecyclerView list;
    private TextView noProducts;
    /**
     * Replaced as a whole by each successful fetch; the adapter reads this field directly at bind
     * time, and getItemCount reports zero while it is null.
     */
    private List<LiveProduct> liveProductList;
    private CallApi callApi;
    private ProgressDialog progressDialog;
    /**
     * Holds the fetch and update subscriptions; disposing it in onDestroy cancels any request
     * still in flight, and per RxJava anything added after disposal is disposed at once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_availability_product);

        // Must run before getData, which uses callApi and progressDialog created here.
        initializeViews();
        getData();

    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    void initializeViews() {
        callApi = new CallApi();
        liveProductList = new ArrayList<>();
        list = findViewById(R.id.list);
        noProducts = findViewById(R.id.no_products);
        ImageButton ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> onBackPressed());
        progressDialog = new ProgressDialog(this);
    }

    void getData() {
        setUpProgressDialog(getString(R.string.string_fetching_your_products));
        // The request runs on the IO scheduler and results come back on the main thread, so onNext
        // can touch views directly.
        compositeDisposable.add(callApi.getLiveProduct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<LiveProductResponse>() {
                    @Override
                    public void onNext(LiveProductResponse response) {
                        // Any success code other than 1 shows the empty-state text and hides the
                        // list.
                        if (response.getSuccess() == 1) {
                            runOnUiThread(() -> {
                                liveProductList = response.getLiveProducts();
                                // A non-null but empty list shows a toast and closes the screen; a
                                // null list falls through, and the adapter then reports zero rows.
                                if (liveProductList != null && liveProductList.isEmpty()) {
                                    HelperMethods.showToastbar(ProductAvailabilityActivity.this, getString(R.string.string_no_live_product_found));
                                    finish();
                                }
                                // A new adapter is attached on every fetch, so a refetch after an
                                // update redraws every row.
                                setUpRecylerView();
                                stopProgressDialog();
                                list.setVisibility(View.VISIBLE);
                                noProducts.setVisibility(View.GONE);
                                stopProgressDialog();
                            });
                        } else {
                            noProducts.setVisibility(View.VISIBLE);
                            list.setVisibility(View.GONE);
                            stopProgressDialog();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the dialog; the list and empty-state views keep their
                        // current visibility.
                        stopProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * Builds a new layout manager and adapter on each call; the adapter has no copy of the data
     * and reads liveProductList when binding.
     */
    void setUpRecylerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(linearLayoutManager);
        Recycler_adapter recycler_adapter = new Recycler_adapter();
        list.setAdapter(recycler_adapter);
        progressDialog.dismiss();
    }

    void setUpProgressDialog(String message) {
        progressDialog.setMessage(message);
        // Non-cancelable, so back cannot dismiss it while a request is pending; every result path
        // calls stopProgressDialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    void stopProgressDialog() {
        progressDialog.dismiss();
    }


    /**
     * Exactly one argument carries the product id and the other is an empty string, e.g. tapping
     * available on product 42 sends ("42", "") and not available sends ("", "42").
     */
    void sendAvailabilityRequest(String availableId,String notAvailableId){

        setUpProgressDialog(getString(R.string.string_updating));
        compositeDisposable.add(callApi.getProductAvailability(availableId,notAvailableId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CommonResponse>() {

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        if(commonResponse.success==1){
                            runOnUiThread(() -> {
                                stopProgressDialog();
                                HelperMethods.showToastbar(ProductAvailabilityActivity.this, commonResponse.message+"");
                                // Refetching reopens the progress dialog and rebuilds the list
                                // from the server's current state.
                                getData();

                            });
                        }
                        else{
                            HelperMethods.showToastbar(ProductAvailabilityActivity.this, commonResponse.message+"");
                            stopProgressDialog();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        stopProgressDialog();
                        // Concatenating "" turns a null message into the text "null" instead of
                        // passing null.
                        HelperMethods.showToastbar(ProductAvailabilityActivity.this, e.getMessage()+"");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * Caches the row's view lookups so binding does not search the layout again.
     */
    class ViewHold extends RecyclerView.ViewHolder {

        private TextView title, price, brand,avail,not_avail;
        private CircularImageView image;

        public ViewHold(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            avail = itemView.findViewById(R.id.avail);
            not_avail = itemView.findViewById(R.id.not_avail);
            price = itemView.findViewById(R.id.price);
            brand = itemView.findViewById(R.id.brand);
        }
    }


    public class Recycler_adapter extends RecyclerView.Adapter<ViewHold> {

        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_availability_recycler_item, parent, false);
            return new ViewHold(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHold holder, int position) {

            LiveProduct currentProduct = liveProductList.get(position);
            // Converted once so both click listeners capture the same id string.
            final String productId=String.valueOf(currentProduct.getId());

            holder.title.setText(currentProduct.getTitle());
            holder.price.setText(getString(R.string.string_price_colan) + " " + currentProduct.getMrp());
            holder.brand.setText(getString(R.string.string_brand_colan)+ " " + currentProduct.getBrandName());
            GlideApp.with(ProductAvailabilityActivity.this)
                    .load(currentProduct.getImage())
                    .into(holder.image);

            holder.avail.setOnClickListener(view -> sendAvailabilityRequest(productId,""));
            holder.not_avail.setOnClickListener(view -> sendAvailabilityRequest("",productId));

        }


        @Override
        public int getItemCount() {
            // Guards against a null list from a response that carried no products.
            return liveProductList == null ? 0 : liveProductList.size();
        }
    }



}
