package com.qw.ddnote.model;

/** A page and its data, as the editor lists its pages. */
public class PageDataModel {
    private final int page;
    private final Object data;

    public PageDataModel(int page, Object data) {
        this.page = page;
        this.data = data;
    }
}
