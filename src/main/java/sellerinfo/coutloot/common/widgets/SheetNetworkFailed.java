/*
 * A bottom sheet whose two buttons both report through the single OnRetryClicked field. The host
 * must assign that field before the user taps, because a tap with the field unset does nothing.
 * The sheet never dismisses itself, so the host decides when it closes.
 */
package sellerinfo.coutloot.common.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import sellerinfo.coutloot.R;

/**
 * Sheet shown when the sell data could not be loaded: retry, or leave the sell flow. The host sets
 * OnRetryClicked and dismisses the sheet itself.
 */
public class SheetNetworkFailed extends BottomSheetDialogFragment {
    /**
     * One listener carries both actions: uploadRetry leads to onRetryClicked and exitSell leads to
     * onGoBackClicked.
     */
    public interface OnRetryClicked {
        void onRetryClicked();

        void onGoBackClicked();
    }

    public OnRetryClicked OnRetryClicked;
    TextView uploadRetry;
    TextView exitSell;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_network_failed, container, false);
        // The Unbinder is kept so that onDestroyView can release the binding to this view.
        unbinder = ButterKnife.bind(this, view);
        uploadRetry.setOnClickListener(v -> {
            if (OnRetryClicked != null) OnRetryClicked.onRetryClicked();
        });
        exitSell.setOnClickListener(v -> {
            if (OnRetryClicked != null) OnRetryClicked.onGoBackClicked();
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super drops the bound view references, since the fragment can outlive
        // its view.
        unbinder.unbind();
    }
}
