/*
 * Shows one intro slide. onCreateView inflates slider_layout and binds the view fields.
 * onActivityCreated then fills the title, description and image from the fragment's arguments. The
 * fragment must therefore be created with a Bundle holding the strings "title" and "description"
 * and an int "image", which is a drawable resource id.
 */
package sellerinfo.coutloot.SplashandIntro.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import sellerinfo.coutloot.R;

public class SliderFragment extends Fragment {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle2) {
        View inflate = layoutInflater.inflate(R.layout.slider_layout, viewGroup, false);
        // Binding has to happen here, before onActivityCreated runs, because that method writes
        // straight into the bound fields.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.title.setText(getArguments().getString("title"));
        this.description.setText(getArguments().getString("description"));
        RequestOptions requestOptions = new RequestOptions();
        // The dark grey colour resource shows in the ImageView until Glide has loaded the
        // drawable.
        requestOptions.placeholder(R.color.c2_dark2_grey);
        // getInt reads an absent "image" key as 0, so every slide needs that key set to a real
        // resource id.
        Glide.with(getContext()).load(getArguments().getInt("image")).apply(requestOptions).into(this.image);
    }

    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);

    }
}
