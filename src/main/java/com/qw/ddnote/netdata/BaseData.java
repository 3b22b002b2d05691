package com.qw.ddnote.netdata;

/** The backend's reply envelope: code (0 = done) and msg; the replies with data extend it. */
public class BaseData {
    private int code;
    private String msg;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
