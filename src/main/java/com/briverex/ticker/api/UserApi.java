/*
 * Builds account requests: phone or SMS login, registration, password reset and change, phone and
 * WeChat binding, nickname update, premium status and plans, and token refresh. Each request goes
 * to the inherited enqueue with the type its answer is decoded into. Most requests with a body are
 * forms started from getBodyBuilder; refreshAccessToken uses a bare form, and wechatLogin posts
 * device info as JSON. Only the premium calls and updateNick set the "token" header themselves,
 * and logout sends no request.
 */
package com.briverex.ticker.api;

import android.content.Context;

import com.briverex.ticker.api.result.BindType;
import com.briverex.ticker.api.result.DeviceInfo;
import com.briverex.ticker.api.result.IsPrime;
import com.briverex.ticker.api.result.Premium;
import com.briverex.ticker.api.result.PremiumPlan;
import com.briverex.ticker.api.result.User;
import com.briverex.ticker.api.utils.GsonUtil;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class UserApi extends Api {
    private static UserApi instance;

    public static final String URL_WECHAT_LOGIN_DEVICE = BASE_URL + "/wechat/login/device";
    public static final String URL_LOGIN_PHONE = BASE_URL + "/users/login";
    public static final String URL_LOGIN_SMS = BASE_URL + "/users/login/sms";
    public static final String URL_REGISTER = BASE_URL + "/users/register";
    public static final String URL_WECHAT_REFRESH_TOKEN = BASE_URL + "/wechat/token";
    public static final String URL_IS_PREMIUM = BASE_URL + "/users/premium";
    public static final String URL_PREMIUM_INFO = BASE_URL + "/premium/info";
    public static final String URL_PREMIUM_PLAN = BASE_URL + "/premium";
    public static final String URL_USER_UPDATE_NICK = BASE_URL + "/users/nick";
    public static final String URL_USER_FIND_PASSWORD = BASE_URL + "/users/password/sms";
    public static final String URL_SMS = BASE_URL + "/sms";
    /**
     * Binding and reading bindings share one path: bindPhone sends a POST to it, and getBind sends
     * a GET.
     */
    public static final String URL_BIND_PHONE = BASE_URL + "/users/bind";
    public static final String URL_GET_BIND = BASE_URL + "/users/bind";
    public static final String URL_BIND_WECHAT = BASE_URL + "/wechat/bind";
    public static final String URL_UNBIND_WECHAT = BASE_URL + "/wechat/unbind";
    public static final String URL_UNBIND_PHONE = BASE_URL + "/sms/unbind";

    public static final String URL_UPDATE_PASSWORD = BASE_URL + "/users/password";

    /**
     * JSON with UTF-8 charset; in this class only wechatLogin uses it.
     */
    MediaType mediaType = MediaType.Companion.parse("application/json;charset=utf-8");

    public static UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    public void bindPhone(Context context, String phone, String password, String code, ResultsCallback<Object> callback) {
        FormBody body = getBodyBuilder()
                .add("phone", phone).add("password", password).add("code", code).build();
        Request request = new Request.Builder()
                .url(URL_BIND_PHONE)
                .post(body)
                .build();
        // The answer is decoded as plain Object, so callers receive untyped data.
        enqueue(context, request, Object.class, callback);
    }

    public void bindWechat(Context context, String code, ResultsCallback<Object> callback) {
        FormBody body = getBodyBuilder().add("code", code).build();
        Request request = new Request.Builder()
                .url(URL_BIND_WECHAT)
                .post(body)
                .build();
        enqueue(context, request, Object.class, callback);
    }

    public void getBind(Context context, ResultsCallback<BindType> callback) {
        Request request = new Request.Builder()
                .url(URL_GET_BIND)
                .get()
                .build();
        enqueue(context, request, BindType.class, callback);
    }

    public void getPremiumInfo(Context context, ResultCallback<Premium> callback) {
        Request request = new Request.Builder()
                .url(URL_PREMIUM_INFO)
                .get()
                .addHeader("token", getAccessToken())
                .build();
        enqueue(context, request, Premium.class, callback);
    }

    public void getPremiumPlan(Context context, ResultsCallback<PremiumPlan> callback) {
        // The types parameter repeats, so the server receives three values in this order:
        // PERMANENT, YEARLY, MONTHLY.
        Request request = new Request.Builder()
                .url(URL_PREMIUM_PLAN + "?types=PERMANENT" + "&types=YEARLY" + "&types=MONTHLY")
                .get()
                .addHeader("token", getAccessToken())
                .build();
        enqueue(context, request, PremiumPlan.class, callback);
    }

    public void getVerifyCode(Context context, String phone, ResultsCallback<Object> callback) {
        // The phone number goes into the query string of a GET; there is no form body.
        Request request = new Request.Builder()
                .url(URL_SMS + "?phone=" + phone)
                .get()
                .build();
        enqueue(context, request, Object.class, callback);
    }

    @Deprecated
    public void hasPremiumInfo(Context context, ResultCallback<IsPrime> callback) {
        // Decodes an IsPrime from /users/premium, while getPremiumInfo decodes a Premium from
        // /premium/info; both send the token header.
        Request request = new Request.Builder()
                .url(URL_IS_PREMIUM)
                .get()
                .addHeader("token", getAccessToken())
                .build();
        enqueue(context, request, IsPrime.class, callback);
    }

    public void login(Context context, String phone,
                      String password, ResultsCallback<User> callback) {
        // Phone and password go into the form as given, and the answer is decoded as User.
        FormBody body = getBodyBuilder()
                .add("phone", phone)
                .add("password", password)
                .build();
        Request request = new Request.Builder()
                .url(URL_LOGIN_PHONE)
                .post(body)
                .build();
        enqueue(context, request, User.class, callback);
    }

    public void logout() {
        // Only the locally held user is cleared; no request is sent.
        setUser(null);
    }

    /**
     * Built with a plain FormBody.Builder instead of getBodyBuilder, so the POST body carries only
     * the refresh token.
     */
    public void refreshAccessToken(Context context, String refreshTokens, ResultsCallback<Object> callback) {
        FormBody body = new FormBody.Builder()
                .add("refreshToken", refreshTokens)
                .build();
        Request request = new Request.Builder()
                .url(URL_WECHAT_REFRESH_TOKEN)
                .post(body)
                .build();
        enqueue(context, request, Object.class, callback);
    }

    public void register(Context context, String phone,
                         String password, String code, ResultsCallback<User> callback) {
        // register and resetPassword send the same three fields and differ only in URL.
        FormBody body = getBodyBuilder().add("phone", phone)
                .add("password", password).add("code", code).build();
        Request request = new Request.Builder()
                .url(URL_REGISTER)
                .post(body)
                .build();
        enqueue(context, request, User.class, callback);
    }

    public void resetPassword(Context context, String phone,
                              String password, String code, ResultsCallback<User> callback) {
        FormBody body = getBodyBuilder().add("phone", phone)
                .add("password", password).add("code", code).build();
        Request request = new Request.Builder()
                .url(URL_USER_FIND_PASSWORD)
                .post(body)
                .build();
        enqueue(context, request, User.class, callback);
    }

    public void smsLogin(Context context, String phone,
                         String code, ResultsCallback<User> callback) {
        FormBody body = getBodyBuilder().add("phone", phone).add("code", code).build();
        Request request = new Request.Builder()
                .url(URL_LOGIN_SMS)
                .post(body)
                .build();
        enqueue(context, request, User.class, callback);
    }

    public void unBindPhone(Context context, ResultsCallback<Object> callback) {
        // The body holds only what getBodyBuilder supplies. A body object is still needed because
        // OkHttp's post requires one.
        FormBody body = getBodyBuilder().build();
        Request request = new Request.Builder()
                .url(URL_UNBIND_PHONE)
                .post(body)
                .build();
        enqueue(context, request, Object.class, callback);
    }

    public void unBindWechat(Context context, ResultsCallback<Object> callback) {
        FormBody body = getBodyBuilder().build();
        Request request = new Request.Builder()
                .url(URL_UNBIND_WECHAT)
                .post(body)
                .build();
        enqueue(context, request, Object.class, callback);
    }

    public void updateNick(Context context, String nick, ResultsCallback<User> callback) {
        // Sent as PUT rather than POST. This is the only form request in this class that also sets
        // the token header.
        FormBody body = getBodyBuilder().add("nick", nick).build();
        Request request = new Request.Builder()
                .url(URL_USER_UPDATE_NICK)
                .put(body)
                .addHeader("token", getAccessToken())
                .build();
        enqueue(context, request, User.class, callback);
    }

    public void updatePassword(Context context, String oldPassword,
                               String newPassword, ResultsCallback<Object> callback) {
        // Both passwords go in the form, and no token header is added here. The answer is decoded
        // as plain Object.
        FormBody body = getBodyBuilder()
                .add("newPassword", newPassword)
                .add("oldPassword", oldPassword)
                .build();
        Request request = new Request.Builder()
                .url(URL_UPDATE_PASSWORD)
                .post(body)
                .build();
        enqueue(context, request, Object.class, callback);
    }

    public void wechatLogin(Context context, String code, DeviceInfo deviceInfo, ResultsCallback<User> callback) {
        // Device info is serialized with Gson and sent as a JSON body, while the WeChat code
        // travels in the query string. This create overload takes the content first and the media
        // type second.
        RequestBody body = RequestBody.create(GsonUtil.getGson().toJson(deviceInfo), mediaType);
        Request request = new Request.Builder()
                .url(URL_WECHAT_LOGIN_DEVICE + "?code=" + code)
                .post(body)
                .build();
        enqueue(context, request, User.class, callback);
    }
}
