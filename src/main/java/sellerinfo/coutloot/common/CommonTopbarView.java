package sellerinfo.coutloot.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import sellerinfo.coutloot.R;

/**
 * Fills in the top bar that screens include: the title in R.id.commonTitle, and the back button
 * R.id.commonBack, which goes back, or asks the given OnBackPress first.
 */
public class CommonTopbarView {

    public interface OnBackPress {
        void onBack();
    }

    public void setup(Activity activity, String title) {
        setup(activity, title, null);
    }

    public void setup(final Activity activity, String title, final OnBackPress onBackPress) {
        TextView titleView = activity.findViewById(R.id.commonTitle);
        if (titleView != null) titleView.setText(title);
        View back = activity.findViewById(R.id.commonBack);
        if (back == null) return;
        back.setOnClickListener(v -> {
            if (onBackPress != null) onBackPress.onBack();
            else activity.onBackPressed();
        });
    }
}
