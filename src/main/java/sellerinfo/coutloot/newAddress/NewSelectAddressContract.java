/*
 * The View extends BaseView with calls for the address list, loaders, the registered name and
 * number, and moves to the add or edit pages. The Presenter loads, adds, selects and edits
 * addresses, and checks a pincode, answering through its nested callback.
 */
package sellerinfo.coutloot.newAddress;

import java.util.ArrayList;

import sellerinfo.coutloot.common.BaseView;
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddressModel;

/**
 * Contract between the address screen and its presenter.
 */
public interface NewSelectAddressContract {

    interface View extends BaseView {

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
         * showToast is declared again from BaseView with the same signature.
         */
        @Override
        void showToast(String message);

        void setRegisteredNumber(String number);

        void setRegisteredName(String name);

        void hideLoader();

        void showLoader();
    }

    /**
     * What the screen asks of its presenter.
     */
    interface Presenter {

        /**
         * A pincode check reports through this callback instead of a return value, with separate
         * methods for a serviceable pincode, a non-serviceable one and a failed API call.
         */
        interface OnPincodeServicable {

            void onPincodeServicable();

            void onNonServiceablePincode();

            void onAPIError();
        }

        void checkPincodeForSelectedPlace(String pincode, OnPincodeServicable onPincodeServicable);

        void openAddNewAddressPage();

        void openEditNewAddressPage(AddressModel addressModel);

        void onAddresSelected(String addressId, String pincode, AddressModel address);

        void initAddressList();

        /**
         * A new address is passed as separate strings, not as an AddressModel.
         */
        void addNewAddress(String name, String mobile, String houseNo, String houseName, String landmark, String city, String state, String pincode);

        void getResigteredName();

        void getResigteredNumber();

        boolean onBackPress();

        void showAddressEditFromHomePage(AddressModel addressModel);
    }
}
