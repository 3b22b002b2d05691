/*
 * Wraps index/goods's reply: BaseData's code and msg plus a Data with three Plan slots (month,
 * year and longs), each null until set. Each Plan keeps its prices and product code as text.
 */
package com.qw.ddnote.model;

import com.qw.ddnote.netdata.BaseData;

/** index/goods's reply: the month, year and lifelong plans. */
public class VipData extends BaseData {
    private Data data;

    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        private Plan month;
        private Plan year;
        private Plan longs;

        public Plan getMonth() { return month; }
        public void setMonth(Plan month) { this.month = month; }
        public Plan getYear() { return year; }
        public void setYear(Plan year) { this.year = year; }
        public Plan getLongs() { return longs; }
        public void setLongs(Plan longs) { this.longs = longs; }
    }

    /** A plan: its price, former price and product code. */
    public static class Plan {
        /**
         * Both prices are text, so compare them only after parsing: as text, "9.9" sorts above
         * "19.9".
         */
        private String price;
        private String ori_price;
        private String product;

        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getOri_price() { return ori_price; }
        public void setOri_price(String ori_price) { this.ori_price = ori_price; }
        public String getProduct() { return product; }
        public void setProduct(String product) { this.product = product; }
    }
}
