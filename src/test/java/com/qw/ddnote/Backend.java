package com.qw.ddnote;

import backend.BackendServer;
import core.base.account.UserInfo;
import core.base.account.UserManager;

/** The backend replacement for tests: one server per test JVM on a free port, the app pointed at it. */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    /** Starts the server once, sets ddnote.api to it (each time), and gives it fresh data. */
    public static synchronized BackendServer start() {
        if (server == null) {
            server = new BackendServer();
            server.start(0);
        }
        // each Robolectric sandbox (legacy, native graphics) has its own server: point the app at this one
        System.setProperty("ddnote.api", server.base());
        server.reset();
        return server;
    }

    /** Signs in on the backend with this sign-in code and in the app, as the login screens leave it: the token. */
    public static String signIn(BackendServer server, String code) {
        String token = server.login(code);
        BackendServer.User user = server.user(token);
        UserManager.login(token, new UserInfo(user.id, user.nickname, user.avatar));
        return token;
    }
}
