/*
 * Binds the text field of a category title holder: the constructor looks up the required view by
 * id and casts it, and unbind clears the field and the stored target.
 */
package sellerinfo.coutloot.newCategories;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import sellerinfo.coutloot.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.common.custumViews.RegularTextView;

public class NewCategoriesActivity$CatTitleHolder_ViewBinding implements Unbinder {
  private NewCategoriesActivity.CatTitleHolder target;

  @UiThread
  public NewCategoriesActivity$CatTitleHolder_ViewBinding(NewCategoriesActivity.CatTitleHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RegularTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCategoriesActivity.CatTitleHolder target = this.target;
    // A second unbind finds target already null and throws, rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
