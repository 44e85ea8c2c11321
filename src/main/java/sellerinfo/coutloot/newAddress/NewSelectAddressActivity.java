/*
 * Lets a user pick, add, edit or delete a shipping address, switching between an address-list page
 * and an address-input page that share one layout. Launch extras choose a flow (profile
 * management, plain add, sell, or update from home), and the flow decides whether the presenter
 * loads the list or fills the edit form, and whether pincode serviceability is checked. A new
 * address is built in steps: the place-search screen returns a Place, reverse geocoding by place
 * id yields postal code, city and state, a coordinate geocoder supplies a missing pincode, an
 * optional serviceability check runs, and then the form unlocks. Submitting validates the fields
 * and passes them to the presenter to add or edit. Choosing an address either returns it as the
 * activity result or, in the sell flow, opens the next sell screen.
 */
package sellerinfo.coutloot.newAddress;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.itkacher.okhttpprofiler.OkHttpProfilerInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.Sell.activity.ClickCameraSellActivity;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.widgets.CommonBottomSheet;
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter;
import sellerinfo.coutloot.newSell.sell2.NewSellActivity2;
import sellerinfo.coutloot.utils.Constants;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.views.spinner.SearchableSpinner;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.address.CitiesResponse;
import sellerinfo.coutloot.webapi.response.address.StatesResponse;
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddressModel;
import sellerinfo.coutloot.webapi.response.geocoding.Callback;
import sellerinfo.coutloot.webapi.response.geocoding.Response;
import sellerinfo.coutloot.webapi.response.geocoding.Result;
import sellerinfo.coutloot.webapi.response.geocoding.ReverseGeocoding;

public class NewSelectAddressActivity extends BaseActivity implements NewSelectAddressContract.View
        , NewAddressAdapter.AddressInteractor, View.OnClickListener {


    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.flat_no)
    EditText flat_no;

    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.mobile_number_et)
    EditText mobile_number_et;

    @BindView(R.id.recycler_address)
    RecyclerView recycler_address;
    @BindView(R.id.submit_btn)
    TextView submit_btn;
    @BindView(R.id.add_address_btn)
    TextView add_address_btn;

    @BindView(R.id.service_check_loader)
    View serviceCheckLoader;

    @BindView(R.id.disableViewAddress)
    View disableViewAddress;

    @BindView(R.id.new_landmark)
    TextView newLandmark;

    @BindView(R.id.locationContainer_ll)
    LinearLayout locationContainer_ll;

    @BindView(R.id.location_tv_container)
    LinearLayout location_tv_container;

    @BindView(R.id.change_city_state)
    TextView changeCityState;

    @BindView(R.id.change_city_state1)
    TextView changeCityState1;

    @BindView(R.id.location_tv)
    TextView location_tv;

    @BindView(R.id.new_landmark_ll)
    LinearLayout newLandmarkLL;

    @BindView(R.id.enableAddressInputLL)
    View enableAddressInputLL;
    @BindView(R.id.state_spinner)
    SearchableSpinner state_spinner;
    @BindView(R.id.city_spinner)
    SearchableSpinner city_spinner;
    @BindView(R.id.new_pincode)
    EditText newPincode;
    @BindView(R.id.gif)
    ImageView gif;
    @BindView(R.id.sorry_text)
    TextView sorry_text;
    @BindView(R.id.address_list_page)
    ConstraintLayout address_list_page;
    @BindView(R.id.add_address_page)
    ConstraintLayout add_address_page;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.addresListTitle)
    TextView addresListTitle;
    @BindView(R.id.textView16)
    TextView textView16;
    @BindView(R.id.direction_et)
    EditText direction_et;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Last successful states reply from getStates; processStates and getStateId read it, so they
     * only work after a states call has succeeded.
     */
    private StatesResponse statesResponse;
    /**
     * Last successful cities reply from getCities; setupCitySpinner builds the city list from it.
     */
    private CitiesResponse citiesResponse;
    @BindView(R.id.tv_use_reg_name)
    TextView useRegNameTv;
    @BindView(R.id.tv_use_reg_num)
    TextView useRegNumTv;
    @BindView(R.id.back)
    ImageView backBtn;
    /**
     * Id of the chosen state, found by getStateId; set to "-1" when the state prompt item is
     * chosen.
     */
    private String state_id = "";
    /**
     * city_selected, state_selected and place_selected are the values sent to the presenter on
     * submit; null means nothing chosen yet, and opening a blank input page clears all three.
     */
    private String city_selected = null;
    private String state_selected = null;
    private String place_selected = null;
    /**
     * True while the form shows an existing address or after the list page is reset; together with
     * the home-update flow it makes isEditing true.
     */
    boolean isEditAddresView;
    /**
     * Set only in the FLOW_SELL launch; isSingleSell then chooses which sell screen openCamera
     * starts.
     */
    boolean isSell = false;
    boolean isSingleSell = true;
    /**
     * When true, choosing an address goes through the presenter's pincode check instead of
     * returning at once, and a geocoded pincode is checked for serviceability.
     */
    boolean isCheckPincode = true;
    NewSelectAddressPresenter presenter;
    /**
     * Stays none when no flow extra matches, in which case setupFlow loads nothing and the
     * placeholder list remains.
     */
    private addressFlow flow = addressFlow.none;
    /**
     * Set by showSorryScreen; while true, submit reopens place search instead of saving.
     */
    boolean isNonServicable = false;
    /**
     * Set by continueProcess once a place with a city is accepted; a new address cannot be
     * submitted without it.
     */
    boolean validPlaceDataFound = false;
    private AddressModel editAddressModel;
    /**
     * City and state from the latest geocoding reply; placeIdSearch clears both at the start of
     * every reply, and continueProcess copies them into the selected values.
     */
    String city, state;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same slide animations are applied again in onPause, so entering and leaving use one
        // pair.
        overridePendingTransition(R.anim.bottom_slide_up, R.anim.bottom_slide_down);
        setContentView(R.layout.v2_sell_address_lay2);
        ButterKnife.bind(this);
        // The flow extras are tested in order and the first match wins; an intent carrying both
        // FLOW_PROFILE and FLOW_SELL=true becomes the profile list flow with isSell false.
        if (getIntent() != null) {
            if (getIntent().hasExtra("FLOW_PROFILE")) {
                flow = addressFlow.showAddressFlow;
                isCheckPincode = false;
                addresListTitle.setText(getString(R.string.string_manage_address));
            }else if (getIntent().hasExtra("FLOW_ADDRESS")) {
                flow = addressFlow.addAddressNewFlow;
                isCheckPincode = false;
            } else if (getIntent().getBooleanExtra("FLOW_SELL", false)) {
                flow = addressFlow.addAddressNewFlow;
                isSell = true;
                isCheckPincode = true;
                isSingleSell = getIntent().getBooleanExtra("NEW_SELL_FLAG_IS_SINGLE", true);
            } else if (getIntent().hasExtra("FLOW_HOME_ADDRESCONFIRM")) {
                flow = addressFlow.updateAddresFromHomeFlow;
                // The home-update flow needs an address parcel; without one the activity shows a
                // toast and returns before the presenter exists, so nothing below may run.
                editAddressModel = getIntent().getParcelableExtra("SELECTED_ADDRESS");
                if (editAddressModel == null) {
                    showToast("Address Data is empty");
                    finish();
                    return;
                }
            }
            // The final value comes from SHOULD_CheckPincode, default true, whatever a branch
            // above set; a FLOW_PROFILE launch without that extra ends with isCheckPincode true.
            // The home-update flow turns it off again in setupFlow.
            isCheckPincode = getIntent().getBooleanExtra("SHOULD_CheckPincode", true);
        }
        // The presenter must exist before setupFlow and the click handlers, which all call into
        // it; the two getResigtered calls prefill the name and number fields.
        presenter = new NewSelectAddressPresenter(this, isSell);
        presenter.getResigteredName();
        presenter.getResigteredNumber();
        // Stores "NA" as the chosen sell address until openCamera writes a real id, so a value
        // from an earlier run is replaced.
        SharedPrefsUtils.setStringPreference(NewSelectAddressActivity.this, "SELL_ADDRESS_ID_SELECTED", "NA");
        recycler_address.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Placeholder rows show until showAddressListUI installs the real address adapter.
        PlaceHolderAdapter placeHolderAdapter = new PlaceHolderAdapter(NewSelectAddressActivity.this);
        recycler_address.setAdapter(placeHolderAdapter);
        setupFlow();
        submit_btn.setOnClickListener(this);
        add_address_btn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        useRegNameTv.setOnClickListener(this);
        useRegNumTv.setOnClickListener(this);
    }

    /**
     * Decides the first content from the flow. The sell path loads the list without a connectivity
     * check, while the plain add path shows a no-internet toast and closes when offline.
     */
    private void setupFlow() {

        if (flow == addressFlow.showAddressFlow) {
            presenter.setShowDelete(true);
            presenter.initAddressList();
        } else if (flow == addressFlow.addAddressNewFlow) {
            if (isSell) {
                presenter.initAddressList();
            } else {
                if (HelperMethods.isConnectedToInternet(this)) {
                    presenter.initAddressList();
                } else {
                    noInternetToast();
                    finish();
                }
            }
        } else if (flow == addressFlow.updateAddresFromHomeFlow) {
            // The home-update form edits a known address, so pincode checks are skipped for it.
            isCheckPincode = false;
            presenter.showAddressEditFromHomePage(editAddressModel);
        }
    }


    @Override
    public void onClick(View v) {

        // Submit has three outcomes: a non-serviceable place reopens search with a hint toast; a
        // new address without accepted place data reopens search with no toast; otherwise the
        // fields are validated and sent as an edit or as a new address.
        switch (v.getId()) {

            case R.id.submit_btn:
                if (isNonServicable) {
                    pickPLace(false);
                } else {
                    if (!validPlaceDataFound && !isEditAddresView) {
                        pickPLace(true);
                        return;
                    }
                    if (validateAddress()) {
                        String name = name_et.getText().toString();
                        String flat = flat_no.getText().toString();
                        String mobile = mobile_number_et.getText().toString();
                        if (isEditing()) {
                            // editAddressModel was set by openEditNewAddressPage or by the
                            // home-update launch, and its id tells the presenter which record to
                            // change.
                            presenter.editAddress(name, mobile, flat, place_selected, city_selected, state_selected, newPincode.getText().toString(), direction_et.getText().toString(), editAddressModel.getAddressId());
                        } else {
                            presenter.addNewAddress(name, mobile, flat, place_selected, city_selected, state_selected, newPincode.getText().toString(), direction_et.getText().toString());
                        }
                    }
                }
                break;

            case R.id.add_address_btn:
                presenter.openAddNewAddressPage();
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tv_use_reg_name:
                // The pan animation gives feedback; the presenter is asked again for the
                // registered name or number, which arrives through setRegisteredName or
                // setRegisteredNumber.
                AnimUtils.pan(useRegNameTv);
                presenter.getResigteredName();
                break;
            case R.id.tv_use_reg_num:
                AnimUtils.pan(useRegNumTv);
                presenter.getResigteredNumber();
                break;
        }
    }

    /**
     * Editing means the form shows an existing address or the activity was launched to update one
     * from home; submit and validateAddress both branch on this.
     */
    boolean isEditing() {
        return isEditAddresView || flow == addressFlow.updateAddresFromHomeFlow;
    }

    /**
     * Fills the input page from an existing address and locks the locality row. The model's city,
     * state and area become the selected values, so validation passes without touching the
     * spinners, and grey text marks the fields taken from the saved address.
     */
    @Override
    public void openEditNewAddressPage(AddressModel addressModel) {
        address_list_page.setVisibility(View.GONE);
        add_address_page.setVisibility(View.VISIBLE);
        editAddressModel = addressModel;
        setRegisteredName(addressModel.getName());
        setRegisteredNumber(addressModel.getNumber());
        newPincode.setText("" + addressModel.getPincode());
        flat_no.setText("" + addressModel.getFlatNo());
        direction_et.setText("" + addressModel.getInstructions());
        textView16.setText("Edit Address");
        isEditAddresView = true;
        isNonServicable = false;
        changeCityState.setVisibility(View.GONE);
        disableViewAddress.setVisibility(View.GONE);
        newLandmarkLL.setEnabled(false);
        newLandmark.setText(addressModel.getArea());
        location_tv_container.setVisibility(View.VISIBLE);
        locationContainer_ll.setVisibility(View.GONE);
        city_selected = addressModel.getCity();
        state_selected = addressModel.getState();
        place_selected = addressModel.getArea();
        location_tv.setText(HelperMethods.safeText(addressModel.getCity()) + " , " + HelperMethods.safeText(addressModel.getState()));
        location_tv.setTextColor(ResourcesUtil.getColor(R.color.c2_dark2_grey));
        newLandmark.setTextColor(ResourcesUtil.getColor(R.color.c2_dark2_grey));
        newPincode.setTextColor(ResourcesUtil.getColor(R.color.c2_dark2_grey));
    }

    /**
     * Opens a blank input page for a new address: clears all selections, prefills the registered
     * name and number, and leaves disableViewAddress visible until continueProcess accepts a
     * place.
     */
    @Override
    public void openNewAddressInputPage() {
        state_selected = null;
        city_selected = null;
        place_selected = null;
        isEditAddresView = false;
        textView16.setText(getString(R.string.string_add_shipping_address));
        address_list_page.setVisibility(View.GONE);
        add_address_page.setVisibility(View.VISIBLE);
        presenter.getResigteredName();
        presenter.getResigteredNumber();
        changeCityState.setVisibility(View.GONE);
        disableViewAddress.setVisibility(View.VISIBLE);
        location_tv.setTextColor(ResourcesUtil.getColor(R.color.black));
        newLandmark.setTextColor(ResourcesUtil.getColor(R.color.black));
        newPincode.setTextColor(ResourcesUtil.getColor(R.color.black));
        newLandmark.setText(getString(R.string.string_tap_here_to_enter_locality));
        newLandmarkLL.setEnabled(true);
        // Tapping the locality row calls pickPLace(false), which shows the hint toast before
        // opening search.
        newLandmarkLL.setOnClickListener(v -> pickPLace(false));
        location_tv_container.setVisibility(View.VISIBLE);
        locationContainer_ll.setVisibility(View.GONE);
    }

    /**
     * Plays a pan on the locality row and opens place search only when the animation ends. False
     * shows the insufficient-data hint first, true opens search silently. The chosen place comes
     * back through onActivityResult.
     */
    void pickPLace(boolean onInsufficientData) {
        AnimUtils.panWithCallback(newLandmarkLL, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!onInsufficientData)
                    HelperMethods.showLongToastbar(NewSelectAddressActivity.this, getString(R.string.string_on_address_inefficient_data));
                HelperMethods.openPlaceSearch(NewSelectAddressActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Resets the form and shows the list page: selections are cleared, all text fields emptied and
     * the non-serviceable mark dropped. isEditAddresView is left true here, so isEditing stays
     * true until openNewAddressInputPage clears it.
     */
    @Override
    public void editAddressView() {
        state_selected = null;
        city_selected = null;
        place_selected = null;
        isEditAddresView = true;
        isNonServicable = false;
        newPincode.setText("");
        direction_et.setText("");
        flat_no.setText("");
        name_et.setText("");
        mobile_number_et.setText("");
        textView16.setText("Edit Address");
        add_address_page.setVisibility(View.GONE);
        address_list_page.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the form through editAddressView, then replaces the current adapter with one built
     * from the given list; a null list keeps whatever adapter is installed.
     */
    @Override
    public void showAddressListUI(ArrayList<AddressModel> addressModels, boolean showDelete) {
        editAddressView();
        if (addressModels != null) {
            recycler_address.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            NewAddressAdapter newAddressAdapter = new NewAddressAdapter(addressModels, this, showDelete);
            recycler_address.setAdapter(newAddressAdapter);
        }
    }

    @Override
    public void openCamera(String addressId) {
        // Starting an activity is skipped unless this screen is in the foreground (RESUMED), so a
        // late presenter reply cannot open the sell screen in the background.
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        // The id is saved to preferences before either branch, so the next sell screen can read it
        // there; the single-item branch also passes it in a bundle.
        SharedPrefsUtils.setStringPreference(NewSelectAddressActivity.this, "SELL_ADDRESS_ID_SELECTED", addressId);
        if (!isSingleSell) {
            Intent gotoTwo = new Intent(this, NewSellActivity2.class);
            gotoTwo.putExtra("NEW_SELL_FLAG_IS_SINGLE", isSingleSell);
            startActivity(gotoTwo);
            finish();
        } else {
            Intent intent = new Intent(NewSelectAddressActivity.this, ClickCameraSellActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("address_id", addressId);
            intent.putExtra("bundle_sell_init_data", bundle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showCheckingPincode() {

        // Once the activity is finishing, no image load is started on it.
        if (!isFinishing()) {
            sorry_text.setVisibility(View.GONE);
            GlideRequest<Drawable> validation_loader = GlideApp.with(this)
                    .load(R.drawable.pincode_search);
            validation_loader.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            validation_loader.into(gif);
        }
    }

    @Override
    public void setRegisteredName(String name) {
        // The name is shown upper-cased; a null name would throw here.
        name_et.setText(name.toUpperCase());
    }

    @Override
    public void setRegisteredNumber(String number) {
        mobile_number_et.setText(number);
    }

    @Override
    public void onAddressSelected(String addressId, String addrStr, AddressModel addr) {
        // Without pincode checks the chosen address is returned at once; with checks the presenter
        // verifies it, but only when online.
        if (!isCheckPincode) {
            setDataAndExit(addr);
        } else {
            if (HelperMethods.isConnectedToInternet(NewSelectAddressActivity.this))
                presenter.onAddresSelected(addressId, addrStr, addr);
            else
                HelperMethods.showToastbar(NewSelectAddressActivity.this, getString(R.string.you_are_not_connect_to_intenet));
        }
    }


    @Override
    public void onBackPressed() {
        // The home-update flow always closes on back; other flows let presenter.onBackPress
        // decide, and the activity closes only when it returns true.
        if (flow == addressFlow.updateAddresFromHomeFlow) {
            super.onBackPressed();
            return;
        }
        if (presenter.onBackPress())
            super.onBackPressed();
    }

    @Override
    public void showToast(String message) {
        // Always dismisses the progress dialog first, so the error paths that only call showToast
        // also clear the spinner.
        changeProgress(false);
        HelperMethods.showToastbar(NewSelectAddressActivity.this, message);
    }

    @Override
    public void changeProgress(boolean show) {
        if (show) {
            showProgressDialog();
        } else {
            dismissProgressDialog();
        }
    }


    @Override
    public void onPause() {
        overridePendingTransition(R.anim.bottom_slide_up, R.anim.bottom_slide_down);
        super.onPause();
    }

    /**
     * Fills the city spinner from citiesResponse and clears city_selected, so a city from an
     * earlier state cannot be submitted. Any exception, such as missing city data, is logged and
     * the spinner keeps its previous adapter.
     */
    void setupCitySpinner() {
        try {
            ArrayList<String> cities = new ArrayList<String>();
            for (int i = 0; i < citiesResponse.getData().size(); i++) {
                cities.add(citiesResponse.getData().get(i).getCity());
            }
            city_selected = null;
            city_spinner.setTitle(getString(R.string.string_select_city));
            city_spinner.setPositiveButton(getString(R.string.string_ok));
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.common_spinner_item, cities);
            city_spinner.setAdapter(arrayAdapter);
            city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long itemId) {
                    // The prompt item is never taken as a city; choosing it leaves city_selected
                    // null.
                    if (!parent.getAdapter().getItem(pos).toString().equalsIgnoreCase(getString(R.string.string_kindly_select_state_first))) {
                        city_selected = (String) parent.getAdapter().getItem(pos);
                    } else {
                        city_selected = null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (Exception ex) {
            Log.e("number_register", "" + ex);
        }
    }

    /**
     * Loads the state list on an IO thread and handles the reply on the main thread. success == 1
     * stores it and switches to the spinners through processStates; otherwise the server message
     * is shown. Network errors show a generic snack.
     */
    final void getStates() {
        city_spinner.setTitle(getString(R.string.string__select_city));
        city_spinner.set_strHintText(getString(R.string.string__select_city));
        state_spinner.setTitle(getString(R.string.string__select_state));
        state_spinner.set_strHintText(getString(R.string.string__select_state));
        showProgressDialog();
        new CallApi().getStates().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<StatesResponse>() {
            @Override
            public void onNext(@NonNull StatesResponse response) {
                dismissProgressDialog();
                if (response.getSuccess() == 1) {
                    statesResponse = response;
                    processStates();
                    showToast(getString(R.string.string_pls_select_state_city));
                    showDebugToast("states loaded");
                } else {
                    showToast(response.getMessage());
                    showDebugToast("states failed resp");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                dismissProgressDialog();
                showDebugToast("states failed error");
                error_snack(container, getString(R.string.string_common_error_message));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same request pattern as getStates, for the cities of one state. city_selected is cleared
     * before the call, and only a success == 1 reply rebuilds the city spinner.
     */
    private void getCities(String stateId) {
        showDebugToast("callingCities:" + stateId);
        showProgressDialog();
        city_selected = null;
        new CallApi().getCities(stateId, "AddAddress").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<CitiesResponse>() {
            @Override
            public void onNext(@NonNull CitiesResponse response) {
                dismissProgressDialog();
                if (response.getSuccess() == 1) {
                    citiesResponse = response;
                    setupCitySpinner();
                    showDebugToast("cities loaded");
                } else {
                    showDebugToast("cities failed resp");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                dismissProgressDialog();
                showDebugToast("cities failed error");
                error_snack(container, getString(R.string.string_common_error_message));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Geocoded city and state saved before the spinners replace them, so the change link in
     * processStates can put them back.
     */
    String tempState, tempCity;

    /**
     * Swaps the read-only location line for the state and city spinners and clears both
     * selections. The city spinner starts with only a prompt item, and its listener warns while no
     * state is picked, until setupCitySpinner installs a new listener for real cities.
     */
    void processStates() {
        location_tv_container.setVisibility(View.GONE);
        locationContainer_ll.setVisibility(View.VISIBLE);
        // The underline keeps the flags of changeCityState and adds the underline bit.
        changeCityState1.setPaintFlags(changeCityState.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Tapping this link leaves the spinners and restores the geocoded city and state saved in
        // tempState and tempCity.
        changeCityState1.setOnClickListener(v -> {
            location_tv_container.setVisibility(View.VISIBLE);
            locationContainer_ll.setVisibility(View.GONE);
            state_selected = tempState;
            city_selected = tempCity;
            location_tv.setText(HelperMethods.safeText(city_selected) + " , " + HelperMethods.safeText(state_selected));
        });
        city_selected = null;
        state_selected = null;
        ArrayList<String> listData = new ArrayList<String>();
        for (int i = 0; i < statesResponse.getData().size(); i++) {
            // Each state is read in its own try, so one bad entry is skipped instead of cancelling
            // the whole list.
            try {
                listData.add(statesResponse.getData().get(i).getState());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.common_spinner_item, listData);
        state_spinner.setAdapter(arrayAdapter);
        state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long itemId) {
                // A real state looks up its id, stores the name and fetches its cities; the prompt
                // item sets state_id to "-1" and puts only the prompt back in the city spinner.
                if (!state_spinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.string__select_state))) {
                    state_id = getStateId(state_spinner.getSelectedItem().toString());
                    state_selected = state_spinner.getSelectedItem().toString();
                    getCities(state_id);
                    city_selected = null;

                } else {
                    state_id = "-1";
                    ArrayList<String> listData = new ArrayList<String>();
                    city_spinner.setPositiveButton("Got It");
                    listData.add(getString(R.string.string_kindly_select_state_first));
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(NewSelectAddressActivity.this, R.layout.common_spinner_item, listData);
                    city_spinner.setAdapter(arrayAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayList<String> listData2 = new ArrayList<String>();
        city_spinner.setPositiveButton("Got It");
        listData2.add(getString(R.string.string_kindly_select_state_first));
        final ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<String>(this, R.layout.common_spinner_item, listData2);
        city_spinner.setAdapter(arrayAdapter2);
        city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long itemId) {
                if (state_spinner != null && state_spinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.string__select_state))) {
                    showToast(getString(R.string.string_kindly_select_state_first));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Case-insensitive linear search over the loaded states, returning the first matching id;
     * "kerala" matches "Kerala". It returns null when no name matches.
     */
    String getStateId(String name) {
        for (int i = 0; i < statesResponse.getData().size(); i++) {
            try {
                if (statesResponse.getData().get(i).getState().equalsIgnoreCase(name)) {
                    return statesResponse.getData().get(i).getStateId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the whole chosen AddressModel under the "address_id" key with RESULT_OK, then
     * closes.
     */
    @Override
    public void setDataAndExit(AddressModel addr) {
        Intent intent = new Intent();
        intent.putExtra("address_id", addr);
        setResult(RESULT_OK, intent);
        progress.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000: place autocomplete request
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // A successful result is turned back into a Place and sent to onPlaceSelected; a
                // cancelled search matches neither branch and changes nothing.
                Place place = Autocomplete.getPlaceFromIntent(data);
                if (place != null) {
                    onPlaceSelected(place);
                } else {
                    showToast(getString(R.string.string_error_whil_getting_place_details));
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                showToast(getString(R.string.string_error_whil_getting_place_details));
                // The status message from the search screen is shown in a snack on the root view.
                error_snack(findViewById(R.id.root), status.getStatusMessage());
            }
        }
        // super is called for every request code, so results meant for other screens still reach
        // their handlers.
        super.onActivityResult(requestCode, resultCode, data);
    }

    void onPlaceSelected(Place place) {
        // The locality text is "name , address" of the chosen place; geocoding then fills pincode,
        // city and state.
        place_selected = place.getName() + " , " + place.getAddress();
        newLandmark.setText(place_selected);
        placeIdSearch(place);
    }

    @Override
    public void deleteAddress(String addressId) {
        // The confirmation sheet appears only when checkInternetToast passes; YES sends the
        // delete, NO does nothing.
        if (HelperMethods.checkInternetToast(getContext())) {
            CommonBottomSheet.Builder builder = new CommonBottomSheet.Builder();
            builder.setMessage(getString(R.string.string_want_to_delete_address));
            builder.setCancelable(true);
            builder.setTitle(getString(R.string.string_confirm));
            builder.setPositiveBtn("YES");
            builder.setNegativeBtn("NO");
            builder.setActionCallback(new CommonBottomSheet.ActionDialogCallBack() {
                @Override
                public void OnPositiveClicked() {
                    deleteAddressCall(addressId);
                }

                @Override
                public void OnNegativeClicked() {

                }
            });
            builder.build().show(getSupportFragmentManager(), "DeleteDialog");
        }
    }

    /**
     * Launch modes chosen in onCreate; none is kept when no flow extra matches.
     */
    public enum addressFlow {none, showAddressFlow, addAddressNewFlow, updateAddresFromHomeFlow,}

    //======================================== LOCATION RELATED STUFF=================================

    public interface OnGeocodeLookup {
        /**
         * Receives the coordinate geocoder's result in placeIdSearch when the place reply has no
         * postal code.
         */
        void onGeocodeLookup(List<Address> addressList);
    }

    /**
     * Looks up the place id (English results) and reads only the first result. Each type of each
     * address component is checked, and a later match overwrites an earlier one; a component typed
     * ["locality", "political"] sets city. A found postal code goes straight on; without one, the
     * place's coordinates are geocoded for a pincode.
     */
    private void placeIdSearch(Place place) {
        showProgressDialog();
        ReverseGeocoding geocoding = new ReverseGeocoding(place.getId(), Constants.trash);
        geocoding.setLanguage("en");
        geocoding.fetch(new Callback() {
            @Override
            public void onResponse(Response response) {
                dismissProgressDialog();
                state = null;
                city = null;
                // A null or empty reply returns after dismissing the dialog with city and state
                // cleared and no toast, so validPlaceDataFound keeps its earlier value.
                if (response == null) return;
                if (response.getResults() == null) return;
                if (response.getResults().length <= 0) return;
                Log.d("GEOCC:", "Status code: " + response.getStatus());
                Result result = response.getResults()[0];
                String[] addressType;
                String postalCode = null;
                Log.d("GEOCC:", "   Formatted address: " + result.getFormattedAddress());
                for (int j = 0; j < result.getAddressComponents().length; j++) {
                    for (int i = 0; i < result.getAddressComponents()[j].getAddressTypes().length; i++) {
                        addressType = result.getAddressComponents()[j].getAddressTypes();
                        switch (addressType[i]) {
                            case "postal_code":
                                postalCode = result.getAddressComponents()[j].getLongName();
                                break;
                            case "locality":
                                city = result.getAddressComponents()[j].getLongName();
                                break;
                            case "administrative_area_level_1":
                                state = result.getAddressComponents()[j].getLongName();
                                break;
                        }
                    }
                }
                showDebugToast(postalCode + "C:" + city + "S:" + state);
                // No postal code and no coordinates means the place cannot give a pincode, so the
                // form is marked as lacking data.
                if (postalCode == null) {
                    if (place.getLatLng() == null) {
                        showToast(getString(R.string.string_someth_wrong_try_with_diff_keywords));
                        onInsufficientPLaceData();
                    } else {
                        showLoader();
                        HelperMethods.getPincodeFromGeocoder(place, NewSelectAddressActivity.this, new OnGeocodeLookup() {
                            @Override
                            public void onGeocodeLookup(List<Address> addressList) {
                                // The lookup can finish after the user has left; no UI is touched
                                // once the activity is finishing or destroyed.
                                if (isFinishing()) return;
                                if (isDestroyed()) return;
                                hideLoader();
                                if (addressList != null && !addressList.isEmpty() && addressList.get(0).getPostalCode() != null) {
                                    isNonServicable = false;
                                    onPincodeContinueProcess1(addressList.get(0).getPostalCode());
                                } else {
                                    showToast(getString(R.string.string_unable_to_find_pincode_try_with_different));
                                    onInsufficientPLaceData();
                                }
                            }
                        });
                    }
                } else {
                    onPincodeContinueProcess(postalCode);
                }
            }

            @Override
            public void onFailed(Response response, IOException e) {
                dismissProgressDialog();
                showToast(getString(R.string.string_common_error_message));
            }
        });
    }

    /**
     * Forwards the pincode found by the coordinate geocoder into the shared pincode path.
     */
    void onPincodeContinueProcess1(String postCalcode) {
        onPincodeContinueProcess(postCalcode);
    }

    /**
     * Shows the pincode and locks its field. With checks on, the presenter decides: serviceable
     * continues to continueProcess, non-serviceable shows the sorry screen, and an API error only
     * hides the loader, so the place is not accepted. With checks off it continues at once.
     */
    void onPincodeContinueProcess(String postCalcode) {
        newPincode.setText(postCalcode);
        newPincode.setEnabled(false);
        if (isCheckPincode) {
            showDebugToast("Checking Pincode servicablity");
            serviceCheckLoader.setVisibility(View.VISIBLE);
            presenter.checkPincodeForSelectedPlace(postCalcode, new NewSelectAddressContract.Presenter.OnPincodeServicable() {
                @Override
                public void onPincodeServicable() {
                    isNonServicable = false;
                    serviceCheckLoader.setVisibility(View.GONE);
                    continueProcess();
                }

                @Override
                public void onNonServiceablePincode() {
                    showSorryScreen();
                }

                @Override
                public void onAPIError() {
                    serviceCheckLoader.setVisibility(View.GONE);
                }
            });
        } else {
            serviceCheckLoader.setVisibility(View.GONE);
            continueProcess();
        }
    }

    /**
     * Accepts the place only if the geocoded city is non-empty, copying city and state into the
     * selected values, marking place data valid and unlocking the form. A reply with city "Pune"
     * and no state is still accepted, and validateAddress later asks for a state. An empty city
     * goes to onInsufficientPLaceData.
     */
    void continueProcess() {
        if (!HelperMethods.safeText(city).isEmpty()) {
            city_selected = city;
            state_selected = state;
            location_tv.setText(HelperMethods.safeText(city) + " , " + HelperMethods.safeText(state));
            validPlaceDataFound = true;
            disableViewAddress.setVisibility(View.GONE);
            flat_no.requestFocus();
            locationContainer_ll.setVisibility(View.GONE);
            location_tv_container.setVisibility(View.VISIBLE);
            changeCityState.setVisibility(View.VISIBLE);
            changeCityState.setPaintFlags(changeCityState.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // When online, the change link snapshots the geocoded values and loads states so the
            // user can pick city and state from spinners instead.
            changeCityState.setOnClickListener(v1 -> {
                if (!HelperMethods.isConnectedToInternet(NewSelectAddressActivity.this)) {
                    noInternetToast();
                } else {
                    AnimUtils.panWithCallback(changeCityState, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tempState = state;
                            tempCity = city;
                            getStates();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            });
        } else {
            onInsufficientPLaceData();
        }
    }

    /**
     * The layout is reset unless the form is editing an address in the home-update flow. In every
     * case the loader is hidden, place data is marked invalid and a toast is shown, so the next
     * submit reopens place search.
     */
    void onInsufficientPLaceData() {
        if (!isEditAddresView || flow != addressFlow.updateAddresFromHomeFlow) {
            disableViewAddress.setVisibility(View.VISIBLE);
            locationContainer_ll.setVisibility(View.GONE);
            location_tv_container.setVisibility(View.VISIBLE);
        }
        serviceCheckLoader.setVisibility(View.GONE);
        validPlaceDataFound = false;
        showToast(getString(R.string.string_inefficient_data_found_address));
    }

    /**
     * Sends the delete as a form POST with addressId, through a new OkHttp client with a profiler
     * interceptor and a request built by the application. OkHttp calls back on a background
     * thread, so all UI work goes through runOnUiThread.
     */
    void deleteAddressCall(String addressId) {
        showProgressDialog();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new OkHttpProfilerInterceptor())
                .build();
        FormBody body = new FormBody.Builder()
                .add("addressId", addressId)
                .build();
        Request request = ((CoutlootApplication) getApplicationContext()).getNewRequest("https://api.shop.example/x38/v-0-1/apis/address/removeAddress", body);
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    runOnUiThread(() -> {
                        dismissProgressDialog();
                        showToast(getString(R.string.string_common_error_message));
                    });
                } catch (Exception ex) {

                }
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read on the background thread before switching, since the reply
                    // cannot be read on the main thread.
                    String myResponse = response.body().string();
                    runOnUiThread(() -> {
                        try {
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(myResponse);
                            // "success" is read with getString, so a numeric 1 also matches;
                            // success reloads the list through the presenter.
                            if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                                presenter.initAddressList();
                                showToast(getString(R.string.string_deleted_successfully));
                            } else {
                                Toast.makeText(NewSelectAddressActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    // A non-2xx reply is closed without reading its body, and a generic error is
                    // shown; showToast also dismisses the progress dialog.
                    response.close();
                    runOnUiThread(() -> showToast(getString(R.string.string_common_error_message)));
                }
            }
        });
    }

    /**
     * Fills the form for the home-update flow. validPlaceDataFound is set true so submit skips
     * place search. The "" prefix makes the selected values non-null strings, and the submit label
     * becomes the update text.
     */
    @Override
    public void showAddressEditFromHomePage(AddressModel addressModel) {
        newPincode.setText("" + addressModel.getPincode());
        flat_no.setText("" + addressModel.getFlatNo());
        direction_et.setText("" + addressModel.getInstructions());
        editAddressModel = addressModel;
        isNonServicable = false;
        validPlaceDataFound = true;
        newLandmark.setText("" + addressModel.getArea());
        locationContainer_ll.setVisibility(View.GONE);
        location_tv_container.setVisibility(View.VISIBLE);
        textView16.setText(getString(R.string.string_update_address));
        newLandmarkLL.setEnabled(false);
        changeCityState.setVisibility(View.GONE);
        name_et.setText(addressModel.getName());
        mobile_number_et.setText(addressModel.getNumber());
        address_list_page.setVisibility(View.GONE);
        add_address_page.setVisibility(View.VISIBLE);
        disableViewAddress.setVisibility(View.GONE);
        city_selected = "" + addressModel.getCity();
        state_selected = "" + addressModel.getState();
        place_selected = "" + addressModel.getArea();
        location_tv.setText(HelperMethods.safeText(addressModel.getCity()) + " , " + HelperMethods.safeText(addressModel.getState()));
        location_tv.setTextColor(ResourcesUtil.getColor(R.color.c2_dark2_grey));
        newLandmark.setTextColor(ResourcesUtil.getColor(R.color.c2_dark2_grey));
        newPincode.setTextColor(ResourcesUtil.getColor(R.color.c2_dark2_grey));
        submit_btn.setText(getString(R.string.string_update_address));
    }

    @Override
    public void showLoader() {
        // Controls the full-screen progress frame, separate from the progress dialog used by
        // network calls.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void editAddress(AddressModel addressModel) {
        // Adapter edit clicks go through the presenter rather than straight to the form.
        presenter.openEditNewAddressPage(addressModel);
    }

    @Override
    public void onItemClicked() {

    }

    /**
     * Checks fields in a fixed order and stops at the first failure, focusing the field and
     * showing a toast. Pincode must be exactly 6 characters; name at least 2 characters of letters
     * and spaces; flat non-empty; a locality unless editing; number all digits and at least 10
     * long; then state and city non-empty. "Ab" passes the name checks, and "98765" fails the
     * number length check.
     */
    private boolean validateAddress() {
        String newPincode1 = newPincode.getText().toString();
        if (newPincode1.isEmpty() || newPincode1.length() != 6) {
            newPincode.requestFocus();
            HelperMethods.showToastbar(getContext(), "Enter valid pincode");
            return false;
        }

        String name = name_et.getText().toString();
        if (name.isEmpty()) {
            name_et.requestFocus();
            HelperMethods.showToastbar(getContext(), getString(R.string.string_enter_name));
            return false;
        }
        if (name.length() < 2) {
            name_et.requestFocus();
            HelperMethods.showToastbar(getContext(), "Name should be atleast 3 characters");
            return false;
        }
        if (!name.matches("[a-zA-Z ]*")) {
            name_et.requestFocus();
            HelperMethods.showToastbar(getContext(), "Name can only have letters");
            return false;
        }
        String flat = flat_no.getText().toString();
        if (flat.isEmpty()) {
            flat_no.requestFocus();
            HelperMethods.showToastbar(getContext(), "Flat/House number and name");
            return false;
        }
        if ((place_selected == null ? "" : place_selected).isEmpty() && !isEditing()) {
            AnimUtils.shake(newLandmarkLL);
            HelperMethods.showToastbar(getContext(), "Select locality or landmark for auto populating address fields");
            return false;
        }
        String number = mobile_number_et.getText().toString();
        if (number.isEmpty()) {
            mobile_number_et.requestFocus();
            HelperMethods.showToastbar(getContext(), "Enter mobile number");
            return false;
        }
        if (number.length() < 10) {
            mobile_number_et.requestFocus();
            HelperMethods.showToastbar(getContext(), getString(R.string.string_number_should_be_10_digit));
            return false;
        }
        if (!number.matches("\\d+")) {
            mobile_number_et.requestFocus();
            HelperMethods.showToastbar(getContext(), getString(R.string.string_only_digit_allowed));
            return false;
        }
        // A state and city picked either by geocoding or from the spinners pass; otherwise the
        // missing spinner is shaken, state first.
        if (state_selected != null && city_selected != null && !state_selected.isEmpty() && !city_selected.isEmpty()) {
            return true;
        }
        if (HelperMethods.safeText(state_selected).isEmpty()) {
            showToast("Please select State first");
            AnimUtils.shake(state_spinner);
        } else if (HelperMethods.safeText(city_selected).isEmpty()) {
            showToast("Please select city");
            AnimUtils.shake(city_spinner);
        }
        return false;
    }

    /**
     * Marks the place non-serviceable so the next submit reopens search, shows the overlay and
     * sorry text, and swaps in the not-serviced image; image load errors are only printed.
     */
    public void showSorryScreen() {
        isNonServicable = true;
        disableViewAddress.setVisibility(View.VISIBLE);
        sorry_text.setVisibility(View.VISIBLE);
        try {
            GlideRequest<Drawable> validation_loader = GlideApp.with(NewSelectAddressActivity.this)
                    .load(R.drawable.service_not_present);
            validation_loader.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            validation_loader.into(gif);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
