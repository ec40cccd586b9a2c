package androidx.databinding.library.baseAdapters;

/**
 * Bindable property ids of the databinding-adapters library, which the binding compiler writes
 * into the app; the library declares no property of its own, so only _all is here.
 */
public class BR {
  public static final int _all = 0;
}
