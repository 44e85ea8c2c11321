/*
 * Loads the user's sold listings into a RecyclerView one page at a time. onViewCreated shows
 * placeholder rows and asks for page 0. loadPage posts the request, and onPageLoaded builds the
 * real adapter for page 0 or appends later pages to it, then tells the adapter whether more pages
 * remain. The fields pageNo, soldProducts and adapter carry state between these steps, and the
 * adapter's load-more listener feeds pageNo + 1 back into loadPage. Callback requests go through
 * CallApi on an io thread and report their result in a toast.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.NewSoldProductAdapter;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter;
import sellerinfo.coutloot.network.HeadersAndBodyParameter;
import sellerinfo.coutloot.newProfile.listings.UserProductActivity;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;
import sellerinfo.coutloot.webapi.response.newListings.Data;
import sellerinfo.coutloot.webapi.response.newListings.ListingsResp;

import timber.log.Timber;

/**
 * Lists the user's sold products page by page (user/listings/sold), like the live and inactive
 * tabs, and reports the total to UserProductActivity's "sold" tab. It also asks for a callback from
 * an executive about a sold item, with a reason or the default question.
 */
public class NewProfileSoldFragment extends Fragment {

    private static final String SOLD_URL = "https://secure.resale.example/x38/v-0-1/apis/user/listings/sold";

    private RecyclerView recycler;
    private View loaderBottom, nothingHere;
    /**
     * The adapter holds this same list, so new items must be added here before moreDataLoaded
     * announces them.
     */
    private ArrayList<Data> soldProducts;
    private NewSoldProductAdapter adapter;
    /**
     * Holds the page of the latest request; the load-more listener asks for this value plus one.
     */
    private int pageNo;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_profile_active_product_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler = view.findViewById(R.id.user_profile_recycler_view);
        loaderBottom = view.findViewById(R.id.loader_bottom_loading_RL);
        nothingHere = view.findViewById(R.id.nothing_here_layout);
        // The bottom loader stays hidden until the adapter asks for a later page.
        loaderBottom.setVisibility(View.GONE);
        view.findViewById(R.id.knowMoreLay).setVisibility(View.GONE);
        view.findViewById(R.id.action_button_for_empty_thing).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.no_listing_title_TV)).setText(getString(R.string.string_sold));
        ((TextView) view.findViewById(R.id.no_listing_description)).setText(getString(R.string.string_user_have_nothing_in_listings));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The placeholder rows show until page 0 answers and onPageLoaded swaps in the real
        // adapter.
        recycler.setAdapter(new PlaceHolderAdapter(getContext(), R.layout.self_listing_place_holder));
        loadPage(0);
    }

    /**
     * Page 0 replaces the list and the adapter; a later page is appended to them.
     */
    private void loadPage(int page) {
        // Set before the request goes out, so the next load-more builds on the page just asked
        // for, even before it answers.
        pageNo = page;
        AndroidNetworking.post(SOLD_URL)
                .addBodyParameter("pageNo", String.valueOf(page))
                .addHeaders(new HeadersAndBodyParameter().getHeadersForApp())
                .setPriority(page == 0 ? Priority.IMMEDIATE : Priority.HIGH)
                .build()
                .getAsObject(ListingsResp.class, new ParsedRequestListener<ListingsResp>() {
                    @Override
                    public void onResponse(ListingsResp response) {
                        // The answer can come after the activity or view is gone; without this
                        // check onPageLoaded would touch views that no longer exist.
                        if (getActivity() == null || recycler == null) return;
                        onPageLoaded(page, response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Timber.e("Sold listings: " + anError.getMessage());
                        // Turning load-more off on an error drops the loading row and stops the
                        // adapter from asking again on each bind.
                        if (adapter != null) adapter.setShouldLoadMore(false);
                        if (loaderBottom != null) loaderBottom.setVisibility(View.GONE);
                    }
                });
    }

    private void onPageLoaded(int page, ListingsResp response) {
        loaderBottom.setVisibility(View.GONE);
        // A page counts as having items only when success is 1 and the data list is non-empty; a
        // null response counts as empty.
        boolean hasItems = response != null && response.getSuccess() == 1 && response.getData() != null
                && !response.getData().isEmpty();
        if (page == 0) {
            // An empty first page shows the nothing-here layout and returns before any adapter is
            // built.
            if (!hasItems) {
                recycler.setVisibility(View.GONE);
                nothingHere.setVisibility(View.VISIBLE);
                return;
            }
            recycler.setVisibility(View.VISIBLE);
            nothingHere.setVisibility(View.GONE);
            // A new list is created here so that the adapter and the later appends share this one
            // list.
            soldProducts = new ArrayList<>(response.getData());
            adapter = new NewSoldProductAdapter(this, soldProducts);
            // Each load-more asks for the page after pageNo: after page 0 the listener calls
            // loadPage(1), and after that loadPage(2).
            adapter.setOnLoadMoreListener(() -> {
                loaderBottom.setVisibility(View.VISIBLE);
                loadPage(pageNo + 1);
            });
            recycler.setAdapter(adapter);
            // Only a host that is a UserProductActivity receives the total for its sold tab.
            if (getActivity() instanceof UserProductActivity)
                ((UserProductActivity) getActivity()).updateTitleCount("sold", response.getCount());
        } else if (hasItems && adapter != null) {
            // For example, with 20 items already shown and 10 arriving, start is 20 and rows 20 to
            // 29 are announced as inserted.
            int start = soldProducts.size();
            soldProducts.addAll(response.getData());
            adapter.moreDataLoaded(start, response.getData().size());
        }
        // This runs for every page: more pages are asked for only while the page had items and
        // nextPage is 1.
        if (adapter != null) adapter.setShouldLoadMore(hasItems && response.getNextPage() == 1);
    }

    /**
     * The sid is sent to the callback request as its transaction id.
     */
    public void showScheduleCallbackDialog(String sid) {
        // The same question is shown as the dialog text and sent as the reason when the user taps
        // Yes.
        String question = "I have some question, connect me to an executive.";
        new AlertDialog.Builder(getContext())
                .setTitle("Arrange Callback ?")
                .setMessage(question)
                .setCancelable(false)
                .setNegativeButton("Close", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    requestCallBack(sid, question);
                })
                .show();
    }

    /**
     * Asks for a callback about the sold item serialId with the chosen reason.
     */
    public void onCancelProduct(String reason, String serialId, String orderId) {
        // The serialId is passed on as the transaction id, together with the chosen reason.
        requestCallBack(serialId, reason);
    }

    private void requestCallBack(String transactionId, String reason) {
        // The request runs on an io thread, and the answer is delivered on the main thread, where
        // the toast can be shown.
        new CallApi().requestCallBack(transactionId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse response) {
                        // Only a success value of exactly 1 counts; any other answer shows the
                        // server's message instead.
                        HelperMethods.showToastbar(getContext(), response.success != null && response.success == 1
                                ? "Callback requested" : "" + response.message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The fragment may be detached when the error arrives, leaving no context
                        // to show the toast in.
                        if (getContext() == null) return;
                        HelperMethods.showToastbar(getContext(), getString(R.string.string_common_error_message));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cleared so that an answer arriving after the view is gone stops at the recycler check in
        // onResponse and cannot reach the old adapter.
        recycler = null;
        adapter = null;
        super.onDestroyView();
    }
}
