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
import com.bumptech.glide.s.a_2;
import com.bumptech.glide.s.i;

/**
 * Request options in the form of {@link com.bumptech.glide.s.i} that return this type from
 * every chained call.
 */
public final class GlideRequestOptions extends i implements Cloneable {
  /**
   * Lazily built shared instances. Callers get the same object each time, so the static getters
   * must not be changed in place; clone before changing.
   */
  private static GlideRequestOptions fitCenterOptionsCache;
  private static GlideRequestOptions centerCropOptionsCache;
  private static GlideRequestOptions circleCropOptionsCache;
  private static GlideRequestOptions noTransformationOptionsCache;
  private static GlideRequestOptions noAnimationOptionsCache;
  private static GlideRequestOptions optionalCenterCropOptionsCache;

  /**
   * Returns a shared instance with {@link i#m()} applied, created on first use.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions fitCenterOptions() {
    // The check and the assignment are not atomic. Two threads racing here can each build an
    // instance, and the last one stored wins.
    if (fitCenterOptionsCache == null) {
      fitCenterOptionsCache =
          new GlideRequestOptions()
              .m()
              .b();
    }
    return fitCenterOptionsCache;
  }

  /**
   * See {@link com.bumptech.glide.s.i#G0(float)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withSizeMultiplier(
      @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // The annotation limits the multiplier to 0.0–1.0. For example, 0.5 passes and 1.5 falls
    // outside.
    return new GlideRequestOptions().G0(sizeMultiplier);
  }

  /**
   * See {@link i#H0(boolean)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withSkipMemoryCache(boolean skipCache) {
    // Each with* factory returns a new instance, unlike the cached getters, so it can be changed
    // further.
    return new GlideRequestOptions().H0(skipCache);
  }

  /**
   * See {@link i#o(Class)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
    return new GlideRequestOptions().o(resourceClass);
  }

  /**
   * See {@link i#J0(int)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withTimeout(@IntRange(from = 0) int value) {
    // The annotation allows only values of 0 and above.
    return new GlideRequestOptions().J0(value);
  }

  /**
   * See {@link i#r(com.bumptech.glide.load.o.j)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withDiskCacheStrategy(@NonNull com.bumptech.glide.load.o.j strategy) {
    return new GlideRequestOptions().r(strategy);
  }

  /**
   * See {@link i#u(com.bumptech.glide.load.q.d.p)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withDownsampleStrategy(@NonNull com.bumptech.glide.load.q.d.p strategy) {
    return new GlideRequestOptions().u(strategy);
  }

  /**
   * See {@link i#v(Bitmap.CompressFormat)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
    return new GlideRequestOptions().v(format);
  }

  /**
   * See {@link i#w(int)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withCompressQuality(
      @IntRange(from = 0, to = 100) int quality) {
    // The annotation allows 0–100. For example, 90 is inside the range and 120 is not.
    return new GlideRequestOptions().w(quality);
  }

  /**
   * See {@link i#x(int)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withPlaceholder(@DrawableRes int resourceId) {
    return new GlideRequestOptions().x(resourceId);
  }

  /**
   * See {@link i#y(Drawable)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
    return new GlideRequestOptions().y(drawable);
  }

  /**
   * Returns a shared instance with {@link i#B()} applied, created on first use.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions centerCropOptions() {
    // Shared the same way as fitCenterOptions.
    if (centerCropOptionsCache == null) {
      centerCropOptionsCache =
          new GlideRequestOptions()
              .B()
              .b();
    }
    return centerCropOptionsCache;
  }

  /**
   * See {@link i#C(DecodeFormat)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withDecodeFormat(@NonNull DecodeFormat format) {
    return new GlideRequestOptions().C(format);
  }

  /**
   * See {@link i#D(long)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withFrameMicros(@IntRange(from = 0) long value) {
    return new GlideRequestOptions().D(value);
  }

  /**
   * Returns a shared instance with {@link i#s()} applied, created on first use.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions noTransformationOptions() {
    // Shared the same way as fitCenterOptions.
    if (noTransformationOptionsCache == null) {
      noTransformationOptionsCache =
          new GlideRequestOptions()
              .s()
              .b();
    }
    return noTransformationOptionsCache;
  }

  /**
   * Returns a shared instance with {@link i#t()} applied, created on first use.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions optionalCenterCropOptions() {
    // Shared the same way as fitCenterOptions.
    if (optionalCenterCropOptionsCache == null) {
      optionalCenterCropOptionsCache =
          new GlideRequestOptions()
              .t()
              .b();
    }
    return optionalCenterCropOptionsCache;
  }

  /**
   * See {@link i#E0(com.bumptech.glide.load.Option, Object)}.
   */
  @CheckResult
  @NonNull
  public static <T> GlideRequestOptions withOption(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
    return new GlideRequestOptions().E0(option, value);
  }

  /**
   * See {@link i#v0(int)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withOverrideSize(int size) {
    // One value is passed for both dimensions. withOverrideDimensions takes width and height
    // separately.
    return new GlideRequestOptions().v0(size);
  }

  /**
   * See {@link i#w0(int, int)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withOverrideDimensions(int width, int height) {
    return new GlideRequestOptions().w0(width, height);
  }

  /**
   * See {@link i#x0(int)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withFallback(@DrawableRes int resourceId) {
    return new GlideRequestOptions().x0(resourceId);
  }

  /**
   * See {@link i#y0(Drawable)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withFallbackDrawable(@Nullable Drawable drawable) {
    return new GlideRequestOptions().y0(drawable);
  }

  /**
   * See {@link i#K0(com.bumptech.glide.load.Transformation)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withTransformation(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    return new GlideRequestOptions().K0(transformation);
  }

  /**
   * See {@link i#z0(com.bumptech.glide.Priority)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withPriority(@NonNull com.bumptech.glide.Priority priority) {
    return new GlideRequestOptions().z0(priority);
  }

  /**
   * Returns a shared instance with {@link i#i()} applied, created on first use.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions circleCropOptions() {
    // Shared the same way as fitCenterOptions.
    if (circleCropOptionsCache == null) {
      circleCropOptionsCache =
          new GlideRequestOptions()
              .i()
              .b();
    }
    return circleCropOptionsCache;
  }

  /**
   * Returns a shared instance with {@link i#j()} applied, created on first use.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions noAnimationOptions() {
    // Shared the same way as fitCenterOptions.
    if (noAnimationOptionsCache == null) {
      noAnimationOptionsCache =
          new GlideRequestOptions()
              .j()
              .b();
    }
    return noAnimationOptionsCache;
  }

  /**
   * See {@link i#F0(Key)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions withSignature(@NonNull Key signature) {
    return new GlideRequestOptions().F0(signature);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions m() {
    // Each cast holds only if the superclass returns a GlideRequestOptions, either this object or
    // a copy of it. Any other result throws ClassCastException at the first chained call.
    return (GlideRequestOptions) super.m();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions G0(@FloatRange(from = 0, to = 1.0) float sizeMultiplier) {
    return (GlideRequestOptions) super.G0(sizeMultiplier);
  }

  @CheckResult
  @Override
  public GlideRequestOptions clone() {
    // Needed for Cloneable. The copy keeps this runtime type, which is what lets a cached instance
    // be copied and then changed.
    return (GlideRequestOptions) super.clone();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions H0(boolean skipMemoryCache) {
    return (GlideRequestOptions) super.H0(skipMemoryCache);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions o(@NonNull Class<?> resourceClass) {
    return (GlideRequestOptions) super.o(resourceClass);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions I0(@Nullable Resources.Theme theme) {
    return (GlideRequestOptions) super.I0(theme);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions p() {
    return (GlideRequestOptions) super.p();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions J0(@IntRange(from = 0) int value) {
    return (GlideRequestOptions) super.J0(value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions r(@NonNull com.bumptech.glide.load.o.j diskCacheStrategy) {
    return (GlideRequestOptions) super.r(diskCacheStrategy);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions K0(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.K0(transformation);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions s() {
    return (GlideRequestOptions) super.s();
  }

  @CheckResult
  @Override
  @NonNull
  public <Y> GlideRequestOptions N0(@NonNull Class<Y> resourceClass,
      @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
    return (GlideRequestOptions) super.N0(resourceClass, transformation);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions t() {
    return (GlideRequestOptions) super.t();
  }

  @SafeVarargs
  @CheckResult
  @Override
  @NonNull
  public final GlideRequestOptions P0(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
    return (GlideRequestOptions) super.P0(transformations);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions u(@NonNull com.bumptech.glide.load.q.d.p downsampleStrategy) {
    return (GlideRequestOptions) super.u(downsampleStrategy);
  }

  @Deprecated
  @SafeVarargs
  @CheckResult
  @Override
  @NonNull
  public final GlideRequestOptions Q0(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
    // Deprecated and final for the same varargs reason as P0.
    return (GlideRequestOptions) super.Q0(transformations);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions R0(boolean isTransformationRequired) {
    return (GlideRequestOptions) super.R0(isTransformationRequired);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions v(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequestOptions) super.v(format);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions S0(boolean isTransformationAllowed) {
    return (GlideRequestOptions) super.S0(isTransformationAllowed);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions w(@IntRange(from = 0, to = 100) int quality) {
    return (GlideRequestOptions) super.w(quality);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions x(@DrawableRes int resourceId) {
    return (GlideRequestOptions) super.x(resourceId);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions y(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.y(drawable);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions z(@DrawableRes int resourceId) {
    return (GlideRequestOptions) super.z(resourceId);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions A(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.A(drawable);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions B() {
    return (GlideRequestOptions) super.B();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions C(@NonNull DecodeFormat decodeFormat) {
    return (GlideRequestOptions) super.C(decodeFormat);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions D(@IntRange(from = 0) long frameTimeMicros) {
    return (GlideRequestOptions) super.D(frameTimeMicros);
  }

  @NonNull
  @Override
  public GlideRequestOptions l0() {
    return (GlideRequestOptions) super.l0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions m0(boolean lockSelf) {
    return (GlideRequestOptions) super.m0(lockSelf);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions n0() {
    return (GlideRequestOptions) super.n0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions o0() {
    return (GlideRequestOptions) super.o0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions p0() {
    return (GlideRequestOptions) super.p0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions q0() {
    return (GlideRequestOptions) super.q0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions s0(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.s0(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequestOptions u0(@NonNull Class<Y> resourceClass,
      @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
    return (GlideRequestOptions) super.u0(resourceClass, transformation);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions v0(int overrideSize) {
    return (GlideRequestOptions) super.v0(overrideSize);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions w0(int width, int height) {
    return (GlideRequestOptions) super.w0(width, height);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions x0(@DrawableRes int fallbackResourceId) {
    return (GlideRequestOptions) super.x0(fallbackResourceId);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions y0(@Nullable Drawable fallbackDrawable) {
    return (GlideRequestOptions) super.y0(fallbackDrawable);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions a(@NonNull a_2<?> o) {
    return (GlideRequestOptions) super.a(o);
  }

  @NonNull
  @Override
  public GlideRequestOptions b() {
    return (GlideRequestOptions) super.b();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions z0(@NonNull com.bumptech.glide.Priority priority) {
    return (GlideRequestOptions) super.z0(priority);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions i() {
    return (GlideRequestOptions) super.i();
  }

  @CheckResult
  @Override
  @NonNull
  public <Y> GlideRequestOptions E0(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
    return (GlideRequestOptions) super.E0(option, value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions j() {
    return (GlideRequestOptions) super.j();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions F0(@NonNull Key signature) {
    return (GlideRequestOptions) super.F0(signature);
  }
}
