/*
 * Lets an operator type a customer's mobile number, log in as that user through a manual-login
 * endpoint, and then open the category screen marked as cross-border. Clicking the button saves
 * the number to shared preferences and posts it, along with the device's Android ID, to the
 * gateway on port 9054. The reply arrives on OkHttp's background thread, where Gson parses it into
 * ManualLogin. Login state is stored through HelperMethods only when the reply has a non-zero
 * success flag, a session, a logged-in user and a usable token, and all UI work from the callback
 * goes through runOnUiThread.
 */
package sellerinfo.coutloot.sellerDetails;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import company.coutloot.webapi.response.ManualLogin;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.newCategories.NewCategoriesActivity;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;

public class PunchOrderActivity extends AppCompatActivity {

    Button select_product_Button_id;
    EditText mobile_number_EditText_id;
    private Toolbar toolbar;
    /**
     * Holds the text read at the last click; it is read again on every click.
     */
    String entered_mobile_number;
    /**
     * Overwritten by each response callback, so it only ever holds the latest reply body, or "" if
     * reading failed.
     */
    String stringResponse = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_order);

        toolbar = findViewById(R.id.toolbar_seller_details_id);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Punch Order");
        getSupportActionBar().setHomeButtonEnabled(true);// for back button on actionbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //to set back button on action bar

        mobile_number_EditText_id = findViewById(R.id.mobile_number_edit_text_id);
        select_product_Button_id =  findViewById(R.id.select_product_button_id);
        select_product_Button_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entered_mobile_number = mobile_number_EditText_id.getText().toString();
                // This is an exact empty-string test, so a number made only of spaces passes and
                // is sent as typed.
                if(entered_mobile_number.equals(""))
                    Toast.makeText(PunchOrderActivity.this, "Please enter mobile number", Toast.LENGTH_LONG).show();
                else {
                    // Saved before the request goes out, so the stored number stays even when the
                    // login later fails.
                    SharedPrefsUtils.setStringPreference(PunchOrderActivity.this, "MOBILE_NUMBER", mobile_number_EditText_id.getText().toString());
                    try{
                        Toast.makeText(PunchOrderActivity.this, "Try loop", Toast.LENGTH_LONG).show();
                        // A new client is built on every click, with 30-second connect, read and
                        // write timeouts.
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        builder.connectTimeout(30, TimeUnit.SECONDS);
                        builder.readTimeout(30, TimeUnit.SECONDS);
                        builder.writeTimeout(30, TimeUnit.SECONDS);
                        final OkHttpClient client = builder.build();
                        // Prefixing with "" means that if getString returns null, the form carries
                        // the text "null" instead of a null value.
                        RequestBody request_body = new FormBody.Builder()
                                .add("mobile", ""+mobile_number_EditText_id.getText().toString())
                                .add("device-id", ""+ Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))
                                .build();
                        Request request = new Request.Builder().url("http://" + SellerToolHost.GATEWAY + ":9054/internalsessions/manualLogin").post(request_body).build();
                        // enqueue returns at once and runs the callbacks on a background thread,
                        // so the click handler never waits for the network.
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A network failure is only logged, so the user sees no message
                                // and stays on this screen.
                                Log.d("error", e.getMessage());
                            }

                            @Override
                            public void onResponse(Call call, final Response response) {
                                stringResponse = "";
                                try {
                                    // A response body can be read only once, so the string is kept
                                    // here and used for both parsing and logging.
                                    stringResponse = response.body().string();
                                    Log.d("login wit mobile number", response.toString());

                                    ManualLogin manualLogin = new Gson().fromJson(stringResponse, ManualLogin.class);

                                    // Gson returns null for an empty body, so a failed read, a
                                    // success value of 0 or a missing session all end in
                                    // "Something went wrong".
                                    if (manualLogin != null && manualLogin.getSession() != null && manualLogin.getSuccess() != 0) {
                                        if (manualLogin.getSession().getLoggedInUser() == null) {
                                            runOnUiThread(() -> HelperMethods.showToastbar(PunchOrderActivity.this, "Logged in user is null"));
                                            return;
                                        }

                                        // A token of "NA" or "NONE", in any letter case, counts as
                                        // missing and stops the login before any state is stored.
                                        if (manualLogin.getSession().getLoginToken().equalsIgnoreCase("NA") || manualLogin.getSession().getLoginToken().equalsIgnoreCase("NONE")) {
                                            runOnUiThread(() -> HelperMethods.showToastbar(PunchOrderActivity.this, "Login token not found"));
                                            return;
                                        }

                                        HelperMethods.setIsUserLogin(true);
                                        // The user id, device id and session token all come from
                                        // the server's session, not from the local device.
                                        HelperMethods.set_user_id(manualLogin.getSession().getLoggedInUser().userId + "");

                                        HelperMethods.setUserDeviceId(manualLogin.getSession().getDeviceId());

                                        HelperMethods.setUserSessionId(manualLogin.getSession().getLoginToken());

                                        // Every failure branch above returns, so only this success
                                        // path falls through to the navigation below.
                                        runOnUiThread(() -> HelperMethods.showToastbar(PunchOrderActivity.this, "Login Success"));

                                    }
                                    else {
                                        runOnUiThread(() -> HelperMethods.showToastbar(PunchOrderActivity.this, "Something went wrong"));
                                        return;
                                    }
                                }
                                catch (IOException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                runOnUiThread(() -> {
                                    try {
                                        Intent gotoNewCategories = new Intent(PunchOrderActivity.this, NewCategoriesActivity.class);
                                        // The category screen reads this flag to know the order is
                                        // cross-border.
                                        gotoNewCategories.putExtra("isCrossBorder", true);
                                        startActivity(gotoNewCategories);
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                });
                            }
                        });
                    }catch (Exception ex){
                    }

                }
            }
        });
    }

    /**
     * Only the toolbar's up button is handled here: it closes this activity. Every other item goes
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                Toast.makeText(this, "Home selected", Toast.LENGTH_SHORT).show();
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
