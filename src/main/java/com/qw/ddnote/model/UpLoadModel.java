package com.qw.ddnote.model;

import com.qw.ddnote.netdata.BaseData;

/** index/custom-image's reply: the uploaded image's id and path. */
public class UpLoadModel extends BaseData {
    private ItemData data;

    public ItemData getData() { return data; }
    public void setData(ItemData data) { this.data = data; }
}
