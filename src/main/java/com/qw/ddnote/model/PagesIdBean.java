package com.qw.ddnote.model;

/** A page's background: its id ("-1" for none) and image path. */
public class PagesIdBean {
    private String id;
    private String path;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
}
