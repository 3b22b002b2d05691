/*
 * Adds the WeChat Pay order from payment/wxpay to BaseData's code and msg.
 */
package com.qw.ddnote.model;

import com.qw.ddnote.netdata.BaseData;

/** payment/wxpay's reply. */
public class WXPayRspData extends BaseData {
    private WXPayRsp data;

    public WXPayRsp getData() { return data; }
    public void setData(WXPayRsp data) { this.data = data; }
}
