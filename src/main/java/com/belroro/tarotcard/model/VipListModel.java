/*
 * VIP plan list reply. Each entry pairs a pid and a product id with a double cost, titles, a price
 * type, a vip_type, a month count and an int isShow flag.
 */
package com.belroro.tarotcard.model;

import java.util.List;

public class VipListModel extends BaseModel {

    public List<DataBean> data;

    public static class DataBean {
        public double cost;
        public String pid;
        public int priceType;
        public int vip_type;
        public String productId;
        public String subtitle;
        public String title;
        public String subject;
        public int isShow;
        public int month;
    }
}
