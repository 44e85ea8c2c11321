/*
 * Runs a step-by-step questionnaire after a buyer-seller meeting, and a separate after-sell popup,
 * in one DialogFragment built on a shared layout. The Bundle's dialog_type picks which section of
 * that layout the ViewHolder shows. Each answer is stored as a question/answer pair in the
 * application-wide feedback store, and the next step then opens as a fresh dialog through
 * HelperMethods, which also receives the cancellable flag. currentScreen holds the step code so
 * the shared onClick knows which answer to record. The reason list and the final written-feedback
 * step post the collected store, with the conversation ID, to the server, then toast the reply and
 * dismiss.
 */
package sellerinfo.coutloot.common.customPopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RTGreyBoldBtn;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.newSell.thankyouScreen.FinalScreenSellActivity;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;

/**
 * Acts as its own OnClickListener, so the yes and no buttons of every step share one handler that
 * branches on currentScreen.
 */
public class MysticDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The Bundle is expected to carry an int dialog_type and a boolean cancellable, which setData
     * reads once the view is built.
     */
    public static  MysticDialog newInstance(Bundle data){
        MysticDialog dialog=new MysticDialog();
        dialog.setArguments(data);
        return dialog;
    }

    /**
     * Bound views, created in onCreateView. It is null before then, and setUi checks for that.
     */
    private ViewHolder holder;
    private Bundle data;
    /**
     * Step code of the screen now showing. It stays -1 for the after-sell popup and for unknown
     * types, so onClick then matches no case.
     */
    private int currentScreen=-1;
    /**
     * Copied from the cancellable argument and passed to each later step, so the whole chain
     * shares one cancel setting.
     */
    private boolean isCancel=false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are cached here, before onCreateView, so setData can use them when the view is
        // built.
        if (getArguments()!=null)
        {
            data=getArguments();
        }
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.meet_buy_dialog,container);
        holder=new ViewHolder(view);
        // Any failure in window setup is swallowed, so the dialog still shows with default
        // framing.
        try {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BoxTheme01);
        } catch (Exception e1) {
        }
        // Hides every optional section first; setUi then shows only the one the dialog type needs.
        holder.init();
        if (data!=null)
            setData(data);

        return view;
    }

    private void setData(Bundle data) {
        if (data==null)
        {
            HelperMethods.debugToast(getActivity(),"ERROR: data bundle null ");
            return;
        }

        // A missing dialog_type reads as 0, which matches no case in setUi, so every optional
        // section stays hidden.
        int dialogType=data.getInt("dialog_type");
        // A missing cancellable flag reads as false. The dialog then cannot be closed by back
        // press or an outside touch.
        isCancel=data.getBoolean("cancellable");
        setCancelable(isCancel);
       setUi(dialogType);
    }

    private void setUi(int dialogType) {
        if (holder ==null)
        {
            LogUtil.logD("View holder null on setUi() in MysticDialog");
            return;
        }

        // Each case sets currentScreen, shows its section and page label, and decides when the yes
        // button becomes active. The flow is: 874 (meeting?) goes to 969 on yes and 22 on no. 969
        // (transaction?) goes to 309 on yes and 22 on no. Then 309 (price) leads to 114 (rating),
        // which leads to 205 (written feedback), which submits. 22 submits when a reason is
        // tapped.
        switch (dialogType)
        {
            case 114: // rate the seller
            {
                currentScreen= 114;
                holder.initRatingUi();
                holder.image.setImageResource(R.drawable.meeting_check);
                holder.initSingleBtn(getString(R.string.string_submit));
                set_page_number("4 of 5");
                init_ratingBar(holder.ratingBar);
                // Submit starts grey with no listener. It turns red and clickable only once the
                // rating is above zero, and loses its listener again if the rating falls back to
                // 0.
                holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                            if (v>0)
                            {
                                holder.yes_btn.setTextColor(getResources().getColor(R.color.c2_light_red));
                                holder.yes_btn.setOnClickListener(MysticDialog.this);
                            }
                            else{
                                holder.yes_btn.setTextColor(getResources().getColor(R.color.c2_dark2_grey));
                                holder.yes_btn.setOnClickListener(null);

                            }
                    }
                });
            }
            break;
            case 309: // price entry
            {
                currentScreen= 309;
                holder.initPriceUi();
                holder.initSingleBtn(getString(R.string.string_ok));
                set_page_number("3 of 5");

                // Same gate as the rating step. OK is clickable only while the price field holds
                // at least one character, so an empty price is never recorded.
                holder.priceET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.length()>0){
                            holder.yes_btn.setTextColor(getResources().getColor(R.color.c2_light_red));
                            holder.yes_btn.setOnClickListener(MysticDialog.this);
                        }else{
                            holder.yes_btn.setTextColor(getResources().getColor(R.color.c2_dark2_grey));
                            holder.yes_btn.setOnClickListener(null);
                        }
                    }
                });
            }
            break;
            case 969: // did the transaction happen
            {
                currentScreen= 969;
                holder.title.setText("Did transaction happen?");
                holder.initImageUi();
                holder.image.setImageResource(R.drawable.transaction_check);
                set_page_number("2 of 5");
                // Both buttons go to onClick, which reads currentScreen 969 to choose the next
                // step.
                holder.yes_btn.setOnClickListener(this);
                holder.no_btn.setOnClickListener(this);
            }
            break;
            case 205: // written feedback
            {

                currentScreen= 205;
                holder.initFeedbackUi();
                set_page_number("5 of 5");

                holder.title.setText(getString(R.string.string_give_feedback_text));
                // The listener is attached before anything is typed, so Submit is clickable at
                // once. The watcher below then removes or restores it as the field empties or
                // fills.
                holder.yes_btn.setOnClickListener(MysticDialog.this);   holder.initSingleBtn("Submit");
                holder.feedBackET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.length()>0){
                            holder.yes_btn.setTextColor(getResources().getColor(R.color.c2_light_red));
                            holder.yes_btn.setOnClickListener(MysticDialog.this);
                        }else{
                            holder.yes_btn.setTextColor(getResources().getColor(R.color.c2_dark2_grey));
                            holder.yes_btn.setOnClickListener(null);
                        }
                    }
                });
            }
            break;
            case 874: // did the meeting happen
            {
                currentScreen= 874;
                holder.title.setText(getString(R.string.string_meeting_happen));

                holder.initImageUi();
                // An empty label hides the page counter, so this first step shows no page number.
                set_page_number("");

                holder.image.setImageResource(R.drawable.meeting_check);
                holder.yes_btn.setOnClickListener(this);
                holder.no_btn.setOnClickListener(this);
            }
            break;

            case 22: // reason list
            {
                currentScreen= 22;
                holder.initReasonUi();
                holder.title.setText("Reason");
                set_page_number("2 of 2");
                // Choices come from a string array resource, and the tapped entry is recorded
                // under the Reason key.
                final String[] reasons=getResources().getStringArray(R.array.reasons_meetBuy);
                ArrayAdapter<String> arrayAdapter=new ArrayAdapter<>(getActivity(), R.layout.list_item_material,reasons);

                holder.reasonList.setAdapter(arrayAdapter);
                holder.reasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        HelperMethods.debugToast(getActivity(),"Reason :"+reasons[i]);
                        CoutlootApplication.getInstance().addToMeetNbuyFeedbackArray("Reason",reasons[i]);
                        // Disabling the list stops a second tap from recording another reason and
                        // sending the feedback again.
                        holder.reasonList.setEnabled(false);
                        sendFeedBack();
                    }
                });
            }
            break;

            // After-sell popup. It leaves currentScreen at -1 and uses its own button listeners
            // instead of onClick.
            case 221: // popup shown after a sell
            {
                holder.initAfterSellUi();

                holder.btn_knowMore_afterSell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If opening the help page throws, the dialog is still dismissed but the
                        // host activity is left open.
                        try {
                            HelperMethods.openBrowser(getContext(),"http://server1.marketplace.example/app/sellinghelp.html","Sell Help");
                            MysticDialog.this.dismiss();
                            if ((getActivity() instanceof FinalScreenSellActivity)) {
                                getActivity().finish();
                            }
                        }catch (Exception e){
                            MysticDialog.this.dismiss();
                        }
                    }
                });


                holder.btn_ok_afterSell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the host is FinalScreenSellActivity, OK closes that screen as well
                        // as the dialog. Any other host keeps running.
                        try {
                            if ((getActivity() instanceof FinalScreenSellActivity)) {
                                getActivity().finish();
                            }
                        }catch (Exception e){
                        }
                        MysticDialog.this.dismiss();
                    }
                });
            }
            break;
        }

    }

    @Override
    public void onClick(View view) {

        // Only yes_btn and no_btn are routed here. Each answer is added to the application-wide
        // feedback store before the next step opens, so by the end the store holds one entry per
        // answered step.
        switch (view.getId())
        {
            case R.id.yes_btn:
            {
                 switch (currentScreen)
                 {
                     case 969:
                     {
                         CoutlootApplication.getInstance().addToMeetNbuyFeedbackArray("Did transaction happen?",getString(R.string.string_caps_yes));
                         createNew(309);
                         break;
                     }
                     case 874:
                     {
                         CoutlootApplication.getInstance().addToMeetNbuyFeedbackArray(getString(R.string.string_meeting_happen),getString(R.string.string_caps_yes));
                         createNew(969);
                         break;
                     }
                     case 309:
                     {
                         // The price text is stored exactly as typed; the text watcher ensures it
                         // is not empty.
                         CoutlootApplication.getInstance().addToMeetNbuyFeedbackArray(getString(R.string.string_title_price),holder.priceET.getText().toString());
                         createNew(114);
                         break;
                     }
                     case 114:
                     {
                            // The rating is stored as its float text; for example, three stars
                            // gives 3.0.
                            CoutlootApplication.getInstance().addToMeetNbuyFeedbackArray(getString(R.string.string_rate_seller),String.valueOf(holder.ratingBar.getRating()));
                            createNew(205);
                            break;
                     }
                     case 205:
                     {
                         // Disabling Submit before the request stops the same feedback from being
                         // sent twice.
                         holder.yes_btn.setEnabled(false);
                         CoutlootApplication.getInstance().addToMeetNbuyFeedbackArray(getString(R.string.string_feed_back),holder.feedBackET.getText().toString());
                         sendFeedBack();
                         break;
                     }
                 }

                break;
            }
            case R.id.no_btn:
            {
                // A no on either question skips the remaining steps and goes straight to the
                // reason list.
                switch (currentScreen)
                {
                    case 969:
                    {
                        CoutlootApplication.getInstance().addToMeetNbuyFeedbackArray("Did transaction happen?",getString(R.string.string_caps_no));
                        createNew(22);
                        break;
                    }
                    case 874:
                    {
                            CoutlootApplication.getInstance().addToMeetNbuyFeedbackArray(getString(R.string.string_meeting_happen),getString(R.string.string_caps_no));
                            createNew(22);
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The window animation is set here, once the dialog's window exists; any error is ignored.
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations;
            }
        }
        catch (Exception e){}
    }

    /**
     * Empty input hides the counter; any other text is shown as given.
     */
    private void set_page_number(String pageNumber) {
        if (pageNumber.isEmpty()) {
            holder.page_no.setVisibility(View.GONE);
        } else {
            holder.page_no.setText(pageNumber);
            holder.page_no.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Opens the next step as a new dialog. Nothing happens if this fragment has no
     * FragmentManager, as when it is no longer attached.
     */
    private void createNew(int screenNo) {
        if (getFragmentManager()!=null) {
            HelperMethods.showMeetBuyFeedBackDialog(isCancel,screenNo,getFragmentManager());
        }
    }

    private void init_ratingBar(RatingBar ratingBar) {

        Context context=getContext();
        if (ratingBar==null && context== null)
        {
            return;
        }

        // Layer 0 is tinted grey, layer 1 transparent and layer 2 golden. The progress drawable
        // must be a LayerDrawable with at least three layers, or the cast or getDrawable throws.
        LayerDrawable stars = (LayerDrawable)ratingBar.getProgressDrawable();
        if (context!=null&&stars!=null) {
            setRatingStarColor(stars.getDrawable(1), ContextCompat.getColor(context, R.color.transparent));
            setRatingStarColor(stars.getDrawable(0), ContextCompat.getColor(context, R.color.c2_dark2_grey));
            setRatingStarColor(stars.getDrawable(2), ContextCompat.getColor(context, R.color.golden));
        }
    }

    /**
     * sets color to stars
     * @param ratingstar drawable
     * @param color color value
     */
    private void setRatingStarColor(Drawable ratingstar, int color){
        // On Lollipop and later DrawableCompat tinting is used; older devices get a colour filter
        // that paints the star shape in the given colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            DrawableCompat.setTint(ratingstar, color);
        else
            ratingstar.setColorFilter(color, PorterDuff.Mode.SRC_IN);  //this is old method
    }

    /**
     * Posts every answer gathered across the steps as one form request, then dismisses the dialog
     * once a response or failure arrives. If no feedback object exists it returns at once and
     * leaves the dialog open.
     */
    private void sendFeedBack(){
        // A new client is built for each call, with ten-minute connect, read and write timeouts.
        OkHttpClient mClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
                .build();
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (CoutlootApplication.getInstance().getMeetNBuyFeedbackObj()==null){return;}
        FabricImpl.logCustom("Meetbuy_Feedback", "feedback_json", CoutlootApplication.getInstance().getMeetNBuyFeedbackObj().toString());
        // The form has two fields: data, which is the feedback object's string form, and
        // conversationId from the application.
        formBuilder.add("data",CoutlootApplication.getInstance().getMeetNBuyFeedbackObj().toString());
        formBuilder.add("conversationId",CoutlootApplication.getInstance().getConversationIdForFeedback());

        Log.d("logged ","Request Feeds https://secure.marketplace.example/x38/v-0-1/apis/chats/addMeetingDetails\n"+formBuilder);
        FormBody requestBody = formBuilder.build();

        Request request = CoutlootApplication.getInstance().getNewRequest("https://secure.marketplace.example/x38/v-0-1/apis/chats/addMeetingDetails", requestBody);

        try {
            Call call = mClient.newCall(request);
            // enqueue runs the request off the main thread. Both callbacks arrive on a background
            // thread, so UI work is posted with runOnUiThread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException exception) {
                    // If the fragment has detached, the failure is dropped without a toast or
                    // dismiss.
                    if (getActivity()!=null){
                        getActivity().runOnUiThread(()-> {
                            HelperMethods.materialToast(getActivity(), getString(R.string.string_common_error_message), 3);
                            dismiss();
                        });
                    }
                }
                @Override
                public void onResponse(Call call1, Response response) throws IOException {
                    // The body is read here, on the network thread, before switching to the UI
                    // thread.
                    String resp=response.body().string();
                    LogUtil.logD("Feedback submitted : "+resp);


                    if (getActivity()==null){
                        return;
                    }
                    getActivity().runOnUiThread(()-> {
                        try {

                        // The server's message is shown when the body parses. If parsing or the
                        // toast throws, a generic confirmation is shown instead, and the dialog is
                        // dismissed either way.
                        CommonResponse commonResponse=new Gson().fromJson(resp,CommonResponse.class);

                            HelperMethods.materialToast(getActivity(),commonResponse.message);
                            dismiss();
                        }
                        catch (Exception ignored)
                        {HelperMethods.materialToast(getActivity(),"Review Submitted ...");
                            dismiss();}

                    });


                }
            });

        } catch (Exception ignored) {
        }

    }

    /**
     * Holds the views of meet_buy_dialog. ButterKnife binds them through the generated binding
     * class, and the fields are package-private so that class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.title)
        BoldTextView title;
        @BindView(R.id.message)
        RegularTextView message;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.contentLayout)
        FrameLayout contentLayout;
        @BindView(R.id.no_btn)
        BoldTextView no_btn;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.yes_btn)
        BoldTextView yes_btn;
        @BindView(R.id.btnContainer)
        LinearLayout btnContainer;
        @BindView(R.id.priceLayout)
        LinearLayout priceLayout;
        @BindView(R.id.ratingLayout)
        LinearLayout ratingLayout;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.rating_title_image)
        ImageView rating_title_image;
        @BindView(R.id.grayDivider_for_btnContainer)
        View grayDivider_for_btnContainer;
        @BindView(R.id.reasonLayout)LinearLayout reasonLayout;
        @BindView(R.id.reasonList)ListView reasonList;
        @BindView(R.id.priceET)TextInputEditText priceET;
        @BindView(R.id.page_no)RegularTextView page_no;
        @BindView(R.id.feedBackET)EditText feedBackET;
        @BindView(R.id.imageLay)LinearLayout imageLay;
        @BindView(R.id.afterSellLay) LinearLayout afterSellLay;
        @BindView(R.id.btn_ok_afterSell) RedBoldBtn btn_ok_afterSell;
        @BindView(R.id.aftersell_iv) ImageView aftersell_iv;
        @BindView(R.id.btn_knowMore_afterSell) RTGreyBoldBtn btn_knowMore_afterSell;
        @BindView(R.id.meetBuyLay) RelativeLayout meetBuyLay;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
        /**
         * Hides every optional section and the button bar, giving each step a blank base to reveal
         * from.
         */
        public void init(){
            afterSellLay.setVisibility(View.GONE);
            ratingLayout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
            reasonLayout.setVisibility(View.GONE);
            imageLay.setVisibility(View.GONE);
            feedBackET.setVisibility(View.GONE);
            rating_title_image.setVisibility(View.GONE);
            btnContainer.setVisibility(View.GONE);
            grayDivider_for_btnContainer.setVisibility(View.GONE);
        }

        /**
         * Resets the rating to 0 so the submit gate in setUi starts closed.
         */
        void initRatingUi()
        {
            init();
            title.setText(ResourcesUtil.getString(R.string.string_rate_seller));
            ratingLayout.setVisibility(View.VISIBLE);
            ratingBar.setRating(0.0f);
            rating_title_image.setVisibility(View.VISIBLE);
        }
        void initPriceUi(){
            init();
            title.setText(ResourcesUtil.getString(R.string.string_title_price));
            priceLayout.setVisibility(View.VISIBLE);
        }
        void initReasonUi(){
            init();
            reasonLayout.setVisibility(View.VISIBLE);
        }
        void initImageUi()
        {
            init();
            imageLay.setVisibility(View.VISIBLE);
            initTwoBtns();

        }
        void initFeedbackUi()
        {
            init();
            feedBackET.setVisibility(View.VISIBLE);
        }
        /**
         * Single-button mode hides no and the divider. The yes button starts grey and no listener
         * is set here, so each step decides when to attach one.
         */
        void initSingleBtn(String btnText){
            grayDivider_for_btnContainer.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.VISIBLE);
            no_btn.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            yes_btn.setVisibility(View.VISIBLE);
            yes_btn.setText(btnText);
            yes_btn.setTextColor(Color.parseColor("#888c8d"));
        }
        /**
         * Two-button mode shows the bar and sets the yes and no labels; it does not change the
         * buttons' visibility.
         */
        void initTwoBtns(){
            grayDivider_for_btnContainer.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.VISIBLE);
            no_btn.setText(R.string.string_no);
            yes_btn.setText(R.string.string_yes);
        }

        /**
         * Unlike the other modes it does not call init. It depends on onCreateView having already
         * run init, then swaps the meet section for the after-sell one.
         */
        void initAfterSellUi() {
            meetBuyLay.setVisibility(View.GONE);
            afterSellLay.setVisibility(View.VISIBLE);
            aftersell_iv.setImageResource(R.drawable.after_sell_popup);
        }
    }
}
