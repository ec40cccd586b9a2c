package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Tencent GDT's user-action SDK entry GDTAction (no registry serves it and the service
 * is not rebuilt). Each call is recorded in {@link #RECORDED}, where a test can read it; nothing is
 * sent.
 */
public class GDTAction {
    /** Every action asked for, one line each ("logAction PURCHASE {...}"), oldest first. */
    public static final List<String> RECORDED = Collections.synchronizedList(new ArrayList<>());

    public static void init(Context context, String userActionSetId, String appSecretKey, String channel) {
        RECORDED.add("init " + userActionSetId + " " + channel);
    }

    public static void logAction(String actionType) {
        RECORDED.add("logAction " + actionType);
    }

    public static void logAction(String actionType, JSONObject actionParam) {
        RECORDED.add("logAction " + actionType + " " + actionParam);
    }
}
