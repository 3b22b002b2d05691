package com.qw.ddnote.adapter.i;

/** The new-diary screen's side of BgAdapter (held, no call made on it). */
public interface INewRiji {
}
