// Stands in for ChatMessageView's ChatView (not served): a scrolling list of message bubbles with date
// separators, above an input row with an option button, a text field and a send button.
package com.github.bassaer.chatmessageview.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.bassaer.chatmessageview.models.Message;

import java.util.Calendar;

/**
 * Each sent message stays as its own views in a LinearLayout inside a ScrollView, with no
 * recycling, unlike the library, which shows its messages through a ListView adapter.
 */
public class ChatView extends LinearLayout {
    private final LinearLayout list;
    private final ScrollView scroll;
    private final EditText input;
    private final ImageButton optionButton, sendButton;
    private final float dp;
    private int rightBubbleColor = Color.rgb(0xDC, 0xF8, 0xC6), leftBubbleColor = Color.WHITE;
    private int rightTextColor = Color.BLACK, leftTextColor = Color.BLACK;
    private int usernameColor = Color.GRAY, timeColor = Color.GRAY, dateSeparatorColor = Color.GRAY;
    private boolean autoHidingKeyboard;
    private Message.OnBubbleClickListener bubbleListener;
    private OnClickListener sendListener;
    private Calendar lastDate;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(VERTICAL);
        list.setPadding(px(8), px(8), px(8), px(8));
        scroll.addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        optionButton = new ImageButton(context);
        optionButton.setImageResource(android.R.drawable.ic_input_add);
        input = new EditText(context);
        sendButton = new ImageButton(context);
        sendButton.setImageResource(android.R.drawable.ic_menu_send);
        sendButton.setOnClickListener(v -> {
            if (sendListener != null) sendListener.onClick(v);
            if (autoHidingKeyboard) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });
        inputRow.addView(optionButton);
        inputRow.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        inputRow.addView(sendButton);
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int px(int dips) {
        return (int) (dips * dp);
    }

    public void setRightBubbleColor(int color) {
        rightBubbleColor = color;
    }

    public void setLeftBubbleColor(int color) {
        leftBubbleColor = color;
    }

    public void setRightMessageTextColor(int color) {
        rightTextColor = color;
    }

    public void setLeftMessageTextColor(int color) {
        leftTextColor = color;
    }

    public void setUsernameTextColor(int color) {
        usernameColor = color;
    }

    public void setSendTimeTextColor(int color) {
        timeColor = color;
    }

    public void setDateSeparatorColor(int color) {
        dateSeparatorColor = color;
    }

    /** Hides the soft keyboard after each tap on send. */
    public void setAutoHidingKeyboard(boolean autoHiding) {
        autoHidingKeyboard = autoHiding;
    }

    public void setSendIcon(int resId) {
        sendButton.setImageResource(resId);
    }

    public void setSendButtonColor(int color) {
        sendButton.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setInputTextHint(String hint) {
        input.setHint(hint);
    }

    public String getInputText() {
        return input.getText().toString();
    }

    public void setInputText(String text) {
        input.setText(text);
    }

    public void setOnClickOptionButtonListener(OnClickListener listener) {
        optionButton.setOnClickListener(listener);
    }

    public void setOnClickSendButtonListener(OnClickListener listener) {
        sendListener = listener;
    }

    public void setOnBubbleClickListener(Message.OnBubbleClickListener listener) {
        bubbleListener = listener;
    }

    /** Adds the message at the bottom, after a date line when its day differs from the last one's. */
    public void send(Message message) {
        Calendar at = message.getCreatedAt() != null ? message.getCreatedAt() : Calendar.getInstance();
        if (lastDate == null || lastDate.get(Calendar.YEAR) != at.get(Calendar.YEAR)
                || lastDate.get(Calendar.DAY_OF_YEAR) != at.get(Calendar.DAY_OF_YEAR)) {
            TextView separator = text(DateFormat.format("yyyy/MM/dd (EEE)", at), dateSeparatorColor, 12);
            separator.setGravity(Gravity.CENTER);
            list.addView(separator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        lastDate = at;
        boolean right = message.isRight();
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(right ? Gravity.END : Gravity.START);
        row.setPadding(0, px(4), 0, px(4));
        if (!message.isIconHidden() && !right && message.getUser() != null && message.getUser().getIcon() != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageBitmap(message.getUser().getIcon());
            row.addView(icon, new LayoutParams(px(36), px(36)));
        }
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(right ? Gravity.END : Gravity.START);
        if (!right && message.getUser() != null && message.getUser().getName() != null) {
            column.addView(text(message.getUser().getName(), usernameColor, 12));
        }
        View bubble;
        if (message.getType() == Message.Type.PICTURE && message.getPicture() != null) {
            ImageView picture = new ImageView(getContext());
            picture.setAdjustViewBounds(true);
            picture.setMaxWidth(px(200));
            picture.setMaxHeight(px(200));
            picture.setImageBitmap(message.getPicture());
            bubble = picture;
        } else {
            TextView body = text(message.getMessageText(), right ? rightTextColor : leftTextColor, 15);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(px(12));
            background.setColor(right ? rightBubbleColor : leftBubbleColor);
            body.setBackground(background);
            body.setPadding(px(10), px(6), px(10), px(6));
            body.setMaxWidth(px(240));
            bubble = body;
        }
        bubble.setOnClickListener(v -> {
            if (bubbleListener != null) bubbleListener.onClick(message);
        });
        column.addView(bubble);
        column.addView(text(DateFormat.format("HH:mm", at), timeColor, 10));
        row.addView(column);
        list.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }

    private TextView text(CharSequence value, int color, int sp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(sp);
        return view;
    }
}
