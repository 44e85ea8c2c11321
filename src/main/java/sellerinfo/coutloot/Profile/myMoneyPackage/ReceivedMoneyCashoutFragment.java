/*
 * Shows a paged list of the user's transactions, requested with the type "received", and loads
 * more pages as the user scrolls down. onCreateView sets up the list with a placeholder adapter,
 * attaches the scroll listener and starts the first getData call for page 0. The observer in
 * getData updates pageNumber and isLastPage, and the scroll listener reads them to decide whether
 * to call getData again. The first response that has transactions swaps in a MyMoneyAdapter, and
 * later responses append to that adapter's data. An empty first response shows a greeting message
 * in place of the list.
 */
package sellerinfo.coutloot.Profile.myMoneyPackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.MyMoney.MyMoneyResponse;
import sellerinfo.coutloot.webapi.response.MyMoney.Transaction;

public class ReceivedMoneyCashoutFragment extends Fragment {

    private RecyclerView list;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout bottomLoaderView;
    /**
     * Stays null until a response with transactions arrives; getData uses this null state to tell
     * a first load from a further page.
     */
    private MyMoneyAdapter adapter;
    /**
     * Starts empty and is replaced by the first page's transactions just before setUpList hands it
     * to the adapter.
     */
    private ArrayList<Transaction> transactionArrayList;
    private TextView noProductsFound;

    /**
     * Page sent with the next request. It grows by one only when the server reports a nonzero next
     * page, so a failed or final request leaves it unchanged and the same page is asked for again.
     */
    private int pageNumber = 0;
    /**
     * True while a request is pending or after the last page; the scroll listener fetches only
     * when it is false.
     */
    private boolean isLastPage = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_mymoney_all, container, false);

        list = (RecyclerView) view.findViewById(R.id.show_order_list_view);
        linearLayoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(linearLayoutManager);
        list.setHasFixedSize(true);
        // Placeholder rows show while the first request runs, until setUpList replaces this
        // adapter.
        list.setAdapter(new PlaceHolderAdapter(getContext(), R.layout.placeholder_people_list));
        bottomLoaderView = (RelativeLayout) view.findViewById(R.id.bottom_loader);
        noProductsFound = view.findViewById(R.id.no_products_found);

        transactionArrayList = new ArrayList<>();

        list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls (positive dy) can start a fetch, so scrolling up or a
                // layout pass with dy 0 never does.
                if (dy > 0) {
                    if (linearLayoutManager == null) return;
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    // For example, with 5 children, last
                    // position 16 and 20 items, 5 + 16 = 21 >= 20, so the next page is requested.
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                    if ((visibleItemCount + lastVisibleItemPosition) >= totalItemCount) {
                        if (!isLastPage) {
                            // The flag is set before the request so that more scroll events cannot
                            // start a second request while this one is pending. It is cleared
                            // when the server reports another page or the request fails.
                            isLastPage = true;
                            showBottomLoader();
                            getData();
                        }
                    }

                }
            }
        });


        // Set before the first request so that scrolling during the initial load cannot start a
        // second request for page 0.
        isLastPage = true;
        getData();
        return view;
    }

    private void showBottomLoader() {
        bottomLoaderView.setVisibility(View.VISIBLE);
    }

    private void hideBottomLoader() {
        bottomLoaderView.setVisibility(View.GONE);
    }

    /**
     * Requests page pageNumber on an IO thread and handles the result on the main thread, where it
     * is safe to touch the views.
     */
    public void getData() {

        new CallApi().getUserTransaction("received", pageNumber + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<MyMoneyResponse>() {

                    @Override
                    public void onNext(MyMoneyResponse s) {

                        // The response may arrive after the fragment has left its activity;
                        // returning here avoids getString and view updates without a context.
                        if (getActivity() == null) {
                            return;
                        }
                        if (getContext() == null) {
                            return;
                        }

                        if (!isDetached() && !getActivity().isFinishing()) {
                            // Any success value other than 1 leaves pageNumber as it is and clears
                            // isLastPage, so the next scroll down asks for the same page again.
                            if (s.getSuccess() == 1) {

                                int next_page = s.getNextPage();
                                // Only zero ends paging. Any other value just advances pageNumber
                                // by one; the value itself is never used as the page to request.
                                if (next_page == 0) {
                                    isLastPage = true;
                                } else {
                                    pageNumber++;
                                    isLastPage = false;
                                }

                                // An existing adapter means an earlier page is on screen, so new
                                // transactions are appended to its data and the whole list is
                                // redrawn.
                                if (adapter != null) {
                                    if (s.getTransactions() != null) {
                                        adapter.transactionsData.addAll(s.getTransactions());
                                    }
                                    adapter.notifyDataSetChanged();
                                    hideBottomLoader();
                                } else {
                                    // With nothing to show on a first load, the greeting is built
                                    // from string resources and the saved "user_name" preference,
                                    // which is an empty string if unset. The adapter stays null,
                                    // so a later response is still treated as a first page.
                                    if (s.getTransactions() == null || s.getTransactions().size() == 0) {
                                        noProductsFound.setText(getString(R.string.string_hi) + " " + SharedPrefsUtils.getStringPreference(getContext(), "user_name", "") + " !" + getString(R.string.string_there_is_no_transaction_history));
                                        noProductsFound.setVisibility(View.VISIBLE);
                                        list.setVisibility(View.GONE);
                                    } else {
                                        noProductsFound.setVisibility(View.GONE);
                                        transactionArrayList = s.getTransactions();
                                        setUpList();
                                    }

                                    hideBottomLoader();
                                }
                            } else {
                                isLastPage = false;
                                hideBottomLoader();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // isLastPage is cleared here, so after a failed load, scrolling requests
                        // the same page again.
                        isLastPage = false;
                        if (getActivity() == null) {
                            return;
                        }

                        if (!isDetached() && !getActivity().isFinishing()) {
                            noProductsFound.setVisibility(View.GONE);
                            // Concatenating with "" turns a null exception message into the text
                            // "null" instead of passing null on.
                            HelperMethods.showToastbar(getContext(), e.getMessage() + "");
                            hideBottomLoader();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Replaces the placeholder adapter with one backed by transactionArrayList. After this,
     * adapter is non-null, so later pages go down the append path in getData.
     */
    private void setUpList() {
        adapter = new MyMoneyAdapter(getContext(), transactionArrayList);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(adapter);
    }


}
