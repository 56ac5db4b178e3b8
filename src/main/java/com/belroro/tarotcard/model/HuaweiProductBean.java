/*
 * Mutable description of one purchasable product: its id, display name, an integer kind, and price
 * and free-period values, both kept as text. The constructor fills five fields, and a separate
 * position index is set only through setPos. toString prints all six fields on one line.
 */
package com.belroro.tarotcard.model;

/*
 * 华为支付 商品实体
 * */
public class HuaweiProductBean {

    private String productId;
    private String productName;
    private int kind;
    /**
     * Price is stored as text exactly as supplied, so this class does no rounding, parsing or
     * currency formatting.
     */
    private String price;
    /**
     * Free period is kept as raw text; no date parsing or validation happens here.
     */
    private String freeDate;
    /**
     * Not set by the constructor, so it stays 0 until setPos is called.
     */
    private int pos;

    public HuaweiProductBean(String productId, String productName, int kind,
                             String price, String freeDate) {
        this.productId = productId;
        this.productName = productName;
        this.kind = kind;
        this.price = price;
        this.freeDate = freeDate;
    }

    public String getFreeDate() {
        return freeDate;
    }

    public int getKind() {
        return kind;
    }

    public int getPos() {
        return pos;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setFreeDate(String freeDate) {
        this.freeDate = freeDate;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        // Puts pos first and wraps the string fields in single quotes. A null string prints as the
        // word null, e.g. pos=0, productId='VIP_TEST', productName=null.
        return "HuaweiProductBean{" +
                "pos=" + pos +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", kind=" + kind +
                ", price='" + price + '\'' +
                ", freeDate='" + freeDate + '\'' +
                '}';
    }
}
