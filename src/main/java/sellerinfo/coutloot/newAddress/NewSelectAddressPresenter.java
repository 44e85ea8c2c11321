/*
 * Drives an address picker screen: it loads the saved addresses, checks whether a pincode can be
 * served, adds or edits an address, and tells the view which page to show. Each network call runs
 * on the io scheduler and delivers its result on the Android main thread. There the view is
 * fetched again through a weak reference and skipped if it has gone. A stack of integer page
 * markers, pushed as pages open, lets onBackPress bring back the page shown before. The isSell
 * flag, fixed at construction, decides whether a usable address leads to openCamera with its id or
 * to setDataAndExit with the model.
 */
package sellerinfo.coutloot.newAddress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Stack;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddAddrsResp;
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddressModel;
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddrsListResp;
import sellerinfo.coutloot.webapi.response.newsell.PincodeCheck;

public class NewSelectAddressPresenter implements NewSelectAddressContract.Presenter {

    private CallApi network;
    /**
     * Page markers in the order pages were opened: 12 is pushed with the new-address input page,
     * 13 with the address list and 14 with the edit page. onBackPress reads them.
     */
    private Stack< Integer > backStack = new Stack<>();
    /**
     * Passed to every showAddressListUI call, including the one onBackPress makes, so it must be
     * set before the list is loaded or redrawn.
     */
    private boolean showDelete = false;
    /**
     * Held weakly so a pending request does not keep a closed screen alive; the callbacks check it
     * for null before they touch the view.
     */
    private WeakReference< NewSelectAddressContract.View > view;
    /**
     * True sends a chosen or newly added address on to openCamera with its id; false hands the
     * address model back through setDataAndExit.
     */
    private boolean isSell;
    /**
     * Last list delivered by initAddressList, kept so onBackPress can redraw the list without
     * another request; null until that call succeeds.
     */
    ArrayList< AddressModel > addressModelArrayList;

    NewSelectAddressPresenter(NewSelectAddressContract.View view, boolean isSell) {
        this.view = new WeakReference<>(view);
        this.isSell = isSell;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public NewSelectAddressContract.View getView() {
        return view.get();
    }

    public boolean checkView(){
        return view.get()!=null;
    }

    /**
     * Returns the network field when it is set, otherwise a new CallApi for this one call.
     */
    public CallApi getNetwork() {
        return network == null ? new CallApi() : network;
    }

    @Override
    public void checkPincodeForSelectedPlace(String pincode, NewSelectAddressContract.Presenter.OnPincodeServicable onPincodeServicable) {
        // The view is used here without a null check, so this must be called while the screen is
        // attached.
        getView().showCheckingPincode();
        getNetwork().checkPincode(pincode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver< PincodeCheck >() {
                    @Override
                    public void onNext(PincodeCheck checkPincodes) {
                        LogUtil.printObject(checkPincodes);
                        // A success value of 1 means the pincode can be served; any other value
                        // fires the non-serviceable callback and shows the server's message.
                        if (checkPincodes.getSuccess() == 1) {
                            if (getView() != null)
                                onPincodeServicable.onPincodeServicable();
                        } else {
                            if (getView() != null) {
                                onPincodeServicable.onNonServiceablePincode();
                                getView().showToast(checkPincodes.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request runs the caller's onAPIError and shows the generic
                        // error text instead of a server message.
                        if (getView() != null) {
                            onPincodeServicable.onAPIError();
                            getView().showToast(ResourcesUtil.getString(R.string.string_common_error_message));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void openAddNewAddressPage() {
        if (getView() != null) {
            getView().openNewAddressInputPage();
            // Pushed after the page opens, so going back from it returns to whichever marker lies
            // below.
            backStack.push(12);
        }
    }

    @Override
    public void openEditNewAddressPage(AddressModel addressModel) {
        if (getView() != null) {
            getView().openEditNewAddressPage(addressModel);
            backStack.push(14);
        }
    }

    @Override
    public void onAddresSelected(String addressId, String pincode, AddressModel address) {
        if (getView() != null)
            getView().changeProgress(true);
        getNetwork().checkPincode(pincode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver< PincodeCheck >() {
                    @Override
                    public void onNext(PincodeCheck checkPincodes) {
                        LogUtil.printObject(checkPincodes);
                        // A serviceable pincode ends the spinner, then either starts the camera
                        // for this address id in the sell flow or returns the address model.
                        if (checkPincodes.getSuccess() == 1) {
                            if (getView() != null) {
                                getView().changeProgress(false);
                                if (isSell) {
                                    LogUtil.toastObject(checkPincodes);
                                    getView().openCamera(addressId);
                                }else {
                                    if(checkView())
                                    getView().setDataAndExit(address);
                                }
                            }
                        } else {
                            if (getView() != null){
                                getView().showToast("Pickup not available at this address. Select or add another address");
                                getView().changeProgress(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the spinner is cleared and the user stays on the current
                        // page.
                        if (getView() != null) {
                            getView().changeProgress(false);
                            getView().showToast(ResourcesUtil.getString(R.string.string_common_error_message));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initAddressList() {
        getView().showLoader();
        getNetwork().addressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver< AddrsListResp >() {
                    @Override
                    public void onNext(AddrsListResp addrsListResp) {
                        if(getView()==null) return;
                        getView().hideLoader();
                        LogUtil.printObject(addrsListResp);
                        if (addrsListResp.getSuccess() == 1) {
                            // Stack.search returns -1 when 13 is absent, so reloading the list
                            // never stacks a second list marker.
                            if (backStack.search(13) == -1)
                                backStack.push(13);
                            // The cast requires getData to yield an ArrayList.
                            addressModelArrayList = ( ArrayList< AddressModel > ) addrsListResp.getData() ;
                            getView().showAddressListUI(addressModelArrayList, showDelete);
                        } else {
                            // Any non-success answer goes straight to the input page, and no
                            // marker is pushed for it here.
                            getView().openNewAddressInputPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView()==null) return;
                        getView().hideLoader();
                        getView().showToast(ResourcesUtil.getString(R.string.string_common_error_message));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addNewAddress(String name, String mobile, String houseNo, String houseName, String landmark, String city, String state, String pincode) {
        getView().showProgressDialog();
        getNetwork().newAddAddress(name, mobile, houseNo, houseName, landmark, city, state, pincode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver< AddAddrsResp >() {
                    @Override
                    public void onNext(AddAddrsResp resp) {
                        if (getView() != null) {
                            getView().dismissProgressDialog();
                            LogUtil.printObject("AddAddressResponse:", resp);
                            // On success the address returned by the server takes the same isSell
                            // branch as onAddresSelected, but with no pincode check first.
                            if (resp.getSuccess() == 1) {
                                LogUtil.printObject(resp);
                                getView().showToast("Address added successfully.");
                                if (isSell) {
                                    getView().openCamera(resp.getAddress().getAddressId());

                                }else {
                                    getView().setDataAndExit(resp.getAddress());
                                }
                            } else {
                                getView().showToast(resp.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().dismissProgressDialog();
                            getView().showToast(ResourcesUtil.getString(R.string.string_common_error_message));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void editAddress(String addressId, String name, String mobile, String houseNo, String houseName, String landmark, String city, String state, String pincode) {
        getView().showProgressDialog();
        getNetwork().editAddress(addressId, name, mobile, houseNo, houseName, landmark, city, state, pincode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver< AddAddrsResp >() {
                    @Override
                    public void onNext(AddAddrsResp resp) {
                        if (getView() != null) {
                            getView().dismissProgressDialog();
                            LogUtil.printObject(resp);
                            if (resp.getSuccess() == 1) {
                                getView().showToast("Address Updated successfully");
                                // An edit always returns through setDataAndExit, whatever isSell
                                // is.
                                getView().setDataAndExit(resp.getAddress());
                            } else {
                                getView().showToast(resp.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().dismissProgressDialog();
                            getView().showToast(ResourcesUtil.getString(R.string.string_common_error_message));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getResigteredName() {
        // A null or empty stored name becomes an empty string, so the view never receives null;
        // the number below is handled the same way.
        getView().setRegisteredName(HelperMethods.get_user_name() != null && !HelperMethods.get_user_name().isEmpty() ?
                HelperMethods.get_user_name() : "");
    }

    @Override
    public void getResigteredNumber() {
        getView().setRegisteredNumber(HelperMethods.get_user_mobile_number() != null && !HelperMethods.get_user_mobile_number().isEmpty() ?
                HelperMethods.get_user_mobile_number() : "");
    }

    /**
     * Returns true when the caller should carry out its default back action, false when the
     * presenter has redrawn an earlier page. The top marker is the page being left, so it is
     * popped and the new top is shown. Example: after the list (13) and then the add page (12) the
     * stack is [13, 12]; back pops 12, peeks 13, redraws the saved list and returns false; back
     * again pops 13, finds the stack empty and returns true.
     */
    @Override
    public boolean onBackPress() {
        if (backStack.empty())
            return true;
        backStack.pop();
        if (backStack.empty())
            return true;
        switch (backStack.peek()) {
            case 12:
                if(getView()!=null)
                getView().openNewAddressInputPage();
                return false;
            case 13:
                if(getView()!=null)
                getView().showAddressListUI(addressModelArrayList, showDelete);
                return false;
                case 14:
                    if(getView()!=null)
                    getView().editAddressView();
                    return false;
        }
        // A marker other than 12, 13 or 14 leaves the back action to the caller.
        return true;
    }

    @Override
    public void showAddressEditFromHomePage(AddressModel addressModel) {
        if(getView()!=null)
        getView().showAddressEditFromHomePage(addressModel);

    }
}
