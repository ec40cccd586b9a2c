package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng Share's PlatformConfig (share-core; no registry serves it): the app ids and
 * file provider the share targets are set up with. The values are kept; {@link
 * com.umeng.socialize.weixin.view.WXCallbackActivity} reads the WeChat app id from here.
 */
public class PlatformConfig {
    /** What was configured, by key ("weixin.id", "weixin.fileProvider", "qq.id", ...). */
    public static final Map<String, String> CONFIGS = new HashMap<>();

    public static void setWeixin(String id, String secret) {
        CONFIGS.put("weixin.id", id);
        CONFIGS.put("weixin.secret", secret);
    }

    public static void setWXFileProvider(String authority) {
        CONFIGS.put("weixin.fileProvider", authority);
    }

    public static void setQQZone(String id, String key) {
        CONFIGS.put("qq.id", id);
        CONFIGS.put("qq.key", key);
    }

    public static void setQQFileProvider(String authority) {
        CONFIGS.put("qq.fileProvider", authority);
    }
}
