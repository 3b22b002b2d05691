/*
 * Part of the backend replacement (see BackendServer): the note module's /api/v1.0 paths, on the
 * users' notebooks (JSON keys as NotebookData reads them).
 */
package backend;

import static backend.BackendServer.obj;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NoteApi {
    public static final class Notebook {
        final transient long user;
        public final long id;
        String name;
        String cover_url;
        int note_num;
        final String create_at = now();
        String update_at = create_at;

        Notebook(long user, long id) {
            this.user = user;
            this.id = id;
        }
    }

    private final Map<Long, Notebook> notebooks = new LinkedHashMap<>();
    private long next;

    NoteApi(BackendServer server) {
        server.route("POST", "/api/v1.0/notebook/delete", req -> {
            Notebook notebook = notebook(req.user(), req.need("id"));
            notebooks.remove(notebook.id);
            return obj("id", notebook.id);
        });
    }

    /** A new notebook of the user. */
    public Notebook create(BackendServer.User user, String name, String cover) {
        Notebook notebook = new Notebook(user.id, ++next);
        notebook.name = name;
        notebook.cover_url = cover;
        notebooks.put(notebook.id, notebook);
        return notebook;
    }

    /** The user's notebook of this id, refused (404) when there is none. */
    Notebook notebook(BackendServer.User user, String id) {
        Notebook notebook;
        try {
            notebook = notebooks.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            notebook = null;
        }
        if (notebook == null || notebook.user != user.id) {
            throw new BackendServer.Refused(404, "笔记本不存在");
        }
        return notebook;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
