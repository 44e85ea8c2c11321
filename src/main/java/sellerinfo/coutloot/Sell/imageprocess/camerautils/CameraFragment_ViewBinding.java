/*
 * Connects a CameraFragment's view fields to the views in its layout and later releases them. The
 * constructor looks up each view by id in the given root and stores it on the fragment, failing if
 * a view is missing or of the wrong type. unbind nulls the same fields, so the fragment keeps no
 * references to a destroyed layout. Each instance can be unbound at most once.
 */
package sellerinfo.coutloot.Sell.imageprocess.camerautils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;

import sellerinfo.coutloot.R;

public class CameraFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private CameraFragment target;

  /**
   * source is the root view searched for every id; the quoted strings name the field in the error
   * thrown when a lookup fails.
   */
  public CameraFragment_ViewBinding(CameraFragment target, View source) {
    this.target = target;

    target.previewLayout = Utils.findRequiredViewAsType(source, R.id.previewLayout, "field 'previewLayout'", ConstraintLayout.class);
    target.cropLayout = Utils.findRequiredViewAsType(source, R.id.cropLayout, "field 'cropLayout'", ConstraintLayout.class);
    // The crop view is looked up by the id CropImageView, which differs in case from the field
    // name.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.CropImageView, "field 'cropImageView'", CropImageView.class);
    target.cropBtn = Utils.findRequiredViewAsType(source, R.id.crop_btn, "field 'cropBtn'", TextView.class);
    target.rotateBtn = Utils.findRequiredViewAsType(source, R.id.rotate_btn, "field 'rotateBtn'", ImageView.class);
    target.closeCropBtn = Utils.findRequiredViewAsType(source, R.id.close_cropcontinue, "field 'closeCropBtn'", ImageView.class);
    target.closePreview = Utils.findRequiredViewAsType(source, R.id.closePreview, "field 'closePreview'", ImageView.class);
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.previewImg, "field 'previewImage'", ImageView.class);
    // editImageBtn is bound to the view with id cancel.
    target.editImageBtn = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'editImageBtn'", TextView.class);
    target.next_capture = Utils.findRequiredViewAsType(source, R.id.next_capture, "field 'next_capture'", TextView.class);
    target.next_overlay_bckg = Utils.findRequiredViewAsType(source, R.id.next_overlay_bckg, "field 'next_overlay_bckg'", ImageView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    target.camera_back = Utils.findRequiredViewAsType(source, R.id.camera_back, "field 'camera_back'", ImageView.class);
    target.ivLoadingSellImage = Utils.findRequiredViewAsType(source, R.id.ivLoadingSellImage, "field 'ivLoadingSellImage'", LinearLayout.class);
    target.takePhotoBtn = Utils.findRequiredViewAsType(source, R.id.camera_shutter, "field 'takePhotoBtn'", ImageView.class);
    target.tapHereTv = Utils.findRequiredViewAsType(source, R.id.tap_to_capture, "field 'tapHereTv'", TextView.class);
    target.coverTv = Utils.findRequiredViewAsType(source, R.id.coverTv, "field 'coverTv'", TextView.class);
    target.swapCameraBtn = Utils.findRequiredViewAsType(source, R.id.camera_switch_button, "field 'swapCameraBtn'", ImageView.class);
    // Four thumbnails in the fixed order p, p1, p2, p3, so index 0 is p. Every lookup is required,
    // so null filtering never shortens the array.
    target.previewImages = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.p, "field 'previewImages'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.p1, "field 'previewImages'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.p2, "field 'previewImages'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.p3, "field 'previewImages'", ImageView.class));
    // Four buttons in the same order, c through c3, so index i here matches the position of index
    // i in previewImages.
    target.cancelBtns = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.c, "field 'cancelBtns'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.c1, "field 'cancelBtns'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.c2, "field 'cancelBtns'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.c3, "field 'cancelBtns'", ImageView.class));
  }

  @Override
  public void unbind() {
    CameraFragment target = this.target;
    // A second call to unbind fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.previewLayout = null;
    target.cropLayout = null;
    target.cropImageView = null;
    target.cropBtn = null;
    target.rotateBtn = null;
    target.closeCropBtn = null;
    target.closePreview = null;
    target.previewImage = null;
    target.editImageBtn = null;
    target.next_capture = null;
    target.next_overlay_bckg = null;
    target.bottomSheet = null;
    target.camera_back = null;
    target.ivLoadingSellImage = null;
    target.takePhotoBtn = null;
    target.tapHereTv = null;
    target.coverTv = null;
    target.swapCameraBtn = null;
    target.previewImages = null;
    target.cancelBtns = null;
  }
}
