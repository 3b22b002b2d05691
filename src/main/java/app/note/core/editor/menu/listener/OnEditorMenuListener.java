package app.note.core.editor.menu.listener;

import com.qw.ddnote.note.editor.wiget.EMenuType;

/** Told which entry of the editor's bottom menu was picked (NONE: the open one was closed). */
public interface OnEditorMenuListener {
    void onMenuSelected(EMenuType menu);
}
