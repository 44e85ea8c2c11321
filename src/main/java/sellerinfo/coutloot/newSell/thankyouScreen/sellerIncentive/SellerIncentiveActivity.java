/*
 * Shows the seller incentive entries passed in through the launching intent, one inflated row per
 * entry, with buttons that open an incentive info page, share the seller's profile as text, or
 * close the screen. onCreate reads the parcelled SellerIncentiveBean and finishes at once if it or
 * its list is missing or empty. Otherwise setupUi fills dataLay, which is wired by the ButterKnife
 * binding together with the three click handlers, and onDestroy releases that binding.
 */
package sellerinfo.coutloot.newSell.thankyouScreen.sellerIncentive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.utils.HelperMethods;

public class SellerIncentiveActivity extends BaseActivity {
    LinearLayout dataLay;
    SellerIncentiveBean viewData;

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_incentive);
        // Binding must follow setContentView, because it looks up dataLay and the clickable views
        // in the inflated layout. It must also come before setupUi, which adds rows to dataLay.
        unbinder = ButterKnife.bind(this);

        if (getIntent() != null && getIntent().getBundleExtra("bundle") != null && getIntent().getBundleExtra("bundle").getParcelable("seller_incentive") != null) {
            viewData = getIntent().getBundleExtra("bundle").getParcelable("seller_incentive");
        }else {
            finish();
        }

        // This check is still reached after the finish() above, because finish does not stop
        // onCreate. The return keeps setupUi from running on a null or empty list.
        if(viewData == null || viewData.sellerIncentiveArrayList==null || viewData.sellerIncentiveArrayList.isEmpty()){
            finish();
            return;
        }

        setupUi(viewData);

    }

    /**
     * Holds the looked-up views of one inflated row while setupUi fills it.
     */
    class SiViewHolder {
        RegularTextView headerText, timeText, moneyText;
        CircleImageView profileImage;

        SiViewHolder(View mainView) {
            headerText = mainView.findViewById(R.id.header);
            timeText = mainView.findViewById(R.id.last_updated);
            moneyText = mainView.findViewById(R.id.money);
            profileImage = mainView.findViewById(R.id.photo_of_buyer);
        }
    }

    public void knowMoreClick() {
        String myLink = "http://server1.seller-app.example/app/incentives.html";
        HelperMethods.openBrowser(getContext(), myLink, getString(R.string.string_seller_incentive));
    }

    public void shareClick() {
        // Any exception while building the intent or starting the chooser is caught and shown as
        // an error toast, so the activity keeps running.
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "SellerApp");

            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! I have uploaded my closet on SellerApp. Download the SellerApp app and raid my style. Search " + HelperMethods.get_user_name() + " on the app now -> http://www.seller-app.example/share");
            startActivity(Intent.createChooser(sendIntent, "SellerApp Sharer"));

        } catch (Exception e) {
            HelperMethods.materialToast(getContext(), "Error sharing Profile", 3);
        }

    }

    public void close() {
        finish();
    }


    private void setupUi(SellerIncentiveBean data) {
        for (SellerIncentiveData data1 : data.sellerIncentiveArrayList) {
            // The row is inflated with attachToRoot false, so its layout params come from dataLay,
            // and it is then added explicitly. A list of three entries gives three rows in list
            // order.
            View child = getLayoutInflater().inflate(R.layout.seller_incentive_list_item, dataLay, false);
            SiViewHolder viewHolder = new SiViewHolder(child);

            viewHolder.headerText.setText(data1.header);
            viewHolder.timeText.setText(data1.timeline);
            // price is an Integer, so 250 shows as "₹ 250", and a null price would show "₹ null".
            viewHolder.moneyText.setText("₹ " + data1.price);
            dataLay.addView(child);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views and click listeners set up by bind; unbind throws if it is called
        // twice.
        if (unbinder != null)
            unbinder.unbind();
    }

}
