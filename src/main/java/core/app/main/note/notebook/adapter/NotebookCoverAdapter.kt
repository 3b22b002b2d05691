package core.app.main.note.notebook.adapter

import com.note.app.feature.ui.adapter.ImageGridAdapter
import com.qw.ddnote.note.api.pojo.NotebookCoverData

/** The covers a new or edited notebook can take. */
class NotebookCoverAdapter : ImageGridAdapter<NotebookCoverData>({ it.cover })
