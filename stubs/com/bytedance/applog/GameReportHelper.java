package com.bytedance.applog;

/**
 * Stand-in for ByteDance AppLog's GameReportHelper (DataRangers SDK; no registry serves it): the
 * preset events, recorded in {@link AppLog#RECORDED}.
 */
public class GameReportHelper {
    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        AppLog.RECORDED.add("purchase " + contentType + " " + contentName + " " + contentId + " " + contentNumber
                + " " + paymentChannel + " " + currency + " " + isSuccess + " " + currencyAmount);
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.RECORDED.add("register " + method + " " + isSuccess);
    }
}
