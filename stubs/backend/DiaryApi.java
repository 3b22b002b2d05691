/*
 * Part of the backend replacement (see BackendServer): the diary screens' paths. The catalogue
 * (backgrounds, papers, stickers, packages, hot images, colours, plans), package unlocking, the
 * user's uploads and diary entries, and the payment paths: a billing stand-in that gives order data
 * back and never marks a user paid.
 */
package backend;

import static backend.BackendServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class DiaryApi {
    /** A diary entry: its pages' items (content, a JSON array as text) and background ids. */
    private static final class Entry {
        final String id;
        final long user;
        final LocalDate day = LocalDate.now();
        String bookId;
        String title;
        String content;
        String pageIds;
        String totalPage;
        String cover = "";

        Entry(String id, long user) {
            this.id = id;
            this.user = user;
        }
    }

    private static final String WEEK = "一二三四五六日";

    private final BackendServer server;
    private final Map<String, Entry> entries = new LinkedHashMap<>();
    private final Map<Long, Set<String>> owned = new HashMap<>();
    private int next;

    DiaryApi(BackendServer server) {
        this.server = server;
        server.route("GET", "/index/cover-list", this::coverList);
        server.route("GET", "/index/color", req -> server.catalogue().get("color"));
        server.route("GET", "/index/goods", req -> server.catalogue().get("goods"));
        server.route("POST", "/index/unlock", this::unlock);
        server.route("POST", "/index/custom-image", req -> {
            req.user();
            BackendServer.Upload image = req.file("imageFile");
            if (image == null) {
                throw new BackendServer.Refused(400, "缺少图片");
            }
            return obj("id", "c" + (++next), "path", server.store(image));
        });
        server.route("GET", "/account-detail/list", this::list);
        server.route("GET", "/account-detail/info", this::info);
        server.route("POST", "/account-detail/add", req -> save(req, new Entry("e" + (++next), req.user().id)));
        server.route("POST", "/account-detail/edit/", req -> save(req, entry(req)));
        server.route("POST", "/account-detail/remove", req -> obj("id", entries.remove(entry(req).id).id));
        server.route("POST", "/payment/wxpay", req -> {
            String order = order(req);
            // The prepayid is this server's own order number, and appid, partnerid and sign are
            // fixed text. A WeChat Pay backend instead gets the prepay id from WeChat Pay and
            // signs these fields with the merchant key, so nothing returned here is a payable
            // order.
            return obj("appid", "wx-standin", "partnerid", "standin", "prepayid", order, "paymethod", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "standin");
        });
        // An Alipay order string carries the app id, the order in biz_content and a signature made
        // with the merchant's private key. This one holds only the order number, the level and a
        // fixed sign value, and the PayTask in these stubs answers resultStatus 4000 whatever
        // string it gets.
        server.route("POST", "/payment/alipay", req -> obj("res", "out_trade_no=" + order(req) + "&subject=" + req.param("level") + "&sign=standin"));
    }

    /** cover, page (page[0]: colour swatches), pictuer, package_pic (own: this user's), and with extend=1 hot. */
    private Object coverList(Req req) {
        JsonObject catalogue = server.catalogue();
        JsonObject data = new JsonObject();
        for (String key : new String[]{"cover", "page", "pictuer", "package_pic"}) {
            data.add(key, catalogue.get(key).deepCopy());
        }
        if ("1".equals(req.param("extend"))) {
            data.add("hot", catalogue.get("hot").deepCopy());
        }
        BackendServer.User user = req.userOrNull();
        Set<String> mine = user == null ? Set.of() : owned.getOrDefault(user.id, Set.of());
        for (JsonElement group : data.getAsJsonArray("package_pic")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
                item.getAsJsonObject().addProperty("own", mine.contains(item.getAsJsonObject().get("id").getAsString()) ? 1 : 0);
            }
        }
        return data;
    }

    /** A package item unlocked by watching an ad (cost=ad) is the user's from then on. */
    private Object unlock(Req req) {
        BackendServer.User user = req.user();
        String id = req.need("id");
        if (!"ad".equals(req.param("cost"))) {
            throw new BackendServer.Refused(400, "不支持的解锁方式");
        }
        if (find("package_pic", id) == null) {
            throw new BackendServer.Refused(404, "素材不存在");
        }
        owned.computeIfAbsent(user.id, k -> new HashSet<>()).add(id);
        return obj("id", id, "own", 1);
    }

    private Object list(Req req) {
        long user = req.user().id;
        String book = req.need("book_id");
        List<Object> rows = new ArrayList<>();
        for (Entry entry : entries.values()) {
            if (entry.user == user && entry.bookId.equals(book)) {
                rows.add(0, obj("id", entry.id, "title", entry.title, "item_cover", entry.cover,
                        "day", String.format("%02d", entry.day.getDayOfMonth()),
                        "week", "星期" + WEEK.charAt(entry.day.getDayOfWeek().getValue() - 1)));
            }
        }
        return rows;
    }

    /** The entry with each page's background ({id, path}; "-1" and "" for none), total_page of them. */
    private Object info(Req req) {
        Entry entry = entry(req);
        List<Object> backgrounds = new ArrayList<>();
        String[] ids = entry.pageIds.split(",");
        int pages = Math.max(ids.length, Integer.parseInt(entry.totalPage));
        for (int i = 0; i < pages; i++) {
            JsonObject item = i < ids.length ? find("page", ids[i]) : null;
            backgrounds.add(item == null ? obj("id", "-1", "path", "") : obj("id", ids[i], "path", item.get("path").getAsString()));
        }
        return obj("id", entry.id, "title", entry.title, "book_id", entry.bookId, "content", entry.content,
                "total_page", entry.totalPage, "page_id_s", entry.pageIds, "page_path_s", backgrounds);
    }

    private Object save(Req req, Entry entry) {
        entry.bookId = req.need("book_id");
        entry.title = req.param("title") == null ? "" : req.param("title");
        entry.content = req.param("content") == null ? "[]" : req.param("content");
        entry.pageIds = req.param("page_ids") == null ? "-1" : req.param("page_ids");
        try {
            entry.totalPage = String.valueOf(Math.max(1, Integer.parseInt(req.param("total_page"))));
        } catch (NumberFormatException e) {
            throw new BackendServer.Refused(400, "页数不对");
        }
        BackendServer.Upload cover = req.file("cover_pic");
        if (cover != null) {
            entry.cover = server.store(cover);
        }
        entries.put(entry.id, entry);
        return obj("id", entry.id);
    }

    /** The user's entry named by the id param, refused when there is none. */
    private Entry entry(Req req) {
        long user = req.user().id;
        Entry entry = entries.get(req.need("id"));
        if (entry == null || entry.user != user) {
            throw new BackendServer.Refused(404, "日记不存在");
        }
        return entry;
    }

    /** An order for a plan (level = a goods product) or a material (level=material, material_id). */
    private String order(Req req) {
        req.user();
        String level = req.need("level");
        boolean plan = false;
        for (Map.Entry<String, JsonElement> goods : server.catalogue().getAsJsonObject("goods").entrySet()) {
            plan |= goods.getValue().getAsJsonObject().get("product").getAsString().equals(level);
        }
        if (!plan && !("material".equals(level) && find("package_pic", req.need("material_id")) != null)) {
            throw new BackendServer.Refused(400, "没有这个商品");
        }
        return "order" + (++next);
    }

    /** The item of this id in one of the catalogue's groups (page, pictuer, package_pic, hot). */
    private JsonObject find(String groups, String id) {
        for (JsonElement group : server.catalogue().getAsJsonArray(groups)) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
