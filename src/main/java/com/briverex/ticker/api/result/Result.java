/*
 * Wraps a server response made of a numeric code, a message and a list payload. isOK is true only
 * when the code equals OK, which is 0.
 */
package com.briverex.ticker.api.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端返回状态码&通用列表返回数据
 */
public class Result<T> {
    public static final int OK = 0;
    private int code;
    private String message;
    /**
     * Starts as an empty list, so getData returns a non-null list unless setData(null) is called.
     */
    private List<T> data = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isOK() {
        return code == OK;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the same list as getData(); tClass has no effect on the result.
     */
    public List<T> getData(Class<T> tClass) {
        return data;
    }
}
