/*
 * Payment history reply holding a list of records. Each record keeps its fee, times, status, order
 * and VIP fields as strings, while pid and payTypeCode are ints and payAmount is a double.
 */
package com.belroro.tarotcard.model;

import java.util.List;

public class PayLogModel extends BaseModel {

    public List<DataBean> data;

    public static class DataBean {
        public String payFee;
        public String createTime;
        public int pid;
        public String productId;
        public String orderStatus;
        public String payType;
        public int payTypeCode;
        public String payTime;
        public String orderNo;
        public double payAmount;
        public String vipPubTime;
        public String validTime;
        public String vipType;
    }
}
