/*
 * Signs in buyer 3 and checks that follow and unfollow taps reach the backend and change the page.
 * One test starts from a seller's profile reached from home; the other starts from the buyer's own
 * account, reached through a product's options menu. The backend is reseeded once for the class,
 * so both tests share its follow state. Each step is checked on the screen's texts and on the
 * server's request log. A log line holds the route, the user, the parameters and the result.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.follw.activity.FollowListActivity;
import sellerinfo.coutloot.newOtherProfile.NewOtherUserActivity;
import sellerinfo.coutloot.newProfile.ProfileLauncherActivity;

/**
 * Buyer 3 follows seller 1 (Asha Rao). The test that follows her again runs before the one that
 * leaves her unfollowed: hence the order of the tests by name.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FollowTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    /**
     * Shared opening: signs in buyer 3, launches from the icon, and clicks the view
     * SearchTest.tappable gives for the seller's name on home. It then settles and returns
     * whatever screen opened.
     */
    private static Activity ashasProfile(Phone phone) throws Exception {
        phone.signIn("3", "seed-token-3");
        Activity home = phone.launch(null);
        SearchTest.tappable(Phone.withText(home.getWindow().getDecorView(), "Asha Rao")).performClick();
        return phone.settle();
    }

    @Test
    public void unfollowAndFollowAgainFromHerProfileThenListHerFollowers() throws Exception {
        Phone phone = new Phone();
        Activity profile = ashasProfile(phone);
        assertEquals(NewOtherUserActivity.class, profile.getClass());
        assertTrue(Phone.texts(profile).toString(), Phone.texts(profile).containsAll(List.of("Asha Rao", "Mumbai", "Following", "Linen shirt dress", "Mango", "₹1499", "₹3590")));
        // The profile opens with buyer 3 already following, so this first tap unfollows and the
        // label turns to Follow.
        phone.tap(R.id.oth_prof_follow_tv);
        assertTrue(Phone.texts(profile).toString(), Phone.texts(profile).contains("Follow"));
        // The log line is matched whole, so a call with other parameters or without success=1
        // fails the test.
        assertTrue(Phone.server().log().contains("follow/unfollowUser user=3 {unfollowUserId=1} -> success=1"));
        // The second tap follows again and the label returns to Following.
        phone.tap(R.id.oth_prof_follow_tv);
        assertTrue(Phone.texts(profile).toString(), Phone.texts(profile).contains("Following"));
        assertTrue(Phone.server().log().contains("follow/followUser user=3 {followUserId=1} -> success=1"));
        // Tapping the follower count opens the follower list, which must show its title and a
        // known follower.
        Activity followers = phone.tap(R.id.oth_prof_follower_count_lay);
        assertEquals(FollowListActivity.class, followers.getClass());
        assertTrue(Phone.texts(followers).toString(), Phone.texts(followers).containsAll(List.of("Followers", "Meera Iyer")));
    }

    @Test
    public void unfollowFromTheFollowingListOfMyAccountOpenedOnAProduct() throws Exception {
        Phone phone = new Phone();
        phone.signIn("3", "seed-token-3");
        Activity home = phone.launch(null);
        // A product on home is opened because its options menu is the path to the buyer's account
        // here.
        SearchTest.tappable(Phone.withText(home.getWindow().getDecorView(), "Strappy flat sandals")).performClick();
        Activity product = phone.settle();
        phone.tap(R.id.option_button);
        // The options popup is a private field of the product activity, read by reflection. Its
        // item at position 1, the second one, must open the account page.
        java.lang.reflect.Field popup = product.getClass().getDeclaredField("popupWindow");
        popup.setAccessible(true);
        ((androidx.appcompat.widget.ListPopupWindow) popup.get(product)).performItemClick(1);
        Activity account = phone.settle();
        assertEquals(ProfileLauncherActivity.class, account.getClass());
        // The following count on the account page opens the list of sellers buyer 3 follows.
        Activity following = phone.tap(R.id.followingCountLay);
        assertEquals(FollowListActivity.class, following.getClass());
        assertTrue(Phone.texts(following).toString(), Phone.texts(following).containsAll(List.of("Asha Rao", "Following")));
        // The first FollowBtn found in the list is clicked directly. settle then lets the unfollow
        // call finish before the log is read.
        followButton(following.getWindow().getDecorView()).performClick();
        phone.settle();
        assertTrue(Phone.server().log().contains("follow/unfollowUser user=3 {unfollowUserId=1} -> success=1"));
    }

    /**
     * Depth-first search for the first FollowBtn under v, v included. It returns null when there
     * is none, and the click above then throws NullPointerException.
     */
    private static android.view.View followButton(android.view.View v) {
        if (v instanceof sellerinfo.coutloot.common.widgets.FollowBtn) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = followButton(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
