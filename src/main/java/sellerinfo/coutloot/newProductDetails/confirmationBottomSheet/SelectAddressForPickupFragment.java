/*
 * Bottom sheet where a seller picks the pickup day and half of the day. onViewCreated fills the
 * address block from selectedAddress, labels three day buttons with the coming dates and tags the
 * two half buttons. select and the shared selectedDay and selectedHalf fields keep one choice per
 * group, and onChoice reports to mListener once both groups have one. setFragment and mListener
 * must be set before the sheet is shown, or those taps reach no one.
 */
package sellerinfo.coutloot.newProductDetails.confirmationBottomSheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.newAddress.NewSelectAddressActivity;
import sellerinfo.coutloot.utils.WebViewActivity;
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddressModel;
import sellerinfo.coutloot.webapi.response.newsell.Address;

/**
 * Sheet to schedule a pickup: the pickup address, a choice of the next three days and of the first
 * or second half of the day. Once both a day and a half are chosen, mListener receives the day as
 * "dd MMM yyyy" and the half as "1" (first) or "0" (second). Changing the address opens the address
 * screen for request 1413 through the fragment given to setFragment, which then opens a new sheet.
 */
public class SelectAddressForPickupFragment extends BottomSheetDialogFragment {

    /**
     * Called on every change to either choice once both are made, so it may fire several times,
     * and the last call holds the final pick.
     */
    public interface Listener {
        void onDateClicked(String choosenDate, String halfDate);
    }

    public Listener mListener;
    private Fragment fragment;
    private ArrayList<Address> addressList;
    private AddressModel selectedAddress;
    private Unbinder unbinder;
    /**
     * The marked view of each group, null before the first tap. Their text and tag are what
     * onChoice sends.
     */
    private TextView selectedDay, selectedHalf;

    BoldTextView name;
    RegularTextView address;
    TextView changeAddress;
    TextView time1;
    TextView time2;
    TextView time3;
    TextView firstH;
    TextView secHalf;
    TextView needHelp;

    /**
     * selectedAddress decides what the address block shows. addressList matters only when
     * selectedAddress is null, where it picks between the add and select wording.
     */
    public static SelectAddressForPickupFragment newInstance(ArrayList<Address> addressList, AddressModel selectedAddress) {
        SelectAddressForPickupFragment sheet = new SelectAddressForPickupFragment();
        sheet.addressList = addressList;
        sheet.selectedAddress = selectedAddress;
        return sheet;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_select_address_pickup, container, false);
        // ButterKnife fills the view fields here, and onViewCreated depends on them being set.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (selectedAddress != null) {
            name.setText(selectedAddress.getName());
            // Parts are joined by spaces, with the pincode after a hyphen. A null part prints as
            // "null".
            address.setText(selectedAddress.getFlatNo() + " " + selectedAddress.getArea() + " " + selectedAddress.getCity()
                    + " " + selectedAddress.getState() + "-" + selectedAddress.getPincode());
            changeAddress.setText("Change");
        } else {
            name.setText(getString(R.string.string_please_address_first));
            address.setText("");
            changeAddress.setText(addressList == null || addressList.isEmpty() ? "Add address" : "Select address");
        }
        changeAddress.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), NewSelectAddressActivity.class);
            intent.putExtra("SHOULD_CheckPincode", false);
            intent.putExtra("FLOW_ADDRESS", true);
            // Without a fragment from setFragment no screen opens, but the sheet still dismisses.
            if (fragment != null) fragment.startActivityForResult(intent, 1413);
            dismiss();
        });

        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        // One Calendar is advanced before each label, giving today plus one, two and three days.
        // add rolls months and years over.
        Calendar day = Calendar.getInstance();
        for (TextView dayView : new TextView[]{time1, time2, time3}) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            dayView.setText(format.format(day.getTime()));
            // Each lambda captures its own loop view, so a tap marks that day.
            dayView.setOnClickListener(v -> {
                selectedDay = select(selectedDay, dayView);
                onChoice();
            });
        }
        // For the half, the listener receives the tag, not the label.
        firstH.setTag("1");
        secHalf.setTag("0");
        for (TextView halfView : new TextView[]{firstH, secHalf}) {
            halfView.setOnClickListener(v -> {
                selectedHalf = select(selectedHalf, halfView);
                onChoice();
            });
        }
        needHelp.setOnClickListener(v -> {
            Intent in = new Intent(getActivity(), WebViewActivity.class);
            in.putExtra("url", "http://server1.seller.example/app/order_confirmation.html");
            in.putExtra("title", "How to schedule?");
            startActivity(in);
        });
    }

    /**
     * Marks the tapped choice and unmarks the one chosen before it in the same group.
     */
    private TextView select(TextView previous, TextView chosen) {
        // The first choice in a group has no previous view to clear.
        if (previous != null) {
            previous.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            previous.setTextColor(ContextCompat.getColor(requireContext(), R.color.c2_black));
        }
        chosen.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        chosen.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        return chosen;
    }

    private void onChoice() {
        // Nothing is sent until both groups have a choice.
        if (selectedDay != null && selectedHalf != null && mListener != null) {
            mListener.onDateClicked(selectedDay.getText().toString(), selectedHalf.getTag().toString());
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds before super, so the bound fields are released along with the view.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
