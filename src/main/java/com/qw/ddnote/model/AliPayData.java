/*
 * Extends the base reply with a nested data object whose res field carries the order string; both
 * stay null until set.
 */
package com.qw.ddnote.model;

import com.qw.ddnote.netdata.BaseData;

/** payment/alipay's reply: the signed order string (res). */
public class AliPayData extends BaseData {
    private Data data;

    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        private String res;

        public String getRes() { return res; }
        public void setRes(String res) { this.res = res; }
    }
}
