/*
 * Subclasses Glide's RequestOptions so that every chained call keeps the subclass type. Each
 * override calls the parent method and casts the result. The cast holds because the parent returns
 * either this instance or a clone of it, and a clone keeps the runtime class. Static factories
 * start a chain from a new instance. Six of them instead hand out lazily built shared instances
 * locked through autoClone, so a caller who chains on a shared instance changes a copy and the
 * shared one stays as built.
 */
package com.briverex.ticker.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options in the form of {@link com.bumptech.glide.request.RequestOptions} that return this type from
 * every chained call.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  /**
   * Shared instances for the six parameterless factories. Each stays null until its factory first
   * runs and is never reset afterward.
   */
  private static GlideRequestOptions fitCenterOptionsCache;
  private static GlideRequestOptions centerCropOptionsCache;
  private static GlideRequestOptions circleCropOptionsCache;
  private static GlideRequestOptions noTransformationOptionsCache;
  private static GlideRequestOptions noAnimationOptionsCache;
  private static GlideRequestOptions optionalCenterCropOptionsCache;

  /**
   * Returns a shared instance with {@link RequestOptions#fitCenter()} applied, created on first use.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions fitCenterOptions() {
    if (fitCenterOptionsCache == null) {
      // autoClone locks the instance and makes later chained calls work on a clone, so
      // fitCenterOptions().override(100) returns a new object while the cached one keeps only
      // fitCenter.
      fitCenterOptionsCache =
          new GlideRequestOptions()
              .fitCenter()
              .autoClone();
    }
    return fitCenterOptionsCache;
  }

  /**
   * See {@link RequestOptions#sizeMultiplier(float)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withSizeMultiplier(
      @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // Each with-factory builds a fresh, unshared instance. A multiplier outside 0 to 1 makes Glide
    // throw IllegalArgumentException; 0.5 loads at half the target width and height.
    return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
  }

  /**
   * See {@link RequestOptions#skipMemoryCache(boolean)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withSkipMemoryCache(boolean skipCache) {
    // true bypasses the in-memory cache for this load; the disk cache is governed separately by
    // withDiskCacheStrategy.
    return new GlideRequestOptions().skipMemoryCache(skipCache);
  }

  /**
   * See {@link RequestOptions#decode(Class)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
    // The class given is the resource type Glide decodes to, such as Bitmap or a Drawable.
    return new GlideRequestOptions().decode(resourceClass);
  }

  /**
   * See {@link RequestOptions#timeout(int)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withTimeout(@IntRange(from = 0) int value) {
    // The value is in milliseconds, e.g. 2500 for two and a half seconds.
    return new GlideRequestOptions().timeout(value);
  }

  /**
   * See {@link RequestOptions#diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withDiskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return new GlideRequestOptions().diskCacheStrategy(strategy);
  }

  /**
   * See {@link RequestOptions#downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withDownsampleStrategy(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    return new GlideRequestOptions().downsample(strategy);
  }

  /**
   * See {@link RequestOptions#encodeFormat(Bitmap.CompressFormat)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
    // Sets the format Glide uses when it encodes transformed bitmaps, e.g. for its disk cache.
    return new GlideRequestOptions().encodeFormat(format);
  }

  /**
   * See {@link RequestOptions#encodeQuality(int)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withCompressQuality(
      @IntRange(from = 0, to = 100) int quality) {
    // Quality runs from 0 to 100 and matters only for lossy formats such as JPEG and WEBP.
    return new GlideRequestOptions().encodeQuality(quality);
  }

  /**
   * See {@link RequestOptions#placeholder(int)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withPlaceholder(@DrawableRes int resourceId) {
    // Setting a placeholder by resource id clears one set by Drawable, and the reverse; error and
    // fallback follow the same rule.
    return new GlideRequestOptions().placeholder(resourceId);
  }

  /**
   * See {@link RequestOptions#placeholder(Drawable)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
    return new GlideRequestOptions().placeholder(drawable);
  }

  /**
   * Returns a shared instance with {@link RequestOptions#centerCrop()} applied, created on first use.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions centerCropOptions() {
    if (centerCropOptionsCache == null) {
      centerCropOptionsCache =
          new GlideRequestOptions()
              .centerCrop()
              .autoClone();
    }
    return centerCropOptionsCache;
  }

  /**
   * See {@link RequestOptions#format(DecodeFormat)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withDecodeFormat(@NonNull DecodeFormat format) {
    return new GlideRequestOptions().format(format);
  }

  /**
   * See {@link RequestOptions#frame(long)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withFrameMicros(@IntRange(from = 0) long value) {
    // The value is a time in microseconds into a video, e.g. 2000000 picks the frame at two
    // seconds.
    return new GlideRequestOptions().frame(value);
  }

  /**
   * Returns a shared instance with {@link RequestOptions#dontTransform()} applied, created on first use.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions noTransformationOptions() {
    if (noTransformationOptionsCache == null) {
      noTransformationOptionsCache =
          new GlideRequestOptions()
              .dontTransform()
              .autoClone();
    }
    return noTransformationOptionsCache;
  }

  /**
   * Returns a shared instance with {@link RequestOptions#optionalCenterCrop()} applied, created on first use.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions optionalCenterCropOptions() {
    if (optionalCenterCropOptionsCache == null) {
      optionalCenterCropOptionsCache =
          new GlideRequestOptions()
              .optionalCenterCrop()
              .autoClone();
    }
    return optionalCenterCropOptionsCache;
  }

  /**
   * See {@link RequestOptions#set(com.bumptech.glide.load.Option, Object)}.
   */
  @CheckResult
  @NonNull
  public static <T> GlideRequestOptions withOption(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
    // The option and its value join the load's options, which Glide also folds into its cache key.
    return new GlideRequestOptions().set(option, value);
  }

  /**
   * See {@link RequestOptions#override(int)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withOverrideSize(int size) {
    // One size serves as both width and height, so withOverrideSize(300) equals
    // withOverrideDimensions(300, 300).
    return new GlideRequestOptions().override(size);
  }

  /**
   * See {@link RequestOptions#override(int, int)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withOverrideDimensions(int width, int height) {
    // Width and height are in pixels and replace the size Glide would otherwise take from the
    // target view.
    return new GlideRequestOptions().override(width, height);
  }

  /**
   * See {@link RequestOptions#fallback(int)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withFallback(@DrawableRes int resourceId) {
    // The fallback is shown when the model passed to load is null, before any fetch is tried.
    return new GlideRequestOptions().fallback(resourceId);
  }

  /**
   * See {@link RequestOptions#fallback(Drawable)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withFallbackDrawable(@Nullable Drawable drawable) {
    return new GlideRequestOptions().fallback(drawable);
  }

  /**
   * See {@link RequestOptions#transform(com.bumptech.glide.load.Transformation)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withTransformation(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    // The transformation is required: loading a resource class that has no matching transformation
    // fails instead of skipping it.
    return new GlideRequestOptions().transform(transformation);
  }

  /**
   * See {@link RequestOptions#priority(com.bumptech.glide.Priority)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withPriority(@NonNull com.bumptech.glide.Priority priority) {
    return new GlideRequestOptions().priority(priority);
  }

  /**
   * Returns a shared instance with {@link RequestOptions#circleCrop()} applied, created on first use.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions circleCropOptions() {
    if (circleCropOptionsCache == null) {
      circleCropOptionsCache =
          new GlideRequestOptions()
              .circleCrop()
              .autoClone();
    }
    return circleCropOptionsCache;
  }

  /**
   * Returns a shared instance with {@link RequestOptions#dontAnimate()} applied, created on first use.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions noAnimationOptions() {
    if (noAnimationOptionsCache == null) {
      noAnimationOptionsCache =
          new GlideRequestOptions()
              .dontAnimate()
              .autoClone();
    }
    return noAnimationOptionsCache;
  }

  /**
   * See {@link RequestOptions#signature(Key)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withSignature(@NonNull Key signature) {
    // The key becomes part of the cache key, so changing it, e.g. to a file's modification time,
    // forces a fresh load.
    return new GlideRequestOptions().signature(signature);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions fitCenter() {
    // Every override from here on calls the parent and casts. Without these overrides, a chain
    // such as fitCenter().circleCrop() would drop to the parent type after its first call.
    return (GlideRequestOptions) super.fitCenter();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1.0) float sizeMultiplier) {
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @CheckResult
  @Override
  public GlideRequestOptions clone() {
    // The copy is unlocked and does not auto-clone, so it can be edited even when it is taken from
    // a shared cached instance.
    return (GlideRequestOptions) super.clone();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideRequestOptions) super.decode(resourceClass);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
    // The theme is used to resolve drawable resources such as placeholders and themed resource
    // loads.
    return (GlideRequestOptions) super.theme(theme);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions disallowHardwareConfig() {
    // Keeps Glide from decoding into hardware bitmaps, whose pixels cannot be read or drawn on a
    // software canvas.
    return (GlideRequestOptions) super.disallowHardwareConfig();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions timeout(@IntRange(from = 0) int value) {
    return (GlideRequestOptions) super.timeout(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
    // Decides whether the source data, the transformed result, both or neither are written to the
    // disk cache.
    return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    // Replaces any bitmap transformations set earlier rather than adding to them.
    return (GlideRequestOptions) super.transform(transformation);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions dontTransform() {
    // Clears every transformation set so far and marks none as required.
    return (GlideRequestOptions) super.dontTransform();
  }

  @CheckResult
  @Override
  @NonNull
  public <Y> GlideRequestOptions transform(@NonNull Class<Y> resourceClass,
      @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
    // Applies only to resources decoded as the given class, e.g. Bitmap.
    return (GlideRequestOptions) super.transform(resourceClass, transformation);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions optionalCenterCrop() {
    // Optional variants apply where the resource class has a matching transformation and skip it
    // otherwise, unlike centerCrop.
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @SafeVarargs
  @CheckResult
  @Override
  @NonNull
  public final GlideRequestOptions transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
    return (GlideRequestOptions) super.transform(transformations);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
    // Chooses how the source is scaled down while it is decoded to fit the requested size.
    return (GlideRequestOptions) super.downsample(downsampleStrategy);
  }

  @Deprecated
  @SafeVarargs
  @CheckResult
  @Override
  @NonNull
  public final GlideRequestOptions transforms(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
    // Deprecated and final for the same varargs reason as the varargs transform.
    return (GlideRequestOptions) super.transforms(transformations);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    // Moves source loads to an executor with no thread limit.
    return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequestOptions) super.encodeFormat(format);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions useAnimationPool(boolean flag) {
    // Moves animated resources to Glide's dedicated animation executor.
    return (GlideRequestOptions) super.useAnimationPool(flag);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    return (GlideRequestOptions) super.encodeQuality(quality);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions placeholder(@DrawableRes int resourceId) {
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.placeholder(drawable);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions error(@DrawableRes int resourceId) {
    // The error drawable shows when the load fails; with no fallback set, it also covers a null
    // model.
    return (GlideRequestOptions) super.error(resourceId);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions error(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.error(drawable);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions centerCrop() {
    // centerCrop scales the image to fill the target and cuts off the overflow. fitCenter and
    // centerInside keep the whole image inside the target, and centerInside does not enlarge small
    // images.
    return (GlideRequestOptions) super.centerCrop();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions format(@NonNull DecodeFormat decodeFormat) {
    // PREFER_RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, at the cost of colour depth
    // and alpha.
    return (GlideRequestOptions) super.format(decodeFormat);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
    return (GlideRequestOptions) super.frame(frameTimeMicros);
  }

  @NonNull
  @Override
  public GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
    // With true, a load that is in neither the memory cache nor the disk cache fails instead of
    // fetching the source.
    return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions lock() {
    // After lock, any further change throws IllegalStateException unless autoClone is enabled;
    // clone gives an editable copy.
    return (GlideRequestOptions) super.lock();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions optionalTransform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.optionalTransform(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequestOptions optionalTransform(@NonNull Class<Y> resourceClass,
      @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
    return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions override(int overrideSize) {
    return (GlideRequestOptions) super.override(overrideSize);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions fallback(@DrawableRes int fallbackResourceId) {
    return (GlideRequestOptions) super.fallback(fallbackResourceId);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions fallback(@Nullable Drawable fallbackDrawable) {
    return (GlideRequestOptions) super.fallback(fallbackDrawable);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
    // Copies only the options actually set on o onto this instance, so fields o leaves unset keep
    // their values here.
    return (GlideRequestOptions) super.apply(o);
  }

  @NonNull
  @Override
  public GlideRequestOptions autoClone() {
    // Also locks the instance, which is why the shared factories call it last.
    return (GlideRequestOptions) super.autoClone();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions priority(@NonNull com.bumptech.glide.Priority priority) {
    // Priority orders this load against others queued at the same time.
    return (GlideRequestOptions) super.priority(priority);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions circleCrop() {
    // Crops to a circle centred in the image, with the corners left transparent.
    return (GlideRequestOptions) super.circleCrop();
  }

  @CheckResult
  @Override
  @NonNull
  public <Y> GlideRequestOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions dontAnimate() {
    // Sets a decode option so that animated GIFs load as a still first frame.
    return (GlideRequestOptions) super.dontAnimate();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions signature(@NonNull Key signature) {
    return (GlideRequestOptions) super.signature(signature);
  }
}
