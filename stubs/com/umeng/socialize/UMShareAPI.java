package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Umeng Share's UMShareAPI (share-core; no registry serves it). A share screen hands
 * it the results of the share apps it started; the stand-in starts none, so it only notes them.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareAction.RECORDED.add("activityResult " + requestCode + " " + resultCode);
    }
}
