package com.qq.e.comm.managers;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Tencent GDT's GDTADManager (ads SDK; no registry serves it and ads are not rebuilt).
 * It records the set-up and the ad requests in {@link #RECORDED}, where a test can read them.
 */
public class GDTADManager {
    /** Every ad call asked for, one line each, oldest first. */
    public static final List<String> RECORDED = Collections.synchronizedList(new ArrayList<>());

    private static final GDTADManager INSTANCE = new GDTADManager();

    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        RECORDED.add("init " + appId);
        return true;
    }
}
