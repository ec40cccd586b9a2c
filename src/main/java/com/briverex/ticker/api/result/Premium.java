package com.briverex.ticker.api.result;

import f.b.a.c_2;

/**
 * The time fields stay null until set.
 */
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
    private c_2 createAt;

    /**
     * 到期时间
     */
    private c_2 expireAt;

    /**
     * 取消时间
     */
    private c_2 deleteAt;
    /**
     * 支付服务
     */
    private String billService = "WECHAT";

    private PremiumPlan premiumPlan;

    public String getBillService() {
        return billService;
    }

    public c_2 getCreateAt() {
        return createAt;
    }

    public c_2 getDeleteAt() {
        return deleteAt;
    }

    public c_2 getExpireAt() {
        return expireAt;
    }

    public PremiumPlan getPremiumPlan() {
        return premiumPlan;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Boxed Long, so it may be null. Check before unboxing.
     */
    public Long getUserId() {
        return userId;
    }

    public void setBillService(String billService) {
        this.billService = billService;
    }

    public void setCreateAt(c_2 createAt) {
        this.createAt = createAt;
    }

    public void setDeleteAt(c_2 deleteAt) {
        this.deleteAt = deleteAt;
    }

    public void setExpireAt(c_2 expireAt) {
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
