package com.qw.ddnote.model;

/** A pen colour of index/color: val is six hex digits; isCheck marks the one chosen on screen. */
public class PaintColorData {
    private String val;
    private int isCheck;

    public String getVal() { return val; }
    public void setVal(String val) { this.val = val; }
    public int getIsCheck() { return isCheck; }
    public void setIsCheck(int isCheck) { this.isCheck = isCheck; }
}
