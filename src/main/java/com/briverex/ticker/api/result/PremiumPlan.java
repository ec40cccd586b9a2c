/*
 * Describes one premium plan offered for purchase, with prices, descriptive text, duration,
 * promotion details and daily cost. The only value it derives is getPrice, which appends the yuan
 * sign to fee. toString shows id, fee, content, duration, durationType and originalPrice, and
 * leaves out the promotion fields, dailyCost and feeInFen.
 */
package com.briverex.ticker.api.result;

import com.briverex.ticker.api.result.enums.PremiumDurationType;

import org.joda.time.DateTime;

public class PremiumPlan {

    private int id;
    /**
     * Whole yuan amount that getPrice prints; nothing here converts it from feeInFen.
     */
    private int fee;
    private String content;
    private String duration;
    private PremiumDurationType durationType;
    private String promotionContent;
    /**
     * Kept as text and passed through with no formatting or calculation.
     */
    private String dailyCost;
    private DateTime promotionStopAt;
    private int originalPrice;
    /**
     * The same kind of amount in fen, where 100 fen make one yuan, so a fee of 12 would pair with
     * 1200. It is set on its own, and nothing here keeps the two consistent.
     */
    private int feeInFen;

    public String getContent() {
        return content;
    }

    public String getDailyCost() {
        return dailyCost;
    }

    public String getDuration() {
        return duration;
    }

    public PremiumDurationType getDurationType() {
        return durationType;
    }

    public int getFee() {
        return fee;
    }

    public int getFeeInFen() {
        return feeInFen;
    }

    public int getId() {
        return id;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Plain string concatenation: a fee of 30 gives "30元", and an unset fee gives "0元".
     */
    public String getPrice() {
        return fee + "元";
    }

    public String getPromotionContent() {
        return promotionContent;
    }

    public DateTime getPromotionStopAt() {
        return promotionStopAt;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDailyCost(String dailyCost) {
        this.dailyCost = dailyCost;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationType(PremiumDurationType durationType) {
        this.durationType = durationType;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setFeeInFen(int feeInFen) {
        this.feeInFen = feeInFen;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPromotionContent(String promotionContent) {
        this.promotionContent = promotionContent;
    }

    public void setPromotionStopAt(DateTime promotionStopAt) {
        this.promotionStopAt = promotionStopAt;
    }

    @Override
    public String toString() {
        return "PremiumPlan{" +
                "id=" + id +
                ", fee=" + fee +
                ", content='" + content + '\'' +
                ", duration='" + duration + '\'' +
                ", durationType=" + durationType +
                ", originalPrice=" + originalPrice +
                '}';
    }
}
