package sellerinfo.coutloot.newAddress;

import java.util.ArrayList;

import sellerinfo.coutloot.common.BaseView;
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddressModel;

/**
 * Actions the address screen exposes to its presenter, on top of BaseView.
 */
public interface NewSelectAddressContract$View extends BaseView {

    void editAddressView();

    void showCheckingPincode();

    void openCamera(String imageCompressedPath);

    void changeProgress(boolean show);

    void openNewAddressInputPage();

    void setDataAndExit(AddressModel addressModel);

    void openEditNewAddressPage(AddressModel address);

    void showAddressEditFromHomePage(AddressModel input);

    void showAddressListUI(ArrayList<AddressModel> addressList, boolean isEnable);

    /**
     * Redeclared from BaseView with the same signature.
     */
    @Override
    void showToast(String message);

    void setRegisteredNumber(String number);

    void setRegisteredName(String name);

    /**
     * hideLoader and showLoader are separate from changeProgress.
     */
    void hideLoader();

    void showLoader();
}
