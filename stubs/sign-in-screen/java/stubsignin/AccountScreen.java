// Part of the sign-in stand-ins (stubs/facebook-login, stubs/play-services-auth): the screen that each
// shows in place of a sign-in service that can't be reached here. It asks for the account's email and
// name and refuses an empty one. The account is handed back, RESULT_OK, with an id that the service and
// the email alone give, so the same email always signs in as the same account. Back hands back a
// cancelled sign-in.
package stubsignin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public abstract class AccountScreen extends Activity {
    private final String service;
    private final String title;
    private final String button;
    private EditText email;
    private EditText name;

    protected AccountScreen(String service, String title, String button) {
        this.service = service;
        this.title = title;
        this.button = button;
    }

    /** The result that hands back the account with this id, email and name, as the library's caller reads it. */
    protected abstract Intent account(String id, String email, String name);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = column(this, title);
        email = new EditText(this);
        email.setId(android.R.id.text1);
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setHint("Email");
        name = new EditText(this);
        name.setId(android.R.id.text2);
        name.setHint("Name");
        Button go = new Button(this);
        go.setId(android.R.id.button1);
        go.setText(button);
        go.setOnClickListener(v -> signIn());
        screen.addView(email);
        screen.addView(name);
        screen.addView(go);
        setContentView(screen);
    }

    /** A stand-in screen's column: padded, its heading on top; the accountkit stand-in's phone screen uses it too. */
    public static LinearLayout column(Activity activity, String heading) {
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        title.setText(heading);
        title.setTextSize(20);
        screen.addView(title);
        return screen;
    }

    private void signIn() {
        String address = email.getText().toString().trim().toLowerCase(Locale.ROOT);
        String fullName = name.getText().toString().trim();
        if (address.isEmpty()) {
            email.setError("Enter your email");
            return;
        }
        if (fullName.isEmpty()) {
            name.setError("Enter your name");
            return;
        }
        UUID id = UUID.nameUUIDFromBytes((service + " " + address).getBytes(StandardCharsets.UTF_8));
        setResult(RESULT_OK, account(Long.toString(id.getMostSignificantBits() & Long.MAX_VALUE), address, fullName));
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
