/*
 * Shows a paginated list of all the user's money transactions and loads later pages as the user
 * scrolls to the bottom. onCreateView shows a placeholder adapter, installs the scroll listener
 * and requests page 0. Each successful response either creates the real adapter (first non-empty
 * page) or appends to the existing one. The first successful response also reports the user's
 * money to a MyMoneyActivity host. pageNumber advances only when the server reports a further
 * page, and isLastPage keeps scroll events from issuing overlapping requests.
 */
package sellerinfo.coutloot.Profile.myMoneyPackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class AllMoneyCashoutFragment extends Fragment {
    private RecyclerView allMoneyRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private TextView noProductsFound;
    /**
     * Null until the first non-empty page arrives; its being null is what selects the first-page
     * branch in onNext.
     */
    private MyMoneyAdapter adapter;
    private ArrayList<Transaction> transactionArrayList;
    /**
     * Zero-based page sent to the server; it changes only after a successful response with a
     * nonzero next page, so a failed or unsuccessful request is retried with the same number.
     */
    private int pageNumber = 0;
    /**
     * Also acts as an in-flight guard. It is set true before requesting, and a response with more
     * pages, an unsuccessful response or an error clears it.
     */
    private boolean isLastPage = false;
    /**
     * True until the first successful response has been handled, so setPendingValue is called at
     * most once per view creation.
     */
    private boolean isFirstTrench = false;
    private RelativeLayout bottomLoaderView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_mymoney_all, container, false);
        allMoneyRecyclerView = view.findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext());
        allMoneyRecyclerView.setLayoutManager(linearLayoutManager);
        allMoneyRecyclerView.setNestedScrollingEnabled(false);
        // Placeholder rows stay until setUpList swaps in the real adapter; if the first page is
        // empty the recycler is hidden instead.
        allMoneyRecyclerView.setAdapter(new PlaceHolderAdapter(getContext(), R.layout.placeholder_people_list));
        noProductsFound = view.findViewById(R.id.no_products);
        bottomLoaderView = view.findViewById(R.id.bottom_loader);
        transactionArrayList = new ArrayList<>();
        allMoneyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load.
                if (dy > 0) //check for scroll down
                {
                    if (linearLayoutManager == null)
                        return;
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int pastVisibleItems = linearLayoutManager.findLastVisibleItemPosition();

                    // E.g. 5 visible children, last visible position 16 and 20 items total give 21
                    // >= 20, so the next page is requested.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        if (!isLastPage) {
                            // Set before the request so further scroll callbacks while it is
                            // pending do not start duplicate requests.
                            isLastPage = true;
                            showBottomLoader();
                            getData();

                        }
                    }
                }

            }
        });
        isFirstTrench = true;
        // Set for the initial load too, so scrolling during the first fetch cannot start a second
        // request for page 0.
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

    public void getData() {
        new CallApi().getUserTransaction("all", String.valueOf(pageNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<MyMoneyResponse>() {
                    @Override
                    public void onNext(MyMoneyResponse myMoneyResponse) {
                        if (myMoneyResponse.getSuccess() == 1) {
                            // The response can arrive after the fragment has left its activity;
                            // getString, the toast and the views need an attached context.
                            if (getActivity() == null)
                                return;
                            if (getContext() == null)
                                return;
                            if (getActivity().isFinishing() || isDetached())
                                return;
                            // Only the first page reports the wallet value to the host activity
                            if (getActivity() instanceof MyMoneyActivity && isFirstTrench) {
                                isFirstTrench = false;
                                ((MyMoneyActivity) getActivity()).setPendingValue(myMoneyResponse.getUserMoney());
                            }
                            // A next page of 0 leaves isLastPage true, which stops all further
                            // scroll-triggered loads.
                            if (myMoneyResponse.getNextPage() == 0) {
                                isLastPage = true;

                            } else {
                                pageNumber++;
                                isLastPage = false;
                            }
                            // Later pages append to the adapter's existing list and refresh it.
                            if (adapter != null) {
                                if (myMoneyResponse.getTransactions() != null)
                                    adapter.transactionsData.addAll(myMoneyResponse.getTransactions());
                                adapter.notifyDataSetChanged();
                                hideBottomLoader();
                            } else {
                                // An empty first page shows a greeting with the stored user name
                                // and hides the recycler.
                                if (myMoneyResponse.getTransactions() == null || myMoneyResponse.getTransactions().size() == 0) {
                                    noProductsFound.setText(getString(R.string.string_hi) + " " + SharedPrefsUtils.getStringPreference(
                                            getContext(), "user_name", "") + " ! \n There is no transaction history yet! \n Sell to earn today.");
                                    noProductsFound.setVisibility(View.VISIBLE);
                                    allMoneyRecyclerView.setVisibility(View.GONE);
                                } else {
                                    noProductsFound.setVisibility(View.GONE);
                                    // The response's list becomes the adapter's backing data,
                                    // which later pages append to.
                                    transactionArrayList = myMoneyResponse.getTransactions();
                                    setUpList();
                                }
                                hideBottomLoader();
                            }
                        } else {
                            // pageNumber is left unchanged here, so the next scroll re-requests
                            // the same page.
                            isLastPage = false;
                            hideBottomLoader();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getActivity() == null)
                            return;
                        if (getContext() == null)
                            return;
                        // Same lifecycle checks as onNext before touching views.
                        if (isDetached() || (getActivity() != null && getActivity().isFinishing()))
                            return;
                        // isLastPage is cleared, so a later scroll retries the failed page.
                        isLastPage = false;
                        noProductsFound.setVisibility(View.GONE);
                        HelperMethods.showToastbar(getContext(), e.getMessage() + "");
                        hideBottomLoader();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Replaces the placeholder adapter; after this, onNext takes the append branch for every later
     * page.
     */
    private void setUpList() {
        adapter = new MyMoneyAdapter(getContext(), transactionArrayList);
        allMoneyRecyclerView.setVisibility(View.VISIBLE);
        allMoneyRecyclerView.setAdapter(adapter);
    }
}
