/*
 * Inflates the meet-up layout, binds its one text view and fills it with the address, which is set
 * from outside and carried across recreation through the saved state.
 */
package sellerinfo.coutloot.newChat.chatPopups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import sellerinfo.coutloot.R;

/**
 * Sheet that shows the details of a scheduled meet-up. setMeetupAddress must be called before the
 * sheet is shown.
 */
public class MeetupInfoBottomSheet extends BottomSheetDialogFragment {

    /**
     * Bundle key under which the address survives recreation.
     */
    private static final String KEY_MEETUP_ADDRESS = "meetup_address";

    /**
     * Starts empty, so the text view shows nothing if no address was set.
     */
    private String meetupAddress = "";

    @BindView(R.id.chat_meetup_tv)
    TextView chatMeetupTv;

    public void setMeetupAddress(String meetupAddress) {
        this.meetupAddress = meetupAddress;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_meetup_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the setter has not run again, so the saved address replaces the
        // default; the current value is the fallback when the key is missing.
        if (savedInstanceState != null) {
            meetupAddress = savedInstanceState.getString(KEY_MEETUP_ADDRESS, meetupAddress);
        }
        chatMeetupTv.setText(meetupAddress);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving here lets onViewCreated restore the address when the system recreates the sheet.
        outState.putString(KEY_MEETUP_ADDRESS, meetupAddress);
    }
}
