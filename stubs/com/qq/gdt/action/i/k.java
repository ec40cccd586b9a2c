package com.qq.gdt.action.i;

import com.qq.gdt.action.GDTAction;

/**
 * Stand-in for an internal helper of Tencent GDT's user-action SDK, which the SDK itself ships
 * under this short name (no registry serves it). The app hands it the JSON of an action before
 * logging the action; the stand-in records it in {@link GDTAction#RECORDED}.
 */
public class k {
    public static void a(String json) {
        GDTAction.RECORDED.add("k.a " + json);
    }
}
