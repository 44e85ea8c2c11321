/*
 * Declares what a profile view is told: the loaded profile, an error response, a switch's success
 * or failure, and a toast message.
 */
package sellerinfo.coutloot.newProfile;

import sellerinfo.coutloot.common.BaseView;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.webapi.response.newProfile.NewUserProfileResp;

/**
 * Contract between the profile screens and their presenter.
 */
public interface NewProfileContract {

    interface View extends BaseView {
        void onProfileLoaded(NewUserProfileResp userData);

        void onErrorResponse();

        void onSwitchSuccess();

        void onSwitchFailed();

        void showToast(CommonCallBackBean errorMessage);
    }

    /**
     * Empty, so presenters promise no calls.
     */
    interface Presenter {
    }
}
