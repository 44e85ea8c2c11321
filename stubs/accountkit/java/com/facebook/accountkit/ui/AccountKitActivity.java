// Plain stand-in for Account Kit's AccountKitActivity (a phone sign-in service that has been shut down):
// a screen that asks for the phone number and refuses an empty one. It sends no SMS code: the number
// entered is taken as verified and handed back, RESULT_OK, in a login result whose access token carries
// it. Back hands back a cancelled result.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.R;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKitLoginResult;

import stubsignin.AccountScreen;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitActivity.AccountKitConfiguration";

    public enum ResponseType {
        TOKEN
    }

    private EditText phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = AccountScreen.column(this, "Enter your phone number");
        phoneNumber = new EditText(this);
        phoneNumber.setId(R.id.com_accountkit_phone_number);
        phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneNumber.setHint("Phone number");
        Button next = new Button(this);
        next.setId(R.id.com_accountkit_next_button);
        next.setText("Next");
        next.setOnClickListener(v -> logIn());
        screen.addView(phoneNumber);
        screen.addView(next);
        setContentView(screen);
    }

    private void logIn() {
        String number = phoneNumber.getText().toString().trim();
        if (number.isEmpty()) {
            phoneNumber.setError("Enter your phone number");
            return;
        }
        finishWith(RESULT_OK, new AccountKitLoginResult(new AccessToken("AK" + number), false));
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, new AccountKitLoginResult(null, true));
    }

    private void finishWith(int resultCode, AccountKitLoginResult result) {
        setResult(resultCode, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, result));
        finish();
    }
}
