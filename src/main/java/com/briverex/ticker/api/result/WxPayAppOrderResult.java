package com.briverex.ticker.api.result;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay app order made by the server, with the fields (and the server's sign over them)
 * that WxApi copies into the SDK's PayReq.
 */
public class WxPayAppOrderResult {
    private String appId;
    private String partnerId;
    private String prepayId;
    @SerializedName("package")
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
