package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Umeng Share's ShareAction (share-core; no registry serves it and the service is not
 * rebuilt). It builds a share as the SDK does and records each request in {@link #RECORDED}, where a
 * test can read it. It answers as a device without the share SDK's apps: share() reports onStart,
 * then onError with "not installed"; open() records the board and shows nothing, so no target is
 * ever picked.
 */
public class ShareAction {
    /** Every share() and open() asked for, one line each, oldest first. */
    public static final List<String> RECORDED = Collections.synchronizedList(new ArrayList<>());

    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private Object media;
    private String text;
    private String subject;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Records the share board request; the stand-in board has no targets to pick. */
    public void open(ShareBoardConfig config) {
        RECORDED.add("open " + Arrays.toString(displayList) + " " + describe() + " " + config);
    }

    /** Records the share and reports that the target is not installed. */
    public void share() {
        RECORDED.add("share " + platform + " " + describe());
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new Throwable("2008: " + platform + " is not installed"));
        }
    }

    private String describe() {
        return "media=" + media + " text=" + text + " subject=" + subject;
    }
}
