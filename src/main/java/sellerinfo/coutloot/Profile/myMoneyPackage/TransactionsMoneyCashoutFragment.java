/*
 * Shows a paged list of the user's transactions, requested with the type "transferred", and
 * fetches further pages when the user scrolls near the end. onCreateView installs a placeholder
 * adapter, adds the scroll listener and calls getData for page 0. The observer in getData sets
 * pageNumber and isLastPage, which the listener reads before it calls getData again. The first
 * non-empty response creates the real adapter through setUpList, and later responses add to that
 * adapter's data. An empty first response hides the list and shows a greeting text.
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

public class TransactionsMoneyCashoutFragment extends Fragment {

    private RecyclerView list;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout bottomLoaderView;
    /**
     * Null until the first page with transactions arrives; getData checks it to choose between
     * building the list and appending to it.
     */
    private MyMoneyAdapter adapter;
    /**
     * Empty at first, then replaced by the first page's transactions before setUpList wraps it in
     * the adapter.
     */
    private ArrayList<Transaction> transactionArrayList;
    private TextView noProductsFound;

    /**
     * Page number sent with each request. It is incremented only on a successful response that
     * reports a nonzero next page, so failures repeat the same page.
     */
    private int pageNumber = 0;
    /**
     * True while a request is in flight or once the final page has arrived; it blocks the scroll
     * listener from fetching.
     */
    private boolean isLastPage = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_mymoney_all, container, false);

        list = (RecyclerView) view.findViewById(R.id.show_order_list_view);
        linearLayoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(linearLayoutManager);
        list.setHasFixedSize(true);
        // Shows placeholder rows until the first successful, non-empty response installs the real
        // adapter.
        list.setAdapter(new PlaceHolderAdapter(getContext(), R.layout.placeholder_people_list));
        bottomLoaderView = (RelativeLayout) view.findViewById(R.id.bottom_loader);
        noProductsFound = view.findViewById(R.id.no_products_found);

        transactionArrayList = new ArrayList<>();

        list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // A fetch is considered only on downward scrolls; a positive dy is required, so
                // upward scrolls are ignored.
                if (dy > 0) {
                    if (linearLayoutManager == null) return;
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    // For example, 4 children plus last
                    // position 9 is 13, which is at least 12 items, so another page is fetched.
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                    if ((visibleItemCount + lastVisibleItemPosition) >= totalItemCount) {
                        if (!isLastPage) {
                            // The flag is set before the request so that repeated scroll events
                            // cannot fire duplicate requests. It is cleared if a further page
                            // exists or the request fails.
                            isLastPage = true;
                            showBottomLoader();
                            getData();
                        }
                    }

                }
            }
        });


        // Set before the first request so that scroll events during the initial load cannot
        // request page 0 twice.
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
     * Runs the request on an IO thread and delivers the result to the main thread, where the views
     * are updated.
     */
    public  void getData() {

        new CallApi().getUserTransaction("transferred", pageNumber + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<MyMoneyResponse>() {

                    @Override
                    public void onNext(MyMoneyResponse s) {

                        // Results can arrive after the fragment has been detached from its
                        // activity; returning early avoids using a missing context.
                        if (getActivity() == null) {
                            return;
                        }
                        if (getContext() == null) {
                            return;
                        }

                        if (!isDetached() && !getActivity().isFinishing()) {
                            // When the success value is not 1, pageNumber is kept and isLastPage
                            // is cleared, so scrolling down retries the same page.
                            if (s.getSuccess() == 1) {

                                int next_page = s.getNextPage();
                                // A next page of zero stops paging. Any other value only moves
                                // pageNumber up by one and is not used as a page index itself.
                                if (next_page == 0) {
                                    isLastPage = true;
                                } else {
                                    pageNumber++;
                                    isLastPage = false;
                                }

                                // With an adapter already in place, the new transactions are
                                // appended to its data and the full list is refreshed.
                                if (adapter != null) {
                                    if (s.getTransactions() != null) {
                                        adapter.transactionsData.addAll(s.getTransactions());
                                    }
                                    adapter.notifyDataSetChanged();
                                    hideBottomLoader();
                                } else {
                                    // A first load with no transactions leaves adapter null, so a
                                    // later successful response would still go through this
                                    // branch.
                                    if (s.getTransactions() == null || s.getTransactions().size() == 0) {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        // The message combines a string resource, the saved
                                        // "user_name" preference (empty if never stored) and fixed
                                        // text with line breaks.
                                        noProductsFound.setText(getString(R.string.string_hi) + " " + SharedPrefsUtils.getStringPreference(getContext(), "user_name", "") + " ! \n There is no transaction history yet! \n Sell to earn today.");
                                        noProductsFound.setVisibility(View.VISIBLE);
                                        list.setVisibility(View.GONE);
                                    } else {
                                        noProductsFound.setVisibility(View.GONE);
                                        // The response's list becomes the backing data handed to
                                        // the new adapter.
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

                        // isLastPage is cleared so that a failed page load can be retried by
                        // scrolling.
                        isLastPage = false;
                        if (getActivity() == null) {
                            return;
                        }
                        if (getContext() == null) {
                            return;
                        }

                        if (!isDetached() && !getActivity().isFinishing()) {
                            noProductsFound.setVisibility(View.GONE);
                            // Adding "" makes a null exception message show as the text "null"
                            // rather than passing null to the toast helper.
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
     * Creates the real adapter and replaces the placeholder. From then on, adapter is non-null,
     * and later pages are appended in getData.
     */
    private void setUpList() {
        adapter = new MyMoneyAdapter(getContext(), transactionArrayList);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(adapter);
    }

}
