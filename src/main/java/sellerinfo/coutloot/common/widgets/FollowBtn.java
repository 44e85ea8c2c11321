package sellerinfo.coutloot.common.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.newOtherProfile.NewOtherUserActivity;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.cart.FollowUserResp;

/**
 * Follow / Following button for another user. The user id is read from the tag
 * R.integer.key_userid and, in a list, the row from the tag R.integer.key_position. A click follows
 * or unfollows through the server; on success the look flips and the listener hears of it with the
 * row. While shouldOpenProfile is set (the default), a click on "Following" opens that user's
 * profile instead of unfollowing.
 */
public class FollowBtn extends BoldTextView implements View.OnClickListener {
    public interface FollowBtnListner {
        void onUserFollowed(int position);

        void onUserUnFollowed(int position);
    }

    private FollowBtnListner listner;
    private boolean following;
    private boolean shouldOpenProfile = true;
    private boolean isFromActivityFlow;
    private boolean requestRunning;

    public FollowBtn(Context context) {
        this(context, null);
    }

    public FollowBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(2 * pad, pad, 2 * pad, pad);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
        uiToFollow();
    }

    public void setListner(FollowBtnListner listner) {
        this.listner = listner;
    }

    public boolean getShouldOpenProfile() {
        return shouldOpenProfile;
    }

    public void setShouldOpenProfile(boolean shouldOpenProfile) {
        this.shouldOpenProfile = shouldOpenProfile;
    }

    /**
     * True for the button on a profile screen, which stands for no list row: the listener then gets
     * -1 as the position.
     */
    public void setIsFromActivityFlow(boolean isFromActivityFlow) {
        this.isFromActivityFlow = isFromActivityFlow;
    }

    /**
     * Sets the state a click acts on; the look is set separately by uiToFollow and uiToUnfollow.
     */
    public void setFollowing(boolean following) {
        this.following = following;
    }

    /** Shows the "Follow" look: white on red. */
    public void uiToFollow() {
        setText("Follow");
        setTextColor(Color.WHITE);
        setBackground(shape(0xFFE53935));
    }

    /** Shows the "Following" look: dark text on white with a grey outline. */
    public void uiToUnfollow() {
        setText(R.string.string_following);
        setTextColor(0xFF424242);
        GradientDrawable shape = shape(Color.WHITE);
        shape.setStroke(Math.round(getResources().getDisplayMetrics().density), 0xFF9E9E9E);
        setBackground(shape);
    }

    private GradientDrawable shape(int fill) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fill);
        shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        return shape;
    }

    @Override
    public void onClick(View view) {
        if (!HelperMethods.isUserLogin()) {
            HelperMethods.showToastbar(getContext(), ResourcesUtil.getString(R.string.error_please_login_to_follow_seller));
            return;
        }
        Object userId = getTag(R.integer.key_userid);
        if (userId == null || requestRunning) return;
        if (following && shouldOpenProfile) {
            getContext().startActivity(new Intent(getContext(), NewOtherUserActivity.class)
                    .putExtra("req_user_id", String.valueOf(userId)));
            return;
        }
        final boolean follow = !following;
        CallApi api = new CallApi();
        Observable<FollowUserResp> call = follow ? api.followUser(String.valueOf(userId)) : api.unFollowUser(String.valueOf(userId));
        requestRunning = true;
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<FollowUserResp>() {
                    @Override
                    public void onNext(FollowUserResp resp) {
                        requestRunning = false;
                        if (resp.getSuccess() == null || resp.getSuccess() != 1) {
                            HelperMethods.showToastbar(getContext(), resp.getMessage());
                            return;
                        }
                        following = follow;
                        if (follow) uiToUnfollow();
                        else uiToFollow();
                        if (listner == null) return;
                        Object row = getTag(R.integer.key_position);
                        int position = !isFromActivityFlow && row instanceof Integer ? (Integer) row : -1;
                        if (follow) listner.onUserFollowed(position);
                        else listner.onUserUnFollowed(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        requestRunning = false;
                        HelperMethods.showToastbar(getContext(), ResourcesUtil.getString(R.string.string_common_error_message));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
