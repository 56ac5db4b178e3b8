/*
 * Subscription reply whose data object ties a product id to its outer trade number and order
 * number.
 */
package com.belroro.tarotcard.model;

public class MiSubModel  extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String productId;
        public String outTradeNo;
        public String orderNo;
    }
}
