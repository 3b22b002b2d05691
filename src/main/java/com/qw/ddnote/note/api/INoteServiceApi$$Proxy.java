/*
 * Service provider that ignores the requested class and returns a fresh NoteServiceApi on each
 * buildService call.
 */
package com.qw.ddnote.note.api;

import com.dorrolia.core.axis.ServiceProvider;
import com.qw.ddnote.note.NoteServiceApi;

public final class INoteServiceApi$$Proxy implements ServiceProvider<INoteServiceApi> {
    @Override
    public INoteServiceApi buildService(Class<INoteServiceApi> clz) {
      return new NoteServiceApi();
    }
}
