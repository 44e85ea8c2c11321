package sellerinfo.coutloot.views.spinner;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner whose click opens a dialog with a search field over its items: typing narrows the list,
 * and choosing an item selects it in the spinner as a normal selection would.
 */
public class SearchableSpinner extends AppCompatSpinner {
    private String title;
    private String positiveButton;
    private String hintText;

    public SearchableSpinner(Context context) {
        this(context, null);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Label of the button that closes the dialog without a choice; "OK" when not set. */
    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    /** Hint shown in the dialog's empty search field. */
    public void set_strHintText(String hintText) {
        this.hintText = hintText;
    }

    /** A touch ending on the spinner, or forwarded to it from its row, opens the dialog. */
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null) return super.performClick();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) items.add(String.valueOf(adapter.getItem(i)));
        Context context = getContext();
        EditText search = new EditText(context);
        search.setSingleLine();
        search.setHint(hintText);
        ListView list = new ListView(context);
        ArrayAdapter<String> shown = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>(items));
        list.setAdapter(shown);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(search);
        content.addView(list);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton(positiveButton != null ? positiveButton : context.getString(android.R.string.ok), null)
                .show();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.getFilter().filter(s);
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The filtered list has its own positions; the spinner's is that of the first item
            // with the chosen text.
            setSelection(items.indexOf(shown.getItem(position)));
            dialog.dismiss();
        });
        return true;
    }
}
