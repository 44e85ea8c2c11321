/*
 * Collects a meetup time, date and place in a bottom sheet and posts them as one chat message. The
 * picker callbacks (onTimeSet, onDateSet, onPlacesSelected) each store raw numbers for a timestamp
 * and a readable label for the message text, and update their button. The Next button runs
 * validate, checks connectivity, builds an epoch timestamp from the stored fields, calls
 * send_message on the host activity and then dismisses. setChatActivity and setMessageType must be
 * called before the buttons are used: Next reads the conversation id and sends through
 * chatActivity, and the time and place pickers are opened with it.
 */
package sellerinfo.coutloot.newChat.chatPopups;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.ButterKnife;

import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.newChat.NewChatActivity;
import sellerinfo.coutloot.newSell.sellAttributes.SellCommunicator;
import sellerinfo.coutloot.utils.CommonAnalyticsMethod;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.datepickerui.time.TimePickerDialog;

/**
 * Acts as its own listener for clicks, time and date picks and place results, so every selection
 * lands in this instance's fields.
 */
public class ScheduleMeeBuyBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, TimePickerDialog.OnTimeSetListener, SellCommunicator, DatePickerDialog.OnDateSetListener {

    /**
     * ButterKnife.bind fills these views through the matching _ViewBinding class, which assigns
     * them directly, so they are not private.
     */
    TextView timeBtn;
    TextView dateBtn;
    TextView placeBtn;
    TextView nextBtn;
    AppCompatCheckBox checkBoxTC;
    RegularTextView checkTcTv;
    LinearLayout meetbuySafetyLay;

    /**
     * Raw time parts from the time picker. They stay 0 until onTimeSet runs and feed the Calendar
     * in the Next handler.
     */
    private int hourOfDay;
    private int minute;
    private int second;

    /**
     * Raw date parts from DatePickerDialog. monthOfYear is zero-based, which is the form
     * Calendar.set expects.
     */
    private int year;
    private int monthOfYear;
    private int dayOfMonth;

    private String messageType;

    /**
     * Readable pieces joined into the outgoing message. dateSelected and timeSelected stay null
     * until their pickers fire, and validate checks the button labels rather than these fields.
     */
    private String placeSelected;
    private StringBuilder dateSelected;
    private StringBuilder timeSelected;

    /**
     * Host activity used to open pickers, read the conversation id and send the message. It is
     * null until setChatActivity is called.
     */
    private NewChatActivity chatActivity;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_schedule_select_place_sheet, container, false);
        // Fills the view fields before onViewCreated attaches listeners to them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Gives the sheet a rounded transparent background, and skips this when the dialog has no
        // window.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_transparent_dialog);

        setListeners();
    }
    private void setListeners(){
        // Tapping the terms label flips the checkbox, so the text works as part of the checkbox's
        // touch area.
        checkTcTv.setOnClickListener(view -> {
            if (checkBoxTC.isChecked()) {
                checkBoxTC.setChecked(false);
            } else {
                checkBoxTC.setChecked(true);
            }
        });

        nextBtn.setOnClickListener(this);
        dateBtn.setOnClickListener(this);
        timeBtn.setOnClickListener(this);
        placeBtn.setOnClickListener(this);
        meetbuySafetyLay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // All five views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.timeBtn:
                HelperMethods.openTimeSelectionDialog( chatActivity, this);
                break;
            case R.id.dateBtn:
                HelperMethods.openDateSelectionDialog(getContext(), this);
                break;
            case R.id.placeBtn:
                HelperMethods.openPlaceSearch(chatActivity);
                break;
            case R.id.nextBtn:
                if (validate()) {
                    //schedule message in chat
                    if(HelperMethods.isConnectedToInternet(getContext())){

                        // Calendar.getInstance starts at the current moment in the default time
                        // zone, and set overrides year through second, so the result is the picked
                        // local date and time in epoch milliseconds.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year,monthOfYear,dayOfMonth,hourOfDay,minute,second);
                        long timeInMills = calendar.getTimeInMillis();

                        HelperMethods.debugToast(getContext(),"T:"+timeInMills);
                        CommonAnalyticsMethod.logMeetupScheduled(chatActivity.conversation_id, dateSelected + "");

                        // The text joins the localized prefix with the formatted date, time label
                        // and place. The timestamp goes as a string in the last argument.
                        chatActivity.send_message(messageType, getString(R.string.string_lets_meet_on) + dateSelected + " - " + timeSelected + " at " + placeSelected, chatActivity.conversation_id,
                                "No Data",
                                chatActivity.getLastMessageId(),
                                "0",
                                ""+timeInMills);



                        // The sheet is dismissed only after a send. When validation or the
                        // connectivity check fails, it stays open with the picks intact.
                        dismiss();
                    }
                    else{
                        HelperMethods.showToastbar(getContext(),getString(R.string.string_no_internet));
                    }

                }
                break;
            case R.id.meetbuy_safety_lay:
                // Opens the safety tips page in a browser, titled with a localized string.
                HelperMethods.openBrowser(getContext(), "http://server1.marketplace.example/app/normal_chat.html",getString(R.string.string_meet_buy_safety_tips));
                break;

        }
    }
    /**
     * Checks time, date, place and then the terms box, and stops at the first missing one with a
     * single toast. A button whose label still reads "select", in any letter case, counts as
     * unset.
     */
    private boolean validate() {

        if (timeBtn.getText().toString().equalsIgnoreCase("select")) {
            HelperMethods.showToastbar(getContext(), getString(R.string.string_pls_select_time));
            return false;
        } else if (dateBtn.getText().toString().equalsIgnoreCase("select")) {
            HelperMethods.showToastbar(getContext(),getString(R.string.string_pls_select_date));
            return false;
        } else if (placeBtn.getText().toString().equalsIgnoreCase("select")) {
            HelperMethods.showToastbar(getContext(), getString(R.string.string_pls_select_place));
            return false;

        } else if(!checkBoxTC.isChecked()){
            HelperMethods.showToastbar(getContext(), getString(R.string.string_accept_terms_to_proceed));
            return false;
        }
        return true;
    }
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        timeSelected = new StringBuilder();
        String time;
        // Converts 24-hour input to a 12-hour label; for example, 15 and 30 become "3:30PM". The
        // minute is padded to two digits.
        if (hourOfDay >= 12) {
            time = "PM";
            timeSelected.append(hourOfDay == 12 ? 12 : hourOfDay - 12).append(":").append(String.format(Locale.ENGLISH, "%02d", minute)).append(time);

        } else {
            time = "AM";
            timeSelected.append(hourOfDay == 0 ? 12 : hourOfDay).append(":").append(String.format(Locale.ENGLISH, "%02d", minute)).append(time);
        }
        timeBtn.setText(timeSelected);
        // The raw values are kept for the timestamp, and the label above is used for display and
        // for the message.
        this.hourOfDay = hourOfDay;
        this.minute = minute;
        this.second = second;
    }

    public void onPlaceFailed(Status status) {

        HelperMethods.showToastbar(getContext(), getString(R.string.string_place_selection_failed));
    }

    /**
     * Stores the chosen locality text and shows it on the place button, which also lets validate's
     * place check pass.
     */
    @Override
    public void onPlacesSelected( String localityText) {
        this.placeSelected = localityText;
        placeBtn.setText("" + this.placeSelected);

    }
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Stores the raw parts first, then builds a d/M/yyyy string with the month shifted up by
        // one; for example, month index 2 becomes 3.
        dateSelected = new StringBuilder();
        this.year = year;
        this.monthOfYear = month;
        this.dayOfMonth = dayOfMonth;
        dateSelected.append(dayOfMonth).append("/").append(month + 1).append("/").append(year);
        String openingDateInString = dateSelected.toString();

        // Parses the numeric string and reformats it in English as weekday, month name, day and
        // year. If parsing throws, the button keeps its old label and dateSelected keeps the
        // numeric form, but the raw fields are already stored.
        SimpleDateFormat presentFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Date date;
        try {
            date = presentFormat.parse(openingDateInString);
            presentFormat.applyPattern("EEE, MMM d, yyyy");
            openingDateInString = presentFormat.format(date);
            dateBtn.setText(openingDateInString);
            dateSelected = new StringBuilder();
            dateSelected.append(openingDateInString);
        } catch (Exception exception) {
            //ignore
        }
    }
    /**
     * Both setters must run before the sheet is used. messageType is passed unchanged to
     * send_message.
     */
    public void setMessageType(String messageType){ this.messageType = messageType;}
    public void setChatActivity(NewChatActivity ctx){ chatActivity = ctx;}
}
