/*
 * Builds HTTP requests for moment records and passes each to the inherited enqueue along with the
 * type the answer is decoded into: WebMoment, PublicMoment or String. Request bodies are the Gson
 * JSON of one WebMoment or of a list of them. Only deleteMoments, shareMoment and uploadMoments
 * set the "token" header from getAccessToken; the other calls set no such header themselves. Every
 * method returns at once, and the answer reaches the caller only through the callback it was
 * given.
 */
package com.briverex.ticker.api;

import android.content.Context;

import com.briverex.ticker.api.result.PublicMoment;
import com.briverex.ticker.api.result.WebMoment;
import com.briverex.ticker.api.utils.GsonUtil;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class MomentApi extends Api {
    /**
     * Shared instance, created on the first getInstance call and returned on every later one.
     */
    private static MomentApi instance;

    public static final String URL_MOMENTS = BASE_URL + "/moments";
    public static final String URL_MOMENTS_SHARE = BASE_URL + "/moments/share";
    public static final String URL_MOMENTS_SHARE_WEB = BASE_URL + "/moments/share/web";

    /**
     * A path relative to HOST rather than a full URL built from BASE_URL; addPathSegments splits
     * it on slashes into three segments.
     */
    public static final String PATH_MOMENTS_PUBLIC = "v1/moments/public";

    public static MomentApi getInstance() {
        if (instance == null) {
            instance = new MomentApi();
        }
        return instance;
    }

    public void deleteMoments(Context context, List<WebMoment> moments, ResultsCallback<WebMoment> callback) {
        // The whole list becomes one JSON array, so a single DELETE request covers every moment
        // passed. An empty list still sends a request, with an empty array as its body.
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.getGson().toJson(moments));
        Request request = new Request.Builder()
                .url(URL_MOMENTS)
                .header("token", getAccessToken())
                .delete(requestBody)
                .build();
        enqueue(context, request, WebMoment.class, callback);
    }

    public void getMoments(Context context, ResultsCallback<WebMoment> callback) {
        Request request = new Request.Builder()
                .url(URL_MOMENTS)
                .get()
                .build();
        enqueue(context, request, WebMoment.class, callback);
    }

    public void getPublicMoments(Context context, ResultsCallback<PublicMoment> callback) {
        // HttpUrl.parse returns null for a HOST it cannot parse, and newBuilder would then throw
        // here.
        HttpUrl.Builder builder = HttpUrl.parse(HOST).newBuilder().addPathSegments(PATH_MOMENTS_PUBLIC);
        Request request = new Request.Builder()
                .url(builder.build())
                .get()
                .build();
        enqueue(context, request, PublicMoment.class, callback);
    }

    public void getShareMoments(Context context, String key, ResultsCallback<WebMoment> callback) {
        Request request = new Request.Builder()
                .url(URL_MOMENTS_SHARE + "?key=" + key)
                .get()
                .header("content-type", "application/json")
                .build();
        enqueue(context, request, WebMoment.class, callback);
    }

    public void shareMoment(Context context, WebMoment webMoment, ResultCallback<String> callback) {
        // Unlike shareMoments, this posts one moment to the web share path, sends the token header
        // and expects a single String result.
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.getGson().toJson(webMoment));
        Request request = new Request.Builder()
                .url(URL_MOMENTS_SHARE_WEB)
                .header("token", getAccessToken())
                .post(requestBody)
                .header("content-type", "application/json")
                .build();
        enqueue(context, request, String.class, callback);
    }

    public void shareMoments(Context context, List<WebMoment> moments, ResultsCallback<String> callback) {
        // Posts the list to the plain share path without a token header, and decodes the answer as
        // a list of String.
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.getGson().toJson(moments));
        Request request = new Request.Builder()
                .url(URL_MOMENTS_SHARE)
                .post(requestBody)
                .header("content-type", "application/json")
                .build();
        enqueue(context, request, String.class, callback);
    }

    public void uploadMoments(Context context, List<WebMoment> moments, ResultsCallback<WebMoment> callback) {
        // Uses the same URL as getMoments and deleteMoments; the HTTP method selects the action,
        // with POST uploading, GET listing and DELETE removing.
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.getGson().toJson(moments));
        Request request = new Request.Builder()
                .url(URL_MOMENTS)
                .post(requestBody)
                .header("content-type", "application/json")
                .header("token", getAccessToken())
                .build();
        enqueue(context, request, WebMoment.class, callback);
    }
}
