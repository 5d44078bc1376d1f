/*
 * Wraps Glide's request builder so every chained option call returns GlideRequest instead of the
 * plain RequestBuilder, letting callers keep chaining and stay in this type. Each override
 * forwards its argument unchanged to the same method in the superclass and casts the result back.
 * The cast works only because the superclass hands back an object whose runtime class is
 * GlideRequest, which holds when it returns this builder or its clone. getDownloadOnlyRequest is
 * the one method that builds a new object: a File-typed request made from this one with the
 * download-only options applied. Builders come from the two constructors and are finished by a
 * load call plus the superclass's into or submit methods.
 */
package com.mm.michat.common.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

import androidx.annotation.AnyRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing Cloneable lets the clone override below return a GlideRequest, so copies keep the
 * subtype and its chaining.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copies the state of an existing builder into a new one with a different result class;
     * getDownloadOnlyRequest uses it to turn this request into a File request.
     */
    public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Builds a fresh request bound to a Glide instance, the manager that will track it, the class
     * to produce and a context.
     */
    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> listener
    ) {
        // The listener is passed straight through; a null value is allowed by the annotation and
        // left for the superclass to handle.
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> autoClone() {
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * The 0 to 100 range is only a lint annotation; a value outside it reaches the superclass
     * unchecked by this method.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * The frame value must be zero or more per the annotation; as with other ranges here, nothing
     * in this class enforces it at runtime.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long value) {
        return (GlideRequest<TranscodeType>) super.frame(value);
    }

    /**
     * Returns a new builder rather than this one: the File-typed copy starts from this request's
     * state, then DOWNLOAD_ONLY_OPTIONS are applied, and apply is the override below, so the
     * result is already a GlideRequest and needs no cast.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> listener
    ) {
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> lock() {
        return (GlideRequest<TranscodeType>) super.lock();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * The shared type parameter Y ties the value's type to the option, so a mismatched pair fails
     * at compile time.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option,
            @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    /**
     * The annotation limits the multiplier to between 0 and 1, for example 0.5f for half size;
     * values outside that range are not checked here.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * The timeout must be zero or more according to the annotation; its unit is set by the
     * superclass.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int value) {
        return (GlideRequest<TranscodeType>) super.timeout(value);
    }

    /**
     * Deprecated in the superclass; it is kept so the bitmap-transformation varargs form still
     * returns this type.
     */
    @CheckResult
    @Deprecated
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * Merges a whole options object into this builder; getDownloadOnlyRequest relies on this
     * override to get a GlideRequest back.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * The shared type Y makes sure the transformation matches the resource class it is registered
     * for.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * The single-size form passes one value for both width and height, for example override(200)
     * for a 200 by 200 target.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    /**
     * Takes one thumbnail builder of the same result type; the varargs and List forms below accept
     * several.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType> thumbnailRequest
    ) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /**
     * {@inheritDoc}
     *
     * @param requests This argument is allowed to be null.
     */
    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... requests
    ) {
        return (GlideRequest<TranscodeType>) super.thumbnail(requests);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>) super.error(builder);
    }

    /**
     * {@inheritDoc}
     *
     * @param requests This argument is allowed to be null.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable List<RequestBuilder<TranscodeType>> requests
    ) {
        return (GlideRequest<TranscodeType>) super.thumbnail(requests);
    }

    /**
     * Accepts any model object for the error request; the parameter has no nullness annotation, so
     * its null handling is left to the superclass.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(Object o) {
        return (GlideRequest<TranscodeType>) super.error(o);
    }

    /**
     * Deprecated size-multiplier thumbnail; it is still overridden so old call sites keep getting
     * a GlideRequest.
     */
    @Deprecated
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * The generic entry point for any model; the typed load overloads below differ only in their
     * parameter type, which selects the superclass overload.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * The boxed Integer allows a null resource id, which the annotation permits.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(
            @AnyRes @DrawableRes @Nullable Integer resourceId
    ) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }
}
