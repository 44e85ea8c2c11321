/*
 * Shows a signed-in user's notification screen. It has cards for sold orders awaiting
 * confirmation, unread messages and listings to update, plus a horizontal list of bought products
 * still awaiting a rating. onViewCreated binds the views. For a logged-in user it starts a shimmer
 * placeholder and fetches notifications through CallApi on an IO thread, with results delivered on
 * the main thread; guests get a register prompt instead and no fetch. The response handler toggles
 * the cards and the empty state, then stores the unrated products in a shared field that the inner
 * Adapter reads by position. Tapping an item opens a rating bottom sheet keyed by transaction id.
 */
package sellerinfo.coutloot.buy.buying.notificationPackage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.Profile.ProductAvailabilityActivity;
import sellerinfo.coutloot.TicketingSystem.allTickets;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.BaseFragment;
import sellerinfo.coutloot.common.widgets.RateProductBottomSheet;
import sellerinfo.coutloot.newConfirmation.multicheck.OrderConfirmationActivity;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.UserNotifications.Product;
import sellerinfo.coutloot.webapi.response.UserNotifications.UserNotificationsResponse;

/**
 * getStringText and dismissProgressDialog are called unqualified and are not declared here, so
 * they come from the BaseFragment chain.
 */
public class UserNotificationsFragment extends BaseFragment {

    private CardView confirm_order,new_message,update_listings;
    private TextView confirm_text;
    private RecyclerView list;
    private CallApi callApi;
    private LinearLayout noNotifications,ratingLayout;
    /**
     * Starts empty in onViewCreated and is replaced by the response's list; the Adapter reads this
     * field at bind time rather than holding its own copy.
     */
    private ArrayList<Product>nonRatedProductList;
    private ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Assigned only in the logged-in branch, so it stays null for guests; onDestroyView disposes
     * it so late callbacks stop once the view is gone.
     */
    private Disposable notificationsDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Takes no arguments, so no Bundle is set on the fragment.
     */
    public static UserNotificationsFragment newInstance(){
        return new UserNotificationsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_notifications,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh CallApi and an empty product list are made each time the view is created, so a
        // recreated view starts from a clean state.
        callApi = new CallApi();
        nonRatedProductList = new ArrayList<>();
        confirm_order = view.findViewById(R.id.confirm_order);
        new_message = view.findViewById(R.id.new_message);
        update_listings = view.findViewById(R.id.update_listings);
        confirm_text = view.findViewById(R.id.confirm_text);
        list = view.findViewById(R.id.list);
        LinearLayout guestLayout = view.findViewById(R.id.guest_layout);
        TextView regNow = view.findViewById(R.id.regNow);
        ImageView confirmOrderImg = view.findViewById(R.id.confirm_orderImg);
        ImageView newMessageImg = view.findViewById(R.id.new_message_img);
        ImageView updateListingsImg = view.findViewById(R.id.update_listings_img);
        noNotifications = view.findViewById(R.id.noNotifications);
        ratingLayout = view.findViewById(R.id.rateProductLayout);
        shimmerFrameLayout = view.findViewById(R.id.shimmerLayout);
        ImageView back = view.findViewById(R.id.back);
        // The activity is finished only when the pan animation ends; the null check covers the
        // fragment being detached before the animation finishes.
        back.setOnClickListener(v -> AnimUtils.panWithCallback(back, new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getActivity()!=null)
                    getActivity().finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }));

        TextView title = view.findViewById(R.id.title);
        // Greeting text is the "hi" string, the user name, "!", a newline, then the
        // no-notification message; it is set whether or not the user is logged in.
        String login_text = getStringText(R.string.string_hi) +
                HelperMethods.get_user_name() +
                "!\n" +
                getStringText(R.string.string_not_received_any_notification);
        title.setText(login_text);

        if (HelperMethods.isUserLogin()) {
            guestLayout.setVisibility(View.GONE);
            // The three card icons are local drawables loaded through Glide with the automatic
            // disk cache strategy.
            GlideRequest<Drawable> drawable1 =  GlideApp.with(getActivity())
                    .load(R.drawable.pending_order);
            drawable1.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(confirmOrderImg);
            GlideRequest<Drawable> drawable2 =   GlideApp.with(getActivity())
                    .load(R.drawable.notification_new_message);
            drawable2.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(newMessageImg);
            GlideRequest<Drawable> drawable3 = GlideApp.with(getActivity())
                    .load(R.drawable.update_listings);
            drawable3.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(updateListingsImg);
            // The shimmer must start before the fetch so the placeholder shows until a response or
            // error arrives, since both paths stop it.
            startShimmerAnimation();
            getUserNotificationData();
        }
        else {
            guestLayout.setVisibility(View.VISIBLE);
            // Guests never subscribe, so shimmer, cards and list keep whatever visibility the
            // layout gives them; "notifications" is passed to the register flow as its source.
            regNow.setOnClickListener(v -> HelperMethods.gotoRegister(getActivity(),"notifications"));
        }
    }

    /**
     * Hides the rating list while the placeholder is visible.
     */
    private void startShimmerAnimation(){
        list.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmerAnimation();
    }

    /**
     * Does not bring the list back; only setUpList makes it visible, so the list stays hidden when
     * there are no unrated products.
     */
    private void stopShimmerAnimation(){
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmerAnimation();
    }

    @Override
    public void onDestroyView() {
        // Null here means no fetch was ever started, which is the guest case.
        if (notificationsDisposable != null)
            notificationsDisposable.dispose();
        super.onDestroyView();
    }

    private void getUserNotificationData()
    {
        // subscribeOn moves the network call to the IO scheduler and observeOn delivers onNext and
        // onError on the main thread.
        notificationsDisposable = callApi.getUserNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserNotificationsResponse>() {
                    @Override
                    public void onNext(UserNotificationsResponse response) {
                        // Only a success value of exactly 1 fills the screen; any other value
                        // takes the empty-state branch.
                        if(response.getSuccess() == 1)
                        {
                            // With no activity the whole UI update is skipped, including stopping
                            // the shimmer and dismissing the progress dialog.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    stopShimmerAnimation();
                                    // The empty state depends on the confirm and unread counts
                                    // together. For example, with confirm 0, unread 0 and two
                                    // unrated products it is hidden, and with no unrated products
                                    // it is shown. When the sum is 1 or more this block leaves it
                                    // untouched.
                                    if (response.getConfirmProduct() + response.getUnreadMessage() < 1)
                                    {
                                        if (response.getNonRatedProducts().size() > 0) {
                                            noNotifications.setVisibility(View.GONE);
                                        } else
                                            noNotifications.setVisibility(View.VISIBLE);
                                    }

                                    // This card's visibility follows the unread message count.
                                    if (response.getUnreadMessage() > 0) {
                                        new_message.setVisibility(View.VISIBLE);
                                    } else {
                                        new_message.setVisibility(View.GONE);
                                    }

                                    // Re-checks login at response time, so the message card stays
                                    // hidden if the user is no longer logged in.
                                    if(!HelperMethods.isUserLogin())
                                        new_message.setVisibility(View.GONE);
                                    // The click listener is attached even when the card is hidden;
                                    // it opens the ticket list after the pan animation.
                                    new_message.setOnClickListener(v -> AnimUtils.panWithCallback(new_message, new Animation.AnimationListener()
                                    {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            Intent i = new Intent(getActivity(), allTickets.class);
                                            startActivity(i);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }
                                    }));

                                  // Only a value of exactly 1 shows this card, and it overrides
                                  // the empty state set above. Other values leave the card at its
                                  // layout visibility.
                                  if(response.getAvailableProducts()==1)
                                  {
                                      update_listings.setVisibility(View.VISIBLE);
                                      noNotifications.setVisibility(View.GONE);
                                      update_listings.setOnClickListener(v -> AnimUtils.panWithCallback(update_listings,new Animation.AnimationListener()
                                      {
                                          @Override
                                          public void onAnimationStart(Animation animation) {
                                          }

                                          @Override
                                          public void onAnimationEnd(Animation animation) {
                                              Intent intent = new Intent(getActivity(), ProductAvailabilityActivity.class);
                                              // The position extra is passed as the string "1",
                                              // not an int.
                                              intent.putExtra("position", "1");
                                              startActivity(intent);
                                          }

                                          @Override
                                          public void onAnimationRepeat(Animation animation) {
                                          }
                                      }));
                                  }
                                    // A positive count shows the card with the number in its text,
                                    // e.g. 3 gives "You have 3 product(s) sold…"; zero leaves the
                                    // card as laid out.
                                    if (response.getConfirmProduct() > 0)
                                    {
                                        confirm_order.setVisibility(View.VISIBLE);
                                        confirm_text.setText("You have " + response.getConfirmProduct() + " product(s) sold, kindly confirm Order the sale so we could schedule a pick up for the same.");
                                        confirm_order.setOnClickListener(v -> AnimUtils.panWithCallback(confirm_order, new Animation.AnimationListener()
                                        {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                Intent intent1 = new Intent(getActivity(), OrderConfirmationActivity.class);
                                                startActivity(intent1);
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {
                                            }
                                        }));
                                    }

                                    // The response list replaces the field before setUpList builds
                                    // the adapter, so the adapter binds from the new products.
                                    if (response.getNonRatedProducts().size() != 0)
                                    {
                                        nonRatedProductList = response.getNonRatedProducts();
                                        setUpList();
                                        ratingLayout.setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        ratingLayout.setVisibility(View.GONE);
                                    }
                                    // Every path of this observer ends by dismissing the progress
                                    // dialog.
                                    dismissProgressDialog();
                                });
                            }
                        }
                        else
                        {
                            // A non-success response stops the shimmer and shows the empty state.
                            stopShimmerAnimation();
                            // This runs without runOnUiThread because observeOn already delivers
                            // onNext on the main thread.
                            noNotifications.setVisibility(View.VISIBLE);
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Appending "" turns a null exception message into the text "null" rather
                        // than passing null to the toast helper.
                        HelperMethods.showToastbar(getContext(),e.getMessage()+"");
                        stopShimmerAnimation();
                        noNotifications.setVisibility(View.VISIBLE);
                        dismissProgressDialog();
                    }

                    // The response is handled entirely in onNext, so completion needs no action.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a horizontal, non-reversed layout and a new Adapter on each call, and makes visible
     * the list that startShimmerAnimation hid.
     */
    private void setUpList()
    {
        list.setVisibility(View.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        Adapter adapter = new Adapter(getActivity());
        list.setAdapter(adapter);
    }

    /**
     * Inner class reading the outer fragment's nonRatedProductList, so the item count and bound
     * items follow whatever list that field currently holds.
     */
    class Adapter extends RecyclerView.Adapter<Holder>{

        private LayoutInflater inflater;

        public Adapter(Context context){
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.layout_activity_rate_item, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Position indexes straight into the shared list, which matches getItemCount because
            // both read the same field.
            Product base = nonRatedProductList.get(position);
            GlideRequest<Drawable> drawable =   GlideApp.with(getContext())
                    .load(base.getImage());
            drawable.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(holder.image);
            holder.title.setText(base.getTitle());
            // Shows the product's MRP prefixed with the rupee sign.
            holder.price_save.setText("₹ " + base.getMrp());
            holder.rateNow.setOnClickListener(v -> AnimUtils.panWithCallback(holder.rateNow, new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The transaction is added to the back stack, so pressing back dismisses the
                    // sheet; show() commits this transaction.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.addToBackStack(null);
                    // DialogFragment.show() will take care of adding the fragment
                    // in a transaction.
                    RateProductBottomSheet newFragment = new RateProductBottomSheet();
                    newFragment.setActi(getActivity());
                    // The transaction id tells the bottom sheet which purchase is being rated, and
                    // the tag names the dialog in the fragment manager.
                    newFragment.setTransactionId(base.getTransactionId());
                    newFragment.show(ft, "ratingDialogReturnProd");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            }));
        }

        @Override
        public int getItemCount() {
            return nonRatedProductList.size();
        }
    }

    /**
     * Item views: sub_title and price are only looked up locally and not kept, the comparable text
     * is struck through, and the options button is hidden for every row.
     */
    class Holder extends RecyclerView.ViewHolder{

        private ImageButton options;
        private TextView title,comparable, price_save, rateNow;
        private ImageView image;

        public Holder(View v){
            super(v);
            image = v.findViewById(R.id.image);
            TextView subTitle = v.findViewById(R.id.sub_title);
            title = v.findViewById(R.id.title);
            TextView price = v.findViewById(R.id.price);
            comparable = v.findViewById(R.id.comparable);
            // ORs in the strike-through flag so the paint flags already on the view are kept.
            comparable.setPaintFlags(comparable.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            price_save = v.findViewById(R.id.price_save);
            rateNow = v.findViewById(R.id.rateNow);
            options = v.findViewById(R.id.options);
            options.setVisibility(View.GONE);
        }
    }
}
