package com.qw.ddnote.model;

/** A page item's new place, size and turn (its id, page id and type with them), as the page reports it. */
public class RefreshData extends SaveContent {
}
