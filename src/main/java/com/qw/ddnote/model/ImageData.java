package com.qw.ddnote.model;

import java.util.ArrayList;
import java.util.List;

/** A catalogue category: its title and items; chick marks the category chosen on screen. */
public class ImageData {
    private String id;
    private String title;
    private List<ItemData> items = new ArrayList<>();
    private int chick;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<ItemData> getItems() { return items; }
    public void setItems(List<ItemData> items) { this.items = items; }
    public int getChick() { return chick; }
    public void setChick(int chick) { this.chick = chick; }
}
