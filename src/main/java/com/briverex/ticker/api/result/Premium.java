/*
 * Holds one premium purchase record: the transaction id, the buying user, Joda DateTime stamps for
 * purchase, expiry and cancellation, the payment service and the plan that was bought. It has no
 * logic of its own, and any field not set stays null except billService, which starts as "WECHAT".
 */
package com.briverex.ticker.api.result;

import org.joda.time.DateTime;

public class Premium {

    /**
     * 账单号
     */
    private String transactionId;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 购买时间
     */
    private DateTime createAt;

    /**
     * 到期时间
     */
    private DateTime expireAt;

    /**
     * 取消时间
     */
    private DateTime deleteAt;
    /**
     * 支付服务
     */
    private String billService = "WECHAT";

    /**
     * The plan that was bought, a PremiumPlan with its own fee and duration fields; it is null
     * until set.
     */
    private PremiumPlan premiumPlan;

    public String getBillService() {
        return billService;
    }

    public DateTime getCreateAt() {
        return createAt;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
    }

    /**
     * Returns the stored stamp as it is; no comparison with the current time happens here.
     */
    public DateTime getExpireAt() {
        return expireAt;
    }

    public PremiumPlan getPremiumPlan() {
        return premiumPlan;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Replaces the "WECHAT" default; a null passed here is returned as null by getBillService.
     */
    public void setBillService(String billService) {
        this.billService = billService;
    }

    public void setCreateAt(DateTime createAt) {
        this.createAt = createAt;
    }

    public void setDeleteAt(DateTime deleteAt) {
        this.deleteAt = deleteAt;
    }

    public void setExpireAt(DateTime expireAt) {
        this.expireAt = expireAt;
    }

    public void setPremiumPlan(PremiumPlan premiumPlan) {
        this.premiumPlan = premiumPlan;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
