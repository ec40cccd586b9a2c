package com.qq.gdt.action;

/**
 * Stand-in for Tencent GDT's user-action helper ActionUtils (no registry serves it): a share is
 * recorded in {@link GDTAction#RECORDED}.
 */
public class ActionUtils {
    public static void onShare(String channel, boolean success) {
        GDTAction.RECORDED.add("onShare " + channel + " " + success);
    }
}
