/*
 * Wraps one V10 layout and keeps its image view as imageV10 for callers to load into; the layout
 * must contain every id looked up here.
 */
package sellerinfo.coutloot.newHome.festiveView;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import sellerinfo.coutloot.R;

public class V10View {
    public ImageView imageV10;
    public V10View(View layout){
        imageV10=layout.findViewById(R.id.imageV10);
        ConstraintLayout carLayout=layout.findViewById(R.id.carLayoutV10);
        layout.findViewById(R.id.imageTitleV10);
        layout.findViewById(R.id.infoTitleV10);

    }

}
