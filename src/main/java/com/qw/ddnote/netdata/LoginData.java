package com.qw.ddnote.netdata;

/** A reply read only for its code and msg (saving a diary entry). */
public class LoginData extends BaseData {
}
