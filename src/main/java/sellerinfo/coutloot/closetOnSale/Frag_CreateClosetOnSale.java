/*
 * Lets a seller choose a discount percentage and a sale start and end, each as a date and then a
 * time, and submits them to the server, showing a result dialog. A date pick in onDateSet stores
 * the date and always opens the time picker, and onTimeSet checks and stores the time. The shared
 * flag saleStartSelection decides which end each picker fills. The done button runs
 * makeNetworkCall, which checks every field, turns the dates to yyyy-MM-dd with reverseString and
 * sends them through setClosetOnSale. On success the form is reset and the host activity is asked
 * to switch to its history view.
 */
package sellerinfo.coutloot.closetOnSale;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.closetOnSale.adapter.DiscountAdapter;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.BaseFragment;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.ProFont;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.common.widgets.EdgeDecorator;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.utils.datepickerui.time.TimePickerDialog;
import sellerinfo.coutloot.utils.datepickerui.time.Timepoint;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;

/**
 * Receives callbacks from the date picker, the time picker and the discount list. The host
 * activity must implement OnFragmentInteractionListener, or onAttach throws.
 */
public class Frag_CreateClosetOnSale extends BaseFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, DiscountAdapter.DiscountListner {

    @BindView(R.id.tv_fromDate)
    BoldTextView tv_fromDate;
    @BindView(R.id.tv_fromTime)
    BoldTextView tv_fromTime;
    @BindView(R.id.tv_toDate)
    BoldTextView tv_toDate;
    @BindView(R.id.tv_toTime)
    BoldTextView tv_toTime;
    @BindView(R.id.rv_discount)
    RecyclerView rv_discount;
    @BindView(R.id.progressLay)
    FrameLayout progressLay;
    @BindView(R.id.how_it_works)
    LinearLayout how_it_works;
    @BindView(R.id.root_closet_on_sale)
    RelativeLayout root_closet_on_sale;
    @BindView(R.id.doneBtn)
    RedBoldBtn doneBtn;
    @BindView(R.id.retryBtn)
    RedBoldBtn retryBtn;

    @BindView(R.id.retryLayout)
    LinearLayout retryLayout;
    @BindView(R.id.holder_from)
    LinearLayout holder_from;
    @BindView(R.id.holder_to)
    LinearLayout holder_to;

    @BindView(R.id.number_of_products_for_sale)
    BoldTextView number_of_products_for_sale;
    @BindView(R.id.fromLay)
    LinearLayout fromLay;
    @BindView(R.id.toLay)
    LinearLayout toLay;
    @BindView(R.id.selected_item_lay)
    LinearLayout selected_item_lay;

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    /**
     * Set in onAttach and cleared in onDetach; used only after a successful request, to switch the
     * host to history.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * True while the pickers fill the sale start and false for the end. Each click listener sets
     * it before opening a picker, and onDateSet, showTimePicker and onTimeSet read it.
     */
    private boolean saleStartSelection = false;
    /**
     * Midnight of the chosen start date in epoch millis, parsed from its dd-MM-yyyy text in the
     * default time zone. It stays 0 until a start date is parsed and bounds the end date picker.
     */
    private long minTimeForSaleEndSelection = 0;
    /**
     * Recomputed on every date pick, for whichever end was picked, so it always reflects the most
     * recent date choice.
     */
    private boolean isTodaySelected = false;
    /**
     * Dates are held as dd-MM-yyyy and times as 12-hour display text. An empty string means not
     * chosen yet, which the end-picker guards and makeNetworkCall check.
     */
    private String from_date, from_time, to_date, to_time;
    /**
     * Percent text reported by the discount adapter, empty until the user picks one.
     */
    String discount;
    /**
     * Raw hour and minute joined by a colon without padding, so 9:00 is stored as "9:0". These
     * values, not the display text, are sent to the server.
     */
    private String sale_start_time;
    private String sale_end_time;
    TimePickerDialog timePickerDialog;
    /**
     * Start time plus 30 minutes. It is the earliest end time on the same day and the initial time
     * of the end picker when the end day is today.
     */
    Timepoint timepoint_fromTime = null;
    /**
     * Set to the picked day; the time-of-day fields keep the clock time at the moment of picking.
     */
    Calendar calen_saleStart, calen_saleEnd;
    /**
     * True when the end date's day-of-month equals the start date's.
     */
    boolean isSameDaySelected = false;
    /**
     * Shared by both dialog methods and holds whichever dialog was created last.
     */
    AlertDialog dialog = null;
    /**
     * Held so onDestroyView can dispose the request and stop its callbacks from touching destroyed
     * views.
     */
    private Disposable saleDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_add_closet_on_sale, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //initial view code
        init_screen();
        setListeners();
        try {
            // The cast assumes the host is ClosetOnSaleActivity. The tour shows only when no sale
            // is live, and a null pointer raised here is swallowed.
            if (getActivity() != null && !((ClosetOnSaleActivity) getActivity()).isSaleLive) {
                show_showCase();
            }
        } catch (NullPointerException e) {

        }

    }


    private void show_showCase() {
        // A stored flag makes the guided tour run only until the user has finished it once.
        final boolean isAlreadyShown = SharedPrefsUtils.getBooleanPreference(getContext(), "is_showcase_shown_closetOnSale", false);
        if (!isAlreadyShown && getActivity() != null) {
            final TapTargetSequence sequence = new TapTargetSequence(getActivity());
            sequence.targets(
                    TapTarget.forView(rv_discount, getString(R.string.string_discount), getString(R.string.string_guider_discount))
                            .tintTarget(false)
                            .outerCircleColor(R.color.c2_light_red)
                            .cancelable(true)
                            .titleTypeface(ProFont.getInstance().getMontserrat_bold())
                            .descriptionTypeface(ProFont.getInstance().getMontserrat_regular()),
                    TapTarget.forView(tv_fromDate, getString(R.string.string_closet_on_sale_start_info), getString(R.string.string_guider_sale_start_time_date))
                            .tintTarget(true)
                            .cancelable(true)
                            .outerCircleColor(R.color.c2_light_red)
                            .titleTypeface(ProFont.getInstance().getMontserrat_bold())
                            .descriptionTypeface(ProFont.getInstance().getMontserrat_regular()),
                    TapTarget.forView(tv_toDate, getString(R.string.string_closet_on_sale_end_info), getString(R.string.string_guider_sale_end_time_date))
                            .tintTarget(true)
                            .cancelable(true)
                            .outerCircleColor(R.color.c2_light_red)
                            .titleTypeface(ProFont.getInstance().getMontserrat_bold())
                            .descriptionTypeface(ProFont.getInstance().getMontserrat_regular()));
            // Tapping outside a target counts as a cancel and moves the tour on to the next target
            // instead of ending it.
            sequence.continueOnCancel(true);
            sequence.considerOuterCircleCanceled(true);
            sequence.listener(new TapTargetSequence.Listener() {
                @Override
                public void onSequenceFinish() {
                    // The flag is written only when the sequence reaches its end, so an unfinished
                    // tour shows again on later visits.
                    if (getContext() != null) {
                        SharedPrefsUtils.setBooleanPreference(getContext(), "is_showcase_shown_closetOnSale", true);
                    }
                }

                @Override
                public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

                }

                @Override
                public void onSequenceCanceled(TapTarget lastTarget) {

                }
            });
            sequence.start();
        }
    }

    private void init_screen() {
        //some initialiaztion goes here
        //1. rv_discount
        ArrayList<String> discountList = new ArrayList<>();
        // Steps by 5 from 5 and stops before 65, giving the twelve options "5" through "60".
        for (int index = 5; index < 65; index = index + 5) {
            discountList.add(String.valueOf(index));
        }
        DiscountAdapter adapter = new DiscountAdapter(getContext(), discountList,this);
        rv_discount.setAdapter(adapter);
        // init_screen runs again after a successful submit, and this guard keeps a second spacing
        // decoration from being stacked on the list.
        if (rv_discount.getItemDecorationCount() == 0) {
            rv_discount.addItemDecoration(new EdgeDecorator(40));
        }

        // Hides the time fields and divider views and blanks the date, time and discount strings.
        // This returns the form to its empty state both on first show and after success.
        tv_fromTime.setVisibility(View.GONE);
        tv_toTime.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        tv_fromDate.setText("Date And Time");
        tv_toDate.setText("Date And Time");
        from_time = "";
        from_date = "";
        discount = "";
        to_time = "";
        to_date = "";


    }


    private void setListeners() {
        // End date and end time both require the start date and start time to be set first. The
        // start pickers have no such guard.
        tv_toDate.setOnClickListener(v -> {
            if (from_time.isEmpty() || from_date.isEmpty()) {
                mToast("Select sale start details first", 0);
            } else {
                saleStartSelection = false;
                showDatePicker();
            }
        });
        tv_fromDate.setOnClickListener(v -> {
            saleStartSelection = true;
            showDatePicker();
        });
        tv_fromTime.setOnClickListener(v -> {
            saleStartSelection = true;
            showTimePicker();
        });
        tv_toTime.setOnClickListener(v -> {
            if (from_time.isEmpty() || from_date.isEmpty()) {
                mToast("Select sale start details first", 0);
            } else {
                saleStartSelection = false;
                showTimePicker();
            }


        });
        // Checks connectivity before the button animation. The request is built only when the
        // animation ends.
        doneBtn.setOnClickListener(v -> {
            if (getContext() != null && !HelperMethods.isConnectedToInternet(getContext())) {
                HelperMethods.internetErrorToast(getContext());
                return;
            }
            AnimUtils.panWithCallback(doneBtn, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    makeNetworkCall();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });



        });
        // Opens the help page in a browser when online; otherwise shows the connection error
        // toast.
        how_it_works.setOnClickListener(v -> {
            if (getContext()!=null) {
                if (HelperMethods.isConnectedToInternet(getContext())){
                    HelperMethods.openBrowser(getContext(), "http://server1.shop.example/app/closetOnSale.html", getResString(R.string.closetOnSale));
                }else HelperMethods.internetErrorToast(getContext());
            }
        });

    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        // Disposing here drops a pending response instead of delivering it to a destroyed view.
        if (saleDisposable != null) {
            saleDisposable.dispose();
        }
        super.onDestroyView();
    }

    void showDatePicker() {
        Calendar now = Calendar.getInstance();
        // The dialog always opens on today's date, whichever end is being picked.
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));


        DatePicker picker = dpd.getDatePicker();
        if (saleStartSelection) {
            // One second before now, so today stays the earliest selectable day for the start.
            picker.setMinDate(System.currentTimeMillis() - 1000);
        } else {
            // For the end, the range runs from the start date up to three days after it. The max
            // date is start midnight plus 3 × 86,400,000 ms, and it is applied only once a start
            // date exists.
            picker.setMinDate(minTimeForSaleEndSelection <= 0 ? System.currentTimeMillis() - 1000 : minTimeForSaleEndSelection);
            if (minTimeForSaleEndSelection > 0)
                picker.setMaxDate(minTimeForSaleEndSelection + DateUtils.DAY_IN_MILLIS * 3);
        }
        dpd.show();

    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attaching fail with
        // ClassCastException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else throw new ClassCastException();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Zero-pads day and month, so day 7 with month index 2 builds "07-03-" followed by the
        // year.
        String day = (dayOfMonth < 10) ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
        // The picker's month is zero-based. It is raised by one for the text and lowered again
        // below, so every Calendar.set call gets the zero-based value.
        month++;
        String month_str = (month < 10) ? "0" + month : String.valueOf(month);
        StringBuilder date = new StringBuilder();
        date.append(day);
        date.append("-");
        date.append(month_str);
        date.append("-");
        date.append(year);
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Calendar today = Calendar.getInstance();
        Calendar selectedCalendar = Calendar.getInstance();
        // Only the calendar date is compared with today; the time of day is ignored.
        selectedCalendar.set(year, --month, dayOfMonth);
        // The selected day counts as today only when its year and day of year match today's.
        isTodaySelected = today.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == selectedCalendar.get(Calendar.DAY_OF_YEAR);
        try {
            if (saleStartSelection) {
                calen_saleStart = Calendar.getInstance();
                calen_saleStart.set(year, month, dayOfMonth);
                // The parsed date is midnight of the start day and becomes the lower bound for the
                // end date picker. A parse failure jumps to the empty catch, and the time picker
                // still opens.
                Date startDate = format.parse(date.toString());
                from_date = date.toString();
                tv_fromDate.setText(from_date);
                tv_fromTime.setHint("Time");
                minTimeForSaleEndSelection = startDate.getTime();
                tv_fromTime.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                // Picking a new start date drops any end date and end time, so the end must be
                // chosen again against the new bounds.
                if (!to_date.isEmpty()) {
                    tv_toDate.setText("Date & Time");
                    tv_toTime.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    to_date = "";
                    to_time = "";
                }
            } else {
                calen_saleEnd = Calendar.getInstance();
                calen_saleEnd.set(year, month, dayOfMonth);
                // The end picker allows only up to three days after the start, so equal
                // day-of-month values here mean the same date. A start on the 30th with an end on
                // the 2nd still differs.
                isSameDaySelected = calen_saleStart.get(Calendar.DAY_OF_MONTH) == calen_saleEnd.get(Calendar.DAY_OF_MONTH) ? true : false;
                to_date = date.toString();
                tv_toDate.setText(to_date);
                tv_toTime.setHint(getString(R.string.string_time));
                tv_toTime.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            /*Parse Expression*/
        }
        // Every date pick goes straight into picking the time for the same end.
        showTimePicker();
    }

    void showTimePicker() {
        // Builds 96 selectable times, four quarter-hours for each of 24 hours.
        List<Timepoint> timepoints_list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            for (int j = 0; j < 60; j = j + 15) {
                Timepoint tp = new Timepoint(i, j);
                timepoints_list.add(tp);
            }
        }
        Timepoint[] timepoints_array = new Timepoint[timepoints_list.size()];
        timepoints_list.toArray(timepoints_array);
        // An end time on a day counted as today reuses the dialog field. It is
        // recreated to open at the start time plus 30 minutes only when a start time exists;
        // otherwise the previous dialog instance is shown again.
        if (!saleStartSelection && isTodaySelected) {
            if (timepoint_fromTime != null) {
                timePickerDialog = TimePickerDialog.newInstance(this, timepoint_fromTime.getHour(), timepoint_fromTime.getMinute(), false);
            }

            timePickerDialog.setSelectableTimes(timepoints_array);
            timePickerDialog.show(getActivity().getFragmentManager(), "timePicker");
        } else {
            // Opens at now plus 15 minutes; at 10:50 the dialog starts at 11:05.
            Calendar now = Calendar.getInstance();
            now.add(Calendar.MINUTE, 15);
            timePickerDialog = TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
            timePickerDialog.setSelectableTimes(timepoints_array);
            timePickerDialog.show(getActivity().getFragmentManager(), "timePicker");
        }
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String hour;
        String time = "AM";
        String min;
        StringBuilder timeStringBuilder = new StringBuilder();
        StringBuilder timeStringBuilder_backup = new StringBuilder();


        // Builds the 12-hour display text. Hours above 12 lose 12 and stay unpadded (13:05 gives
        // "1:05PM"). Hours below 12 are zero-padded (9:30 gives "09:30AM"); hour 0 shows as 12
        // (0:15 gives "12:15AM"). Hour 12 gives "12:00PM".
        if (hourOfDay > 12) {
            hour = String.valueOf(hourOfDay - 12);
            time = "PM";
        } else if (hourOfDay < 12) {
            hour = hourOfDay == 0 ? "12" : (hourOfDay < 10) ? "0" + hourOfDay : String.valueOf(hourOfDay);
        } else {
            hour = String.valueOf(hourOfDay);
            time = "PM";
        }
        // Zero-pads minutes, so minute 5 shows as "05".
        min = (minute < 10) ? "0" + minute : String.valueOf(minute);
        timeStringBuilder.append(hour);
        timeStringBuilder.append(":");
        timeStringBuilder.append(min);
        timeStringBuilder.append(time);

        /*Backup String*/
        timeStringBuilder_backup.append(hourOfDay);
        timeStringBuilder_backup.append(":");
        timeStringBuilder_backup.append(minute);


        if (saleStartSelection) {
            // The earliest allowed start today is now plus 15 minutes. At 10:50 the cutoff is
            // 11:05, so 11:00 is rejected and 11:15 accepted.
            Calendar calendar_now = Calendar.getInstance();

            Timepoint timepoint = new Timepoint(calendar_now.get(Calendar.HOUR_OF_DAY), calendar_now.get(Calendar.MINUTE), 0);
            timepoint.add(Timepoint.TYPE.MINUTE, 15);
            // Applies only when the last date pick was today. A rejected time clears the stored
            // start time and shows the time field empty again.
            if (isTodaySelected && view.getSelectedTime().compareTo(timepoint) < 0) {
                mToast("Select sale start details first", 0);
                view1.setVisibility(View.VISIBLE);
                tv_fromTime.setText(null);
                from_time = "";
                sale_start_time = "";
                tv_fromTime.setHint(getString(R.string.string_time));
                tv_fromTime.setVisibility(View.VISIBLE);
                return;
            }

            from_time = timeStringBuilder.toString();
            sale_start_time = timeStringBuilder_backup.toString();
            // Keeps the selected start time advanced by 30 minutes; a start of 11:15 gives 11:45.
            // This value bounds a same-day end and seeds the end picker.
            timepoint_fromTime = view.getSelectedTime();
            timepoint_fromTime.add(Timepoint.TYPE.MINUTE, 30);

            tv_fromTime.setText(from_time);
            // A new start time clears an end time already chosen.
            if (!tv_toTime.getText().toString().isEmpty()) {
                tv_toTime.setText(null);
                to_time = "";
                sale_end_time = "";
            }
            view1.setVisibility(View.VISIBLE);
            tv_fromTime.setVisibility(View.VISIBLE);
        } else {


            // On the same day, the end must be at least 30 minutes after the start. With a start
            // of 11:15, an end of 11:30 is rejected and 11:45 accepted.
            if (isSameDaySelected && timepoint_fromTime != null && view.getSelectedTime().compareTo(timepoint_fromTime) < 0) {
                mToast("Sale end time cannot be before the sale start time, try again", 0);
                view2.setVisibility(View.VISIBLE);
                to_time = "";
                sale_end_time = "";
                tv_toTime.setVisibility(View.VISIBLE);
                tv_toTime.setText(null);
                tv_toTime.setHint(getString(R.string.string_time));
                return;
            }
            to_time = timeStringBuilder.toString();
            sale_end_time = timeStringBuilder_backup.toString();
            tv_toTime.setText(to_time);
            view2.setVisibility(View.VISIBLE);
            tv_toTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows progress first, then checks fields in order: start date, start time, end date, end
     * time, discount. The first missing one shows a toast and hides progress.
     */
    void makeNetworkCall() {
        showProgress();
        if (from_date == null || from_date.isEmpty()) {
            mToast(getString(R.string.string_select_start_date), 0);
            hideProgress();
            return;
        } else if (from_time == null || from_time.isEmpty()) {
            mToast(getString(R.string.string_select_start_time), 0);
            hideProgress();
            return;
        } else if (to_date == null || to_date.isEmpty()) {
            mToast("Select sale end date", 0);
            hideProgress();
            return;
        } else if (to_time == null || to_time.isEmpty()) {
            mToast(getString(R.string.string_select_end_time), 0);
            hideProgress();
            return;
        } else if (discount == null || discount.isEmpty()) {
            mToast("Select discount percent", 0);
            AnimUtils.shake(rv_discount);
            hideProgress();
            return;
        }
        // reverseString turns dd-MM-yyyy into yyyy-MM-dd. Each value is followed by a space and
        // the raw unpadded time.
        String reversedFrom = Frag_CreateClosetOnSale.reverseString(from_date);
        String selectedSaleStart = reversedFrom + " " + sale_start_time;
        String selectedSaleEnd = Frag_CreateClosetOnSale.reverseString(to_date) + " " + sale_end_time;

        setClosetOnSale(discount, selectedSaleStart, selectedSaleEnd);

    }

    void showProgress() {
        progressLay.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        progressLay.setVisibility(View.GONE);
    }

    private void setClosetOnSale(final String discount, final String startTime, final String endTime) {
        // A second connectivity check, since the done button's check ran before its animation.
        if (!HelperMethods.isConnectedToInternet(getContext())) {
            mToast(getResources().getString(R.string.you_are_not_connect_to_intenet), BaseActivity.ERROR);
            hideProgress();
            return;
        }

        // The request runs on the io scheduler and its callbacks on the main thread.
        saleDisposable = new CallApi().setClosetOnSale(discount, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        // The response is ignored when the activity is gone or finishing; in that
                        // case progress is not hidden either.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // A success value of 1 shows the success dialog. Any other value shows
                            // the server message under the alert title.
                            if (commonResponse.success.intValue() == 1) {
                                try {
                                    // Logs the submitted discount, start and end; any exception
                                    // from logging is swallowed so the dialog still shows.
                                    FabricImpl.logCustom("Profile_ClosetOnSale_Added", "discount", discount, "startTime", startTime, "endTime", endTime);
                                } catch (Exception e) {

                                }
                                showDialogForResponse(getResString(R.string.string_success), commonResponse.message);
                            } else {
                                showMessageDialog(getResString(R.string.dialog_alert_title), commonResponse.message);
                            }
                            hideProgress();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error message as a toast and hides progress. Failures here are
                        // swallowed, for example when the fragment is no longer attached.
                        try {
                            mToast(e.getMessage(), BaseActivity.ERROR);
                            hideProgress();
                        } catch (Exception e1) {
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Splits on "-" and joins the parts in reverse order, so "a-b-c" becomes "c-b-a". A string
     * without a dash comes back unchanged.
     */
    public static String reverseString(String input) {
        StringBuilder b = new StringBuilder();
        String[] arr = input.split("-");
        for (int i = arr.length - 1; i >= 0; i--) {

            b.append(arr[i]);
            if (i > 0) b.append("-");
        }
        return b.toString();
    }


    /**
     * Implemented by the host activity; switchToHistory is called after a successful submit.
     */
    public interface OnFragmentInteractionListener {
        void switchToHistory();
    }

    //called when user  finishe making successfull request

    void showDialogForResponse(String title_message, String message) {
        // The animation view is hidden when the title equals the alert title. The dialog cannot be
        // cancelled, so it closes only through its OK button.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        View viewInflated = getLayoutInflater().inflate(R.layout.common_response_dislog_with_lottie, null, false);
        if (title_message.equals(getResString(R.string.dialog_alert_title))) {
            LottieAnimationView lottieAnimationView = viewInflated.findViewById(R.id.correctAnimationView);
            lottieAnimationView.setVisibility(View.GONE);
        }
        RegularTextView content = viewInflated.findViewById(R.id.content);
        FrameLayout contentLay = viewInflated.findViewById(R.id.contentLay);
        BoldTextView title = viewInflated.findViewById(R.id.title);
        title.setText("" + title_message);
        content.setText("" + message);
        RedBoldBtn button = viewInflated.findViewById(R.id.okButton);
        button.setText(getResString(R.string.string_ok));
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(view -> {
            if (dialog != null) {
                // Only a success title resets the form and switches the host to history.
                // Exceptions are swallowed, such as a null listener after detach.
                if (title_message.equalsIgnoreCase(getResString(R.string.string_success))) {
                    //getting data of previous history
                    try {
                        init_screen();
                        mListener.switchToHistory();
                    } catch (Exception e) {
                    }
                }
                dialog.dismiss();
            }


        });
        builder.setView(viewInflated);
        builder.setCancelable(false);
        // Stored in the shared field so the OK button's listener can dismiss this dialog.
        dialog = builder.create();
        try {
            dialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Exception e) {

        }
        dialog.show();
    }





    @Override
    public void onDiscountSelected(String discount) {
        HelperMethods.debugToast(getContext(),discount);
        this.discount = discount;
    }

    private void showMessageDialog(String title_message, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        // The root layout is passed only for layout parameters; the view is not attached to it.
        View viewInflated = getLayoutInflater().inflate(R.layout.common_response_dislog_without_lottie, root_closet_on_sale, false);
        RegularTextView content = viewInflated.findViewById(R.id.content);
        BoldTextView title = viewInflated.findViewById(R.id.title);
        Space space = viewInflated.findViewById(R.id.space);
        space.setVisibility(View.VISIBLE);
        title.setText(title_message);
        content.setText(message);
        RedBoldBtn button1 = viewInflated.findViewById(R.id.button1);
        RedBoldBtn button2 = viewInflated.findViewById(R.id.okButton);
        // The second button and the spacer end up hidden, so only the OK button shows.
        button1.setVisibility(View.GONE);
        space.setVisibility(View.GONE);
        button2.setText(getResString(R.string.string_ok));
        button2.setVisibility(View.VISIBLE);
        button1.setText(getResString(R.string.string_no));
        button2.setOnClickListener(view -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.setView(viewInflated);
        dialog = builder.create();
        dialog.show();
    }

}
