/*
 * Loads the cities from the server, shows their names in a filterable list and reports the tapped
 * city to the host activity through CitySelectionInterface. Views are bound in onCreateView and
 * the fetch starts in onViewCreated. The adapter exists only after a successful response, so
 * filtering before then does nothing. A tapped name is matched back to its CitiesResponse.Data by
 * a case-insensitive search over the stored response. Failed responses, errors and empty lists
 * replace the list with a retry panel, and the back button and an unmatched name report null,
 * which the host treats as a cancel.
 */
package sellerinfo.coutloot.newOnboarding.CitySelection;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.survey.userSurvey.Base.BaseFrag;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ObjectUtil;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.address.CitiesResponse;

public class SelectCityFragment extends BaseFrag {

    @BindView(R.id.backBtn)
    ImageView backBtn;

    @BindView(R.id.screen_label)
    TextView screen_label;

    @BindView(R.id.simpleEditText)
    EditText city_search_text_box;

    @BindView(R.id.search_btn)
    ImageView search_btn;

    @BindView(R.id.listView)
    ListView city_list_view;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.cl_city_selection)
    ConstraintLayout city_selection_lay;

    @BindView(R.id.retry_lay)
    ConstraintLayout retry_lay;

    @BindView(R.id.retry_button)
    Button retry_button;

    /**
     * Null until update_list builds it from a successful, non-empty response; the text and search
     * listeners check for null before filtering.
     */
    ArrayAdapter arrayAdapter;

    /**
     * Set in onAttach and cleared in onDetach; every selection, including a cancel, goes through
     * it.
     */
    private CitySelectionInterface mListener;

    private Unbinder unbinder;

    /**
     * Last successful response; getCityId searches its data to turn a tapped name back into a city
     * object.
     */
    private CitiesResponse citiesResponse;

    public SelectCityFragment() {
        // Required empty public constructor
    }

    public static SelectCityFragment newInstance() {
        SelectCityFragment fragment = new SelectCityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.v2_login_select_city, container, false);
        // Binding must run before setUpUI and setListeners, which use the bound views; the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        setUpUI();
        setListeners();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first fetch once the view exists, passing "-1", the same argument the retry
        // button uses.
        getCities("-1");
    }

    private void setListeners() {
        city_search_text_box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int start, int before, int count) {

                // Filters on every keystroke with the untrimmed text; ArrayAdapter's filter keeps
                // names that start with the typed prefix, ignoring case, or that contain a word
                // starting with it.
                if (arrayAdapter != null) {
                    arrayAdapter.getFilter().filter(arg0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The search button shows only while the box holds text.
                if (editable.toString().isEmpty()) {
                    gone(search_btn);
                } else {
                    visible(search_btn);
                }
            }
        });

        city_list_view.setOnItemClickListener((parent, view, position, id) -> {
            if (arrayAdapter.getItemId(position) == id) {
                // The item comes from the filtered adapter, so position refers to the filtered
                // list and not to the full response.
                String selected_item = arrayAdapter.getItem(position).toString();
                Toast.makeText(getContext(), selected_item, Toast.LENGTH_SHORT).show();
                getCityId(selected_item);
            }
        });

        // Re-runs the filter with trimmed text; for example, "  pune " filters on "pune".
        search_btn.setOnClickListener(view -> {
            if (arrayAdapter != null) {
                arrayAdapter.getFilter().filter(city_search_text_box.getText().toString().trim());
            }
        });

        backBtn.setOnClickListener(view -> {
            mListener.OnCitySelected(null);
        });

        // Retry checks connectivity first; getCities shows the progress bar again, and the retry
        // panel stays hidden until a new failure brings it back.
        retry_button.setOnClickListener(view -> {
            if (HelperMethods.isConnectedToInternet(getContext())) {
                getCities("-1");
                gone(retry_lay);
                visible(progress);
            } else {
                Toast.makeText(getContext(), R.string.you_are_not_connect_to_intenet, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports the first city whose name equals the selection ignoring case, so with duplicate
     * names the earlier one wins; for example, "pune" matches "Pune". With no match the host gets
     * null and closes as canceled.
     */
    private void getCityId(String selected_item) {
        for (CitiesResponse.Data city : citiesResponse.getData()) {
            if (city.getCity().equalsIgnoreCase(selected_item)) {
                mListener.OnCitySelected(city);
                return;
            }
        }
        mListener.OnCitySelected(null);

    }


    private void setUpUI() {
        screen_label.setText(R.string.string_select_city);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CitySelectionInterface; any other host makes attaching throw.
        if (context instanceof CitySelectionInterface) {
            mListener = (CitySelectionInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement RecommendedProductsListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound view field, so no view may be used after this.
        if (!ObjectUtil.isNull(unbinder))
            unbinder.unbind();
        super.onDestroyView();
    }

    private void getCities(String deligible_city_id) {
        visible(progress);
        // The request runs on an IO thread and its callbacks run on the main thread, so they can
        // change views directly.
        new CallApi().getCities(deligible_city_id, "Register")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CitiesResponse>() {
                    @Override
                    public void onNext(@NonNull CitiesResponse citiesResponse) {
                        // Only success == 1 stores the list. Any other value swaps the list for
                        // the retry panel.
                        if (citiesResponse.getSuccess() == 1) {
                            SelectCityFragment.this.citiesResponse = citiesResponse;
                            update_list();
                        } else {
                            gone(progress);
                            gone(city_selection_lay);
                            visible(retry_lay);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error takes the same path as an unsuccessful response.
                        gone(progress);
                        gone(city_selection_lay);
                        visible(retry_lay);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void update_list() {
        // Names keep the server's order, so unfiltered list positions match the response order.
        ArrayList<String> city_names = new ArrayList<>();
        for (CitiesResponse.Data city : citiesResponse.getData()) {
            city_names.add(city.getCity());
        }
        // The adapter is built only when there are names and the fragment still has a context; for
        // example, a success with zero cities shows the retry panel.
        if (!city_names.isEmpty() && getContext() != null) {
            arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, city_names);
            city_list_view.setAdapter(arrayAdapter);
            gone(progress);
            if (checkVisibility(retry_lay)) gone(retry_lay);
            visible(city_selection_lay);

        } else if (getActivity() != null) {
            gone(progress);
            gone(city_selection_lay);
            visible(retry_lay);
        }
    }

    /**
     * Implemented by the host; a null argument means no city was chosen.
     */
    public interface CitySelectionInterface {
        void OnCitySelected(CitiesResponse.Data data);
    }
}
