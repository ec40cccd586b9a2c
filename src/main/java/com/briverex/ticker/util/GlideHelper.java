package com.briverex.ticker.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static forwarders to Glide. It has no instances and no state of its own.
 */
public final class GlideHelper {
  private GlideHelper() {}

  /**
   * See {@link Glide#tearDown()}.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    // For tests only. @SuppressLint silences the lint warning about calling a @VisibleForTesting
    // member.
    Glide.tearDown();
  }

  /**
   * See {@link Glide#get(Context)}
   *
   * @param context Any context.
   */
  @NonNull
  public static Glide getGlide(@NonNull Context context) {
    return Glide.get(context);
  }

  /**
   * See {@link Glide#getPhotoCacheDir(Context)}
   *
   * @param context Any context.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  /**
   * See {@link Glide#getPhotoCacheDir(Context, String)}
   *
   * @param context Any context.
   */
  @Nullable
  public static File getNamedCacheDir(@NonNull Context context, @NonNull String cacheName) {
    // Like getPhotoCacheDir, but with a caller-chosen cache name.
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * See {@link Glide#init(Context, GlideBuilder)}.
   *
   * @param context Any context.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    // For tests only. The builder must be ready before any request is made.
    Glide.init(context, builder);
  }

  /**
   * See {@link Glide#init(Glide)}.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void injectGlide(Glide glide) {
    // Deprecated and for tests only. It installs an existing instance in place of one built from a
    // builder.
    Glide.init(glide);
  }

  /**
   * See {@link Glide#tearDown()}.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void resetGlide() {
    Glide.tearDown();
  }

  /**
   * See {@link Glide#with(Activity)}
   */
  @NonNull
  public static GlideRequests withActivity(@NonNull Activity activity) {
    // Each with* cast assumes Glide returns a GlideRequests. Any other request manager makes the
    // cast throw ClassCastException.
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * See {@link Glide#with(Fragment)}
   */
  @Deprecated
  @NonNull
  public static GlideRequests withFragment(@NonNull Fragment fragment) {
    // Takes the deprecated platform Fragment, not the androidx one, which has its own overload.
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * See {@link Glide#with(Context)}
   *
   * @param context The context to use.
   */
  @NonNull
  public static GlideRequests withContext(@NonNull Context context) {
    // Accepts any Context. Compare with withActivity and withView, which take narrower types.
    return (GlideRequests) Glide.with(context);
  }

  /**
   * See {@link Glide#with(View)}
   */
  @NonNull
  public static GlideRequests withView(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }

  /**
   * See {@link Glide#with(androidx.fragment.app.Fragment)}
   */
  @NonNull
  public static GlideRequests withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * See {@link Glide#with(FragmentActivity)}
   */
  @NonNull
  public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }



}
