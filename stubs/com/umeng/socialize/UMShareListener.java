package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng Share's UMShareListener (share-core; no registry serves it): the callbacks a
 * share reports through. The stand-in {@link ShareAction} calls onStart, then onError, as the SDK
 * does on a device without the share target.
 */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
