package com.briverex.ticker.api;

import com.briverex.ticker.api.result.WebLabel;
import com.briverex.ticker.api.utils.GsonUtil;

import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Label sync: GET URL lists the user's labels with their moments; getUpdateLabelsRequest builds
 * the POST that replaces them. The sync workers run the requests themselves on okHttpClient, which
 * adds the token.
 */
public class LabelApi extends Api {
    public static final String URL = BASE_URL + "/labels";

    public static Request getUpdateLabelsRequest(List<WebLabel> labels) {
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.getGson().toJson(labels));
        return new Request.Builder()
                .url(URL)
                .post(requestBody)
                .build();
    }
}
