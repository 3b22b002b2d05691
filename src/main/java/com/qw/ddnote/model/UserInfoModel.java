/*
 * Adds member/info's Data to BaseData's code and msg.
 */
package com.qw.ddnote.model;

import com.qw.ddnote.netdata.BaseData;

/** member/info's reply: whether the user is VIP. */
public class UserInfoModel extends BaseData {
    private Data data;

    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        /**
         * A primitive boolean, so it reads false whenever no value was set.
         */
        private boolean is_vip;

        public boolean getIs_vip() { return is_vip; }
        public void setIs_vip(boolean is_vip) { this.is_vip = is_vip; }
    }
}
