/*
 * Shows a seller's closet sale history. It requests the list from the server, reformats each
 * offer's dates and hands the offers to a RecyclerView adapter, switching between a shimmer
 * placeholder, the list, an empty-state layout and a retry layout. Pull-to-refresh, the retry
 * button and the OK button after a successful sale end all reload through getData. The adapter
 * calls requestSaleEnd, which opens a confirmation dialog; a confirmed end calls the end-sale API
 * and, on success, opens a result dialog. scrollPos and isSaleEnd carry the tapped row across the
 * reload so setupAdapter can scroll back to it, and dialog holds whichever dialog was built last.
 */
package sellerinfo.coutloot.closetOnSale.saleHistory;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.closetOnSale.adapter.SaleHistoryAdapter;
import sellerinfo.coutloot.common.BaseFragment;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.recyclerview.SlideInItemAnimator;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.closetOnSale.Offer;
import sellerinfo.coutloot.webapi.response.closetOnSale.SaleHistoryResp;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;

public class Frag_SaleHistory extends BaseFragment implements SaleHistoryAdapter.Communicator {

    /**
     * When set true before data loads, setupAdapter marks the first offer to glow and scrolls to
     * the top, then resets it so it affects one load only.
     */
    public boolean isTriggeredByDev = false;
    SwipeRefreshLayout closet_swipe_refresh_layout;
    private Unbinder unbinder;
    /**
     * Adapter position of the row whose sale end was requested, parsed from requestSaleEnd's
     * second argument; used to reset that row's progress flag or to scroll back to it after a
     * reload.
     */
    private int scrollPos = 0;
    /**
     * Set when the end-sale request is sent, so the next setupAdapter scrolls to scrollPos and
     * then clears it.
     */
    private boolean isSaleEnd = false;
    /**
     * Shared by both dialogs: each builder overwrites it, and the button handlers dismiss through
     * it.
     */
    private AlertDialog dialog = null;
    RecyclerView rv_sale_history;
    RedBoldBtn retryBtn;
    FrameLayout retryLayoutSaleHistory;
    private SaleHistoryAdapter adapter;
    LinearLayout lay_no_history;
    ShimmerFrameLayout shimmer_history;
    /**
     * Last loaded list, indexed by scrollPos in the dialog handlers, so a sale end can only be
     * handled after a successful load.
     */
    private ArrayList<Offer> offers;


    private Context context;
    /**
     * Holds the observers of both API calls and is cleared in onDestroyView, so responses that
     * arrive after the view is gone are not delivered.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_frag__sale_history, container, false);
        // Fills the layout fields and the retry click handler through the ViewBinding class; the
        // returned Unbinder is kept so onDestroyView can null those fields again.
        unbinder = ButterKnife.bind(this, view);
        // Kept for string lookups in setupAdapter and the confirmation dialog.
        context = container.getContext();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so no pending observer touches view fields after they are
        // nulled.
        disposables.clear();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int size = 15;
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(String.valueOf(i));
        }
        // The response is delivered later on the main thread, so the listener and the initial
        // visibility set below are in place before any result is shown.
        getData();


        closet_swipe_refresh_layout.setOnRefreshListener(() -> {
            // An offline refresh is cancelled at once: the spinner stops and the current content
            // stays as it is.
            if (getContext() != null && !HelperMethods.isConnectedToInternet(getContext())) {
                HelperMethods.internetErrorToast(getContext());
                closet_swipe_refresh_layout.setRefreshing(false);
                return;
            }

            // Hides every content state and shows the shimmer while the reload runs.
            retryLayoutSaleHistory.setVisibility(View.GONE);
            lay_no_history.setVisibility(View.GONE);
            rv_sale_history.setVisibility(View.GONE);
            shimmer_history.setVisibility(View.VISIBLE);
            shimmer_history.startShimmerAnimation();
            getData();
        });

        closet_swipe_refresh_layout.setColorSchemeColors(getResources().getColor(R.color.c2_text_red),
                getResources().getColor(R.color.black),
                getResources().getColor(R.color.c2_dark_green),
                getResources().getColor(R.color.lightBlue500));
        // Initial state: only the shimmer is visible until getData's response picks the list, the
        // empty layout or the retry layout.
        rv_sale_history.setVisibility(View.GONE);
        retryLayoutSaleHistory.setVisibility(View.GONE);
        lay_no_history.setVisibility(View.GONE);
        shimmer_history.setVisibility(View.VISIBLE);
        shimmer_history.startShimmerAnimation();
    }

    /**
     * Fetches the history on an IO thread and updates views on the main thread. A success with
     * offers goes to setupAdapter, a success with no offers shows the empty layout, and a
     * non-success response or an error shows the retry layout.
     */
    public void getData() {
        lay_no_history.setVisibility(View.GONE);
        retryLayoutSaleHistory.setVisibility(View.GONE);

        DisposableObserver<SaleHistoryResp> disposableObserver = new DisposableObserver<SaleHistoryResp>() {
            @Override
            public void onNext(SaleHistoryResp response) {
                if (response.success == 1) {
                    // Skips all view updates if the host activity is gone or finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        List<Offer> offerList = response.offers;
                        if (offerList == null || offerList.isEmpty()) {
                            // Swipe-to-refresh is disabled on an empty result, so the empty state
                            // can no longer be refreshed by pulling.
                            closet_swipe_refresh_layout.setEnabled(false);
                            closet_swipe_refresh_layout.setRefreshing(false);
                            rv_sale_history.setVisibility(View.GONE);
                            shimmer_history.setVisibility(View.GONE);
                            retryLayoutSaleHistory.setVisibility(View.GONE);
                            lay_no_history.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Stored in offers so the dialog handlers can reach a row by scrollPos.
                        offers = (ArrayList<Offer>) response.offers;
                        setupAdapter(offers);
                    }

                } else {
                    closet_swipe_refresh_layout.setRefreshing(false);
                    retryLayoutSaleHistory.setVisibility(View.VISIBLE);
                    rv_sale_history.setVisibility(View.GONE);
                    shimmer_history.setVisibility(View.GONE);
                    lay_no_history.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Returns without touching views when the fragment has no context.
                if (getContext() == null) {
                    return;
                }

                closet_swipe_refresh_layout.setRefreshing(false);
                retryLayoutSaleHistory.setVisibility(View.VISIBLE);
                rv_sale_history.setVisibility(View.GONE);
                shimmer_history.setVisibility(View.GONE);
                lay_no_history.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        };

        new CallApi()
                .getSaleHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
        // Added so onDestroyView can dispose of it.
        disposables.add(disposableObserver);
    }

    /**
     * Rewrites each offer's startDate and endDate in place, builds a new adapter over the same
     * list, shows the list and applies the one-shot scroll flags.
     */
    private void setupAdapter(ArrayList<Offer> offersList) {
        for (Offer offer : offersList) {
            try {
                // A new formatter per offer parses with the server pattern and is then switched to
                // the display pattern; for example, hour 18 in the input becomes 06 PM in the
                // output.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date startDateParse = sdf.parse(offer.startDate);
                Date endDateParse = sdf.parse(offer.endDate);
                sdf.applyPattern("d MMM yy, hh:mm a");

                offer.startDate = sdf.format(startDateParse);
                offer.endDate = sdf.format(endDateParse);

            } catch (Exception e) {
                // Parsing happens before either field is assigned, so on failure both dates of
                // that offer stay as received and the loop moves on to the next offer.
                HelperMethods.debugToast(getContext(), context.getString(R.string.string_common_error_message));
            }
        }

        if (isTriggeredByDev) {
            // The list cannot be empty here, because getData returns early on an empty list.
            offersList.get(0).shouldGlow = true;
        }

        adapter = new SaleHistoryAdapter(getContext(), offersList, this);
        rv_sale_history.setAdapter(adapter);
        rv_sale_history.setNestedScrollingEnabled(true);
        rv_sale_history.setItemAnimator(new SlideInItemAnimator());
        closet_swipe_refresh_layout.setRefreshing(false);
        rv_sale_history.setVisibility(View.VISIBLE);
        shimmer_history.setVisibility(View.GONE);
        shimmer_history.stopShimmerAnimation();
        lay_no_history.setVisibility(View.GONE);

        // Both scroll flags are reset after use, so later reloads keep the default position.
        if (isTriggeredByDev) {
            rv_sale_history.scrollToPosition(0);
            isTriggeredByDev = false;
        }

        // After an end-sale reload, returns to the row the user acted on; for example, scrollPos 7
        // brings position 7 into view.
        if (isSaleEnd) {
            rv_sale_history.scrollToPosition(scrollPos);
            isSaleEnd = false;
        }
        closet_swipe_refresh_layout.setRefreshing(false);
    }


    /**
     * Sends the end-sale request for one serial number. On success it sets the application-wide
     * profile-refresh flag and shows the success dialog; otherwise it toasts the server's message.
     */
    private void endSale(String serialNo) {

        DisposableObserver<CommonResponse> observer = new DisposableObserver<CommonResponse>() {
            @Override
            public void onNext(CommonResponse commonResponse) {
                if (commonResponse.success == 1) {
                    try {
                        // The logging call is wrapped so that a failure there cannot stop the
                        // success handling below.
                        FabricImpl.logCustom("Profile_ClosetOnSale_Ended", "serialNo", serialNo);
                    } catch (Exception e) {
                    }
                    CoutlootApplication.IS_REFRESH_PROFILE_UI = true;
                    showDialogForResponse(getResString(R.string.string_success), commonResponse.message);
                } else {
                    showToast(commonResponse.message);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        new CallApi()
                .endSaleOnCloset(serialNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void requestSaleEnd(String... data) {
        if (data[0] != null && !data[0].isEmpty()) {
            HelperMethods.debugToast(getContext(), "Init sale End for serial No. " + data[0]);
            askConfirmationForSaleEnd(data[0]);
            // Set right after the dialog is shown, which still comes before any of its buttons can
            // be tapped, so the handlers see this position.
            scrollPos = Integer.parseInt(data[1]);
        }
    }

    /**
     * Builds a non-cancelable yes/no dialog. Yes sends the end-sale request when online. An
     * offline yes, or a no, clears the row's isSaleEndInProgress flag and redraws that row.
     */
    private void askConfirmationForSaleEnd(String serialNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        View view = getLayoutInflater().inflate(R.layout.common_response_dislog_without_lottie, closet_swipe_refresh_layout, false);
        TextView content = (RegularTextView) view.findViewById(R.id.content);
        TextView title = (BoldTextView) view.findViewById(R.id.title);

        Space middleSpace = view.findViewById(R.id.middleSpace);
        middleSpace.setVisibility(View.VISIBLE);

        title.setText(context.getString(R.string.string_confirm));
        content.setText("Would you like to end the sale on your Closet?");

        TextView noBtn = (RedBoldBtn) view.findViewById(R.id.dialogDismissBtn);
        TextView yesBtn = (RedBoldBtn) view.findViewById(R.id.dialogActionBtn);
        yesBtn.setText(getResString(R.string.string_yes));
        noBtn.setText(getResString(R.string.string_no));
        yesBtn.setVisibility(View.VISIBLE);
        noBtn.setVisibility(View.VISIBLE);

        yesBtn.setOnClickListener(view1 -> {
            if (getContext() == null) {
                return;
            }

            if (HelperMethods.isConnectedToInternet(getContext())) {
                endSale(serialNo);
                // Tells the next setupAdapter to scroll back to scrollPos.
                isSaleEnd = true;
            } else {
                HelperMethods.internetErrorToast(getContext());
                offers.get(scrollPos).isSaleEndInProgress = false;
                if (adapter != null) {
                    adapter.notifyItemChanged(scrollPos);
                }
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        noBtn.setOnClickListener(view1 -> {
            if (dialog != null) {
                offers.get(scrollPos).isSaleEndInProgress = false;
                if (adapter != null) {
                    adapter.notifyItemChanged(scrollPos);
                }
                dialog.dismiss();
            }
        });


        // Non-cancelable, so the dialog closes only through its buttons, which also reset the row
        // state.
        builder.setCancelable(false);
        builder.setView(view);

        dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows success/failure dialog
     */

    void showDialogForResponse(String status, String msg) {

        // Builds a non-cancelable result dialog. Only when status equals the success string does
        // OK reload the list and then dismiss the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        View view = getLayoutInflater().inflate(R.layout.common_response_dislog_with_lottie, null, false);
        TextView content = (RegularTextView) view.findViewById(R.id.content);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.lottie_content);
        TextView title = (BoldTextView) view.findViewById(R.id.title);
        LottieAnimationView animationView = view.findViewById(R.id.lottie_view);

        // Concatenating with "" turns a null status or message into the text "null" instead of
        // throwing.
        title.setText("" + status);
        content.setText("" + msg);
        RedBoldBtn actionBtn = (RedBoldBtn) view.findViewById(R.id.dialogActionBtn);
        actionBtn.setText(getResString(R.string.string_ok));
        actionBtn.setVisibility(View.VISIBLE);


        actionBtn.setOnClickListener(view1 -> {
            if (dialog != null) {
                if (status.equalsIgnoreCase(getResString(R.string.string_success))) {
                    try {
                        getData();
                    } catch (Exception e) {

                    }
                    dialog.dismiss();
                }
            }
        });
        builder.setView(view);
        builder.setCancelable(false);
        dialog = builder.create();
        // Centering is attempted inside a try, so a failure there does not keep the dialog from
        // showing.
        try {
            dialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Exception e) {
        }
        dialog.show();
    }

    /**
     * Retry button handler, wired by the binding class; reloads the list.
     */
    public void onViewClicked() {
        getData();
    }
}
