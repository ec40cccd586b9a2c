package com.briverex.ticker.api.result;

/**
 * A failed call, as the callbacks of Api receive it. Codes at or above 1000 and the HTTP codes come
 * from the server (1003 and 401: the token is no longer valid); the negative codes are set on this
 * side, where no server answer is there to carry one.
 */
public class ResultError {
    /**
     * An upload or request that failed on the way, with the message of its exception.
     */
    public static final int CODE_FAIL = -1;
    /**
     * The server answered code 0 but sent no data where some was expected.
     */
    public static final int CODE_EMPTY_RESULT = -2;
    /**
     * A local file to upload is missing.
     */
    public static final int CODE_FILE_NOT_EXISTS = -3;
    /**
     * The server's host could not be resolved: the device is offline.
     */
    public static final int UNKNOWN_HOST = -4;
    /**
     * The server refused a request that carries no token (nobody is logged in). Background calls
     * meet it before login, so it is not shown.
     */
    public static final int CODE_PERMISSION_DENY = 1004;

    private int code;
    private String message;
    /**
     * The exception behind the error, when one was caught; null for errors the server reported.
     */
    private Throwable exception;

    public ResultError() {
    }

    public ResultError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ResultError{code=" + code + ", message='" + message + "'}";
    }
}
