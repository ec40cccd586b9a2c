package com.briverex.ticker.api;

import com.briverex.ticker.api.result.WebMomentAlert;
import com.briverex.ticker.api.utils.GsonUtil;

import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Alert sync: GET URL_ALERT lists the user's alerts; updateAlerts builds the POST that replaces
 * them with the given list. The sync workers run the requests on okHttpClient, which adds the
 * token.
 */
public class MomentAlertApi extends Api {
    private static MomentAlertApi instance;

    public static final String URL_ALERT = BASE_URL + "/alerts";

    public static MomentAlertApi getInstance() {
        if (instance == null) {
            instance = new MomentAlertApi();
        }
        return instance;
    }

    public Request updateAlerts(List<WebMomentAlert> alerts) {
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.getGson().toJson(alerts));
        return new Request.Builder()
                .url(URL_ALERT)
                .post(requestBody)
                .build();
    }
}
