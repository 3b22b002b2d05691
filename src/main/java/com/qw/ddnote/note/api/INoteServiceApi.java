/*
 * Kept contract: start note creation from an Activity, and name a fragment.
 */
package com.qw.ddnote.note.api;

import android.app.Activity;

import androidx.annotation.Keep;

@Keep
public interface INoteServiceApi {

    void toCreateNoteActivity(Activity activity);

    String notebookHomeFragmentName();

}
