/*
 * Narrows Glide's RequestOptions so that every chained option call returns GlideOptions instead of
 * the base type. Each override only forwards to the superclass and casts the result, so settings
 * are stored and applied exactly as RequestOptions does. GlideRequest relies on this type when it
 * copies and adjusts a request's options. The class and all its methods are final, so subclassing
 * cannot change this behaviour.
 */
package sellerinfo.coutloot.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Custom GlideOptions class
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @NonNull
    @Override
    public final GlideOptions sizeMultiplier(float sizeMultiplier) {
        // The cast holds because the base method returns this instance, or a copy when auto-clone
        // is on, and a copy keeps the runtime class GlideOptions.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @Override
    public final GlideOptions useAnimationPool(boolean useAnimationPool) {
        return (GlideOptions) super.useAnimationPool(useAnimationPool);
    }

    @NonNull
    @Override
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    public final GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @NonNull
    @Override
    public final GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @NonNull
    @Override
    public final GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @NonNull
    @Override
    public final GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @NonNull
    @Override
    public final GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @NonNull
    @Override
    public final GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @NonNull
    @Override
    public final GlideOptions override(int width, int height) {
        // Width and height pass through unchanged, and Glide loads at that pixel size instead of
        // the target view's size.
        return (GlideOptions) super.override(width, height);
    }

    @NonNull
    @Override
    public final GlideOptions signature(@NonNull Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @NonNull
    @Override
    public final GlideOptions clone() {
        // Object.clone keeps the runtime class, so the copy is a GlideOptions with the same
        // settings and the cast cannot fail.
        return (GlideOptions) super.clone();
    }

    @NonNull
    @Override
    public final <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
        // The type parameter T ties the value's type to the option's, so a mismatched option and
        // value do not compile.
        return (GlideOptions) super.set(option, value);
    }

    @NonNull
    @Override
    public final GlideOptions decode(@NonNull Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @NonNull
    @Override
    public final GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @NonNull
    @Override
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @NonNull
    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @NonNull
    @Override
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @NonNull
    @Override
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @NonNull
    @Override
    public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @NonNull
    @Override
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @NonNull
    @Override
    public final GlideOptions apply(@NonNull RequestOptions options) {
        // Copies the settings of the given options onto this one. GlideRequest calls this on a
        // fresh instance to turn plain RequestOptions into GlideOptions.
        return (GlideOptions) super.apply(options);
    }

    @NonNull
    @Override
    public final GlideOptions lock() {
        // lock marks the options as fixed. autoClone, below, makes later option calls work on a
        // copy, so a shared instance stays as it was.
        return (GlideOptions) super.lock();
    }

    @NonNull
    @Override
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }
}
