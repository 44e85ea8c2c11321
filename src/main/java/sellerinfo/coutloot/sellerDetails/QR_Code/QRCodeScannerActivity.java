/*
 * Screen where an operator enters a 10-digit user mobile number, scans a code with the ZXing
 * scanner and sends the scanned text with that number to the seller-tool host. Pressing submit
 * starts the scan, onActivityResult receives the scanned text, and sendFeedBack checks the number
 * and posts both fields asynchronously. The server's reply sets the status and URL text views, or
 * logs the user out when it reports success 2. Logout clears the saved login flag and restarts
 * MainActivity as a fresh task.
 */
package sellerinfo.coutloot.sellerDetails.QR_Code;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.sellerDetails.MainActivity;
import sellerinfo.coutloot.sellerDetails.SellerToolHost;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;

public class QRCodeScannerActivity extends BaseActivity   {
    EditText mobileNumET;
    TextView deviceIdTv,submitTv,profileUrlTv,logoutTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_scanner_activity);
        mobileNumET=findViewById(R.id.mobileNumET);
        submitTv=findViewById(R.id.submitTv);
        deviceIdTv=findViewById(R.id.deviceIdTv);
        profileUrlTv=findViewById(R.id.profileUrlTv);
        logoutTv=findViewById(R.id.logoutTv);


        logoutTv.setOnClickListener(view->{
            doLogout();
        });
        submitTv.setOnClickListener(view->{
            mobileNumET.getText().toString();
            // Clears the previous status before the scanner opens, so a message left from the last
            // submission is not mistaken for the new result.
            deviceIdTv.setText("");
            scanBarcode();

        });

    }

    /**
     * Writes false to the "isLogin" preference before starting MainActivity, so the next screen
     * sees the user as logged out.
     */
    private void doLogout() {
        SharedPrefsUtils.setBooleanPreference(getContext(), "isLogin", false);
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK, which is added next; together they
        // drop the back stack so Back cannot return here, and finish() closes this instance too.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("justLoggedOut", true);
        startActivity(intent);
        finish();
    }

    public void scanBarcode() {
        // The scanner result comes back later through onActivityResult, not as a return value.
        new IntentIntegrator(this).initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only these two request codes are handled here; any other result goes to the superclass,
        // and code 65535 also shows its value in a toast.
        if (requestCode == 65535 || requestCode == 49374) {
            if(requestCode== 65535){
                Toast.makeText(this,"REQUEST_CODE = "+requestCode,Toast.LENGTH_LONG).show();
            }
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, intent);

            // A null content means the scan produced no text, for example when the user backs out,
            // so nothing is sent.
            if (result.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT)
                        .show();

            } else {
                sendFeedBack(""+result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void sendFeedBack(String url) {
        // The number must be exactly 10 characters long, which is checked by length only;
        // otherwise a message is shown and no request is made, though the scanned text is already
        // lost and a new scan is needed.
        if(mobileNumET.getText().toString().length()!=10){
            showToast("Please enter 10 digit number of User");
           deviceIdTv.setText("Please enter 10 digit number of User");
            return;
        }
        profileUrlTv.setText(url);
        // A new client is built on each call, with connect, read and write timeouts of 10 minutes
        // each.
        OkHttpClient mClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10, TimeUnit.MINUTES).readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
                .build();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("mobile", mobileNumET.getText().toString());
        builder.add("url", url);
        Log.d("logged ", "Request Feeds http://" + SellerToolHost.HOST + ":9054/QRcode/updateStoreURL\n" + builder);

        FormBody formBody = builder.build();
        showProgressDialog();
        deviceIdTv.setText("Connecting...");
        String request_url = "http://" + SellerToolHost.HOST + ":9054/QRcode/updateStoreURL";
        // The request itself, including its method and any headers, comes from the application's
        // getNewRequest using this URL and form body.
        Request request2 = CoutlootApplication.getInstance().getNewRequest(request_url, formBody);
        try {
            // enqueue runs the call on OkHttp's background threads, so both callbacks use
            // runOnUiThread before they touch the progress dialog or views.
            mClient.newCall(request2).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    runOnUiThread(() -> {
                        dismissProgressDialog();
                        showToast("Something went wrong "+e.getMessage());


                    });
                }


                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read into a string on the background thread before switching
                    // threads, because reading it is blocking I/O and the body can be read only
                    // once.
                    String mMessage = response.body().string();

                    runOnUiThread(() -> {
                        try {
                            dismissProgressDialog();
                            Gson gson = new Gson();
                            CommonResponse commonResponse = gson.fromJson(mMessage, CommonResponse.class);

                            // success 1 shows the URL the server returns, 2 logs the user out, and
                            // any other value shows the server's message; a JSON parse error or a
                            // null result falls to the catch below.
                            if (commonResponse.success == 1) {
                                profileUrlTv.setText(commonResponse.url);
                                deviceIdTv.setText("Successfully updated");
                            }
                            else if(commonResponse.success == 2)
                            {
                                doLogout();
                            }
                            else {
                                deviceIdTv.setText(""+commonResponse.message);
                            }
                            // Runs after every branch, including logout, showing "Successfully
                            // updated" only for success 1 and the server message otherwise.
                            HelperMethods.showLongToastbar(QRCodeScannerActivity.this, commonResponse.success == 1 ? "Successfully updated" : commonResponse.message);

                        }
                        catch (Exception e){
                            deviceIdTv.setText("Something went wrong");
                        }
                    });
                }
            });
        } catch (Exception e) {

        }
    }

}
