/*
 * Binds and clears the two views of an NHImageSliderAdapter.ViewHolder. The constructor looks up
 * view9ItemRoot and image by id and casts them, with Utils throwing when either is missing. unbind
 * nulls both fields and works only once; a second call throws IllegalStateException because target
 * is already cleared.
 */
package sellerinfo.coutloot.newHome.festiveView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

public class NHImageSliderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NHImageSliderAdapter.ViewHolder target;

  @UiThread
  public NHImageSliderAdapter$ViewHolder_ViewBinding(NHImageSliderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.view9ItemRoot = Utils.findRequiredViewAsType(source, R.id.view9ItemRoot, "field 'view9ItemRoot'", FrameLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NHImageSliderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view9ItemRoot = null;
    target.image = null;
  }
}
