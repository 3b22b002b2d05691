/*
 * Editor menu states sent to listeners; NONE means closing the open menu.
 */
package com.qw.ddnote.note.editor.wiget;

public enum EMenuType {
    NONE,
    STICKER,
    TEXT,
    STATIONERY,
    PAGE;

    public static final EMenuType[] allTypes() {
        return new EMenuType[]{NONE, STICKER, TEXT, STATIONERY, PAGE};
    }
}
