package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng Share's SHARE_MEDIA (share-core; no registry serves it): the share targets the
 * app offers.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    EMAIL,
    SMS,
    MORE
}
