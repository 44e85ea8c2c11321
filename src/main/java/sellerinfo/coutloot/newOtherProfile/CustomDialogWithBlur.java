/*
 * Shows another user's profile picture in a dialog over a blurred background. onAttach inflates
 * the dialog layout and finds its image view. onCreateDialog then wraps that layout in an alert
 * dialog and, when arguments were set, loads the picture from the thumbImageUrl argument.
 * blurConfig supplies the blur settings the base fragment uses.
 */
package sellerinfo.coutloot.newOtherProfile;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ms_square.etsyblur.AsyncPolicy;
import com.ms_square.etsyblur.BlurConfig;
import com.ms_square.etsyblur.BlurDialogFragment;

import sellerinfo.coutloot.R;

public class CustomDialogWithBlur extends BlurDialogFragment {

    private View view;
    private SimpleDraweeView imageView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        // The layout and image view already exist here because onAttach runs before
        // onCreateDialog; the picture is requested only when arguments were passed.
        if (getArguments() != null && imageView != null){
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(getArguments().getString("thumbImageUrl")))
                    .build();
            imageView.setImageRequest(imageRequest);
        }

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The layout is inflated without a parent because the alert dialog builder attaches it as
        // the dialog's content.
        view = getLayoutInflater().inflate(R.layout.other_user_dialog_view, null);
        imageView = view.findViewById(R.id.otherUserProfileImgDialog);
    }

    @Override
    protected BlurConfig blurConfig() {

        BlurConfig.Builder builder = new BlurConfig.Builder();
        // The policy answers true for every cache state and size, so blurring is always requested
        // asynchronously.
        builder.asyncPolicy(new AsyncPolicy() {
            @Override
            public boolean shouldAsync(boolean cache, long size) {
                return true;
            }

            @Override
            public void putSampleData(boolean cache, long normally, long asynced) {

            }
        });

        builder.debug(true);

        return builder.build();
    }
}
