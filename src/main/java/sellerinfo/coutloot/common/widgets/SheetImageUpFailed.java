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
 * Sheet shown when uploading the sell images failed, with a retry button. The host sets
 * OnRetryClicked and decides whether to dismiss the sheet; the sheet itself never closes on retry.
 */
public class SheetImageUpFailed extends BottomSheetDialogFragment {
    public interface OnRetryClicked {
        void onRetryClicked();
    }

    public OnRetryClicked OnRetryClicked;
    TextView uploadRetry;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_image_up_failed, container, false);
        unbinder = ButterKnife.bind(this, view);
        uploadRetry.setOnClickListener(v -> {
            if (OnRetryClicked != null) OnRetryClicked.onRetryClicked();
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
