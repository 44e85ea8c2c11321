/*
 * Shows the confirmation screen for a listing submission, either one product or a bulk upload.
 * onCreate takes the submission response from a static field on the application and clears it. It
 * reads image paths and the single-sell flag from the intent, wires the click listeners, and then
 * fills the screen. A single sell goes through FinalScreenPresenter, which calls back into the
 * set* methods, while a bulk sell hides the price block and shows a product count. Any exception
 * during setup shows a toast and finishes. Returning from the incentive screen can open a rating
 * sheet, and the share buttons send a text invite.
 */
package sellerinfo.coutloot.newSell.thankyouScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.TicketingSystem.allTickets;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;
import sellerinfo.coutloot.common.widgets.RatingBottomSheet;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.newSell.thankyouScreen.sellerIncentive.SellerIncentiveActivity;
import sellerinfo.coutloot.newSell.thankyouScreen.sellerIncentive.SellerIncentiveBean;
import sellerinfo.coutloot.newSell.thankyouScreen.sellerIncentive.SellerIncentiveData;
import sellerinfo.coutloot.promote.selpackage.SelectPromoPackageActivity;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.webapi.response.newsell.SellSubmitResponse;

public class FinalScreenSellActivity extends BaseActivity implements FinalScreenContract$View {
    @BindView(R.id.shareBtn)
    LinearLayout shareBtn;
    @BindView(R.id.detailsLay)
    LinearLayout detailsLay;
    @BindView(R.id.product_title)
    TextView product_title;
    @BindView(R.id.sellingPrice)
    TextView sellingPrice;
    @BindView(R.id.comission_amount)
    TextView comission_amount;
    @BindView(R.id.userEarnings)
    TextView userEarnings;
    @BindView(R.id.doneBtn)
    RedBoldBtn doneBtn;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.openSellerIncentive)
    ConstraintLayout openSellerIncentive;
    @BindView(R.id.boldTextView2)
    BoldTextView boldTextView2;
    @BindView(R.id.boostSell)
    ConstraintLayout boostSell;
    @BindView(R.id.shareOnFacebook)
    ImageView shareOnFacebook;
    @BindView(R.id.shareOnWhatsapp)
    ImageView shareOnWhatsapp;
    @BindView(R.id.shareOnInstagram)
    ImageView shareOnInstagram;
    @BindView(R.id.sell_thanks_animation_view)
    LottieAnimationView sellThanksAnimationView;
    @BindView(R.id.backSellThanks)
    ImageView backSellThanks;
    @BindView(R.id.im1)
    ImageView im1;
    @BindView(R.id.im2)
    ImageView im2;
    @BindView(R.id.im3)
    ImageView im3;
    @BindView(R.id.im4)
    ImageView im4;
    @BindView(R.id.p_store_link)
    TextView pStoreLink;
    @BindView(R.id.your_listingstv)
    TextView yourListingstv;
    @BindView(R.id.tvSubmitted)
    TextView tvSubmitted;
    @BindView(R.id.price_container_singleSell)
    LinearLayout priceContainerSingleSell;
    /**
     * Image file paths from the intent extra; setupImages shows only the non-empty ones, and at
     * most the first four.
     */
    private String[] paths;
    @BindView(R.id.constraint_root_Lay)
    ConstraintLayout constraint_root_Lay;
    FinalScreenPresenter presenter;
    /**
     * Defaults to true, so an intent without the flag is treated as a single sell.
     */
    boolean isSingleSell = true;
    @BindView(R.id.main_scroller)
    ScrollView mainScroller;
    /**
     * Taken once from the application's static field in onCreate; it is null whenever that field
     * was already empty.
     */
    SellSubmitResponse sellSubmitResponse;
    @BindView(R.id.pHelp)
    ConstraintLayout pHelp;
    @BindView(R.id.helpBtn)
    TextView helpBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_sell_submit_page);
        // Must run after setContentView and before any bound field is touched, because it looks
        // the views up in the layout that was just set.
        ButterKnife.bind(this);
        // The rest of setup shares one try block, so a failure at any step skips the remaining
        // steps and goes to the catch that finishes the activity.
        try {

            sellSubmitResponse = CoutlootApplication.sellSubmitResp;
            // Clearing the static field means only this instance sees the response; a recreated
            // activity reads null, and the presenter then sets no price details.
            CoutlootApplication.sellSubmitResp = null; // set null data

            // getStringArrayExtra returns null when the extra is absent, and the null check below
            // covers that case.
            paths = getIntent().getStringArrayExtra("sell_upload_images");
            if (paths != null && paths.length > 0) {
                setupImages();
            }

            if (getIntent() != null && getIntent().hasExtra("NEW_SELL_FLAG_IS_SINGLE")) {
                isSingleSell = getIntent().getBooleanExtra("NEW_SELL_FLAG_IS_SINGLE", true);
            }

            // A repeat count of 2 plays the animation three times each time onResume starts it.
            sellThanksAnimationView.setRepeatCount(2);

            setListners();

            // Must exist before the single-sell branch calls init, which calls back synchronously
            // into this activity's set* methods.
            presenter = new FinalScreenPresenter(this);

            if (isSingleSell) {

                trackOnAnalytics();
                // The help block is made visible for both kinds of sell.
                pHelp.setVisibility(View.VISIBLE);
                presenter.init(sellSubmitResponse);
                this.tvSubmitted.setText(getString(R.string.string_product_submitted_successfully));
                /*
                 * if incentive data is null then hide openSellerIncentive layout
                 * otherwise show it
                 * */
                if (sellSubmitResponse != null && sellSubmitResponse.getIncentive() != null) {
                    // This line reads the product detail and price details without its own null
                    // check; if they are missing, the exception goes to the outer catch.
                    boldTextView2.setText(getString(R.string.string_click_here_earn_more_than, sellSubmitResponse.getProductDetail().getPriceDetails().getUserEarnings()));
                    visible(openSellerIncentive);
                } else {
                    gone(openSellerIncentive);
                }


            } else {
                // In a bulk sell the incentive banner is only ever made visible here and never
                // hidden, so without incentive detail it keeps its layout visibility.
                pHelp.setVisibility(View.VISIBLE);
                /*
                 * this is bulke sell so hide price container
                 * */
                gone(priceContainerSingleSell);
                /*
                 * check the data of seller incentive
                 *
                 *
                 * */
                if (sellSubmitResponse != null && sellSubmitResponse.getIncentiveDetail() != null) {

                    boldTextView2.setText(getString(R.string.string_click_here_toEanr_more));
                    visible(openSellerIncentive);
                }

                if (sellSubmitResponse != null && sellSubmitResponse.getUplodedProTitle() != null && !sellSubmitResponse.getUplodedProTitle().isEmpty()) {
                    // The count is the number of uploaded titles in the response; a null or empty
                    // list leaves the submitted text as the layout defines it.
                    int noOfProductReturns = sellSubmitResponse.getUplodedProTitle().size();
                    String productText = "products";
                    // Picks the singular form for a count of 1: for example, 3 gives "3 products
                    // Submitted Successfully" and 1 gives "1 product Submitted Successfully".
                    if (noOfProductReturns <= 1) {
                        productText = "product";
                    }
                    this.tvSubmitted.setText(noOfProductReturns + " " + productText + " Submitted Successfully");
                    FabricImpl.logBulkSellUploadDone(noOfProductReturns);
                }
            }

            // Done does not close the screen itself; it shows the feedback dialog through
            // callFinish.
            doneBtn.setOnClickListener(view -> {
                callFinish();
            });

            // A single sell opens the in-app incentive screen only when the incentive list is
            // non-empty, and otherwise the tap does nothing; a bulk sell opens a web page.
            openSellerIncentive.setOnClickListener(view -> {
                /*
                 * if its single sell
                 * */
                if (isSingleSell) {
                    /*
                     * check server respone is not null and not empty
                     * */
                    if (sellSubmitResponse != null && sellSubmitResponse.getIncentive() != null && !sellSubmitResponse.getIncentive().isEmpty()) {
                        /*
                         * create array list for incentive data
                         * */
                        SellerIncentiveBean sell = new SellerIncentiveBean();
                        sell.sellerIncentiveArrayList = new ArrayList<>();
                        /*
                         * add data into the sell incentive array list
                         * */
                        for (int inc = 0; inc < sellSubmitResponse.getIncentive().size(); inc++) {

                            // Each incentive entry becomes one SellerIncentiveData holding its
                            // label and amount, with an empty string in the middle field, in the
                            // order the server sent them.
                            SellerIncentiveData sellerIncentiveData = new SellerIncentiveData(sellSubmitResponse.getIncentive().get(inc).label, "", sellSubmitResponse.getIncentive().get(inc).amount);
                            sell.sellerIncentiveArrayList.add(sellerIncentiveData);
                        }
                        /*
                         * create intent for seller incentive
                         * */
                        Intent sellerIncentiveIntent = new Intent(FinalScreenSellActivity.this, SellerIncentiveActivity.class);
                        Bundle sellerBundle = new Bundle();
                        sellerBundle.putParcelable("seller_incentive", sell);
                        sellerIncentiveIntent.putExtra("bundle", sellerBundle);
                        // onActivityResult matches this same request code to decide whether to
                        // offer the rating sheet.
                        startActivityForResult(sellerIncentiveIntent, 1312);
                    }
                } else {
                    openSellInceWebPage();
                }
            });

        } catch (Exception error) {
            // Reached for any exception thrown during setup, including ones from the presenter's
            // synchronous view callbacks.
            showToast(getString(R.string.string_thanks_for_submitting_listings));

            finish();
        }
    }

    void openSellInceWebPage() {
        HelperMethods.openBrowser(this, "http://server1.shopmart.example/app/incentives.html", getString(R.string.string_seller_incentive));
    }

    /**
     * Any earlier sheet tagged ratingDialog is removed in the same transaction before the new one
     * is shown, so repeated results do not stack sheets. addToBackStack lets the back button
     * reverse the transaction.
     */
    private void checkForRating() {

        if (HelperMethods.shouldShowRatingDialog(getContext())) {

            FragmentTransaction transation = getSupportFragmentManager().beginTransaction();
            Fragment frag = getSupportFragmentManager().findFragmentByTag("ratingDialog");
            if (frag != null) {
                transation.remove(frag);
            }
            transation.addToBackStack(null);
            RatingBottomSheet ratingBottomSheet = new RatingBottomSheet();
            ratingBottomSheet.show(transation, "ratingDialog");

        }
    }

    private void show_contact_us() {
        Intent enq_Intent = new Intent(FinalScreenSellActivity.this, allTickets.class);
        startActivity(enq_Intent);
    }

    /**
     * Logs the listed price of a single sell; any exception, including one from a null response,
     * is swallowed so analytics cannot interrupt setup.
     */
    private void trackOnAnalytics() {
        try {
            if (sellSubmitResponse.getProductDetail() != null && sellSubmitResponse.getProductDetail().getPriceDetails() != null) {
                FabricImpl.logSellUpload_Single("" + sellSubmitResponse.getProductDetail().getPriceDetails().getListedPrice());
            }
        } catch (Exception e) {

        }
    }

    /**
     * The back icon finishes the activity directly, unlike Done, which only shows a dialog.
     */
    private void setListners() {
        helpBtn.setOnClickListener(view -> {
            AnimUtils.pan(helpBtn);
            show_contact_us();
        });

        boostSell.setOnClickListener(view -> {
            startActivity(new Intent(FinalScreenSellActivity.this, SelectPromoPackageActivity.class));
        });
        shareOnFacebook.setOnClickListener(view -> {
            AnimUtils.pan(shareOnFacebook);
            shareOnFacebook();
        });
        shareOnWhatsapp.setOnClickListener(view -> {
            AnimUtils.pan(shareOnWhatsapp);
            shareOnWhatsapp();
        });
        shareOnInstagram.setOnClickListener(view -> {
            AnimUtils.pan(shareOnInstagram);
            shareOnInstagram();
        });
        backSellThanks.setOnClickListener(view -> {
            finish();
        });

    }

    /**
     * When the app's package is installed, the intent is restricted to it; otherwise the same
     * ACTION_SEND intent goes out with no package, so the chooser offers any app that accepts
     * plain text.
     */
    void shareOnWhatsapp() {
        if (HelperMethods.isAppInstalled("com.whatsapp", FinalScreenSellActivity.this)) {
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setPackage("com.whatsapp");
            shareAction1(myIntent);
        } else
            shareAction1(new Intent(Intent.ACTION_SEND));
    }

    void shareOnInstagram() {
        if (HelperMethods.isAppInstalled("com.instagram.android", FinalScreenSellActivity.this)) {
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setPackage("com.instagram.android");
            shareAction1(myIntent);
        } else
            shareAction1(new Intent(Intent.ACTION_SEND));
    }

    /**
     * For a logged-in user, the text carries a store link built from the user name with spaces
     * turned into hyphens plus the user id; a user named "A B" with id 7 gets a link ending in
     * "A-B/7". Other users get a generic invite, and if building the text throws, a second
     * localized invite is used instead.
     */
    private void shareAction1(Intent intentShare) {
        intentShare.setType("text/plain");
        intentShare.putExtra(Intent.EXTRA_SUBJECT, "Shopmart");
        String text = "";

        try {
            if (HelperMethods.isUserLogin()) {
                String link = "https://www.shopmart.example/user/" + HelperMethods.get_user_name().replace(" ", "-") + "/" + HelperMethods.get_user_id();
                text = "Hey, checkout the products I'm selling on the Shopmart app? Download and shop from my store! My Closet link - " + link;
            } else {
                text = getString(R.string.shareing_111) + " " + HelperMethods.get_user_name() + " " + getString(R.string.string_on_the_app_now) + "http://www.shopmart.example/share";
            }

        } catch (Exception e) {
            text = getString(R.string.string_sharing_1111) + " " + HelperMethods.get_user_name() + " " + getString(R.string.string_on_the_app_now) + "http://www.shopmart.example/share";
        }
        intentShare.putExtra(Intent.EXTRA_TEXT, text);
        // The intent is wrapped in a chooser with the title "Share on ", whether or not a package
        // was set.
        startActivity(Intent.createChooser(intentShare, "Share on "));

    }

    void shareOnFacebook() {

        if (HelperMethods.isAppInstalled("com.facebook.katana", FinalScreenSellActivity.this)) {
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setPackage("com.facebook.katana");
            shareAction1(myIntent);
        } else
            shareAction1(new Intent(Intent.ACTION_SEND));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here pairs with playAnimation in onResume, so the animation stops while the
        // screen is hidden.
        sellThanksAnimationView.pauseAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sellThanksAnimationView.playAnimation();
        // Scrolls back to the top every time the screen returns to the foreground.
        mainScroller.scrollTo(0, 0);
    }

    @Override
    public void setProductTitle(String title) {
        // The empty-string prefix makes a null title show as the text "null" instead of throwing.
        product_title.setText("" + title);
    }

    @Override
    public void setSellingPrice(String price) {
        this.sellingPrice.setText("₹" + price);
    }

    @Override
    public void setCommissionAmount(String amount, String pickup_charge) {

        // Shows the sum of commission and pickup charge as a deduction; for example, "40" and "30"
        // give "(-) ₹70". If either value is null or empty, a placeholder text is shown instead.
        // Integer.valueOf throws NumberFormatException for text that is not a whole number, such
        // as "40.5". When called from init during onCreate, that exception reaches the onCreate
        // catch.
        if (amount == null || amount.isEmpty() || pickup_charge == null || pickup_charge.isEmpty()) {
            this.comission_amount.setText("(-) ₹(null)");
        } else {
            this.comission_amount.setText("(-) ₹" + (Integer.valueOf(amount) + Integer.valueOf(pickup_charge)));
        }

    }

    @Override
    public void setUserEarnings(String earnings) {
        this.userEarnings.setText("₹" + earnings);
    }

    private void callFinish() {
        // Passes the flag true and the code 221 to the feedback dialog on this activity's fragment
        // manager; the activity itself stays open.
        HelperMethods.showMeetBuyFeedBackDialog(true, 221, getSupportFragmentManager());
    }

    /**
     * Keeps the non-empty paths in their order and fills up to four image views. One or two images
     * use CENTER and hide the unused views, while three or more use CENTER_CROP. With more than
     * four, only the first four are shown. If every path is empty, get(0) in the last branch
     * throws and the catch leaves the views as they were.
     */
    private void setupImages() {
        try {
            List<String> links = new ArrayList<>();
            for (int i = 0; i < paths.length; i++) {
                if (paths[i] != null && !paths[i].isEmpty()) {
                    links.add(paths[i]);
                }
            }
            if (links.size() == 1) {
                HelperMethods.hideViews(im2, im3, im4);
                im1.setScaleType(ImageView.ScaleType.CENTER);
                im1.setImageBitmap(HelperMethods.getBitmapFromPath(links.get(0)));
            } else if (links.size() == 2) {
                HelperMethods.hideViews(im3, im4);
                im2.setScaleType(ImageView.ScaleType.CENTER);
                im1.setScaleType(ImageView.ScaleType.CENTER);
                im1.setImageBitmap(HelperMethods.getBitmapFromPath(links.get(0)));
                im2.setImageBitmap(HelperMethods.getBitmapFromPath(links.get(1)));
            } else if (links.size() == 3) {
                HelperMethods.hideViews(im4);
                im1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                im2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                im3.setScaleType(ImageView.ScaleType.CENTER_CROP);

                im1.setImageBitmap(HelperMethods.getBitmapFromPath(links.get(0)));
                im2.setImageBitmap(HelperMethods.getBitmapFromPath(links.get(1)));
                im3.setImageBitmap(HelperMethods.getBitmapFromPath(links.get(2)));
            } else {
                im1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                im2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                im3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                im4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                im1.setImageBitmap(HelperMethods.getBitmapFromPath(links.get(0)));
                im2.setImageBitmap(HelperMethods.getBitmapFromPath(links.get(1)));
                im3.setImageBitmap(HelperMethods.getBitmapFromPath(links.get(2)));
                im4.setImageBitmap(HelperMethods.getBitmapFromPath(links.get(3)));
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked, so backing out of the incentive screen also leads to the
        // rating check.
        if (requestCode == 1312) {
            checkForRating();
        }

    }
}
