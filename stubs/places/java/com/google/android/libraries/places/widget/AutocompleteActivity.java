// Stands in for the Places SDK's AutocompleteActivity (not served; a Google maps service): a search
// field and the places that match what is typed, found by the maps web service's place autocomplete
// endpoint. Tapping a place finishes with RESULT_OK and the place; Back finishes with RESULT_CANCELED.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.libraries.places.api.Places;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;
    private static final String URL = "https://maps.googleapis.com/maps/api/place/autocomplete/json";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler main = new Handler(Looper.getMainLooper());
    private EditText query;
    private TextView message;
    private LinearLayout list;
    private Call call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        query = new EditText(this);
        query.setId(android.R.id.input);
        query.setHint("Search");
        query.setSingleLine(true);
        message = new TextView(this);
        message.setId(android.R.id.message);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        root.addView(query);
        root.addView(message);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    /** Asks for the places matching the text; only the answer to the latest text is shown. */
    private void search(String text) {
        if (call != null) call.cancel();
        list.removeAllViews();
        message.setText("");
        if (text.isEmpty()) return;
        HttpUrl.Builder url = HttpUrl.get(URL).newBuilder().addQueryParameter("input", text)
                .addQueryParameter("key", Places.apiKey() == null ? "" : Places.apiKey());
        String country = getIntent().getStringExtra(Autocomplete.EXTRA_COUNTRY);
        if (country != null) url.addQueryParameter("components", "country:" + country.toLowerCase());
        Call c = CLIENT.newCall(new Request.Builder().url(url.build()).build());
        call = c;
        c.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                main.post(() -> show(c, null));
            }

            @Override
            public void onResponse(Call done, Response response) {
                JSONObject json = null;
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) json = new JSONObject(r.body().string());
                } catch (Exception e) {
                    json = null;
                }
                JSONObject answer = json;
                main.post(() -> show(c, answer));
            }
        });
    }

    private void show(Call c, JSONObject answer) {
        if (c != call || isFinishing()) return;
        String status = answer == null ? "" : answer.optString("status");
        if (!status.equals("OK") && !status.equals("ZERO_RESULTS")) {
            // A failed search only shows this message and keeps the activity open, unlike the
            // Places SDK, which finishes with RESULT_ERROR and a Status.
            message.setText("Can't load search results");
            return;
        }
        JSONArray predictions = answer.optJSONArray("predictions");
        if (predictions == null || predictions.length() == 0) message.setText("No results found");
        for (int i = 0; predictions != null && i < predictions.length(); i++) {
            JSONObject p = predictions.optJSONObject(i), f = p.optJSONObject("structured_formatting");
            String id = p.optString("place_id"), description = p.optString("description");
            String name = f == null ? description : f.optString("main_text"), address = f == null ? description : f.optString("secondary_text");
            TextView row = new TextView(this);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(0, pad, 0, pad);
            row.setText(description);
            row.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_ID, id).putExtra(Autocomplete.EXTRA_NAME, name)
                        .putExtra(Autocomplete.EXTRA_ADDRESS, address));
                finish();
            });
            list.addView(row);
        }
    }

    @Override
    protected void onDestroy() {
        if (call != null) call.cancel();
        super.onDestroy();
    }
}
