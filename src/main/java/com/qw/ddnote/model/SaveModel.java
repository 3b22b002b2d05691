/*
 * Gathers what is sent when an entry is written: the items of every page in one list, plus the
 * title, page count, book, cover and page ids as text.
 */
package com.qw.ddnote.model;

import java.util.ArrayList;
import java.util.List;

/** The entry being written: the items of all its pages and what is sent with them. */
public class SaveModel {
    /**
     * Starts empty and has no setter, so it is never null, and items are added to the list that
     * getContent returns.
     */
    private List<SaveContent> content = new ArrayList<>();
    private String title;
    private String total_page;
    private String book_id;
    private String cover_pic;
    private String page_ids;

    public List<SaveContent> getContent() { return content; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTotal_page() { return total_page; }
    public void setTotal_page(String total_page) { this.total_page = total_page; }
    public String getBook_id() { return book_id; }
    public void setBook_id(String book_id) { this.book_id = book_id; }
    public String getCover_pic() { return cover_pic; }
    public void setCover_pic(String cover_pic) { this.cover_pic = cover_pic; }
    public void setPage_ids(String page_ids) { this.page_ids = page_ids; }
}
