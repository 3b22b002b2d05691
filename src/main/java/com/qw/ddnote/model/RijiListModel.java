/*
 * Adds account-detail/list's rows, one RijiListData per entry, to BaseData's code and msg; data is
 * null until set.
 */
package com.qw.ddnote.model;

import com.qw.ddnote.netdata.BaseData;

import java.util.List;

/** account-detail/list's reply. */
public class RijiListModel extends BaseData {
    private List<RijiListData> data;

    public List<RijiListData> getData() { return data; }
    public void setData(List<RijiListData> data) { this.data = data; }
}
