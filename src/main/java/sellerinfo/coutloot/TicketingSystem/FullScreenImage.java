/*
 * Shows the image at the URL passed in the "url" intent extra across the full screen, with a close
 * button that behaves like back. onCreate first makes the window full screen, then sets the layout
 * and reads the URL. GlideApp then loads the image into the image view, showing a loading drawable
 * until it arrives.
 */
package sellerinfo.coutloot.TicketingSystem;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;

public class FullScreenImage extends AppCompatActivity {

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects requestWindowFeature once
        // content has been added.
        setupFullScreen();
        setContentView(R.layout.activity_full_screen_image);
        getIntentData();
        Log.d("stuck",url);

        GlideRequest<Drawable> requestItem=GlideApp.with(this)
                .load(url);
        // AUTOMATIC lets Glide decide which form of the image to keep in its disk cache, based on
        // where the data comes from.
        requestItem.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        requestItem.placeholder(ContextCompat.getDrawable(this, R.drawable.loading_bar_black));
        requestItem.into((ImageView)findViewById(R.id.image));

        // Closing goes through onBackPressed, so it leaves the screen the same way the system back
        // key does.
        findViewById(R.id.btnClose).setOnClickListener(view -> onBackPressed());
    }

    void getIntentData() {
        url = getIntent().getStringExtra("url");
    }

    void setupFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
