package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for Tencent GDT's SplashAD (ads SDK; no registry serves it and ads are not rebuilt).
 * fetchAndShowIn records the request and reports, on the main thread as the SDK does, that there is
 * no ad, so the splash screen goes on.
 */
public class SplashAD {
    /** The error code the SDK gives when it has no ad to fill. */
    public static final int NO_AD = 5004;

    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        GDTADManager.RECORDED.add("splash " + posId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(NO_AD, "no ad")));
    }
}
