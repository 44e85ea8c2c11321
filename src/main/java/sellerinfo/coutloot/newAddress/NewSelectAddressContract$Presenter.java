package sellerinfo.coutloot.newAddress;

public interface NewSelectAddressContract$Presenter {

    /**
     * Outcome of a pincode serviceability check: serviceable, not serviceable, or the API call
     * failing.
     */
    interface OnPincodeServicable {

        void onPincodeServicable();

        void onNonServiceablePincode();

        void onAPIError();
    }
}
