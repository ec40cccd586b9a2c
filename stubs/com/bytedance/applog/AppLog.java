package com.bytedance.applog;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ByteDance AppLog (DataRangers SDK; no registry serves it and the service is not
 * rebuilt). Each call is recorded in {@link #RECORDED}, where a test can read it; nothing is sent.
 */
public class AppLog {
    /** Every call asked for, one line each, oldest first. */
    public static final List<String> RECORDED = Collections.synchronizedList(new ArrayList<>());

    public static void init(Context context, InitConfig initConfig) {
        RECORDED.add("init " + initConfig);
        if (initConfig.getLogger() != null) initConfig.getLogger().log("AppLog stand-in started", null);
    }

    public static void setUserUniqueID(String id) {
        RECORDED.add("setUserUniqueID " + id);
    }

    public static void onPause(Context context) {
        RECORDED.add("onPause " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        RECORDED.add("onResume " + context.getClass().getSimpleName());
    }
}
