package sellerinfo.coutloot.common.widgets;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * CommonBottomSheet with a text field for a user id. On the positive button the entered text is
 * kept in the Builder, where the callback reads it through getCurrentId.
 */
public class EnterIdSheet extends CommonBottomSheet {
    public static class Builder extends CommonBottomSheet.Builder {
        private String currentId = "";

        /** The text entered when the positive button was pressed, "" before that. */
        public String getCurrentId() {
            return currentId;
        }

        @Override
        public EnterIdSheet build() {
            return attach(new EnterIdSheet());
        }
    }

    private EditText idField;

    @Override
    View extraView(Context context) {
        idField = new EditText(context);
        idField.setSingleLine();
        return idField;
    }

    @Override
    void beforePositive() {
        ((Builder) builder).currentId = idField.getText().toString();
    }
}
