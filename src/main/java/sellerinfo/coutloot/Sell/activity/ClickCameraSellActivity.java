/*
 * Hosts the camera fragment for the sell flow, picks its image source from the launch intent and
 * handles back presses. On a fresh start, onCreate reads the bulk-selling flag and the source
 * string, then places a new fragment in the container. onBackPressed first closes whatever overlay
 * the fragment has open and only then leaves.
 */
package sellerinfo.coutloot.Sell.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.Sell.imageprocess.camerautils.CameraFragment;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.utils.HelperMethods;

public class ClickCameraSellActivity extends BaseActivity {
    private String first_intent = null;
    private CameraFragment cameraFragment;
    /**
     * Counts back presses since the last overlay was closed.
     */
    int count = 0;
    public boolean isFromBulkSelling = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.squarecamera__activity_camera);

        // Skipped when the activity is recreated from saved state, so no second fragment is added;
        // cameraFragment then stays null.
        if (savedInstanceState == null && getIntent() != null) {

            if (getIntent().hasExtra("IsFromBulkSelling")) {
                isFromBulkSelling = getIntent().getBooleanExtra("IsFromBulkSelling", false);
            }

            // An image_from extra wins over image_no; with neither extra, the fragment gets an
            // empty string.
            if (getIntent().hasExtra("image_from")) {
                first_intent = (getIntent().hasExtra("image_from") ? getIntent().getStringExtra("image_from") : "");
            } else {
                first_intent = (getIntent().hasExtra("image_no") ? getIntent().getStringExtra("image_no") : "");
            }

            cameraFragment = CameraFragment.newInstance(first_intent);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.container, cameraFragment, CameraFragment.TAG);
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (cameraFragment != null && cameraFragment.isBottomGalleryOpen) {
            cameraFragment.closeBottomGallery();
            count = 0;
        } else if (cameraFragment != null && cameraFragment.isImagePreviewOpen) {
            cameraFragment.closeImagePreview();
            count = 0;
        } else if (cameraFragment != null && cameraFragment.isImageCroppingOpen) {
            cameraFragment.closeImageCropping();
            count = 0;
        } else {
            // With a fragment, the first press already exits. Without one, as after recreation,
            // the first press only shows a toast and the second press exits.
            count++;
            if (count == 1) {
                if (cameraFragment == null) {
                    HelperMethods.showToastbar(this, getString(R.string.string_press_back_again_to_exit));
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

}//end of class
