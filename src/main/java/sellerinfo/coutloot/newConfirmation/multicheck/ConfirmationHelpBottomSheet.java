/*
 * A bottom-sheet help menu for one pending order line: it shows a fixed list of cancel reasons, a
 * link to a help web page, and a schedule-callback option. The owner calls setFragment first to
 * hand over the confirmation fragment plus the order and serial ids. Each action dismisses the
 * sheet before acting. The chosen action is then forwarded to the owner fragment, with the
 * confirmation fragment checked before the sold fragment, so all follow-up dialogs and API calls
 * happen in the caller.
 */
package sellerinfo.coutloot.newConfirmation.multicheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import sellerinfo.coutloot.Profile.user_profile_tab_fragments.NewProfileSoldFragment;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.utils.WebViewActivity;

public class ConfirmationHelpBottomSheet extends BottomSheetDialogFragment {

    /**
     * Owner fragments that receive the user's choice; when both are null, picks only dismiss the
     * sheet and nothing is forwarded.
     */
    private OrderConfirmationFragment orderConfirmationFragment;
    private NewProfileSoldFragment soldFragment;
    private String orderId;
    private String serialId;

    public ConfirmationHelpBottomSheet() {
    }

    /**
     * Must be called before the sheet is shown, because the click handlers read these fields when
     * tapped rather than when created.
     */
    public void setFragment(OrderConfirmationFragment orderConfirmationFragment, String orderId, String serialId) {
        this.orderConfirmationFragment = orderConfirmationFragment;
        this.orderId = orderId;
        this.serialId = serialId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.sheet_confirmation_help_dialog, container, false);
        // Binds any annotated views on this fragment to the inflated layout; the views used below
        // are looked up by id instead.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView whatsGoodRecycler = view.findViewById(R.id.whatsGoodRecycler);
        LinearLayout ll_howItWork = view.findViewById(R.id.ll_howItWork);
        TextView txtScheduleCallback = view.findViewById(R.id.txtScheduleCallback);

        // Dismisses first, then opens the in-app web view with the help page URL and its screen
        // title as intent extras.
        ll_howItWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "http://server1.shop.example/app/order_confirmation.html");
                intent.putExtra("title", "How to schedule?");
                startActivity(intent);
            }
        });

        // Only the serial id is passed on, so the owner's callback dialog works per product line,
        // not per order.
        txtScheduleCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(orderConfirmationFragment != null){
                    orderConfirmationFragment.showScheduleCallbackDialog(serialId);
                }else if(soldFragment != null){
                    soldFragment.showScheduleCallbackDialog(serialId);
                }

            }
        });
        // Builds five localized reject reasons in a fixed order; the list position of each row
        // follows this order.
        ArrayList<String> orderRejectReasons = new ArrayList<>();
        orderRejectReasons.add(getString(R.string.string_product_is_damaged));
        orderRejectReasons.add(getString(R.string.string_product_sold_somewhere_else));
        orderRejectReasons.add(getString(R.string.string_product_not_available_with_me));
        orderRejectReasons.add(getString(R.string.string_im_out_of_town));
        orderRejectReasons.add(getString(R.string.string_I_CANT_find_product));
        whatsGoodRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The sheet passes itself to the adapter so a chosen row can be reported back to this
        // fragment.
        whatsGoodRecycler.setAdapter(new ReasonRecyclerAdapter(orderRejectReasons, this));

    }

    /**
     * Dismisses the sheet, then passes the reason with the stored serial and order ids to the
     * confirmation fragment, or to the sold fragment if no confirmation fragment is set.
     */
    public void onCanelProduct(String reason) {
        this.dismiss();
        if(orderConfirmationFragment != null){
            orderConfirmationFragment.onCancelProduct(reason, serialId, orderId);
        }else if(soldFragment != null){
            soldFragment.onCancelProduct(reason, serialId, orderId);
        }
    }

}
