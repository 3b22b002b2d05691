package com.qw.ddnote.model;

/** A pen change for the page of this id: type 126 pen, 123 the other line style, 127 eraser or finish. */
public class PaintModel {
    private int type;
    private int currentPage;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getCurrentPage() { return currentPage; }
    public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
}
