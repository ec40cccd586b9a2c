package com.briverex.ticker.api.result;

import org.joda.time.DateTime;

/**
 * The signed-in account as the server returns it on login, registration and profile updates. The
 * session keeps it as JSON, and Api sends its access token with the requests.
 */
public class User {
    /**
     * The server's id; the main screen compares it with the last stored id to tell an account
     * change.
     */
    private int id;
    private String uuid;
    private String nick;
    private String phone;
    private String avatar;
    private String accessToken;
    private boolean vip;
    private DateTime createAt;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public DateTime getCreateAt() {
        return createAt;
    }

    public int getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isVip() {
        return vip;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateAt(DateTime createAt) {
        this.createAt = createAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        // The token stays out of the text, since the session logs it.
        return "User{id=" + id + ", uuid='" + uuid + "', nick='" + nick + "'}";
    }
}
