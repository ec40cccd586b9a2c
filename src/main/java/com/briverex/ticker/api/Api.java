package com.briverex.ticker.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.briverex.ticker.api.interceptor.ApiResultInterceptor;
import com.briverex.ticker.api.interceptor.TokenInterceptor;
import com.briverex.ticker.api.result.Result;
import com.briverex.ticker.api.result.ResultError;
import com.briverex.ticker.api.result.User;
import com.briverex.ticker.api.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of the server clients. It holds the server address given to init, the shared OkHttp
 * clients, the signed-in user whose token goes with each call, and enqueue, which parses the
 * server's Result and hands the data or a ResultError to a callback.
 * <p>
 * The clients' URL constants are built from BASE_URL when their class loads, so init must run
 * before any of them is used (ApiSetupTask does it at start).
 */
public class Api {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The server, e.g. "https://host", without a trailing '/'; BASE_URL adds the API version.
     */
    public static String HOST;
    public static String BASE_URL;
    public static String OSS_ENDPOINT;
    public static String OSS_BUCKET;

    private static FailureListener failureListener;
    private static User user;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends the token with every call and reports every failed Result to the error handler given to
     * init. Its interceptor reads the body as a Result, so only the API's JSON goes through it.
     */
    public static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new TokenInterceptor())
            .addInterceptor(new ApiResultInterceptor(error -> {
                if (failureListener != null) {
                    failureListener.onFailure(error);
                }
            }))
            .build();

    /**
     * For the Retrofit services whose answers may be cached (media lists, orders): it keeps
     * responses in the app's cache folder and reports no errors to the handler.
     */
    public static OkHttpClient cacheRetrofitClient;

    /**
     * Points the clients at host and OSS, and installs the handler that sees every failed call.
     */
    public static void init(Context context, String host, String ossEndpoint, String ossBucket,
                            FailureListener errorHandler) {
        HOST = host;
        BASE_URL = host + "/v1";
        OSS_ENDPOINT = ossEndpoint;
        OSS_BUCKET = ossBucket;
        failureListener = errorHandler;
        cacheRetrofitClient = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .cache(new Cache(new File(context.getCacheDir(), "api"), 10 * 1024 * 1024))
                .build();
    }

    /**
     * The access token of the signed-in user, or "" when nobody is signed in.
     */
    public static String getAccessToken() {
        User current = user;
        if (current == null || current.getAccessToken() == null) {
            return "";
        }
        return current.getAccessToken();
    }

    public static User getUser() {
        return user;
    }

    /**
     * Set by the session on login and start; null on logout.
     */
    public static void setUser(User user) {
        Api.user = user;
    }

    /**
     * Parses the server's answer {code, message, data} with data as a list of clazz. Returns null
     * for a null or empty string.
     */
    public static <T> Result<T> parseResult(String json, Class<T> clazz) {
        return GsonUtil.getGson().fromJson(json, TypeToken.getParameterized(Result.class, clazz).getType());
    }

    /**
     * The form fields every form body carries: the token, by which the server knows the user.
     */
    protected FormBody.Builder getBodyBuilder() {
        return new FormBody.Builder().add("token", getAccessToken());
    }

    /**
     * Sends request and gives the first element of the result's data (null when empty) to
     * callback, on the main thread.
     */
    protected <T> void enqueue(Context context, Request request, Class<T> clazz, ResultCallback<T> callback) {
        enqueue(context, request, clazz, callback, true);
    }

    /**
     * As above; with onMainThread false the callback runs on OkHttp's thread, for callers that go
     * on with more network work there.
     */
    protected <T> void enqueue(Context context, Request request, Class<T> clazz, final ResultCallback<T> callback,
                               boolean onMainThread) {
        enqueue(request, clazz, onMainThread, new ResultsCallback<T>() {
            @Override
            public void onSuccess(List<T> data) {
                callback.onSuccess(data == null || data.isEmpty() ? null : data.get(0));
            }

            @Override
            public void onFailure(ResultError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Sends request and gives the whole list of the result's data to callback, on the main thread.
     */
    protected <T> void enqueue(Context context, Request request, Class<T> clazz, ResultsCallback<T> callback) {
        enqueue(request, clazz, true, callback);
    }

    private static <T> void enqueue(Request request, final Class<T> clazz, final boolean onMainThread,
                                    final ResultsCallback<T> callback) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ResultError error = new ResultError(ResultError.CODE_FAIL, e.getMessage());
                error.setException(e);
                deliver(onMainThread, () -> callback.onFailure(error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Result<T> result;
                try (ResponseBody body = response.body()) {
                    result = parseResult(body == null ? null : body.string(), clazz);
                } catch (Exception e) {
                    // An answer that is not the API's JSON (e.g. a proxy's error page).
                    ResultError error = new ResultError(ResultError.CODE_FAIL, e.getMessage());
                    error.setException(e);
                    deliver(onMainThread, () -> callback.onFailure(error));
                    return;
                }
                if (result == null) {
                    ResultError error = new ResultError(ResultError.CODE_EMPTY_RESULT, response.message());
                    deliver(onMainThread, () -> callback.onFailure(error));
                } else if (result.isOK()) {
                    deliver(onMainThread, () -> callback.onSuccess(result.getData()));
                } else {
                    ResultError error = new ResultError(result.getCode(), result.getMessage());
                    deliver(onMainThread, () -> callback.onFailure(error));
                }
            }
        });
    }

    private static void deliver(boolean onMainThread, Runnable runnable) {
        if (onMainThread) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Gets the data of a call whose result holds one item (or none: null).
     */
    public interface ResultCallback<T> {
        void onSuccess(T data);

        void onFailure(ResultError error);
    }

    /**
     * Gets the whole data list of a call.
     */
    public interface ResultsCallback<T> {
        void onSuccess(List<T> data);

        void onFailure(ResultError error);
    }

    /**
     * Follows a batch (e.g. uploads): one onProgress or onFailure per item, by its index, then
     * onFinish.
     */
    public interface BatchResultsCallback<T> {
        void onProgress(int current, int total, T data);

        void onFailure(int index, ResultError error);

        void onFinish();
    }

    /**
     * The app-wide handler of failed calls (ApiSetupTask installs it through init).
     */
    public interface FailureListener {
        void onFailure(ResultError error);
    }
}
