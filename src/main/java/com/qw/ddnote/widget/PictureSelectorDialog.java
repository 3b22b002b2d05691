package com.qw.ddnote.widget;

/** The picker of a photo's source (gallery or camera); the screens only hold a field of it yet. */
public class PictureSelectorDialog {
}
