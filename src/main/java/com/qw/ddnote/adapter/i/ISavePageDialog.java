package com.qw.ddnote.adapter.i;

/** Saves the entry under this title. */
public interface ISavePageDialog {
    void save(String title);
}
