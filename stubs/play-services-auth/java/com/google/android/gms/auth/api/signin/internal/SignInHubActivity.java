// Plain stand-in for play-services-auth's SignInHubActivity, its sign-in screen (a sign-in service that
// needs Google Play services, which can't run here): asks for the account's email and name and refuses an
// empty one. The account is handed back, RESULT_OK, with an id that the email alone gives, so the same
// email always signs in as the same account. Back hands back a cancelled sign-in.
package com.google.android.gms.auth.api.signin.internal;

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

public class SignInHubActivity extends Activity {
    public static final String ID = "googleSignInAccount.id";
    public static final String EMAIL = "googleSignInAccount.email";
    public static final String DISPLAY_NAME = "googleSignInAccount.displayName";

    private EditText email;
    private EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("Sign in with Google");
        title.setTextSize(20);
        email = new EditText(this);
        email.setId(android.R.id.text1);
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setHint("Email");
        name = new EditText(this);
        name.setId(android.R.id.text2);
        name.setHint("Name");
        Button next = new Button(this);
        next.setId(android.R.id.button1);
        next.setText("Next");
        next.setOnClickListener(v -> signIn());
        screen.addView(title);
        screen.addView(email);
        screen.addView(name);
        screen.addView(next);
        setContentView(screen);
    }

    private void signIn() {
        String address = email.getText().toString().trim().toLowerCase(Locale.ROOT);
        String displayName = name.getText().toString().trim();
        if (address.isEmpty()) {
            email.setError("Enter your email");
            return;
        }
        if (displayName.isEmpty()) {
            name.setError("Enter your name");
            return;
        }
        UUID id = UUID.nameUUIDFromBytes(("google " + address).getBytes(StandardCharsets.UTF_8));
        setResult(RESULT_OK, new Intent().putExtra(ID, Long.toString(id.getMostSignificantBits() & Long.MAX_VALUE))
                .putExtra(EMAIL, address).putExtra(DISPLAY_NAME, displayName));
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
