/*
 * Describes one image, either from the catalogue or uploaded, as text ids and paths plus two int
 * flags. Being Serializable, it can go through Java serialization whole, so any field added here
 * must be serializable too.
 */
package com.qw.ddnote.model;

import java.io.Serializable;

/** One catalogue item (background, paper, sticker, package sticker, hot image) or an uploaded image. */
public class ItemData implements Serializable {
    private String id;
    private String path;
    private int is_vip;
    private int own;
    private String preview;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public int getIs_vip() { return is_vip; }
    public void setIs_vip(int is_vip) { this.is_vip = is_vip; }
    public int getOwn() { return own; }
    public void setOwn(int own) { this.own = own; }
    public String getPreview() { return preview; }
    public void setPreview(String preview) { this.preview = preview; }
}
