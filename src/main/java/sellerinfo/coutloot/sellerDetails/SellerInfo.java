/*
 * Looks up a seller by numeric id, shows their name and current commissions in a dialog at the
 * bottom of the screen, and updates one commission rate. getSellerDetails posts the id, with the
 * stored "token" header, to the details endpoint on port 5000. Back on the UI thread, a success of
 * "0" logs out, a reply with a "user" key opens show_seller_dialog, and any other reply shows a
 * toast. The dialog keeps the spinner choice in the shared fields serviceType and initialDisplay,
 * and resets them each time it opens. Its update button checks the input and calls
 * updateSellerCommission, which closes the dialog and shows a confirmation only when the server
 * replies "1".
 */
package sellerinfo.coutloot.sellerDetails;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;

public class SellerInfo extends AppCompatActivity {
    EditText sellerId;
    Button getId;
    TextView userCommission;
    String updatedCommission;
    EditText editCommission;
    ProgressDialog progressDialog;
    /**
     * "Select_Service" means no shipping service has been chosen; both the update button and
     * updateSellerCommission refuse to send while it holds this value.
     */
    String serviceType = "Select_Service";
    Spinner services_dropdown;
    /**
     * Stays true until the user picks a real service, so the spinner's automatic first selection
     * of position 0 does not raise the warning toast.
     */
    Boolean initialDisplay = true;
    String stringResponse = "";
    TextView userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_info);
        userName = findViewById(R.id.user_name_main_activity_id);
        setUserName();
        sellerId = findViewById(R.id.seller_id);
        getId = findViewById(R.id.get_details);
        TextView userInfo = findViewById(R.id.user_info);
        progressDialog = new ProgressDialog(SellerInfo.this);
        progressDialog.setMessage("Please wait, processing request.");

        getId.setOnClickListener(view -> {
            String id = sellerId.getText().toString();

            // Only blank input is rejected here; non-numeric ids are caught when the id is parsed
            // in getSellerDetails.
            if (sellerId.getText().toString().isEmpty()) {
                Toast.makeText(SellerInfo.this, "Seller Id cannot be blank", Toast.LENGTH_LONG).show();
            } else {
                getSellerDetails();
            }
        });

    }

    private void setUserName() {
        // Shows "" if no user name has been stored.
        userName.setText(SharedPrefsUtils.getStringPreference(this, "USER_NAME", ""));
    }

    /**
     * Called when the details lookup returns success "0". It clears the "loginData" preferences,
     * marks the user as logged out and opens MainActivity. It then finishes this activity so Back
     * does not return here.
     */
    private void logout(){
        SharedPreferences.Editor prefs = this.getSharedPreferences("loginData", this.MODE_PRIVATE).edit();
        prefs.clear();
        prefs.apply();
        HelperMethods.setIsUserLogin(false);
        Intent intent = new Intent(SellerInfo.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The progress dialog is shown first and dismissed on every callback path, and also in the
     * catch below when the id cannot be parsed.
     */
    public void getSellerDetails() {
        try {
            progressDialog.show();
            // If no token is stored, the header is sent as an empty string.
            String stoken = SharedPrefsUtils.getStringPreference(this, "token", "");
            final OkHttpClient client = new OkHttpClient.Builder().build();
            RequestBody formBody = new FormBody.Builder()
                    .add("userId", "" + Long.parseLong(sellerId.getText().toString()))
                    .build();
            Request request = new Request.Builder()
                    .addHeader("token", stoken)
                    .url("http://" + SellerToolHost.HOST + ":5000/getUserDetails").post(formBody).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The dialog and toast must be touched on the UI thread, because OkHttp runs
                    // this callback on a background thread.
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(SellerInfo.this, "Unable to fetch seller details", Toast.LENGTH_LONG).show();
                    });
                    Log.d("error", e.getMessage());
                }
                @Override
                public void onResponse(Call call, final Response response) {
                    // Stays "" if the body cannot be read; new JSONObject("") then throws, which
                    // shows "Parsing error".
                    String body = "";
                    try {
                        body = response.body().string();
                        Log.d("getSellerDetails", response.toString());
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    final String stringResponse = body;
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        if (stringResponse != null) {
                            try {
                                JSONObject jObj = new JSONObject(stringResponse);
                                // getString turns a numeric 0 into "0", so the server may send
                                // success as a number or a string.
                                if(jObj.has("success") && jObj.getString("success").equals("0")){
                                    logout();
                                }
                                else {
                                    if (jObj.has("user")) {
                                        show_seller_dialog(stringResponse);
                                    } else {
                                        HelperMethods.showToastbar(SellerInfo.this, "Can't find this user details");
                                    }
                                }


                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Toast.makeText(SellerInfo.this, "Parsing error", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(SellerInfo.this, "null response", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        } catch (Exception ex) {
            progressDialog.dismiss();
            Toast.makeText(SellerInfo.this, "Please enter a valid seller id", Toast.LENGTH_LONG).show();
        }
    }

    void show_seller_dialog(String response) {
        Log.e("Response", response);
        try {
            // Resetting these before the spinner is built keeps its automatic first selection
            // silent and clears any choice from an earlier dialog.
            initialDisplay = true;
            serviceType = "Select_Service";
            JSONObject jObj = new JSONObject(response);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialog_view = getLayoutInflater().inflate(R.layout.edit_seller_commission, null);
            builder.setView(dialog_view);
            AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().setGravity(Gravity.BOTTOM);

            TextView userName = dialog_view.findViewById(R.id.user_name_id);
            // Needs user.userDetails.name; if any of those keys is missing, the catch at the end
            // shows the exception message and no dialog opens.
            userName.setText(jObj.getJSONObject("user").getJSONObject("userDetails").getString("name"));

            userCommission = dialog_view.findViewById(R.id.user_info);
            services_dropdown = (Spinner) dialog_view.findViewById(R.id.spinnerId);
            editCommission = (EditText)dialog_view.findViewById(R.id.new_commission_id);
            // This only reads the field's starting text; the click handler reads it again when the
            // button is pressed.
            updatedCommission = editCommission.getText().toString();
            services_dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                     // Position 1 maps to "Self_Shipping", and every later position maps to the
                     // other shipping value. After a real choice, going back to position 0 resets
                     // serviceType and warns the user.
                     if(position > 0) {
                         if(position == 1) {
                             serviceType = "Self_Shipping";
                             initialDisplay = false;
                         }
                         else {
                             serviceType = "Ship_Via_Coutloot";
                             initialDisplay = false;
                         }
                     }
                     else if(position == 0) {
                         if(!initialDisplay) {
                             serviceType = "Select_Service";
                             Toast.makeText(SellerInfo.this, "Please select a service", Toast.LENGTH_LONG).show();
                         }
                     }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Resets the choice in the same way as picking position 0.
                    if(!initialDisplay) {
                        serviceType = "Select_Service";
                        Toast.makeText(SellerInfo.this, "Please select a service", Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Each commission appears only if its key is present. For example, if only
            // selfShipping is "12", the text becomes "\nSelfShipping : 12" and starts with a blank
            // line.
            String display = "";
            if (jObj.getJSONObject("user").has("userCommission")) {
                JSONObject info = jObj.getJSONObject("user").getJSONObject("userCommission");
                if (info.has("shipViaCoutloot")) {
                    display = display + "Ship Via ShopExample : ";
                    display = display + info.getString("shipViaCoutloot");
                }
                if (info.has("selfShipping")) {
                    display = display + "\n" + "SelfShipping : ";
                    display = display + info.getString("selfShipping");
                }
            }
            userCommission.setText(display);

            Button updateCommission = dialog_view.findViewById(R.id.updateCommissionId);
            updateCommission.setOnClickListener(click -> {
                Log.d("##### updateCommission", "clicked");
                try {
                    // The commission text, device id and user fields are all read when the button
                    // is clicked, not when the dialog opens.
                    updatedCommission = editCommission.getText().toString();
                    String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    Log.d("ID", "Android ID: " + deviceId);
                    // If the mobile number or userId is missing, JSONException is thrown, which
                    // the catch reports as "Unable to update commission".
                    String mobile = jObj.getJSONObject("user").getJSONObject("userDetails").getString("mobile");
                    String user_id = jObj.getJSONObject("user").getString("userId");

                    if (serviceType.equals("Select_Service")) {
                        Toast.makeText(SellerInfo.this, "Please select a service", Toast.LENGTH_LONG).show();
                    } else {
                        // "abc" or "" throws NumberFormatException, which shows "Please enter a
                        // valid commission". "31" gets the range message, and both 0 and 30 are
                        // accepted.
                        int number = Integer.parseInt(updatedCommission);
                        if (number < 0 || number > 30) {
                            HelperMethods.showToastbar(SellerInfo.this, "Please enter commission between 0 to 30");
                        } else {
                            // The dialog is passed along so it can be closed only after the server
                            // confirms the update.
                            updateSellerCommission(mobile, updatedCommission, user_id, deviceId, alertDialog, serviceType);
                        }
                    }
                } catch (Exception ex) {
                    Log.d("updateCommission", "error: " + ex.getLocalizedMessage());
                    Toast.makeText(SellerInfo.this, ex instanceof NumberFormatException ? "Please enter a valid commission" : "Unable to update commission", Toast.LENGTH_LONG).show();
                }
            });
            alertDialog.show();

        } catch (Exception e) {
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Repeats the service check so this method never sends the "Select_Service" value.
     */
    private void updateSellerCommission(String mobile, String commission, String user_id, String deviceId, AlertDialog alertDialog, String serviceType) {
        Log.d("updateSellerCommission", "serviceType = " + serviceType);
        if (serviceType.equals("Select_Service")) {
            Toast.makeText(SellerInfo.this, "Please select a service", Toast.LENGTH_LONG).show();
        } else {
            editCommission.setText(commission);
            final OkHttpClient client = new OkHttpClient.Builder().build();
            // The commission is sent as the checked text (for example "15"), and the same user_id
            // goes into both userId and logUser.
            RequestBody formBody = new FormBody.Builder()
                    .add("mobileNumber", "" + mobile)
                    .add("newCommision", "" + commission)
                    .add("userId", "" + user_id)
                    .add("logUser", "" + user_id)
                    .add("deviceId", "" + deviceId)
                    .add("serviceType", "" + serviceType)
                    .build();
            String stoken = SharedPrefsUtils.getStringPreference(this, "token", "");
            Request request = new Request.Builder().url("http://" + SellerToolHost.HOST + ":5000/updateUserCommission").addHeader("token", stoken).post(formBody).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("error", e.getMessage());
                    // Toasts must be shown on the UI thread
                    runOnUiThread(() -> Toast.makeText(SellerInfo.this, e.getMessage(), Toast.LENGTH_SHORT).show());
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    try {
                        final String stringResponse = response.body().string();
                        Log.d("##### response", stringResponse);
                        runOnUiThread(() -> {
                            try {
                                JSONObject temp = new JSONObject(stringResponse);
                                // A reply without "success" throws JSONException and shows
                                // "Parsing error". On any failure the dialog stays open so the
                                // user can try again.
                                if (temp.getString("success").equalsIgnoreCase("1")) {
                                    alertDialog.dismiss();
                                    showConfirmationDialog();
                                } else {
                                    // Shows the server's message when it sends one; otherwise
                                    // shows a generic "Success 0".
                                    if(temp.has("message"))
                                        Toast.makeText(SellerInfo.this, temp.getString("message"), Toast.LENGTH_LONG).show();
                                    else
                                        Toast.makeText(SellerInfo.this, "Success 0", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(SellerInfo.this, "Parsing error", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(() -> Toast.makeText(SellerInfo.this, "Unable to read the server response", Toast.LENGTH_LONG).show());
                    }
                }
            });
        }
    }

    /**
     * The window settings are copied before show() and applied after it, so the wrap-content size
     * replaces the size the window got when it was shown. The dialog closes with its OK button or
     * the Back key.
     */
    private void showConfirmationDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.seller_info_updated_commission_dialog);
        dialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        Button button = dialog.findViewById(R.id.ok_button_id);
        button.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }
}
