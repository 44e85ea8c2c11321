/*
 * Lists the user's support tickets and sends the user on from there. On create and on every
 * restart it posts page 0 to the user-tickets endpoint and saves any returned session value in
 * shared preferences. It then joins active and closed tickets into one JSON array and maps each
 * entry to an allTicketsData row in the shared data list. The adapter holds that same list, so
 * clearing or filling it and then calling notifyDataSetChanged is how the screen refreshes. An
 * empty result opens raiseNewTicket with flag "1" and closes this screen; tapping a processing
 * ticket opens allMessages and also closes it. OkHttp callbacks run off the main thread and reach
 * the views only through runOnUiThread.
 */
package sellerinfo.coutloot.TicketingSystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;

public class allTickets extends BaseActivity {
    private ProgressDialog progressDialog;
    private TextView new_ticket;
    private JSONObject allTicketsJSONObject;
    private JSONArray ticketJSONArray;
    private OkHttpClient client;
    private RecyclerView ticketsRecyclerView;
    private TicketAdapter adapter;
    /**
     * The adapter receives this exact list instance, and the field is final so that reference
     * stays valid across refreshes; rows are changed in place, never replaced.
     */
    private final List<allTicketsData> data = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the view, dialog and adapter references once the activity is destroyed; the
        // condition only skips the assignments when every one is already null.
        if (new_ticket != null || progressDialog != null || allTicketsJSONObject != null || ticketJSONArray != null || ticketsRecyclerView != null || adapter != null || client != null) {
            new_ticket = null;
            progressDialog = null;
            allTicketsJSONObject = null;
            ticketJSONArray = null;
            ticketsRecyclerView = null;
            adapter = null;
            client = null;
        }
        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_tickets);
        initializeViews();
        getData();
    }

    void initializeViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.string_retriving_data));
        // Starts the list empty before the adapter is attached, because getData only appends rows.
        data.clear();

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        new_ticket = (TextView) findViewById(R.id.new_ticket);
        new_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form opens only when checkInternetToast reports a connection; this path
                // sends flag "0", while the empty-list path in getData sends "1".
                if (HelperMethods.checkInternetToast(allTickets.this)) {
                    Intent intent = new Intent(allTickets.this, raiseNewTicket.class);
                    intent.putExtra("flag", "0");
                    startActivity(intent);
                }
            }
        });

        ticketsRecyclerView = (RecyclerView) findViewById(R.id.ticketRecycler);
        // Shares the activity's data list with the adapter, so appending to data and notifying is
        // enough to show new rows.
        adapter = new allTickets.TicketAdapter(this, data);
        ticketsRecyclerView.setAdapter(adapter);
        ticketsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Shows the dialog, builds a fresh client and posts pageNo "0" through the application's
     * getNewRequest. Parsed rows are appended to data, so the list must be cleared before each
     * call; initializeViews does this for onCreate and onRestart does it before refetching.
     */
    void getData() {
        if (progressDialog != null) {
            progressDialog.show();
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        FormBody requestBody = new FormBody.Builder()
                .add("pageNo", "0")

                .build();
        Request request = ((CoutlootApplication) getApplicationContext())
                .getNewRequest("https://secure.shop.example/x38/v-0-1/apis/supportTickets/getusertickets", requestBody);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only hides the dialog; the list keeps whatever it held.
                Log.d("Error", e + "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    // The body is read here on the callback thread, because string() does blocking
                    // I/O and can be consumed only once; only the resulting text is handed to the
                    // UI runnable.
                    final String serverResponse = response.body().string();

                    // The body carries the session token, so only the endpoint is logged
                    Log.d("response body", "https://secure.shop.example/x38/v-0-1/apis/supportTickets/getusertickets");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }

                                // Parsing runs on the UI thread. A JSONException, such as a
                                // missing ticketDetails object or a missing ticket field, lands in
                                // the catch below, which hides the dialog.
                                allTicketsJSONObject = new JSONObject(serverResponse);

                                // A "success" value of "0" (compared ignoring case) stops
                                // processing after showing the server message, if there is one. A
                                // response without a "success" key is treated as a success.
                                if (allTicketsJSONObject.has("success") && allTicketsJSONObject.getString("success").equalsIgnoreCase("0")) {
                                    if (allTicketsJSONObject.has("message")) {
                                        showToast(allTicketsJSONObject.getString("message"));
                                    }

                                    return;
                                }

                                // A response without "session" stores an empty string under
                                // session_id, replacing whatever was saved before.
                                String session = allTicketsJSONObject.has("session") ? allTicketsJSONObject.getString("session") : "";
                                SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "session_id", session);


                                JSONObject ticketDetails = allTicketsJSONObject.getJSONObject("ticketDetails");

                                // mergeJsonArray appends the closed list onto the active array
                                // itself, so active tickets come first. For example, 2 active and
                                // 3 closed give 5 rows, with indices 0–1 active and 2–4 closed.
                                ticketJSONArray = ticketDetails.getJSONArray("activeTickets");
                                ticketJSONArray = mergeJsonArray(ticketJSONArray, ticketDetails.getJSONArray("closedTickets"));


                                // With no tickets at all, the empty-state view is shown, the raise
                                // form opens with flag "1", and this screen finishes.
                                if (ticketJSONArray.length() == 0) {
                                    findViewById(R.id.no_tickets).setVisibility(View.VISIBLE);

                                    Intent intent = new Intent(allTickets.this, raiseNewTicket.class);
                                    intent.putExtra("flag", "1");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    findViewById(R.id.no_tickets).setVisibility(View.GONE);

                                    for (int i = 0; i < ticketJSONArray.length(); i++) {
                                        JSONObject object = ticketJSONArray.getJSONObject(i);

                                        allTicketsData current = new allTicketsData();
                                        current.issue = object.getString("lastMessage");
                                        current.subject = object.getString("subject");
                                        // Status "0" becomes "Processing" and any other value
                                        // becomes "Closed"; the adapter and the row click handler
                                        // compare against these exact words.
                                        if (object.getString("status").equals("0")) {
                                            current.status = "Processing";
                                        } else {
                                            current.status = "Closed";
                                        }
                                        current.closedBy = object.getString("closedBy");
                                        current.ticketId = object.getString("ticketId");
                                        current.time = object.getString("initiatedOn");
                                        // An unread count above zero marks the row "0" (unread),
                                        // while zero or less marks it "1". For example, "3" gives
                                        // "0" and "0" gives "1".
                                        if (Integer.parseInt(object.getString("ticketUnreadCount")) > 0)
                                            current.isRead = "0"; //Unread
                                        else current.isRead = "1";

                                        data.add(current);
                                    }
                                }

                                // One notify after the loop redraws every appended row at once.
                                if (adapter != null) adapter.notifyDataSetChanged();

                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.d("error", e.getMessage() + " is the error");
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    });
                } else {
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears the rows and notifies before refetching, so stale rows are not shown while
        // loading and the appended results do not duplicate earlier ones.
        data.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    /**
     * Changes and returns first itself. An element of second that getJSONObject rejects is skipped
     * with a stack trace, so the remaining elements are still appended.
     */
    JSONArray mergeJsonArray(JSONArray first, JSONArray second) {
        for (int i = 0; i < second.length(); i++) {
            try {
                first.put(second.getJSONObject(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return first;
    }

    /**
     * Holds one ticket row as strings. status holds "Processing" or "Closed", and isRead holds "0"
     * for unread or "1" for read.
     */
    class allTicketsData {
        public String issue;
        public String subject;
        public String status;
        public String time;
        public String ticketId;
        public String closedBy;
        public String isRead;
    }

    /**
     * Inflates query_row_ticketing for each row and binds it from the activity's shared data list;
     * a tap opens the conversation only for processing tickets.
     */
    class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        class MyHolder extends RecyclerView.ViewHolder {
            private TextView issue, subject, showCircle, status;
            private ImageView status_icon;
            private TextView unread;
            private LinearLayout row;

            public MyHolder(View itemView) {
                super(itemView);

                status = (TextView) itemView.findViewById(R.id.status);
                status_icon = (ImageView) itemView.findViewById(R.id.status_icon);
                subject = (TextView) itemView.findViewById(R.id.subject);
                showCircle = (TextView) itemView.findViewById(R.id.showCircle);
                issue = (TextView) itemView.findViewById(R.id.issue);
                unread = (TextView) itemView.findViewById(R.id.unread);
                row = (LinearLayout) itemView.findViewById(R.id.row);
            }
        }

        private LayoutInflater inflater;
        /**
         * The empty default is replaced by the list passed to the constructor.
         */
        private List<allTicketsData> data = Collections.emptyList();
        /**
         * Overwritten on every bind, so the click listener reads data.get(position) instead of
         * this field.
         */
        private allTicketsData current;
        private Context context;

        public TicketAdapter(Context context, List<allTicketsData> data) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.query_row_ticketing, parent, false);
            return new allTickets.TicketAdapter.MyHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
            final allTickets.TicketAdapter.MyHolder holder = (allTickets.TicketAdapter.MyHolder) holder1;

            // Index 0 is the background for processing tickets and index 1 for closed ones.
            int[] backgroundsArray = {R.drawable.circular_background3, R.drawable.circular_red_background};

            current = data.get(position);
            holder.issue.setText(current.issue);
            holder.subject.setText(current.subject);
            holder.status.setText(current.status);
            holder.status.setSelected(true);
            holder.status.setSingleLine(true);


            // The raw status text set above is replaced here with the localized string, icon and
            // colour for that state.
            if (current.status.equals("Processing")) {
                holder.status_icon.setImageResource(R.drawable.tick_green);
                holder.status.setText(getString(R.string.string_processing_ticket));
                holder.status.setTextColor(ContextCompat.getColor(allTickets.this, R.color.green500));
                holder.showCircle.setBackgroundResource(backgroundsArray[0]);
            } else {
                holder.status_icon.setImageResource(R.drawable.tick_red);
                holder.status.setText(getString(R.string.string_ticket_closed));
                holder.status.setTextColor(ContextCompat.getColor(allTickets.this, R.color.colorPrimary));
                holder.showCircle.setBackgroundResource(backgroundsArray[1]);
            }

            // The circle shows the first character of the subject; an empty subject skips this
            // setText call.
            if (current.subject.length() > 0) {
                holder.showCircle.setText(current.subject.substring(0, 1));
            }

            if (current.isRead.equals("0")) {
                //Unread - highlight this thing.
                holder.unread.setVisibility(View.VISIBLE);
            } else {
                holder.unread.setVisibility(View.GONE);
            }

            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. Closed tickets only show a toast,
                    // and processing ones open the conversation when a connection is available.
                    if (data.get(position).status.equalsIgnoreCase("Processing")) {
                        if (HelperMethods.isConnectedToInternet(context)) {
                            Intent intent = new Intent(context, allMessages.class);
                            intent.putExtra("id", data.get(position).ticketId);
                            // initiatedOn must match yyyy-MM-dd HH:mm:ss; it is reformatted to the
                            // day, short month name and year for the header text.
                            intent.putExtra("time", "Issue Raised On : " + DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(data.get(position).time).toString("dd MMM, yyyy"));
                            intent.putExtra("subject", "#" + data.get(position).ticketId + ", " + data.get(position).subject);
                            intent.putExtra("closedBy", data.get(position).closedBy);
                            context.startActivity(intent);
                            // The list screen closes once the conversation screen is launched.
                            finish();
                        } else {
                            HelperMethods.internetErrorToast(context);
                        }
                    } else {
                        HelperMethods.showToastbar(allTickets.this, getString(R.string.string_this_ticket_is_closed));
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }


    @Override
    public void onBackPressed() {
            // if open from notification , we need to open home if not open.
            if (HelperMethods.isFromNotifications(getIntent())) {
                // When the screen was opened from a notification, the helper makes sure home is
                // open before the default back handling runs.
                HelperMethods.closeEverythingOpenHomeIfNotOpen(this);
            }
            super.onBackPressed();
    }
}
