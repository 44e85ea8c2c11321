/*
 * Binds three views of SplashActivity, the Lottie animation, the init card and the version text,
 * from a source view, and clears them again in unbind. The constructor looks up each view by id
 * and casts it to the field's type. unbind nulls the stored target first and then the fields.
 */
package sellerinfo.coutloot.SplashandIntro.activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import sellerinfo.coutloot.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.splashLottie = Utils.findRequiredViewAsType(source, R.id.splash_lottie, "field 'splashLottie'", LottieAnimationView.class);
        target.initCard = Utils.findRequiredViewAsType(source, R.id.init_card, "field 'initCard'", CardView.class);
        target.appVersionTv = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashLottie = null;
        target.initCard = null;
        target.appVersionTv = null;
    }
}
