/*
 * Adds index/color's pen colours, one PaintColorData each, to BaseData's code and msg; data is
 * null until set.
 */
package com.qw.ddnote.model;

import com.qw.ddnote.netdata.BaseData;

import java.util.List;

/** index/color's reply. */
public class PaintColorModel extends BaseData {
    private List<PaintColorData> data;

    public List<PaintColorData> getData() { return data; }
    public void setData(List<PaintColorData> data) { this.data = data; }
}
