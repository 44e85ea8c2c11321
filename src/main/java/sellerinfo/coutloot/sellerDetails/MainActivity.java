/*
 * Decides between the login form and the tool menu each time the screen resumes, so a logout made
 * on another screen shows here on return. Logging in posts a form to the login endpoint through
 * OkHttp. Both callbacks arrive off the main thread and pass their work to runOnUiThread before
 * touching any view. Being signed in needs both the "isLogin" flag and a token in the "loginData"
 * preferences, so clearing either one signs the user out.
 */
package sellerinfo.coutloot.sellerDetails;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.sellerDetails.QR_Code.QRCodeScannerActivity;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.webapi.response.LoginResponse;

/**
 * Main screen of the seller tool. Signed out, it shows the login form: the user name and password
 * go to the login endpoint, whose token is kept as "token" (sent by SellerInfo and the app's
 * requests), the name as "USER_NAME" and "isLogin" as true. Signed in, it greets the user and
 * opens the seller tools: seller commission (SellerInfo), punch order and the QR store scanner.
 * The logouts of those screens return here: SellerInfo clears "loginData" and the scanner clears
 * "isLogin", and either shows the login form again.
 */
public class MainActivity extends AppCompatActivity {

    private View loginForm, menu;
    private EditText userName, password;
    private TextView greeting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_main);
        loginForm = findViewById(R.id.user_login_parent_layout_RL);
        menu = findViewById(R.id.main_holder);
        userName = findViewById(R.id.username_EditText);
        password = findViewById(R.id.password_EditText);
        greeting = findViewById(R.id.username_greeting);

        findViewById(R.id.login_Button).setOnClickListener(v -> login());
        findViewById(R.id.change_seller_commison_id).setOnClickListener(v -> startActivity(new Intent(this, SellerInfo.class)));
        findViewById(R.id.punch_order_id).setOnClickListener(v -> startActivity(new Intent(this, PunchOrderActivity.class)));
        findViewById(R.id.scan_qr_code).setOnClickListener(v -> startActivity(new Intent(this, QRCodeScannerActivity.class)));
        findViewById(R.id.main_menu_logout).setOnClickListener(v -> logout());

        // A caller can ask for a logged-out notice by setting the boolean extra "justLoggedOut".
        if (getIntent().getBooleanExtra("justLoggedOut", false))
            Toast.makeText(this, "Logged out", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showState();
    }

    private SharedPreferences loginData() {
        return getSharedPreferences("loginData", MODE_PRIVATE);
    }

    private boolean isLoggedIn() {
        // Both must hold: the flag kept through SharedPrefsUtils and the token in the private
        // "loginData" file. A missing token counts as signed out even when the flag is true.
        return SharedPrefsUtils.getBooleanPreference(this, "isLogin", false)
                && loginData().getString("token", null) != null;
    }

    private void showState() {
        boolean loggedIn = isLoggedIn();
        loginForm.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        menu.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // The greeting is set even while hidden; with no stored name it reads "Hi ".
        greeting.setText("Hi " + SharedPrefsUtils.getStringPreference(this, "USER_NAME", ""));
    }

    private void login() {
        // The name is trimmed but the password is sent as typed, so spaces in it count.
        String name = userName.getText().toString().trim();
        String pass = password.getText().toString();
        if (name.isEmpty() || pass.isEmpty()) {
            Toast.makeText(this, "Please enter user name and password", Toast.LENGTH_LONG).show();
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("username", name)
                .add("password", pass)
                .add("deviceId", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))
                .build();
        Request request = new Request.Builder().url("http://" + SellerToolHost.HOST + ":5000/login").post(formBody).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("login", "" + e.getMessage());
                runOnUiThread(() -> Toast.makeText(MainActivity.this, "Login failed: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread. Any status code goes on to parsing,
                // and only the JSON decides success.
                String body = response.body().string();
                runOnUiThread(() -> onLoginResponse(name, body));
            }
        });
    }

    private void onLoginResponse(String name, String body) {
        LoginResponse loginResponse = null;
        // A body that is not JSON leaves loginResponse null, and it is handled as a failed login.
        try {
            loginResponse = new Gson().fromJson(body, LoginResponse.class);
        } catch (Exception e) {
            Log.d("login", "" + e.getMessage());
        }
        // Success needs the success field to equal exactly 1 and a token to be present. Otherwise
        // the server's message is shown, or "Login failed" when there is none.
        if (loginResponse == null || loginResponse.getSuccess() == null || loginResponse.getSuccess() != 1
                || loginResponse.getToken() == null) {
            String message = loginResponse != null && loginResponse.getMessage() != null ? loginResponse.getMessage() : "Login failed";
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }
        // The token goes to two stores: the "loginData" file that isLoggedIn reads, and
        // SharedPrefsUtils under the same key.
        loginData().edit().putString("token", loginResponse.getToken()).apply();
        SharedPrefsUtils.setStringPreference(this, "token", loginResponse.getToken());
        SharedPrefsUtils.setStringPreference(this, "USER_NAME", name);
        SharedPrefsUtils.setBooleanPreference(this, "isLogin", true);
        // Only the password field is cleared; the name stays in its field.
        password.setText("");
        showState();
    }

    private void logout() {
        // Clearing the whole file removes the token, which alone makes isLoggedIn false. The flag
        // and the SharedPrefsUtils token are reset as well.
        loginData().edit().clear().apply();
        SharedPrefsUtils.setBooleanPreference(this, "isLogin", false);
        SharedPrefsUtils.setStringPreference(this, "token", "");
        showState();
    }
}
