/*
 * Part of the backend replacement (see BackendServer): the note module's /api/v1.0 paths, on the
 * users' notebooks and notes (JSON keys as NotebookData, NoteData and NotebookCoverData read them),
 * and the note editor's sticker and stationery catalogues (from catalogue.json).
 */
package backend;

import static backend.BackendServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NoteApi {
    public static final class Notebook {
        final transient long user;
        public final long id;
        public String name;
        public String cover_url;
        public int note_num;
        final String create_at = now();
        String update_at = create_at;

        Notebook(long user, long id) {
            this.user = user;
            this.id = id;
        }
    }

    /** A note: its pages (with their stickers) are kept as the app sends them. */
    public static final class Note {
        public final long id;
        final long book_id;
        public String title;
        public String page_url;
        public JsonElement notePageList;
        /** The text of its text stickers, a line each. */
        public String content = "";
        final String create_at = now();
        String update_at = create_at;

        Note(long id, long bookId) {
            this.id = id;
            this.book_id = bookId;
        }
    }

    private final BackendServer server;
    private final Map<Long, Notebook> notebooks = new LinkedHashMap<>();
    private final Map<Long, Note> notes = new LinkedHashMap<>();
    private long next;

    NoteApi(BackendServer server) {
        this.server = server;
        server.route("GET", "/api/v1.0/notebook/list", req -> notebooks(req.user()));
        server.route("POST", "/api/v1.0/notebook/create", req -> create(req.user(), req.need("name"), req.need("cover_url")));
        server.route("POST", "/api/v1.0/notebook/update", req -> {
            Notebook notebook = notebook(req.user(), req.need("id"));
            notebook.name = req.need("name");
            notebook.cover_url = req.need("cover_url");
            notebook.update_at = now();
            return counted(notebook);
        });
        server.route("POST", "/api/v1.0/notebook/delete", req -> {
            Notebook notebook = notebook(req.user(), req.need("id"));
            notebooks.remove(notebook.id);
            notes.values().removeIf(note -> note.book_id == notebook.id);
            return obj("id", notebook.id);
        });
        server.route("GET", "/api/v1.0/notebook/covers", req -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement cover : server.catalogue().getAsJsonArray("cover")) {
                rows.add(obj("id", rows.size() + 1, "url", cover.getAsJsonObject().get("path").getAsString(),
                        "vip", cover.getAsJsonObject().get("is_vip").getAsInt() == 1, "category", "", "sort", rows.size(), "width", 96, "height", 96));
            }
            return rows;
        });
        server.route("GET", "/api/v1.0/note/list", req -> notes(notebook(req.user(), req.need("book_id")).id));
        server.route("POST", "/api/v1.0/note/create", req -> {
            Notebook notebook = notebook(req.user(), req.need("book_id"));
            Note note = new Note(++next, notebook.id);
            notes.put(note.id, note);
            return save(note, req);
        });
        server.route("POST", "/api/v1.0/note/update", req -> save(note(req), req));
        server.route("POST", "/api/v1.0/note/delete", req -> obj("id", notes.remove(note(req).id).id));
        server.route("GET", "/api/v1.0/note/search", req -> {
            BackendServer.User user = req.user();
            String keyword = req.need("keyword");
            List<Note> rows = new ArrayList<>();
            for (Note note : notes.values()) {
                if (notebooks.get(note.book_id).user == user.id && (note.title.contains(keyword) || note.content.contains(keyword))) {
                    rows.add(0, note);
                }
            }
            return rows;
        });
        server.route("GET", "/api/v1.0/note/stickers", req -> catalogue("pictuer"));
        server.route("GET", "/api/v1.0/note/stationeries", req -> catalogue("page"));
    }

    /** A new notebook of the user. */
    public Notebook create(BackendServer.User user, String name, String cover) {
        Notebook notebook = new Notebook(user.id, ++next);
        notebook.name = name;
        notebook.cover_url = cover;
        notebooks.put(notebook.id, notebook);
        return notebook;
    }

    /** The user's notebooks, each with its number of notes. */
    public List<Notebook> notebooks(BackendServer.User user) {
        List<Notebook> rows = new ArrayList<>();
        for (Notebook notebook : notebooks.values()) {
            if (notebook.user == user.id) {
                rows.add(counted(notebook));
            }
        }
        return rows;
    }

    /** The notes of this notebook, newest first. */
    public List<Note> notes(long notebookId) {
        List<Note> rows = new ArrayList<>();
        for (Note note : notes.values()) {
            if (note.book_id == notebookId) {
                rows.add(0, note);
            }
        }
        return rows;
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

    /** The note of param id, in one of the user's notebooks; refused (404) otherwise. */
    private Note note(Req req) {
        BackendServer.User user = req.user();
        Note note;
        try {
            note = notes.get(Long.parseLong(req.need("id")));
        } catch (NumberFormatException e) {
            note = null;
        }
        if (note == null) {
            throw new BackendServer.Refused(404, "笔记不存在");
        }
        notebook(user, String.valueOf(note.book_id));
        return note;
    }

    /** Title (required), stationery and pages (a JSON array) from the request; the content from the pages. */
    private Note save(Note note, Req req) {
        note.title = req.need("title");
        note.page_url = req.param("page_url");
        String pages = req.param("pages");
        note.notePageList = pages == null ? new JsonArray() : JsonParser.parseString(pages);
        StringBuilder content = new StringBuilder();
        for (JsonElement page : note.notePageList.getAsJsonArray()) {
            for (JsonElement sticker : page.getAsJsonObject().getAsJsonArray("noteStickList")) {
                JsonElement text = sticker.getAsJsonObject().get("text");
                if (text != null && !text.getAsString().isEmpty()) {
                    content.append(content.length() > 0 ? "\n" : "").append(text.getAsString());
                }
            }
        }
        note.content = content.toString();
        note.update_at = now();
        return note;
    }

    private Notebook counted(Notebook notebook) {
        notebook.note_num = notes(notebook.id).size();
        return notebook;
    }

    /** The catalogue's groups of this key as the editor reads them (its free items): name and list of {id, url}. */
    private List<Object> catalogue(String key) {
        List<Object> groups = new ArrayList<>();
        long id = 0;
        for (JsonElement group : server.catalogue().getAsJsonArray(key)) {
            List<Object> items = new ArrayList<>();
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("is_vip").getAsInt() == 0) {
                    items.add(obj("id", ++id, "url", item.getAsJsonObject().get("path").getAsString()));
                }
            }
            groups.add(obj("name", group.getAsJsonObject().get("title").getAsString(), "list", items));
        }
        return groups;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
