package com.qw.ddnote.model;

/** A row of account-detail/list: an entry's id, title, cover image, day of month and weekday. */
public class RijiListData {
    private String id;
    private String title;
    private String item_cover;
    private String day;
    private String week;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getItem_cover() { return item_cover; }
    public void setItem_cover(String item_cover) { this.item_cover = item_cover; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getWeek() { return week; }
    public void setWeek(String week) { this.week = week; }
}
