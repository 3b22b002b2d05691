package com.notes.app.note.event.model

import com.qw.ddnote.note.api.pojo.NoteData
import com.qw.ddnote.note.api.pojo.NotebookData

/** A notebook was saved on the backend: created (isCreate) or edited. */
class NotebookCreateEvent(val isCreate: Boolean, val notebook: NotebookData)

/** A note was saved on the backend: created (isCreate) or updated. */
class NoteUpdateEvent(val isCreate: Boolean, val note: NoteData)

/** A note of this notebook was deleted on the backend. */
class NoteDeleteEvent(val noteId: Long, val notebookId: Long)
