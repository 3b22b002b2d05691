package com.qw.ddnote.widget;

/** A text item being edited on a page; the text dialog only keeps a reference to it. */
public class SubtitlesEditView {
}
