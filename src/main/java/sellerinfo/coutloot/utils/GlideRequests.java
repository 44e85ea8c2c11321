/*
 * Glide request manager that hands out GlideRequest builders in place of the base RequestBuilder,
 * so calls to as, asBitmap, asDrawable and load return that subclass type. The typed overrides
 * call the base method and cast the result. The casts hold because the base class builds its
 * requests through as(), which is overridden here to construct a GlideRequest. Options given to
 * setRequestOptions are layered onto a GlideOptions instance when they are not one already.
 */
package sellerinfo.coutloot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.net.URL;

public class GlideRequests extends RequestManager {

    /**
     * Passes all four collaborators straight to RequestManager and keeps no state of its own.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builders the base class creates pass through here, which is what makes the casts in the
        // methods below valid.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap obj) {
        return (GlideRequest<Drawable>) super.load(obj);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String obj) {
        return (GlideRequest<Drawable>) super.load(obj);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri obj) {
        return (GlideRequest<Drawable>) super.load(obj);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Integer obj) {
        return (GlideRequest<Drawable>) super.load(obj);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL obj) {
        return (GlideRequest<Drawable>) super.load(obj);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object obj) {
        return (GlideRequest<Drawable>) super.load(obj);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already GlideOptions are stored as given; plain RequestOptions are
        // first applied onto a fresh GlideOptions.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
