/*
 * Product catalogue reply: a list of DataBean entries, each describing a product through ids,
 * prices, titles, type and period ints, a subscription group and a nested Discount block. Discount
 * describes a promotion with int type and period codes, a price, a name and description, and start
 * and end times as text. getIsDiscount turns its int flag into a boolean, and both nested classes
 * override toString to print every field.
 */
package com.belroro.tarotcard.model.newvip;

import com.belroro.tarotcard.model.BaseModel;

import java.util.List;

public class ProductListModel extends BaseModel {


    public List<DataBean> data;

    public static class DataBean {
        public String productId;
        public String pid;
        public int isShow;
        public double cost;
        public int priceType;
        public int is_vip_package;
        public double price;
        public String title;
        public String subject;
        public String subtitle;
        public int productType;
        public int month;
        public String subGroup;
        /**
         * vipType and vip_type are separate fields. Setting one never changes the other, and
         * toString prints both.
         */
        public int vipType;
        public int vip_type;
        /**
         * Stays null when no discount object is set, in which case toString prints discount=null.
         */
        public Discount discount;

        @Override
        public String toString() {
            // Prints fields in its own order rather than declaration order, with pid first and
            // subGroup last. The discount part comes from Discount.toString.
            return "DataBean{" +
                    "pid='" + pid + '\'' +
                    ", title='" + title + '\'' +
                    ", subject='" + subject + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    ", productId='" + productId + '\'' +
                    ", isShow=" + isShow +
                    ", vipType=" + vipType +
                    ", month=" + month +
                    ", cost=" + cost +
                    ", vip_type=" + vip_type +
                    ", priceType=" + priceType +
                    ", is_vip_package=" + is_vip_package +
                    ", price=" + price +
                    ", productType=" + productType +
                    ", discount=" + discount +
                    ", subGroup='" + subGroup + '\'' +
                    '}';
        }
    }

    public static class Discount {
        public int isDiscount;
        public int discountSampleType;
        public int discountSamplePeriod;
        public int discountPeriod;
        public int discountPeriodType;
        public int discountType;
        public double discountPrice;
        public String discountName;
        public String discountDesc;
        /**
         * Start and end times are kept as text, so this class does no date parsing or range
         * checks.
         */
        public String discountEndTime;
        public String discountStartTime;

        @Override
        public String toString() {
            return "Discount{" +
                    "isDiscount=" + isDiscount +
                    ", discountSampleType=" + discountSampleType +
                    ", discountSamplePeriod=" + discountSamplePeriod +
                    ", discountPeriod=" + discountPeriod +
                    ", discountPeriodType=" + discountPeriodType +
                    ", discountType=" + discountType +
                    ", discountPrice=" + discountPrice +
                    ", discountName='" + discountName + '\'' +
                    ", discountDesc='" + discountDesc + '\'' +
                    ", discountEndTime='" + discountEndTime + '\'' +
                    ", discountStartTime='" + discountStartTime + '\'' +
                    '}';
        }

        /**
         * Only the value 1 counts as a discount; 0, 2 or any other value returns false.
         */
        public boolean getIsDiscount() {
            return isDiscount == 1;
        }
    }
}
