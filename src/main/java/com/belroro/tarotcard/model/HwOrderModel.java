/*
 * Order-creation reply whose data object carries the order number and the outer trade number.
 */
package com.belroro.tarotcard.model;

public class HwOrderModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String orderNo;
        public String outTradeNo;
    }
}
