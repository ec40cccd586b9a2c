/*
 * Wraps the WeChat SDK around one static IWXAPI that is created and registered with the app id.
 * Through it the class sends auth requests tagged with a login or bind state, launches payment
 * from a server order, and checks whether WeChat is installed. createPremiumOrder posts the plan
 * to the backend to get that order. initApi, directly or via getApi, must run before the send
 * methods and isWeChatInstalled, because they use api without a null check.
 */
package com.example.countdown.wxapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briverex.ticker.api.Api;
import com.briverex.ticker.api.result.WxPayAppOrderResult;
import com.briverex.ticker.util.AnalyticsReporter;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

public class WxApi extends Api {

    /**
     * Used both to create the SDK object and to register the app.
     */
    public static final String appId = "WECHAT_APP_ID_PLACEHOLDER";


    private static IWXAPI api;

    private static WxApi instance;

    /**
     * The state goes into the auth request and comes back in the SDK's auth response, so login and
     * bind flows can be told apart.
     */
    public static final String loginState = "ticker_login";
    public static final String bindState = "ticker_bind";
    /**
     * BASE_URL comes from the Api superclass.
     */
    public static final String premiumOrderUrl = BASE_URL + "/wechat/pay/premium/unified";


    public static void sendBindRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = bindState;
        api.sendReq(req);
    }


    /**
     * Only the first call's context is used; later calls return the existing object.
     */
    public static IWXAPI getApi(Context context) {
        if (api == null) {
            initApi(context);
        }
        return api;
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static WxApi getInstance() {

        if (null == instance) {

            instance = new WxApi();

        }

        return instance;
    }

    /**
     * Checks the SDK first, then scans installed packages for the WeChat package name,
     * case-insensitively. It reports to analytics only when both checks fail.
     */
    public static boolean isWeChatInstalled(Context context) {
        if (api.isWXAppInstalled()) {
            return true;
        } else {

            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if ("com.tencent.mm".equalsIgnoreCase(pn)) {
                        return true;
                    }
                }
            }
        }

        AnalyticsReporter.INSTANCE.reportWxNotInstalled(context);
        return false;
    }

    public static void sendLoginRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = loginState;
        api.sendReq(req);
    }

    /**
     * Every field is copied as-is from the server's order result, including the signature, which
     * is not computed here.
     */
    public static void sendPayRequest(WxPayAppOrderResult wxPayAppOrderResult) {
        PayReq request = new PayReq();

        request.appId           = wxPayAppOrderResult.getAppId();
        request.partnerId       = wxPayAppOrderResult.getPartnerId();
        request.prepayId        = wxPayAppOrderResult.getPrepayId();
        request.packageValue    = wxPayAppOrderResult.getPackageValue();
        request.nonceStr        = wxPayAppOrderResult.getNonceStr();
        request.timeStamp       = wxPayAppOrderResult.getTimeStamp();
        request.sign            = wxPayAppOrderResult.getSign();

        api.sendReq(request);

    }


    public static void initApi(Context context) {
        // The true flag asks the SDK to check signatures.
        api = WXAPIFactory.createWXAPI(context,  appId, true);
        api.registerApp(appId);
    }



    /**
     * Posts planId together with whatever getBodyBuilder adds. enqueue parses the reply into a
     * WxPayAppOrderResult for the callback, and that result is what sendPayRequest takes.
     */
    public void createPremiumOrder(Context context, int planId, final ResultCallback<WxPayAppOrderResult> callback) {


        FormBody body = getBodyBuilder()
                .add("planId", String.valueOf(planId))
                .build();

        Request request = new Request.Builder()
                .url(premiumOrderUrl)
                .post(body)
                .build();

        enqueue(context, request, WxPayAppOrderResult.class, callback);
    }



}
