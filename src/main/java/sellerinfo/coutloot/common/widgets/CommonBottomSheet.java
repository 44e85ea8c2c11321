/*
 * Builds a confirmation sheet entirely in code. The Builder collects the texts, the callback and
 * the cancelable flag, and attach hands the Builder object itself to the sheet. The sheet then
 * reads it in onCreateView and in its click handlers. Subclasses add content through extraView and
 * act before closing through beforePositive; these two hooks are called only from this class's own
 * view building and click handling.
 */
package sellerinfo.coutloot.common.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.common.custumViews.WhiteBoldBtn;

/**
 * Confirmation sheet made by a Builder: an optional title, a message and two buttons. A button
 * closes the sheet, then tells the callback which one was pressed. Without a negative label only
 * the positive button shows.
 */
public class CommonBottomSheet extends BottomSheetDialogFragment {
    public interface ActionDialogCallBack {
        void OnPositiveClicked();

        void OnNegativeClicked();
    }

    public static class Builder {
        String title, message, positiveBtn, negativeBtn;
        boolean cancelable = true;
        ActionDialogCallBack callBack;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtn(String positiveBtn) {
            this.positiveBtn = positiveBtn;
            return this;
        }

        public Builder setNegativeBtn(String negativeBtn) {
            this.negativeBtn = negativeBtn;
            return this;
        }

        /**
         * False keeps the sheet open on back presses and taps outside, so a button must close it.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setActionCallback(ActionDialogCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public CommonBottomSheet build() {
            // Subclass Builders override build and pass their own sheet type to attach, so that
            // they share this wiring.
            return attach(new CommonBottomSheet());
        }

        <T extends CommonBottomSheet> T attach(T sheet) {
            // The sheet keeps the Builder object, not a copy, so values a subclass writes back
            // into it are visible to whoever holds the Builder.
            sheet.builder = this;
            // Cancelability is applied to the fragment here, when the sheet is built, not when its
            // view is created.
            sheet.setCancelable(cancelable);
            return sheet;
        }
    }

    Builder builder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A sheet the system recreated has lost its builder and callback, so it is closed.
        if (builder == null) {
            // dismissAllowingStateLoss still works after the state has been saved; returning null
            // gives the fragment no view.
            dismissAllowingStateLoss();
            return null;
        }
        Context context = inflater.getContext();
        // 16dp in pixels; at density 2.0 pad is 32, and half of it (16) is the message's top
        // padding and the gap before the positive button.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        // An empty or null title adds no view at all, not a blank line.
        if (!TextUtils.isEmpty(builder.title)) {
            BoldTextView title = new BoldTextView(context);
            title.setText(builder.title);
            title.setTextSize(18);
            title.setTextColor(Color.BLACK);
            root.addView(title);
        }
        RegularTextView message = new RegularTextView(context);
        // The message view is always added; with a null message it shows no text but its padding
        // still takes up space.
        message.setText(builder.message);
        message.setTextSize(15);
        message.setTextColor(0xFF424242);
        message.setPadding(0, pad / 2, 0, pad);
        root.addView(message);
        View extra = extraView(context);
        if (extra != null) root.addView(extra);
        LinearLayout buttons = new LinearLayout(context);
        // Both buttons have zero width and weight 1, so with a negative label they split the row
        // evenly; on its own, the positive button fills the row.
        if (!TextUtils.isEmpty(builder.negativeBtn))
            buttons.addView(button(new WhiteBoldBtn(context), builder.negativeBtn, false),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout.LayoutParams positive = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // This start margin stays even when the positive button is alone, which leaves it inset by
        // half a pad.
        positive.setMarginStart(pad / 2);
        buttons.addView(button(new RedBoldBtn(context), builder.positiveBtn, true), positive);
        root.addView(buttons);
        return root;
    }

    /** A view placed between the message and the buttons; none here. */
    View extraView(Context context) {
        return null;
    }

    /** Runs before the sheet closes on the positive button. */
    void beforePositive() {
    }

    private Button button(Button button, String label, boolean positive) {
        button.setText(label);
        button.setOnClickListener(v -> {
            // beforePositive runs before dismiss, so a subclass can still read its own views. The
            // callback runs last, after the sheet has started to close.
            if (positive) beforePositive();
            dismiss();
            // With no callback set, the button still closes the sheet.
            if (builder.callBack == null) return;
            if (positive) builder.callBack.OnPositiveClicked();
            else builder.callBack.OnNegativeClicked();
        });
        return button;
    }
}
