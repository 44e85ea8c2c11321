// Plain stand-in for the Facebook SDK's FacebookActivity, its login screen (a sign-in service that can't
// be reached here): asks for the account's email and name and refuses an empty one. The account is
// handed back, RESULT_OK, with an id that the email alone gives, so the same email always signs in as the
// same account. Back hands back a cancelled sign-in.
package com.facebook;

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

public class FacebookActivity extends Activity {
    public static final String USER_ID = "com.facebook.userId";
    public static final String NAME = "com.facebook.name";
    public static final String EMAIL = "com.facebook.email";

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
        title.setText("Log in to Facebook");
        title.setTextSize(20);
        email = new EditText(this);
        email.setId(android.R.id.text1);
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setHint("Email");
        name = new EditText(this);
        name.setId(android.R.id.text2);
        name.setHint("Name");
        Button logIn = new Button(this);
        logIn.setId(android.R.id.button1);
        logIn.setText("Log in");
        logIn.setOnClickListener(v -> logIn());
        screen.addView(title);
        screen.addView(email);
        screen.addView(name);
        screen.addView(logIn);
        setContentView(screen);
    }

    private void logIn() {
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
        UUID id = UUID.nameUUIDFromBytes(("facebook " + address).getBytes(StandardCharsets.UTF_8));
        setResult(RESULT_OK, new Intent().putExtra(USER_ID, Long.toString(id.getMostSignificantBits() & Long.MAX_VALUE))
                .putExtra(NAME, fullName).putExtra(EMAIL, address));
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
