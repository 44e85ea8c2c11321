/*
 * Loads the "paid" transaction history page by page into a RecyclerView, which shows a placeholder
 * adapter until the first data arrives. getData requests the current pageNumber. The first
 * successful non-empty response installs a MyMoneyAdapter; later ones append to that adapter's
 * list. A scroll listener calls getData near the end of the list, and isLastPage also serves as an
 * in-flight flag so only one scroll load runs at a time.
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

public class PaidMoneyCashoutFragment extends Fragment {

    private RecyclerView list;
    private TextView noProductsFound;
    private RelativeLayout bottomLoaderView;
    private LinearLayoutManager linearLayoutManager;
    private MyMoneyAdapter adapter;
    private ArrayList<Transaction> transactionArrayList;


    /**
     * Advances only when a response reports a next page, so a failed or unsuccessful response
     * leaves it as is and the same page is asked for again.
     */
    private int pageNumber = 0;
    /**
     * True while a scroll-triggered load is running or after the server reports no next page. It
     * returns to false on error, on an unsuccessful response, or when more pages remain.
     */
    private boolean isLastPage = false;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_profile_mymoney_all, container, false);
        list = rootView.findViewById(R.id.pointsHistoryList);
        linearLayoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(linearLayoutManager);
        // Fixed size lets the RecyclerView skip re-measuring itself when rows change.
        list.setHasFixedSize(true);
        // Placeholder rows stay until setUpList swaps in the real adapter; they remain if the
        // first page is empty or fails.
        list.setAdapter(new PlaceHolderAdapter(getContext(), R.layout.placeholder_people_list));

        bottomLoaderView = rootView.findViewById(R.id.pointsHistoryBottomLoader);
        noProductsFound = rootView.findViewById(R.id.noProductsMessageView);
        transactionArrayList = new ArrayList<>();

        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls can trigger a load.
                if (dy > 0) {
                    if (linearLayoutManager == null) {
                        return;
                    }
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    // For example, with 20 items and 6
                    // visible, position 13 gives 19 and does nothing, while position 14 gives 20
                    // and loads. A load starts once about a screen's worth of rows remains.
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                    if ((visibleItemCount + lastVisibleItemPosition >= totalItemCount)) {
                        // Setting the flag before getData stops the onScrolled calls that follow
                        // from starting duplicate requests while one is running.
                        if (!isLastPage) {
                            isLastPage = true;
                            showBottomLoader();
                            getData();
                        }

                    }
                }
            }
        });

        // The first load runs when the view is created, without the bottom loader, while the
        // placeholder list is visible.
        getData();
        return rootView;
    }

    private void showBottomLoader() {

        bottomLoaderView.setVisibility(View.VISIBLE);
    }

    private void hideBottomLoader() {
        bottomLoaderView.setVisibility(View.GONE);
    }

    public void getData() {


        CallApi callApi = new CallApi();
        // The page number is sent as a string, "0" for the first request.
        callApi.getUserTransaction("paid", "" + pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<MyMoneyResponse>() {
                    @Override
                    public void onNext(MyMoneyResponse myMoneyResponse) {
                        // A response that arrives after the fragment is detached, or while its
                        // activity is finishing, is dropped without touching views.
                        if (getActivity() == null) {
                            return;
                        }
                        if (getContext() == null) {
                            return;
                        }
                        if (isDetached() || (getActivity() != null && getActivity().isFinishing())) {
                            //fragment not attached;
                            return;
                        }

                        // A response with any other success value leaves the list as it is,
                        // hides the loader and lets scrolling ask for the page again.
                        if (myMoneyResponse.getSuccess() == 1) {

                            // A next page of 0 stops paging. For example, page 0 with a next page
                            // of 1 moves pageNumber to 1 and clears the flag, so the next scroll
                            // near the end asks for "1".
                            if (myMoneyResponse.getNextPage() == 0) {
                                isLastPage = true;
                            } else {
                                pageNumber++;
                                isLastPage = false;
                            }

                            // A non-null adapter means the first page is already shown, so later
                            // pages are appended to the list it holds; one without a list adds none.
                            if (adapter != null) {
                                if (myMoneyResponse.getTransactions() != null)
                                    adapter.transactionsData.addAll(myMoneyResponse.getTransactions());
                                adapter.notifyDataSetChanged();
                                hideBottomLoader();
                            } else {
                                // A first page that is null or empty shows the greeting message
                                // with the stored user name and hides the list. The adapter stays
                                // null, so a later response would come through this branch again.
                                if (myMoneyResponse.getTransactions() == null || myMoneyResponse.getTransactions().size() == 0) {

                                    noProductsFound.setText(getString(R.string.string_hi) + " " + SharedPrefsUtils.getStringPreference(getContext(), "user_name", "") + " ! \n There is no transaction history yet! \n Sell to earn today.");

                                    noProductsFound.setVisibility(View.VISIBLE);
                                    list.setVisibility(View.GONE);
                                } else {
                                    noProductsFound.setVisibility(View.GONE);
                                    // The response's own list object becomes the adapter's list,
                                    // and later pages are appended into it.
                                    transactionArrayList = myMoneyResponse.getTransactions();
                                    setUpList();
                                }
                                hideBottomLoader();
                            }

                        } else {
                            isLastPage = false;
                            hideBottomLoader();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The flag is reset before the guards, so a later scroll retries the same
                        // page even if this error arrives while the fragment is detached.
                        isLastPage = false;
                        if (getActivity() == null) {
                            return;
                        }
                        if (getContext() == null) {
                            return;
                        }
                        if (isDetached() || (getActivity() != null && getActivity().isFinishing())) {
                            //fragment not attached;
                            return;
                        }

                        // The empty message is hidden and the error text is shown; if this was the
                        // first load, the placeholder adapter stays in place.
                        noProductsFound.setVisibility(View.GONE);
                        HelperMethods.showToastbar(getContext(), "" + e.getMessage());
                        hideBottomLoader();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void setUpList() {

        // Replaces the placeholder adapter. It runs only from the first successful non-empty page,
        // because later pages take the branch where the adapter already exists.
        adapter = new MyMoneyAdapter(getContext(), transactionArrayList);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(adapter);

    }


}
