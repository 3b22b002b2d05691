/*
 * Part of the backend replacement (see BackendServer): sign-in, the member's info and account
 * deletion. A login code stands for one user (the same code, the same user; a new code, a new
 * user); each login gives a new token.
 */
package backend;

import static backend.BackendServer.obj;

import java.util.Locale;
import java.util.Map;

final class AccountApi {
    private final BackendServer server;

    AccountApi(BackendServer server) {
        this.server = server;
        // the diary screens' WeChat login: identity = the WeChat code, device = "adr"
        server.route("POST", "/member/login", req -> login("wechat", req.need("identity")));
        server.route("GET", "/member/info", req -> {
            BackendServer.User user = req.user();
            return obj("id", user.id, "nickname", user.nickname, "avatar", user.avatar, "is_vip", user.vip);
        });
        // the account module's login: type (wechat, qq...) and its code
        server.route("POST", "/api/v1.0/login", req -> login(req.need("type"), req.need("code")));
        // the settings page's sign-out: deletes the signed-in user and all its tokens
        server.route("POST", "/api/v1.0/account/delete", req -> obj("id", server.delete(req.user()).id));
    }

    private Map<String, Object> login(String type, String code) {
        String token = server.login(type.toLowerCase(Locale.ROOT) + ":" + code);
        BackendServer.User user = server.user(token);
        return obj("token", token, "user", obj("id", user.id, "nickname", user.nickname, "avatar", user.avatar));
    }
}
