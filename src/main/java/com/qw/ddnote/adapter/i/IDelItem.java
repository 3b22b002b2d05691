package com.qw.ddnote.adapter.i;

/** Deletes the row at this position. */
public interface IDelItem {
    void delItem(int position);
}
