/*
 * Holds one member-page product as plain fields, with getters and setters that store values as
 * given, without checks. isEmpty is the only derived value.
 */
package com.ralbenex.accountservices.moudle.v2;

import androidx.annotation.Keep;

/**
 * A product of the member page as the server lists it (OrderServicesV2.getProducts).
 */
@Keep
public class ProductDataV2 {

    private String pid;
    private String subject;
    private String title;
    private String desc;
    private String buttonDesc;
    /**
     * Held as a double and 0.0 until set.
     */
    private double price;
    /**
     * Stored as the raw int; nothing here checks it against the known codes.
     */
    private int productType;
    private String payType;
    private boolean hasDiscount;
    private boolean sub;
    /**
     * The only field with a non-default start: it is true until set, while every other field
     * starts at null, 0 or false.
     */
    private boolean memBackBtnVisible = true;
    /**
     * A separate field from pid; setting one never changes the other.
     */
    private String productId;
    /**
     * Kept apart from hasDiscount: setDiscount does not change isHasDiscount, nor the reverse.
     */
    private DiscountData discount;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public DiscountData getDiscount() {
        return discount;
    }

    public void setDiscount(DiscountData discount) {
        this.discount = discount;
    }

    /** A product without a pid is a placeholder, not a product to show or buy. */
    public boolean isEmpty() {
        // Both null and an empty pid count as empty, e.g. pid "" gives true and "p1" gives false.
        return pid == null || pid.isEmpty();
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /** 1001 one-time, 1002 …, 1101, 1201: the member page maps them to the price type. */
    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /** The server's pay type as text, e.g. "12" for an Alipay subscription. */
    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public boolean isHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    /**
     * Independent of productType; nothing here ties the two together.
     */
    public boolean isSub() {
        return sub;
    }

    public void setSub(boolean sub) {
        this.sub = sub;
    }

    /**
     * Named getMemBackBtnVisible rather than isMemBackBtnVisible, unlike the other boolean
     * getters.
     */
    public boolean getMemBackBtnVisible() {
        return memBackBtnVisible;
    }

    public void setMemBackBtnVisible(boolean memBackBtnVisible) {
        this.memBackBtnVisible = memBackBtnVisible;
    }
}
