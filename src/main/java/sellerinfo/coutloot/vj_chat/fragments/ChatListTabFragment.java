/*
 * Shows one tab of the user's chats as a paged, searchable list, either buyer chats or seller
 * chats depending on the "position" argument. onViewCreated prepares the layout manager and calls
 * get_chats, which shows a login prompt for guests and otherwise calls chat_network_call. That
 * request posts a page number and optional search text, parses the reply on the UI thread, and
 * hands it to merge_response, which appends rows to complete_array, the list the inner
 * ChatListAdapter binds from. The fields _current_page, _search_call and _search_results_out are
 * shared by search, pull-to-refresh and infinite scroll: each of them resets the page to 0 for a
 * fresh list, and the page number returned by the server becomes the next page to request. From
 * each row the user can open the conversation, hide it after a confirmation dialog, or load meetup
 * details into a bottom sheet.
 */
package sellerinfo.coutloot.vj_chat.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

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
import sellerinfo.coutloot.adapters.InfiniteAdapter;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.BaseFragment;
import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.newChat.NewChatActivity;
import sellerinfo.coutloot.newChat.chatPopups.MeetupInfoBottomSheet;
import sellerinfo.coutloot.utils.HelperMethods;

public class ChatListTabFragment extends BaseFragment {


    private RecyclerView chats;
    private ProgressDialog progressDialog;
    LinearLayout progress_bar;
    private LinearLayout chats_layout,search_bar, no_chats;
    private EditText search_box;
    private ImageButton search, search_close;
    private RegularTextView no_chats_header, no_chats_details;
    private ImageView icon;
    /**
     * Holds only the "chatList" array of the most recent response; merge_response reads it to know
     * how many rows were just added.
     */
    private JSONArray received_array = new JSONArray();
    private LinearLayoutManager layoutManager;
    /**
     * Every row loaded so far across pages, in display order; the adapter's count and each bound
     * row come from here, and hiding a chat removes its entry.
     */
    JSONArray complete_array = new JSONArray();

    /**
     * _search_call starts true, so even the first load goes through the search branch of the
     * request; _search_results_out is true when the list on screen came from a search request, and
     * the close button uses it to decide whether the plain list must be reloaded.
     */
    private boolean
            _search_call = true,
            _search_results_out = false;
    /**
     * 0 means the next response starts a fresh list; after each merged page it holds the "pageNo"
     * value the server returned, which the next load-more request sends back.
     */
    private int _current_page = 0;
    private SwipeRefreshLayout chat_swipe_layout;//pull to refresh ui of chat list
    /**
     * Called by the adapter when the user scrolls near the end; it requests whatever page
     * _current_page holds at that moment.
     */
    private InfiniteAdapter.OnLoadMoreListener loadMoreListener=() -> chat_network_call();

    /**
     * True for the buyer tab ("position" equal to "0"); it decides the login text and whether rows
     * show the buyer's name.
     */
    private boolean isBuyer = true;
    ChatListAdapter chatListAdapter;


    /**
     * Stays true until the first empty first-page response, so only that first empty result shows
     * the selling-specific message.
     */
    private boolean isOnCreate = false;
    private FloatingActionButton search__floating_button;
    /**
     * Guards against overlapping list requests; it is set just before enqueueing and cleared at
     * the start of either callback.
     */
    private boolean isInApiCall=false;

    /**
     * Inflates the tab layout and caches every view reference; no data is loaded until
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //inflate the parent view
        View rootView = inflater.inflate(R.layout.vjchat_fragment_chat_list, container, false);

        /*get references to all views defined in parent xml*/
        chats = (RecyclerView) rootView.findViewById(R.id.chats);
        search_bar = (LinearLayout) rootView.findViewById(R.id.search_bar);
        search_box = (EditText) rootView.findViewById(R.id.search_box);
        search = (ImageButton) rootView.findViewById(R.id.search);
        search_close = (ImageButton) rootView.findViewById(R.id.search_close);
        progress_bar = (LinearLayout) rootView.findViewById(R.id.progress_bar);
        no_chats = (LinearLayout) rootView.findViewById(R.id.no_chats);
        chats_layout = (LinearLayout) rootView.findViewById(R.id.chats_layout);
        no_chats_header = (RegularTextView) rootView.findViewById(R.id.no_chats_header);
        no_chats_details = (RegularTextView) rootView.findViewById(R.id.no_chats_details);
        icon = (ImageView) rootView.findViewById(R.id.icon);
        search__floating_button = rootView.findViewById(R.id.search__floating_button);
        chat_swipe_layout = (SwipeRefreshLayout) rootView.findViewById(R.id.chat_swipe_layout);
        // The fragment must be attached here, because getContext() supplies the resources for the
        // refresh spinner color.
        chat_swipe_layout.setColorSchemeColors(getContext().getResources().getColor(R.color.c2_text_red));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout manager must exist before the first response, because merge_response attaches
        // it when it creates the adapter.
        initalize_members();
        // Set before the first request so that an empty first result can be told apart from later
        // empty refreshes or searches.
        isOnCreate = true;
        get_chats();
        setup_search();
    }

    /**
     * Shows a modal, non-cancelable dialog and keeps it in the field, so the meetup callbacks can
     * dismiss it; each call replaces the previous reference.
     */
    private void setUpProgressDialog(String string) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(string);
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    /**
     * Loads the page in _current_page for the current tab, in search mode or plain mode, and
     * routes the parsed reply to the empty-state view or to merge_response.
     */
    private void chat_network_call() {
        // A load-more or refresh that fires while a request is pending is dropped, not queued.
        if (isInApiCall) {
            return;
        }

        progress_bar.setVisibility(View.VISIBLE);
        String _url = "";

        // Requires an arguments bundle holding "position"; the value picks both the endpoint and
        // isBuyer.
        if (getArguments().getString("position").equalsIgnoreCase("0")) {
            isBuyer = true;
            _url = "https://secure.shopapp.example/x38/v-0-1/apis/chats/buyerChats";
        } else {
            isBuyer = false;
            _url = "https://secure.shopapp.example/x38/v-0-1/apis/chats/sellerChats";
        }

        OkHttpClient _http_client = new OkHttpClient.Builder().build();
        FormBody data;

        // Plain mode sends only pageNo; search mode also disables the box until the reply arrives,
        // so the text cannot change mid-request.
        if (!_search_call) {
            data = (new FormBody.Builder()
                    .add("pageNo", _current_page + ""))
                    .build();
        } else {
            search_box.setEnabled(false);
            FormBody.Builder temp = new FormBody.Builder();
            temp.add("pageNo", _current_page + "");
            // searchText is added only when the box has text, so a search-mode request with an
            // empty box is the same as a plain one; for example, page 2 with "shoe" posts pageNo=2
            // and searchText=shoe.
            if (search_box.getText() != null) {
                if (!search_box.getText().toString().isEmpty()) {
                    temp.add("searchText", search_box.getText().toString());
                }
            }
            data = temp.build();

        }

        final Request _request = CoutlootApplication.getInstance().getNewRequest(_url, data);
        isInApiCall = true;
        _http_client.newCall(_request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The flag is cleared on the network thread before anything else, so a new request
                // may start while the UI updates are still queued.
                isInApiCall = false;
                // A failed request hides the loader, frees the search box and says so.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    progress_bar.setVisibility(View.GONE);
                    search_box.setEnabled(true);
                    HelperMethods.showToastbar(getContext(), getString(R.string.string_common_error_message));
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                isInApiCall = false;
                // The body is read on the network thread, because the UI-thread lambda may not do
                // I/O.
                final String _buyer_response = response.body().string();
                // A non-2xx reply, or a fragment that is no longer attached, ends here without
                // touching any views.
                if (!response.isSuccessful() || getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    try {
                        // After every search-mode reply the box is re-enabled and emptied, and the
                        // TextWatcher then hides the search button.
                        if (_search_call) {
                            if (!search_box.isEnabled()) {
                                search_box.setEnabled(true);
                            }
                            search_box.setText("");
                        }

                        // On later pages the loader is hidden by merge_response; this only covers
                        // the first page.
                        if (_current_page == 0)
                            progress_bar.setVisibility(View.GONE);

                        JSONObject _buyers_json = new JSONObject(_buyer_response);
                        received_array = new JSONArray();
                        // If "chatList" is missing, getJSONArray throws, and the catch below hides
                        // the first-page loader.
                        received_array = _buyers_json.getJSONArray("chatList");

                        if (_current_page == 0) {

                            // An empty first page swaps the list for the empty-state panel and
                            // hides the search button, so there is nothing to search.
                            if (received_array.length() == 0) {

                                chats_layout.setVisibility(View.GONE);
                                no_chats.setVisibility(View.VISIBLE);
                                search__floating_button.setVisibility(View.GONE);

                                RequestCreator creator = Picasso.with(getActivity()).load(R.drawable.empty_hanger);

                                creator.into(icon);
                                no_chats_header.setText(getString(R.string.string_no_chats_found));

                                // Empty-state wording for search mode: the first load gets the
                                // selling message, and later loads get either a refresh hint or a
                                // "no result" line that uses the box text.
                                if (_search_call) {

                                    if (isOnCreate) {
                                        isOnCreate = false;
                                        no_chats_details.setText(R.string.string_chat_selling_no_chats_message);

                                    } else {
                                        if (search_box.getText().toString().isEmpty()) {
                                            no_chats_details.setText("\n Swipe down to refresh");
                                        } else {
                                            no_chats_details.setText(getString(R.string.string_no_result_found_for_colan) + search_box.getText() + "\n Swipe to Refresh");
                                        }
                                    }
                                }

                            } else {

                                // A non-empty first page discards the old rows before merging, so
                                // a refresh or a new search replaces the list instead of adding to
                                // it.
                                if (_search_call) {
                                    search_box.setEnabled(true);
                                    _search_results_out = true;
                                } else {
                                    _search_results_out = false;
                                }
                                complete_array = new JSONArray();
                                chats_layout.setVisibility(View.VISIBLE);
                                merge_response(_buyers_json);
                                search__floating_button.setVisibility(View.VISIBLE);

                            }
                        } else {
                            // On later pages the mode that fetched the page decides whether the
                            // list now counts as search results.
                            _search_results_out = _search_call;
                            merge_response(_buyers_json);
                        }

                    } catch (Exception e) {
                        if (_current_page == 0)
                            progress_bar.setVisibility(View.GONE);
                    }
                });
            }
        });
    }
    /**
     * Fetches the meetup text for a conversation and shows it in a bottom sheet; the argument is
     * sent as conversationId, and callers pass the conversation id.
     */
    private void loadMeetupDetails(String otherUserId) {
        setUpProgressDialog("Loading");
        OkHttpClient http_client = new OkHttpClient.Builder().build();

        FormBody data = (new FormBody.Builder()
                .add("conversationId", otherUserId + ""))
                .build();

        final Request _request = CoutlootApplication.getInstance().getNewRequest("https://secure.shopapp.example/x38/v-0-1/apis/chats/getMettingData", data);

        http_client.newCall(_request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the dialog is dismissed and nothing else is shown.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                    });
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                String _buyer_response = response.body().string();
                LogUtil.printObject(_buyer_response);

                if (getActivity() != null && _buyer_response != null) {
                    getActivity().runOnUiThread(() -> {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        try {
                            JSONObject object = new JSONObject(_buyer_response);
                            // getString also accepts a numeric success value, so both 1 and "1"
                            // open the sheet; any other value only dismisses the dialog.
                            if (object.getString("success").equalsIgnoreCase("1")) {
                                JSONObject meetingDetails=object.getJSONObject("meetingDetails");
                                openMeetDetailsBotmSheet(meetingDetails.getString("messageText"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
                }
            }

        });
    }

    /**
     * Only creates the layout manager; merge_response attaches it to the RecyclerView when the
     * first page arrives.
     */
    private void initalize_members() {

        layoutManager = new LinearLayoutManager(getActivity());

    }

    /**
     * Passes the meetup text to a new bottom sheet and shows it with the fragment manager that
     * getFragmentManager() returns.
     */
    private void openMeetDetailsBotmSheet(String s) {
        MeetupInfoBottomSheet meetupInfoBottomSheet = new MeetupInfoBottomSheet();
        meetupInfoBottomSheet.setMeetupAddress(s);
        meetupInfoBottomSheet.show(getFragmentManager(), meetupInfoBottomSheet.getTag());

    }

    /* Setup views depending on the login state */

    private void get_chats() {

        // Both panels start hidden, so neither is shown until the guest check or the first
        // response picks one.
        no_chats.setVisibility(View.GONE);
        chats_layout.setVisibility(View.GONE);

        // This check tolerates missing arguments, unlike chat_network_call, which recomputes
        // isBuyer from the same key.
        isBuyer = getArguments() != null && getArguments().getString("position").equalsIgnoreCase("0");

        // Guests never reach the network; pull-to-refresh is disabled so they cannot trigger a
        // request either.
        if (HelperMethods.isGuest()) {
            setup_not_logged_in_view();
            chat_swipe_layout.setEnabled(false);

        } else {
            chat_network_call();
        }
    }

    private void setup_search() {

        // The search bar starts hidden and is only opened by the floating button.
        search_bar.setVisibility(View.GONE);

        // A refresh reloads page 0 in the current mode; _search_call is left as it is, and the
        // emptied box means a search-mode refresh sends no searchText.
        chat_swipe_layout.setOnRefreshListener(() -> {
            if (HelperMethods.isGuest()) {
                chat_swipe_layout.setRefreshing(false);
                return;
            }
            // When offline, a message is shown and no request is sent.
            if (!HelperMethods.isConnectedToInternet(getContext())) {
                HelperMethods.showToastbar(getContext(), getString(R.string.string_no_internet));
                return;
            }
            chat_swipe_layout.setRefreshing(false);
            _current_page = 0;
            chat_network_call();
        });

        // Opening search shows the bar, focuses the box with the keyboard up, and hides the
        // floating button until the bar is closed.
        search__floating_button.setOnClickListener(view -> {
            if (search_bar.getVisibility() == View.GONE) {
                search_bar.setVisibility(View.VISIBLE);
                search_box.setEnabled(true);
                openKeyBoard();
                search_box.requestFocus();
                search__floating_button.setVisibility(View.GONE);
            }
        });

        // Closing behaves in four ways. If there is text and search results are shown, it clears
        // the text, switches to plain mode and reloads page 0. If there is text but no results
        // yet, it clears an enabled box, while a disabled box means a search is still pending, so
        // it only shows a message. With an empty box it reloads plain page 0 only if search
        // results are shown. The bar is hidden in every case except the text-without-results one.
        search_close.setOnClickListener(view -> {
            closeKeyBoard();
            if (!search_box.getText().toString().isEmpty()) {
                if (_search_results_out) {
                    search_box.setText("");
                    _current_page = 0;
                    _search_call = false;
                    search_bar.setVisibility(View.GONE);
                    search__floating_button.setVisibility(View.VISIBLE);
                    chat_network_call();

                } else {
                    if (search_box.isEnabled()) {
                        search_box.setText("");
                    } else {
                        HelperMethods.showToastbar(getContext(), getString(R.string.string_search_in_progress));
                    }

                }

            } else {
                if (_search_results_out) {
                    _current_page = 0;
                    _search_call = false;
                    chat_network_call();
                }
                search_bar.setVisibility(View.GONE);
                search__floating_button.setVisibility(View.VISIBLE);
            }
        });

        // Only afterTextChanged matters: the search button is shown only while the box holds at
        // least one character.
        search_box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.toString().length() >= 1) {
                    search.setVisibility(View.VISIBLE);
                } else {
                    search.setVisibility(View.GONE);
                }

            }
        });

        // A search always starts a fresh list: it enters search mode, marks results as not yet
        // shown, and requests page 0.
        search.setOnClickListener(view -> {
            if (!search_box.getText().toString().isEmpty()) {
                _search_call = true;
                _search_results_out = false;
                _current_page = 0;
                chat_network_call();
            }
        });
    }

    /**
     * Asks for confirmation, then posts hideChat for the conversation; on success 1 it drops the
     * row at position from complete_array and redraws the list.
     */
    private void delete_chat(final int requestId, final int position) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());


        alertDialog.setTitle(getString(R.string.string_want_to_delete_this_chat));

        // Setting positive (delete) button
        alertDialog.setPositiveButton(getString(R.string.string_delete_chat), (dialog, which) -> {

            // The loader is hidden again only on a success reply.
            progress_bar.setVisibility(View.VISIBLE);

            OkHttpClient http_client = new OkHttpClient.Builder().build();

            FormBody data = (new FormBody.Builder()
                    .add("conversationId", requestId + ""))
                    .build();

            final Request _request = CoutlootApplication.getInstance().getNewRequest("https://secure.shopapp.example/x38/v-0-1/apis/chats/hideChat", data);

            http_client.newCall(_request).enqueue(new Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {

                }

                @Override
                public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {

                    if (!response.isSuccessful() || getActivity() == null) {
                        return;
                    }

                    final String _chats_response = response.body().string();

                    getActivity().runOnUiThread(() -> {
                        try {
                            JSONObject _json_response = new JSONObject(_chats_response);

                            // Here success is read with getInt, so it must be numeric or numeric
                            // text.
                            if (_json_response.has("success")) {
                                if (_json_response.getInt("success") == 1) {
                                    progress_bar.setVisibility(View.GONE);

                                    // JSONArray.remove exists from API level 19; older devices get
                                    // a rebuilt copy from removeJsonObjectAtJsonArrayIndex.
                                    if (Build.VERSION.SDK_INT >= 19) {
                                        // position was captured when the row was bound; the full
                                        // notify rebinds the visible rows, so the rows after it
                                        // get their new positions. For example, deleting index 1
                                        // of [a,b,c] leaves [a,c], and c is rebound at index 1.
                                        complete_array.remove(position);
                                    } else {
                                        complete_array = removeJsonObjectAtJsonArrayIndex(complete_array, position);
                                    }
                                    chatListAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    });
                }
            });
        });

        // Setting negative button
        alertDialog.setNegativeButton(getString(R.string.string_no), (dialog, which) -> dialog.dismiss());
        alertDialog.setCancelable(false);
        alertDialog.show();


    }

    /**
     * Puts the empty-state panel into its "please log in" form, with the same hanger image and
     * text chosen by tab.
     */
    private void setup_not_logged_in_view() {

        no_chats.setVisibility(View.VISIBLE);
        chats_layout.setVisibility(View.GONE);

        RequestCreator creator = Picasso.with(getActivity()).load(R.drawable.empty_hanger);
        creator.fit();
        creator.centerInside();

        creator.into(icon);
        no_chats_header.setText(getString(R.string.please_login));
        // isBuyer was set by get_chats just before this call, so the text matches the tab.
        if (isBuyer) {
            no_chats_details.setText(getString(R.string.string_text_for_buyer_login));
        } else {
            no_chats_details.setText(getString(R.string.string_text_for_seller_login));
        }

        no_chats_details.setOnClickListener(view -> {
        });

        no_chats_header.setOnClickListener(view -> {
        });

        icon.setOnClickListener(view -> {
        });

    }

    /**
     * Returns a new array with every element except the one at index; the input is not changed.
     * For example, [a,b,c] with index 1 gives [a,c], and any index on an empty array throws,
     * because the upper bound is then -1.
     */
    public JSONArray removeJsonObjectAtJsonArrayIndex(JSONArray jsonArray, int index) throws JSONException {
        if (index < 0 || index > jsonArray.length() - 1) {
            throw new IndexOutOfBoundsException();
        }

        JSONArray output = new JSONArray();

        int len = jsonArray.length();

        for (int i = 0; i < len; i++) {
            if (i != index) {
                output.put(jsonArray.get(i));
            }
        }

        return output;
    }

    /**
     * Appends the latest page to complete_array and either builds a fresh adapter (page 0) or
     * tells the existing one how many rows were inserted and where.
     */
    private void merge_response(JSONObject data) {

        //if there are no more items to be loaded then stop the progress bar
        // and stop the adapter from loading more

        if (received_array.length() == 0) {
            // An empty later page stops further load-more calls; an empty first page never gets
            // here, because the caller handles it before merging.
            progress_bar.setVisibility(View.GONE);
            chatListAdapter.setShouldLoadMore(false);
        } else { // if new data was found

            //add the new data to the main list and notify the adapter that
            //new data has been added to main list.
            for (int i = 0; i < received_array.length(); i++) {

                try {
                    // Elements that are not JSON objects are skipped without notice, so the added
                    // count used below may be larger than the number of rows actually appended.
                    complete_array.put(received_array.getJSONObject(i));

                } catch (Exception e) {
                    // failed to process the new object got
                }
            }


            // create view and adapter

            if (_current_page == 0) {

                try {
                    // The server's pageNo becomes the next page to request. If it is missing or
                    // not an integer, the exception skips the rest of this block, so no adapter is
                    // attached on that first page.
                    _current_page = Integer.parseInt(data.getString("pageNo"));
                    // Each first page gets a new adapter, which is why a refresh or search starts
                    // again from the top.
                    chatListAdapter = new ChatListAdapter();
                    chats.setHasFixedSize(true);
                    chats.setAdapter(chatListAdapter);
                    chatListAdapter.setOnLoadMoreListener(loadMoreListener);
                    chats.setLayoutManager(layoutManager);

                    progress_bar.setVisibility(View.GONE);
                } catch (Exception ignored) {

                }

            }
            //if existing view and adapter found notify the new data insertion
            else {

                try {
                    // For example, with 20 rows already loaded and 10 received, complete_array
                    // grows to 30 and moreDataLoaded(20, 10) is called.
                    _current_page = Integer.parseInt(data.getString("pageNo"));
                    // The recycled views are cleared before the insertion is announced, so rows
                    // are inflated and bound afresh.
                    chats.getRecycledViewPool().clear();
                    chatListAdapter.moreDataLoaded(complete_array.length() - received_array.length(), received_array.length());
                    progress_bar.setVisibility(View.GONE);
                } catch (Exception ignored) {

                }

            }


        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is dropped with the view, and the page goes back to 0, so the next response
        // is a first page for which merge_response creates a new one.
        chatListAdapter= null;
        _current_page = 0;
    }

    /**
     * Adapter over complete_array that plugs into InfiniteAdapter through getCount, onCreateView,
     * getLoadingViewHolder, getViewType and getVisibleThreshold.
     */
    class ChatListAdapter extends InfiniteAdapter<ChatListAdapter.holder> {

        private ChatListAdapter() {
        }

        @Override
        public holder onCreateView(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item root's layout attributes are not applied
            // from the parent here.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.vjchat_layout_chatlist_item, null);
            return new holder(itemView);
        }

        /**
         * @param position position in adapter
         * @return type of item in position
         */
        @Override
        public int getViewType(int position) {
            // Every data row uses the same view type.
            return 1;
        }

        @Override
        public int getVisibleThreshold() {
            return 1;
        }

        /**
         * Holder for the loading row; its view is set to GONE, so the loading row takes no space.
         */
        class loading_holder extends RecyclerView.ViewHolder {
            public loading_holder(View view) {
                super(view);
                view.setVisibility(View.GONE);
            }
        }

        /**
         * Caches each row's views; the unavailable overlay starts hidden, and binding shows it per
         * item.
         */
        class holder extends RecyclerView.ViewHolder {
            private SimpleDraweeView image;
            private TextView price, title, brand, varient, chat_count, delete_button;
            TextView buyerName;
            LinearLayout chat_holder;
            RelativeLayout unavailable_chat;
            TextView unavilable_text;
            View space;
            ImageButton options,meetBuyScheduledIB;

            public holder(View itemView) {
                super(itemView);
                // The image view is a Fresco SimpleDraweeView, which the binding code loads
                // through a controller.
                image = (SimpleDraweeView) itemView.findViewById(R.id.image);
                title = (TextView) itemView.findViewById(R.id.title);
                brand = (TextView) itemView.findViewById(R.id.category);
                RelativeLayout footer = (RelativeLayout) itemView.findViewById(R.id.footer);
                space = itemView.findViewById(R.id.space);
                buyerName = (TextView) itemView.findViewById(R.id.buyerName);
                price = (TextView) itemView.findViewById(R.id.price);
                varient = (TextView) itemView.findViewById(R.id.varient);
                chat_holder = (LinearLayout) itemView.findViewById(R.id.chat_holder);
                chat_count = (TextView) itemView.findViewById(R.id.chat_count);
                unavailable_chat = (RelativeLayout) itemView.findViewById(R.id.unavailable_chat);
                unavilable_text = (TextView) itemView.findViewById(R.id.unavilable_text);
                unavailable_chat.setVisibility(View.GONE);
                options = (ImageButton) itemView.findViewById(R.id.options);
                meetBuyScheduledIB = itemView.findViewById(R.id.meetBuyScheduledIB);
                delete_button = (TextView) itemView.findViewById(R.id.delete_button);
            }
        }

        @Override
        public int getCount() {
            // The row count is read from complete_array each time, so changing that array and
            // notifying the adapter is how the list changes.
            return complete_array.length();
        }

        @Override
        public RecyclerView.ViewHolder getLoadingViewHolder(ViewGroup parent) {
            View vi = LayoutInflater.from(getActivity()).inflate(R.layout.vjchat_layout_chal_list_loadingview, null);
            return new loading_holder(vi);
        }

        /**
         * Binds data rows from complete_array; loading rows skip straight to the superclass call
         * at the end.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder temp_holder, final int position) {

            if (!(temp_holder instanceof loading_holder)) {
                try {
                    final JSONObject current_item = complete_array.getJSONObject(position);

                    final holder holder = (ChatListAdapter.holder) temp_holder;

                    // Only the last row keeps its bottom spacer visible.
                    if (position != complete_array.length() - 1) {
                        holder.space.setVisibility(View.GONE);
                    }

                    if (current_item.has("thumb1")) {
                        // The thumbnail is decoded at 90x90 and shown as a circle on a grey
                        // placeholder; passing the old controller lets Fresco reuse it for the
                        // recycled view.
                        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(current_item.getString("thumb1")))
                                .setResizeOptions(new ResizeOptions(90, 90)).build();

                        //setup the controller
                        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                        controller.setTapToRetryEnabled(false);
                        controller.setImageRequest(imageRequest);
                        controller.setOldController(holder.image.getController());
                        AbstractDraweeController newDraweeController = controller.build();
                        // place the grey placeholder and round the image
                        if (getContext() != null)
                            ((GenericDraweeHierarchy) holder.image.getHierarchy())
                                    .setPlaceholderImage(HelperMethods.getGreyDrawable(getContext()));
                        RoundingParams roundingParams = RoundingParams.asCircle();
                        roundingParams.setRoundAsCircle(true);
                        ((GenericDraweeHierarchy) holder.image.getHierarchy()).setRoundingParams(roundingParams);
                        holder.image.setController(newDraweeController);
                        // The thumbnail URL is also handed to HelperMethods.setupBlurDialog
                        // together with the image view.
                        HelperMethods.setupBlurDialog(holder.image, current_item.getString("thumb1"), getActivity());
                    }

                    // Opening the chat from the inner holder sends product_id and conversationId
                    // as strings, while the whole-row click below sends them as ints.
                    holder.chat_holder.setOnClickListener(view -> {
                        try {

                            AnimUtils.pan(holder.image);

                            if (getActivity() != null) {
                                Intent intent = new Intent(getActivity(), NewChatActivity.class);
                                intent.putExtra("product_id", current_item.getString("productId"));
                                intent.putExtra("type", "notification");
                                intent.putExtra("conversationId", "" + current_item.getInt("conversationId"));
                                getActivity().startActivity(intent);
                            }

                        } catch (Exception ignored) {

                        }
                    });

                    holder.itemView.setOnClickListener(view -> {
                        try {

                            AnimUtils.pan(holder.itemView);

                            if (getActivity() != null) {

                                Intent intent = new Intent(getActivity(), NewChatActivity.class);
                                intent.putExtra("product_id", current_item.getInt("productId"));
                                intent.putExtra("type", "notification");
                                intent.putExtra("conversationId", current_item.getInt("conversationId"));
                                getActivity().startActivity(intent);

                            }

                        } catch (Exception ignored) {

                        }
                    });

                    // The buyer's name, shown as "By" plus the name, appears only in the seller
                    // tab, and only when the name is present and non-empty.
                    if (!isBuyer) {
                        try {
                            if (current_item.has("buyerName")) {
                                if (!current_item.getString("buyerName").equalsIgnoreCase("")) {
                                    holder.buyerName.setText(getString(R.string.string_by) + " " + current_item.getString("buyerName"));
                                } else {
                                    holder.buyerName.setVisibility(View.GONE);
                                }
                            } else {
                                holder.buyerName.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {

                        }
                    } else {
                        holder.buyerName.setVisibility(View.GONE);
                    }

                    // When chatStatus equals ACTIVE (case ignored), the row shows the blocked-chat
                    // overlay, wires its delete button and replaces the row click with a no-op.
                    if (current_item.has("chatStatus")) {
                        if (current_item.getString("chatStatus").equalsIgnoreCase("ACTIVE")) {
                            holder.unavailable_chat.setVisibility(View.VISIBLE);
                            holder.unavilable_text.setText(getString(R.string.string_chat_is_bloacked));
                            holder.delete_button.setOnClickListener(view -> {
                                try {
                                    delete_chat(current_item.getInt("conversationId"), position);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                            holder.itemView.setOnClickListener(view -> {

                            });

                        } else {
                            holder.unavailable_chat.setVisibility(View.GONE);
                        }
                    }


                    // This check runs after the chatStatus check, so its result decides the
                    // overlay's final visibility. For example, ACTIVE together with APPROVED ends
                    // with the overlay hidden, while any status other than APPROVED shows the
                    // sold-out text.
                    if (current_item.has("productStatus")) {
                        if (!current_item.getString("productStatus").equalsIgnoreCase("APPROVED")) {

                            holder.unavailable_chat.setVisibility(View.VISIBLE);
                            holder.unavilable_text.setText(getString(R.string.string_srry_this_product_is_sold_out));
                            holder.delete_button.setOnClickListener(view -> {
                                try {
                                    delete_chat(current_item.getInt("conversationId"), position);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                            holder.itemView.setOnClickListener(view -> {

                            });

                        } else {
                            holder.unavailable_chat.setVisibility(View.GONE);
                        }

                    }

                    // The options button always offers to hide the chat, whatever the status.
                    holder.options.setOnClickListener(view -> {
                        try {
                            delete_chat(current_item.getInt("conversationId"), position);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    });


                    // The meetup button shows only when scheduledMeeting is 1; tapping it loads
                    // that conversation's meetup details.
                    if (current_item.has("scheduledMeeting")) {
                        if (current_item.getInt("scheduledMeeting") == 1) {
                            holder.meetBuyScheduledIB.setVisibility(View.VISIBLE);
                        } else {
                            holder.meetBuyScheduledIB.setVisibility(View.GONE);
                        }
                    } else {
                        holder.meetBuyScheduledIB.setVisibility(View.GONE);
                    }
                    holder.meetBuyScheduledIB.setOnClickListener(view -> {
                        try {
                            AnimUtils.pan(holder.meetBuyScheduledIB);
                            loadMeetupDetails(current_item.getInt("conversationId") + "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    });

                    if (current_item.has("mrp")) {
                        // The price is shown as the rupee sign followed by the integer mrp.
                        holder.price.setText("\u20B9 " + current_item.getInt("mrp"));
                    }

                    if (current_item.has("title")) {
                        holder.title.setText(current_item.getString("title"));
                    }

                    if (current_item.has("brandName")) {
                        holder.brand.setText(current_item.getString("brandName"));
                    }

                    if (current_item.has("size")) {
                        holder.varient.setText(current_item.getString("size"));
                    } else {
                        // With no size, the variant view stays INVISIBLE rather than GONE, so the
                        // row keeps its height.
                        holder.varient.setVisibility(View.INVISIBLE);
                    }

                    if (current_item.has("brandName")) {
                        holder.brand.setText(current_item.getString("brandName"));
                    }

                    if (current_item.has("unseenCount")) {
                        // For example, unseenCount 3 shows a badge with "3", and 0 hides the
                        // badge.
                        if (!(current_item.getInt("unseenCount") + "").equalsIgnoreCase("0")) {
                            holder.chat_count.setText(current_item.getInt("unseenCount") + "");
                            holder.chat_count.setVisibility(View.VISIBLE);
                        } else {
                            holder.chat_count.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
            // The superclass call runs for both row kinds, after this row's own binding.
            super.onBindViewHolder(temp_holder, position);
        }
    }
}
