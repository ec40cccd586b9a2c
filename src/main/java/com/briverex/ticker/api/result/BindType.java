package com.briverex.ticker.api.result;

/**
 * One way the account can sign in, as GET /users/bind lists them: type is "PHONE" or "WECHAT",
 * account the phone number or the WeChat nick.
 */
public class BindType {
    private String type;
    private String account;

    public String getAccount() {
        return account;
    }

    public String getType() {
        return type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setType(String type) {
        this.type = type;
    }
}
