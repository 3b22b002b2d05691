/*
 * Holds the catalogue that index/cover-list returns, with each kind of image in its own list.
 * Every list stays null until its setter runs, since none is initialised here.
 */
package com.qw.ddnote.model;

import java.util.List;

/** index/cover-list's data: covers, backgrounds (page[0]: colours), stickers, packages, hot images. */
public class ImageD {
    /**
     * Covers are plain items with no category around them, unlike the four ImageData lists below,
     * which each group items under titled categories.
     */
    private List<ItemData> cover;
    private List<ImageData> page;
    private List<ImageData> pictuer;
    private List<ImageData> package_pic;
    private List<ImageData> hot;

    public List<ItemData> getCover() { return cover; }
    public void setCover(List<ItemData> cover) { this.cover = cover; }
    public List<ImageData> getPage() { return page; }
    public void setPage(List<ImageData> page) { this.page = page; }
    public List<ImageData> getPictuer() { return pictuer; }
    public void setPictuer(List<ImageData> pictuer) { this.pictuer = pictuer; }
    public List<ImageData> getPackage_pic() { return package_pic; }
    public void setPackage_pic(List<ImageData> package_pic) { this.package_pic = package_pic; }
    public List<ImageData> getHot() { return hot; }
    public void setHot(List<ImageData> hot) { this.hot = hot; }
}
