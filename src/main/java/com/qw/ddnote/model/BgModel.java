package com.qw.ddnote.model;

/** A background for the page of this id: its image path and status (4: a colour swatch, 0: a paper). */
public class BgModel {
    private final String path;
    private final int pageId;
    private final int status;

    public BgModel(String path, int pageId, int status) {
        this.path = path;
        this.pageId = pageId;
        this.status = status;
    }

    public String getPath() { return path; }
    public int getPageId() { return pageId; }
    public int getStatus() { return status; }
}
