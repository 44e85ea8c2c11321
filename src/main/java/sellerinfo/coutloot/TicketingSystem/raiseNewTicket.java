/*
 * Builds and submits a new support ticket. On create it fetches the query types and fills the
 * spinner with each entry's "query" label. Choosing an entry clears the description, shows that
 * entry's "hint" as helper text and keeps its "queryId" in queryType. Submit checks for a
 * connection, a selection above position 0, a non-empty description and that no request is in
 * flight before sendQuery posts the ticket. isRequestInProcess is set before the post and cleared
 * on every completion path, so extra taps while waiting only show a toast.
 */
package sellerinfo.coutloot.TicketingSystem;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.utils.HelperMethods;

public class raiseNewTicket extends BaseActivity {
    private ProgressDialog progressDialog;
    private JSONArray issues;
    private OkHttpClient client;
    /**
     * Response bodies are read on the OkHttp thread into these fields, and the UI runnables then
     * read them from here.
     */
    private String serverResponse,createResponse;
    private MaterialSpinner issue;
    private MaterialEditText description;
    private TextView submit;
    /**
     * Stays empty until a spinner item is selected; it is sent as the queryType form field.
     */
    private String queryType = "";
    /**
     * Set by sendQuery and cleared by every callback path; it blocks a second submission while one
     * is pending.
     */
    private boolean isRequestInProcess = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops view, dialog and data references once the activity is destroyed; getData's UI
        // callback checks issue for null so a late response stops here.
        if ( progressDialog != null || issues != null || issue != null || description != null || submit != null || client != null) {
            progressDialog = null;
            issues = null;
            issue = null;
            description = null;
            submit = null;
            client = null;
        }
        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_new_ticket);
        initializeViews();
        // The header back button uses the same path as the system back key.
        findViewById(R.id.backButton).setOnClickListener(view -> onBackPressed());

        getData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("WrongViewCast")
    void initializeViews()
    {
        progressDialog = new ProgressDialog(this);
        issue = (MaterialSpinner) findViewById(R.id.issue);
        description = (MaterialEditText) findViewById(R.id.description);
        submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(view -> {
            if (HelperMethods.isConnectedToInternet(getContext()))
            {
                // Position 0 and a position below 0 (nothing selected) are both rejected as "no
                // issue selected".
                if (issue.getSelectedItemPosition() < 1) {
                    mToast(getString(R.string.string_select_your_issue), 0);
                } else if (description.getText().toString().isEmpty()) {
                    mToast(getString(R.string.string_enter_description_for_ticket), 0);
                }

                else if(isRequestInProcess) {
                    mToast(getString(R.string.string_ticket_is_submitted), 0);
                }
                else {
                    sendQuery();
                }
            }
            else
            {
                HelperMethods.internetErrorToast(getContext());
            }
        });
    }

    void sendQuery()
    {
        // Set before anything asynchronous starts, so a second tap on submit is turned away
        // immediately.
        isRequestInProcess = true;
        setUpProgressDialog(getString(R.string.string_preparing_your_ticket));
        client = new OkHttpClient.Builder()
                .build();

        // A fixed suffix is appended to the typed description. The same combined text is logged to
        // FabricImpl when the ticket succeeds.
        String userMsg= description.getText().toString() + "  _ANDROID_APP_VERSION7";

        FormBody requestBody = new FormBody.Builder()
                .add("subject", issue.getSelectedItem().toString())
                .add("description", userMsg )
                .add("queryType", queryType)

                .build();
        Request request = ((CoutlootApplication) getApplicationContext())
                .getNewRequest("https://secure.shop.example/x38/v-0-1/apis/supportTickets/createTicket", requestBody);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
              Log.d("ticket","failed "+e.getMessage());
                isRequestInProcess = false;
                runOnUiThread(() -> stopProgressDialog());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A read failure gets the same handling as onFailure: it clears the flag and
                    // hides the dialog, then stops.
                    createResponse = response.body().string();
                } catch (IOException e) {
                    Log.d("ticket","failed "+e.getMessage());
                    isRequestInProcess = false;
                    runOnUiThread(() -> stopProgressDialog());
                    return;
                }
                Log.d("ticket", createResponse);
                isRequestInProcess = false;
                stopProgressDialog();
                // A response that is not an HTTP success only clears the flag and hides the
                // dialog, leaving the form open for another try.
                if (response.isSuccessful()) {
                    runOnUiThread(() -> {

                        try {
                            // Both outcomes close the form: success shows the generated message,
                            // and failure shows the server's message taken from the JSON.
                            if(HelperMethods.isAPISuccess(createResponse)){
                                FabricImpl.logCustom("RaiseNewTicket","user_id", HelperMethods.get_user_id()+"","Message",userMsg);
                                HelperMethods.showToastbar(raiseNewTicket.this, getString(R.string.string_ticket_generated_successfully));
                                finish();
                            } else {
                                HelperMethods.showToastbar(raiseNewTicket.this, HelperMethods.jsonAPIMessage(createResponse));
                                finish();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    });
                }
            }
        });
    }

    void getData()
    {

        // Shows the shared dialog and posts an empty form to the query-types endpoint; the spinner
        // is filled only when a successful response parses.
        setUpProgressDialog("Preparing Screen");
        Log.d("ticket", "called "+"https://secure.shop.example/x38/v-0-1/apis/supportTickets/getQueryTypes");
        client = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()

                .build();
        Request request = ((CoutlootApplication) getApplicationContext())
                .getNewRequest("https://secure.shop.example/x38/v-0-1/apis/supportTickets/getQueryTypes",requestBody);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("ticket","failed "+e.getMessage());
                runOnUiThread(() -> stopProgressDialog());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    serverResponse = response.body().string();
                } catch (IOException e) {
                    Log.d("ticket","failed "+e.getMessage());
                    runOnUiThread(() -> stopProgressDialog());
                    return;
                }
                Log.d("ticket", serverResponse);
                stopProgressDialog();
                if (response.isSuccessful()) {
                    runOnUiThread(() -> {
                        // onDestroy nulls issue, so a response arriving after the activity is
                        // destroyed is ignored here.
                        if (issue == null) return;

                        try {
                            // A missing or malformed querySet throws JSONException, which is
                            // caught, so the spinner stays empty.
                            issues = new JSONObject(serverResponse).getJSONArray("querySet");
                            setupIssueComboBox();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the spinner labels from issues in server order. An entry without query gets an empty label.
     */
    void setupIssueComboBox()
    {
        // Labels are added in the same order as issues, which keeps spinner positions and array
        // indices aligned.
        ArrayList<String> array1 = new ArrayList<>();

        for(int i=0;i<issues.length(); i++)
        {
            try {
                array1.add(issues.getJSONObject(i).getString("query"));
            } catch (JSONException e) {
                // The placeholder keeps one label per entry so later indices still line up.
                array1.add("");
                e.printStackTrace();
            }
        }

        ArrayAdapter<String>adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, array1);
        issue.setAdapter(adapter);

        issue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Log.d("stuck", "postion : "+position);
                // The position is used directly as an index into issues. For example, selecting
                // position 2 reads the hint and queryId of issues[2].
                if(position > -1) {
                    try {
                        // Any text already typed is cleared whenever the selection changes.
                        description.setText("");
                        description.setHelperText(issues.getJSONObject(position).getString("hint"));
                        queryType = issues.getJSONObject(position).getString("queryId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Reuses the single dialog created in initializeViews, so it must not run before
     * initializeViews.
     */
    void setUpProgressDialog(String message)
    {
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    void stopProgressDialog()
    {
        // The field is copied once so the null check and dismiss act on the same reference, even
        // if onDestroy clears the field in between.
        ProgressDialog dialog = progressDialog;
        if (dialog != null) dialog.dismiss();
    }
}
