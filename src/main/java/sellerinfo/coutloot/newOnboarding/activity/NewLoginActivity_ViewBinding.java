/*
 * Assigns the registration activity's view fields from a root view, one required lookup per field,
 * and keeps the activity so unbind can null those same fields. The constructor must run before the
 * fields are used, and unbind may run only once: a second call finds target cleared and throws.
 * The constructor and unbind list the same fields, which is what lets unbind release each view it
 * bound.
 */
package sellerinfo.coutloot.newOnboarding.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sellerinfo.coutloot.R;

/**
 * Binds the registration screen's view fields by id and releases them again in unbind.
 */
public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as released.
   */
  private NewLoginActivity target;

  public NewLoginActivity_ViewBinding(NewLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the view to the given class;
    // the quoted text names the field in the error raised when the view is missing.
    target.male_btn = Utils.findRequiredViewAsType(source, R.id.male_btn, "field 'male_btn'", Button.class);
    target.female_btn = Utils.findRequiredViewAsType(source, R.id.female_btn, "field 'female_btn'", Button.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.email_text_box = Utils.findRequiredViewAsType(source, R.id.email_text_box, "field 'email_text_box'", TextInputEditText.class);
    target.name_text_box = Utils.findRequiredViewAsType(source, R.id.name_text_box, "field 'name_text_box'", TextInputEditText.class);
    target.referal_code_et = Utils.findRequiredViewAsType(source, R.id.referal_code_et, "field 'referal_code_et'", TextInputEditText.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'", TextInputLayout.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", TextInputLayout.class);
    target.checkBox_tc = Utils.findRequiredViewAsType(source, R.id.checkBox_tc, "field 'checkBox_tc'", AppCompatCheckBox.class);
    target.sellerSwitch = Utils.findRequiredViewAsType(source, R.id.sellerSwitch, "field 'sellerSwitch'", SwitchCompat.class);
    target.all_set_btn = Utils.findRequiredViewAsType(source, R.id.all_set_btn, "field 'all_set_btn'", TextView.class);
    target.terms_conditions = Utils.findRequiredViewAsType(source, R.id.terms_conditions, "field 'terms_conditions'", TextView.class);
    target.privacy_policy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacy_policy'", TextView.class);
    target.referal_text_ll = Utils.findRequiredViewAsType(source, R.id.referal_text_ll, "field 'referal_text_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they can be collected
    // with the old layout.
    target.male_btn = null;
    target.female_btn = null;
    target.backBtn = null;
    target.email_text_box = null;
    target.name_text_box = null;
    target.referal_code_et = null;
    target.emailLayout = null;
    target.nameLayout = null;
    target.checkBox_tc = null;
    target.sellerSwitch = null;
    target.all_set_btn = null;
    target.terms_conditions = null;
    target.privacy_policy = null;
    target.referal_text_ll = null;
  }
}
