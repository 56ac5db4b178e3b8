/*
 * Order reply whose data object carries the payment info string, the order and outer trade
 * numbers, and a signature together with its type.
 */
package com.belroro.tarotcard.model;

public class PayOrderModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String payInfo;
        public String orderNo;
        public String sign_type;
        public String outTradeNo;
        public String sign_info;
    }
}
