/*
 * Adds the cover-list catalogue as data to BaseData's code and msg envelope.
 */
package com.qw.ddnote.model;

import com.qw.ddnote.netdata.BaseData;

/** index/cover-list's reply. */
public class ImageModel extends BaseData {
    private ImageD data;

    public ImageD getData() { return data; }
    public void setData(ImageD data) { this.data = data; }
}
