/*
 * Lists a seller's pending orders as expandable groups of checkable products and drives a
 * two-stage pickup flow. In list mode it asks the presenter for pending orders and lets the user
 * tick products. The next button then stores the chosen groups in the application-wide
 * selectedGroupsOtherOrders set and starts SchedulePickupActivity. In schedule mode, onAttach
 * reads that same set and onViewCreated rebuilds order details from it, with ticked products
 * flagged; the next button then builds comma-joined serial numbers and opens the address picker,
 * whose date choice leads to a confirmation dialog and presenter.confirmPickup. Presenter results
 * come back through setupUIOnResponse, onPickupSuccess and onCallbackSuccess, and onAttach must
 * run before onViewCreated because it sets the mode flags.
 */
package sellerinfo.coutloot.newConfirmation.multicheck;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.BaseFragment;
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter;
import sellerinfo.coutloot.newConfirmation.multicheck.getWayBill.WaybillActivity;
import sellerinfo.coutloot.newProductDetails.confirmationBottomSheet.SelectAddressForPickupFragment;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.WebViewActivity;
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddressModel;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.OrderDetail;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.Product;
import sellerinfo.coutloot.webapi.response.newsell.Address;

public class OrderConfirmationFragment extends BaseFragment implements OrderConfirmationContract.View, MultiCheckOrdersAdapter.OnInteraction, SelectAddressForPickupFragment.Listener {


    /**
     * Products currently ticked; its size is shown on the next button, and it is emptied on switch
     * toggles, refreshes and empty submissions.
     */
    private Set<Product> selectedOrders = new HashSet<>();

    /**
     * Orders holding at least one ticked product. In schedule mode it is replaced in onAttach by
     * the application-wide set, and initCommaSeparatedIds reads serials from it.
     */
    private Set<CheckedExpandableGroup> selectedGr = new HashSet<>();

    private ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private RelativeLayout emptyListingRL;
    private OrderConfirmationContract.Presenter presenter;
    private ConstraintLayout rootCL;
    /**
     * Set only in onAttach from the TYPE_SCHEDULE_PICKUP argument; it chooses between fetching
     * orders and rebuilding them from the shared selection.
     */
    private boolean isSchedulePickup = false;
    private RelativeLayout nextButton;
    private TextView nextTextView;
    private ImageView bannerInfoPendiOrder;
    /**
     * Addresses received in schedule mode and passed to every address picker this fragment opens.
     */
    private ArrayList<Address> addressList = new ArrayList<>();
    /**
     * Set by setAddress; onDateClicked will not offer confirmation while it is null.
     */
    private AddressModel selectedAddress;
    /**
     * Date and half-day chosen in the picker, passed unchanged to confirmPickup.
     */
    private String selectedDate = null;
    private String isFirstHalf = null;
    private SelectAddressForPickupFragment addressDialog;
    /**
     * Comma-joined serial numbers built by initCommaSeparatedIds before the address picker opens,
     * then sent with the pickup confirmation.
     */
    private String selectedSerialIds = "";
    /**
     * When true, only one selected group supplies serials, confirmation type 2 is sent, and
     * success shows the self-shipping steps dialog instead of finishing.
     */
    private boolean isFromSelfShipping;
    private MultiCheckOrdersAdapter orderAdapter;
    private Switch switchOConfirm;
    /**
     * Makes the filter switch get enabled only once, on the first non-empty response.
     */
    private boolean isOnCreate = true;
    /**
     * Set by refreshUI so that the switch listener ignores the single callback caused by its own
     * setChecked(false).
     */
    boolean isRefreshing = false;


    public OrderConfirmationFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the arguments that onAttach turns into schedule mode; the selected groups travel
     * through the application-wide set, not the bundle.
     */
    public static OrderConfirmationFragment newScheduleInstance(ArrayList<Address> address_id, boolean isFromSelfShipping) {
        OrderConfirmationFragment fragment = new OrderConfirmationFragment();
        Bundle args = new Bundle();
        args.putString("TYPE_PENDING_ORDERS", "TYPE_SCHEDULE_PICKUP");
        args.putBoolean("IS_FROM_SELPSHIP", isFromSelfShipping);
        args.putParcelableArrayList("address_list", address_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Flags the confirmation screen for refresh. In schedule mode the hosting activity is closed;
     * in list mode a toast is shown and refreshUI reloads the pending orders.
     */
    @Override
    public void onCallbackSuccess() {
        CoutlootApplication.IS_REFRESH_CONFIRMATION_UI = true;
        if (isSchedulePickup) {
            HelperMethods.showToastbar(getContext(), getString(R.string.string_callback_requested));
            if (getActivity() != null)
                getActivity().finish();
        } else {
            mToast(getString(R.string.string_we_received_callback_request), 0);

            refreshUI();
        }

    }

    /**
     * A self-shipping pickup shows the steps dialog, whose buttons finish the activity; any other
     * pickup finishes it at once.
     */
    @Override
    public void onPickupSuccess() {
        MDToast.makeText(getContext(), getString(R.string.string_pickup_scheduled_successfully), MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();
        CoutlootApplication.IS_REFRESH_CONFIRMATION_UI = true;
        if (isFromSelfShipping) {
            showSelfShippingStepsDialog();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_confirmation_order, container, false);

        // The presenter is built here with this view, so it exists before onViewCreated calls
        // getPendingOrders on it.
        presenter = new OrderConfirmationPresenter(this);

        return mView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootCL = view.findViewById(R.id.rootCL);

        nextButton = view.findViewById(R.id.nextButton);
        switchOConfirm = view.findViewById(R.id.swit_oconfirm);
        LinearLayout ll_switch = view.findViewById(R.id.ll_switch);
        // The switch stays disabled until setupUIOnResponse receives a non-empty list, so it
        // cannot filter before the presenter holds data.
        switchOConfirm.setEnabled(false);

        nextTextView = view.findViewById(R.id.nextTextView);

        bannerInfoPendiOrder = view.findViewById(R.id.btn_pendiorder);

        // Opens the help page only when online, hiding the banner afterwards; when offline it
        // shows a snackbar and the banner stays.
        bannerInfoPendiOrder.setOnClickListener(v -> {
            if (HelperMethods.isConnectedToInternet(getActivity())) {
                openWbView();
                bannerInfoPendiOrder.setVisibility(View.GONE);
            } else {
                warning_snack(rootCL, getStringText(R.string.string_no_internet));
            }
        });


        if (isSchedulePickup) {
            switchOConfirm.setVisibility(View.GONE);
            ll_switch.setVisibility(View.GONE);
        } else {
            switchOConfirm.setVisibility(View.VISIBLE);
            // Each toggle drops every tick, local and application-wide, then rebuilds the adapter
            // from the presenter's cached list. Checked keeps only orders whose isSelfShipping is
            // false; unchecked shows all orders. The checked state also lets ticks span several
            // orders in the child listener.
            switchOConfirm.setOnCheckedChangeListener((buttonView, isChecked) -> {

                // refreshUI sets this flag only when the switch was checked, so exactly the
                // callback from its setChecked(false) is skipped and the presenter's reload fills
                // the list instead.
                if (isRefreshing) {
                    isRefreshing = false;
                    return;

                }
                recyclerView.setVisibility(View.VISIBLE);
                emptyListingRL.setVisibility(View.GONE);
                selectedGr.clear();
                selectedOrders.clear();
                if (orderAdapter != null)
                    orderAdapter.clearChoices();
                CoutlootApplication.selectedGroupsOtherOrders = new HashSet<>();
                updateNextButton();
                if (isChecked) {
                    if (presenter.getOrder_DetailList() != null) {

                        ArrayList<OrderDetail> list1 = new ArrayList<>();
                        for (int i = 0; i < presenter.getOrder_DetailList().size(); i++) {
                            OrderDetail orderDetail = presenter.getOrder_DetailList().get(i);
                            if (orderDetail.isSelfShipping() == false) {
                                list1.add(presenter.getOrder_DetailList().get(i));
                            }
                        }
                        setupUIOnResponse(list1);
                    }

                } else {
                    if (presenter.getOrder_DetailList() != null) {
                        setupUIOnResponse(presenter.getOrder_DetailList());
                    }
                }
            });
        }


        // Schedule mode shows a fixed red label. List mode resets the shared set so that
        // selections from an earlier visit are not carried into SchedulePickupActivity.
        if (isSchedulePickup) {
            nextTextView.setText(getString(R.string.string_caps_select_address_and_pickup_date));
            nextButton.setBackgroundResource(R.drawable.rounded_red_next_button);
            nextTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else {
            CoutlootApplication.selectedGroupsOtherOrders = new HashSet<>();

        }
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyListingRL = view.findViewById(R.id.emptyListingRL);

        // A placeholder adapter is shown until setupUIOnResponse installs the real one.
        recyclerView.setAdapter(new PlaceHolderAdapter(getContext()));

        // Schedule mode makes no network call and rebuilds one OrderDetail per shared group. The
        // raw Set cast is needed because selectedGr is typed over CheckedExpandableGroup while its
        // elements are MultiCheckOrders.
        if (isSchedulePickup) {

            ArrayList<OrderDetail> orderDetailList = new ArrayList<>();


            for (MultiCheckOrders multiCheckOrders : (Set<MultiCheckOrders>) (Set) selectedGr) {
                boolean[] listn = multiCheckOrders.selectedChildren;

                OrderDetail orderDetail = new OrderDetail();

                // Replaced for each group, so after the loop it holds the ticked products of the
                // last group iterated.
                selectedOrders = new HashSet<>();

                // A single-product order keeps its product and counts it as selected without
                // reading its check state.
                if (listn.length == 1) {
                    orderDetail.orderId = multiCheckOrders.getTitle();
                    orderDetail.shippingType = multiCheckOrders.shippingType;
                    List<Product> items = orderDetail.products = multiCheckOrders.getItems();
                    selectedOrders.add(items.get(0));
                    orderDetailList.add(orderDetail);
                } else {

                    List<Product> list2 = new ArrayList<>();
                    // Each product is flagged "Y" or "N" from isChildChecked and kept in the list,
                    // so unticked products stay visible. initCommaSeparatedIds later reads these
                    // flags to choose serials.
                    for (int i = 0; i < listn.length; i++) {
                        Product product = (sellerinfo.coutloot.webapi.response.newConfirmation.pojo.Product) multiCheckOrders.getItems().get(i);
                        if (multiCheckOrders.isChildChecked(i)) {
                            selectedOrders.add(product);
                            product.isAndroidChecked = "Y";
                        } else {
                            product.isAndroidChecked = "N";
                        }
                        list2.add(product);

                        orderDetail.orderId = multiCheckOrders.getTitle();
                        orderDetail.shippingType = multiCheckOrders.shippingType;
                    }
                    orderDetail.products = list2;
                    orderDetailList.add(orderDetail);

                }

            }
            setupUIOnResponse(orderDetailList);
        } else {
            if (!isSchedulePickup) {
                // This check always passes in this branch; the fetched orders arrive through
                // setupUIOnResponse.
                presenter.getPendingOrders();
            }

            updateNextButton();
        }


    }

    /**
     * Joins the serialNo of every product flagged "Y" in selectedGr into selectedSerialIds. For
     * example, ticked serials A1 and B2 give "A1,B2,", which is then trimmed to "A1,B2". In the
     * self-shipping branch only the first group in HashSet iteration order is read.
     */
    private void initCommaSeparatedIds() {
        if (isFromSelfShipping) {
            ArrayList<String> serial_sids = new ArrayList<>();

            for (CheckedExpandableGroup multiCheckOrders : selectedGr) {
                String title = multiCheckOrders.getTitle();
                List<Product> items = multiCheckOrders.getItems();
                int item_size = items.size();

                for (int j = 0; j < items.size(); j++) {

                    Product product = items.get(j);

                    if (product.isAndroidChecked.equalsIgnoreCase("Y")) {
                        serial_sids.add(product.serialNo);
                    }
                }
                // only the first selected group is used for self shipping
                break;
            }
            int second_size = serial_sids.size();

            StringBuilder stockSb = new StringBuilder();
            for (String value : serial_sids) {
                stockSb.append(value);
                stockSb.append(",");
            }

            String stockTypeValues = stockSb.toString();
            System.out.println(stockTypeValues);


            // Drops the trailing comma left by the append loop.
            stockTypeValues = stockTypeValues.substring(0, stockTypeValues.length() - 1);
            selectedSerialIds = stockTypeValues;

        } else {

            // Collects serials from every selected group, unlike the self-shipping branch.
            ArrayList<String> serial_sids = new ArrayList<>();
            ArrayList<String> seller_sids = new ArrayList<>();
            for (CheckedExpandableGroup multiCheckOrders : selectedGr) {
                String title = multiCheckOrders.getTitle();
                seller_sids.add(title);
                List<Product> items = multiCheckOrders.getItems();
                int item_size = items.size();

                for (int j = 0; j < items.size(); j++) {

                    Product product = items.get(j);

                    if (product.isAndroidChecked.equalsIgnoreCase("Y")) {
                        serial_sids.add(product.serialNo);
                    }
                }
            }
            int second_size = serial_sids.size();

            StringBuilder sellersb = new StringBuilder();
            for (String value : seller_sids) {
                sellersb.append(value);
                sellersb.append(",");
            }
            StringBuilder stockSb = new StringBuilder();
            for (String value : serial_sids) {
                stockSb.append(value);
                stockSb.append(",");
            }

            String stockTypeValues = stockSb.toString();
            System.out.println(stockTypeValues);


            // Same trim as above: "A1,B2,C3," becomes "A1,B2,C3".
            stockTypeValues = stockTypeValues.substring(0, stockTypeValues.length() - 1);
            selectedSerialIds = stockTypeValues;
        }

    }


    /**
     * Only TYPE_SCHEDULE_PICKUP changes state here. It pulls the addresses and the self-shipping
     * flag, and it adopts the application-wide selection set filled by the list screen.
     * onViewCreated depends on these values, so this must run first.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            String mType = getArguments().getString("TYPE_PENDING_ORDERS");
            if (mType.equalsIgnoreCase("TYPE_SELF_SHIPPING")) {
            } else if (mType.equalsIgnoreCase("TYPE_OTHER_ORDERS")) {
            } else if (mType.equalsIgnoreCase("TYPE_SCHEDULE_PICKUP")) {
                isSchedulePickup = true;
                addressList = getArguments().getParcelableArrayList("address_list");
                isFromSelfShipping = getArguments().getBoolean("IS_FROM_SELPSHIP");
                selectedGr = CoutlootApplication.selectedGroupsOtherOrders;
            }
        }
    }

    /**
     * With three ticked products the label reads NEXT followed by "( 3Items )". In list mode the
     * button is grey while nothing is ticked and red otherwise; schedule mode keeps the red style
     * set in onViewCreated.
     */
    private void updateNextButton() {
        nextTextView.setText(getString(R.string.string_caps_next) + "( " + selectedOrders.size() + "Items )");
        AnimUtils.pan(nextTextView);
        if (!isSchedulePickup) {
            if (selectedOrders.size() == 0) {
                nextButton.setBackgroundResource(R.drawable.rounded_white_next_button);
                nextTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.c2_dark3_grey));
            } else {
                nextButton.setBackgroundResource(R.drawable.rounded_red_next_button);
                nextTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            }
        }


    }


    /**
     * Walks the groups from the last index to the first and expands each one.
     */
    private void expandAllChilds1(MultiCheckOrdersAdapter orderAdapter1) {
        for (int i = orderAdapter1.getGroups().size() - 1; i >= 0; i--) {
            expandGroup1(orderAdapter1, i);
        }
    }

    /**
     * Already-expanded groups are skipped, because toggleGroup would collapse them.
     */
    private void expandGroup1(MultiCheckOrdersAdapter orderAdapter, int i) {
        if (orderAdapter.isGroupExpanded(i)) {
            return;
        }
        orderAdapter.toggleGroup(i);
    }


    /**
     * Forwards the seller value first and the serial second to requestCallBack, unlike onCallBack,
     * which passes the sid and a message.
     */
    public void onCancelProduct(String serialno, String productSeller, String reason) {
        presenter.requestCallBack(productSeller, serialno);
    }

    /**
     * A null list and an empty list are handled alike: the empty view is shown, and the next
     * button only repeats the no-orders toast.
     */
    @Override
    public void setupUIOnResponse(ArrayList<OrderDetail> order_detailList) {

        if (order_detailList == null) {
            HelperMethods.showToastbar(getContext(), getString(R.string.string_no_orders));
            onNoOrders();
            nextButton.setOnClickListener(v -> {
                HelperMethods.showToastbar(getContext(), getString(R.string.string_no_orders));
                onNoOrders();
                AnimUtils.pan(nextTextView);
            });

        } else if (order_detailList.isEmpty()) {
            HelperMethods.showToastbar(getContext(), getString(R.string.string_no_orders));
            onNoOrders();
            nextButton.setOnClickListener(v -> {
                HelperMethods.showToastbar(getContext(), getString(R.string.string_no_orders));
                onNoOrders();
                AnimUtils.pan(nextTextView);
            });
        } else {

            if (isOnCreate) {
                isOnCreate = false;
                switchOConfirm.setEnabled(true);
            }
            // The info snackbar appears at most once per hosting activity, because its flag is
            // cleared on first display; the message includes the number of orders.
            if (getActivity() != null && getActivity() instanceof OrderConfirmationActivity) {
                if (((OrderConfirmationActivity) getActivity()).shouldShowInfoToast) {
                    ((OrderConfirmationActivity) getActivity()).shouldShowInfoToast = false;
                    info_snack_long(rootCL, getString(R.string.string_you_have) + order_detailList.size() +  getString(R.string.string_order_conf_pending_sel_product_for_pickup));
                }
            }
            recyclerView.setVisibility(View.VISIBLE);
            emptyListingRL.setVisibility(View.GONE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

            // A new adapter is built on every non-empty response, so ticks held by a previous
            // adapter are dropped.
            orderAdapter = new MultiCheckOrdersAdapter(makeMultiCheckOrders(order_detailList), isSchedulePickup, this, this);
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setAdapter(orderAdapter);
            expandAllChilds1(orderAdapter);


            // In schedule mode there is no child listener, so ticks do not change the selection
            // sets.
            if (isSchedulePickup) {
                orderAdapter.setChildClickListener(null);

            } else {


                orderAdapter.setChildClickListener((checkedExpandableCheckBoxAdapter, checked, group, childIndex) -> {
                    Product product = (Product) group.getItems().get(childIndex);

                    if (checked) {
                        // With the switch off, only one order may hold ticks. The adapter unticks
                        // children of every other group, and the local sets are narrowed to this
                        // group.
                        if (!switchOConfirm.isChecked()) {


                            int i = orderAdapter.getGroups().indexOf(group);
                            orderAdapter.uncheckChildExceptThisGroup(i);
                            {
                                // Only one existing group is compared. If its title matches, the
                                // product joins the selection; otherwise both sets are replaced.
                                // For example, ticking an item of order A and then one of order B
                                // leaves selectedGr as {B} and selectedOrders as only that B
                                // product.
                                if (selectedGr.size() > 0) {
                                    Set<CheckedExpandableGroup> groupList = new HashSet<>();
                                    Set<Product> productList = new HashSet<>();
                                    for (CheckedExpandableGroup multiCheckOrders1 : selectedGr) {
                                        if (((MultiCheckOrders) multiCheckOrders1).getTitle().equalsIgnoreCase(group.getTitle())) {

                                            // For the same group, the product joins the existing
                                            // selection.
                                            selectedOrders.add(product);
                                            productList = selectedOrders;
                                            groupList.add(group);
                                        } else {
                                            groupList.add(group);
                                            productList.add(product);
                                        }
                                        // only the first selected group is compared
                                        break;
                                    }

                                    selectedGr = groupList;
                                    selectedOrders = productList;
                                } else {
                                    selectedGr.add(group);
                                    selectedOrders.add(product);
                                }

                            }

                        } else {
                            // With the switch on, ticks from different orders accumulate.
                            selectedOrders.add(product);
                            selectedGr.add(group);
                        }


                    } else {
                        // Unticking removes the product, and its group is dropped only once none
                        // of that group's children remain ticked.
                        if (isAllNotSelected(group.selectedChildren)) {
                            selectedGr.remove(group);
                        }
                        selectedOrders.remove(product);
                    }

                    updateNextButton();
                });


            }
            nextButton.setOnClickListener(v -> {
                if (!isSchedulePickup) {
                    // Submitting with no group clears any leftover ticks, so the adapter and the
                    // counter agree again.
                    if (selectedGr.size() == 0) {
                        showToast(getString(R.string.string_select_atleast_1_product));
                        selectedOrders.clear();
                        updateNextButton();
                        orderAdapter.clearChoices();
                    } else {
                        Intent intent = new Intent(getActivity(), SchedulePickupActivity.class);
                        CoutlootApplication.selectedGroupsOtherOrders = selectedGr;
                        // isAll stays true only if every selected group has the fixed shipping
                        // type. Any other type sends IS_FROM_SELPSHIP, so SchedulePickupActivity
                        // runs as self shipping.
                        boolean isAll = true;
                        for (MultiCheckOrders multiCheckOrders : (Set<MultiCheckOrders>) (Set) selectedGr) {
                            if (multiCheckOrders.shippingType.equalsIgnoreCase("SHIPVIACOUTLOOT")) {
                            } else {
                                isAll = false;
                                break;
                            }
                        }
                        if (isAll == false) {
                            intent.putExtra("IS_FROM_SELPSHIP", true);
                        }
                        intent.putParcelableArrayListExtra("address_list", presenter.getAddressList());
                        startActivity(intent);
                    }
                } else {
                    AnimUtils.pan(nextTextView);
                    initCommaSeparatedIds();

                    // Scheduling is blocked while any product of a selected group is unticked, and
                    // the reason toast is shown. The break only leaves the inner loop, but one
                    // false value already decides the result.
                    boolean isAllSelected = true;

                    for (CheckedExpandableGroup group : selectedGr) {

                        for (int k = 0; k < group.selectedChildren.length; k++) {
                            if (group.selectedChildren[k] == false) {
                                isAllSelected = false;
                                break;
                            }

                        }
                    }
                    if (isAllSelected == false) {
                        HelperMethods.showToastbar(getContext(), getString(R.string.string_reason_for_unchecked_product));
                    } else {
                        // The picker opens with the current addresses and any address chosen
                        // earlier, and it reports back through this fragment as its listener.
                        addressDialog = SelectAddressForPickupFragment.newInstance(addressList, selectedAddress);
                        addressDialog.setFragment(this);
                        addressDialog.mListener = this;
                        addressDialog.show(getFragmentManager(), addressDialog.getTag());
                    }
                }

            });

        }
    }

    public void onNoOrders() {
        recyclerView.setVisibility(View.GONE);
        emptyListingRL.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when no child is ticked, including for an empty array.
     */
    private boolean isAllNotSelected(boolean[] selectedChildren) {
        for (int i = 0; i < selectedChildren.length; i++) {
            if (selectedChildren[i] == true) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void dismissProgressDialog() {
        // Only a showing dialog is dismissed, and any exception from dismiss is ignored.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Builds one MultiCheckOrders per OrderDetail, in the same order, with orderId as the title
     * and the products as children. An empty input gives an empty list.
     */
    public static List<MultiCheckOrders> makeMultiCheckOrders(ArrayList<OrderDetail> orderDetails) {

        List<MultiCheckOrders> products = new ArrayList<>();

        for (int i = 0; i < orderDetails.size(); i++) {
            OrderDetail orderDetail = orderDetails.get(i);
            List<Product> products_ = orderDetail.products;
            MultiCheckOrders multiCheckOrders = new MultiCheckOrders(orderDetail.orderId, orderDetail.shippingType, products_);
            products.add(multiCheckOrders);
        }


        return products;
    }


    @Override
    public void showProgressDialog(String msg) {
        // A new dialog is created on each call; it cannot be cancelled, so it stays until
        // dismissProgressDialog runs.
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    /**
     * The bottom sheet is given this fragment together with the order and detail ids.
     */
    @Override
    public void showCancelDialog(String detailId, String orderId) {
        ConfirmationHelpBottomSheet bottomSheet = new ConfirmationHelpBottomSheet();
        bottomSheet.setFragment(this,orderId,detailId);
        bottomSheet.show(getFragmentManager(), "showCancelDialog");
    }

    /**
     * Yes sends the sid with a fixed message through onCallBack; Close only dismisses. The dialog
     * cannot be cancelled by tapping outside.
     */
    public void showScheduleCallbackDialog(String sid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("I have some question, connect me to an executive.");
        builder.setTitle("Arrange Callback ?");
        builder.setCancelable(false);
        builder.setNegativeButton("Close", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setPositiveButton("Yes", (dialog, which) -> {
            dialog.dismiss();
            onCallBack(sid, "I have some question, connect me to an executive.");
        });

        /*Show the builder*/
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    public void onCallBack(String sid, String msg) {
        presenter.requestCallBack(sid, msg);
    }

    /**
     * Opens a fixed help page in WebViewActivity under a fixed title.
     */
    private void openWbView() {
        Intent in = new Intent(getActivity(), WebViewActivity.class);
        in.putExtra("url", "http://server1.seller.example/app/order_confirmation.html");
        in.putExtra("title", "How to schedule?");
        startActivity(in);
    }

    /**
     * The dialog cannot be cancelled, so the user must choose a button. Close flags a refresh and
     * finishes the activity; the waybill link opens WaybillActivity and also finishes it.
     */
    private void showSelfShippingStepsDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View diaView = getLayoutInflater().inflate(R.layout.dialog_pendiorder_selfshipsteps, null);

        dialog.setContentView(diaView);
        dialog.setCancelable(false);
        RelativeLayout btn_close_dialog = diaView.findViewById(R.id.rl_item_select);
        TextView tv_download_waybill = diaView.findViewById(R.id.tv_downpcss);
        btn_close_dialog.setOnClickListener(v -> {
            dialog.dismiss();
            CoutlootApplication.IS_REFRESH_CONFIRMATION_UI = true;
            getActivity().finish();
        });

        tv_download_waybill.setOnClickListener(v -> {
            startActivity(WaybillActivity.Companion.getIntent(getContext()));
            getActivity().finish();
        });
        dialog.show();
    }

    /**
     * Stores the date and the half-day first. An address must already be chosen, and the
     * confirmation dialog opens only when both the date and the half-day are non-null.
     */
    @Override
    public void onDateClicked(String choosenDate, String halfDate) {
        selectedDate = choosenDate;
        isFirstHalf = halfDate;
        if (selectedAddress != null) {
            if (isFirstHalf != null) {
                if (selectedDate != null) {
                    showSchduleConfimDialog(getString(R.string.string_wan_to_schedule_pick_on) + choosenDate + "?", getString(R.string.string_schedule_pickup));
                }
            }
        } else {
            showToast(getString(R.string.string_please_address_first));
        }
    }

    /**
     * Reopens a fresh picker with the chosen address preselected, so the user can go on to pick a
     * date.
     */
    public void setAddress(AddressModel addressModel) {
        selectedAddress = addressModel;
        addressDialog = SelectAddressForPickupFragment.newInstance(addressList, selectedAddress);
        addressDialog.mListener = this;
        addressDialog.setFragment(this);
        addressDialog.show(getFragmentManager(), addressDialog.getTag());
    }

    /**
     * Both branches call confirmPickup, with type 1 when not self shipping and type 2 when self
     * shipping. The self-shipping branch also dismisses the open address picker, and the result
     * returns through onPickupSuccess.
     */
    public void showSchduleConfimDialog(String msg, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setNegativeButton(getString(R.string.string_dismiss), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setPositiveButton(getString(R.string.string_yes_schdule), (dialog, which) -> {
            dialog.dismiss();
            if (!isFromSelfShipping) {
                showToast(getString(R.string.string_confirming_order));
                int confirmationType = isFromSelfShipping ? 2 : 1;
                presenter.confirmPickup(selectedSerialIds, selectedAddress.getAddressId(), selectedDate, confirmationType, isFirstHalf);
            } else {
                if (addressDialog != null)
                    addressDialog.dismiss();
                int confirmationType = isFromSelfShipping ? 2 : 1;
                presenter.confirmPickup(selectedSerialIds, selectedAddress.getAddressId(), selectedDate, confirmationType, isFirstHalf);
            }

        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * For this request code with RESULT_OK, an address_id extra carries an AddressModel, which
     * goes through setAddress to reopen the picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 1413) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                if (data.hasExtra("address_id")) {
                    AddressModel addressModel = data.getParcelableExtra("address_id");
                    setAddress(addressModel);
                }
            }
        }
    }

    /**
     * Runs in list mode only. It hides the list, unchecks the switch with isRefreshing guarding
     * its listener, and clears the adapter and every selection, including the application-wide
     * set. It then fetches the pending orders again.
     */
    public void refreshUI() {
        if (!isSchedulePickup) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyListingRL.setVisibility(View.GONE);
            isRefreshing= switchOConfirm.isChecked();
            switchOConfirm.setChecked(false);

            if (orderAdapter != null) {
                orderAdapter.clearChoices();
                orderAdapter.notifyDataSetChanged();
            }
            selectedOrders = new HashSet<>();
            selectedGr = new HashSet<>();
            CoutlootApplication.selectedGroupsOtherOrders = new HashSet<>();
            updateNextButton();
            HelperMethods.debugToast(getContext(), "Refreshing UI");
            presenter.getPendingOrders();
        }
    }
}
