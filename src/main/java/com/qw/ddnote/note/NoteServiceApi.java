package com.qw.ddnote.note;

import android.app.Activity;

import androidx.annotation.Keep;

import com.dorrolia.annotation.ServiceRegister;
import com.qw.ddnote.note.api.INoteServiceApi;
import com.qw.ddnote.note.editor.NoteEditActivity;
import com.qw.ddnote.note.home.NotebookHomeFragment;

/**
 * Registered as the INoteServiceApi implementation, which the proxy then constructs.
 */
@Keep
@ServiceRegister(serviceInterface = INoteServiceApi.class)
public final class NoteServiceApi implements INoteServiceApi {

    @Override
    public void toCreateNoteActivity(Activity activity) {
        // The notebook id and the note are left at their defaults: a new note in no notebook yet
        NoteEditActivity.Launcher.start(activity);
    }

    @Override
    public String notebookHomeFragmentName() {
        // The fully qualified class name is returned, so renaming or moving the fragment changes
        // this value for every caller.
        return NotebookHomeFragment.class.getName();
    }

}
