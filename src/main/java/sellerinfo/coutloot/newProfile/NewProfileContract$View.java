package sellerinfo.coutloot.newProfile;

import sellerinfo.coutloot.common.BaseView;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.webapi.response.newProfile.NewUserProfileResp;

/**
 * A load ends in onProfileLoaded or onErrorResponse. A switch reports through onSwitchSuccess or
 * onSwitchFailed.
 */
public interface NewProfileContract$View extends BaseView {
    void onProfileLoaded(NewUserProfileResp userData);

    void onErrorResponse();

    void onSwitchSuccess();

    void onSwitchFailed();

    void showToast(CommonCallBackBean errorMessage);
}
