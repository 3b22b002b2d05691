package com.qw.ddnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.notes.app.note.notebook.request.DeleteNotebookRequest;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;
import cn.com.funmeet.network.DataFrom;
import cn.com.funmeet.network.HttpMaster;
import core.base.account.UserInfo;
import core.base.account.UserManager;
import net.http.client.api.callback.HttpCallback;
import net.http.client.api.error.HttpError;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The app's two HTTP paths reach the backend replacement through the client the app sets up. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @Test
    public void okHttpUtilsLogsInUnlocksAPackageAndFetchesTheCoverList() {
        String token = data(call(OkHttpUtils.post().url("https://api.notes.example/member/login")
                .addParams("identity", "wx-code-1").addParams("device", "adr"))).getString("token");
        call(OkHttpUtils.post().url("https://api.notebook.example/index/unlock")
                .addHeader("AUTHORIZATION", "Bearer " + token).addParams("id", "b1-1").addParams("cost", "ad"));

        JSONObject list = data(call(OkHttpUtils.get().url("https://api.example/index/cover-list?extend=1")
                .addHeader("AUTHORIZATION", "Bearer " + token).addParams("extend", "1")));
        JSONArray items = list.getJSONArray("package_pic").getJSONObject(0).getJSONArray("items");
        assertEquals("b1-1", items.getJSONObject(0).getString("id"));
        assertEquals(1, items.getJSONObject(0).getIntValue("own"));
        assertEquals(0, items.getJSONObject(1).getIntValue("own"));
        assertFalse(list.getJSONArray("hot").isEmpty());
        assertTrue(list.getJSONArray("page").getJSONObject(0).getJSONArray("items").getJSONObject(0).getString("path").startsWith(server.base()));
    }

    @Test
    public void httpMasterDeletesTheUsersNotebookAndRefusesOthers() {
        String token = server.login("wechat:note-1");
        UserManager.login(token, new UserInfo(1, "n", null));
        long mine = server.notes().create(server.user(token), "日记", "").id;
        long theirs = server.notes().create(server.user(server.login("wechat:note-2")), "别人的", "").id;

        assertTrue(delete(mine).startsWith("success {id="));
        assertEquals("failure 404", delete(mine));
        assertEquals("failure 404", delete(theirs));
    }

    @Test
    public void diaryEntriesBelongToTheirUserAndPaymentNeverMakesAVip() throws Exception {
        String token = server.login("wechat:a");
        String other = server.login("wechat:b");
        File cover = File.createTempFile("cover", ".png");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        String id = data(call(OkHttpUtils.post().addFile("cover_pic", "cover_pic.png", cover)
                .url("https://api.notes.example/account-detail/add").addHeader("AUTHORIZATION", "Bearer " + token)
                .addParams("content", "[]").addParams("book_id", "7").addParams("cover_pic", cover.getPath())
                .addParams("title", "t").addParams("page_ids", "-1,p2").addParams("total_page", "2"))).getString("id");

        JSONArray rows = JSON.parseObject(call(OkHttpUtils.get().url("https://api.notebook.example/account-detail/list?book_id=7")
                .addHeader("AUTHORIZATION", "Bearer " + token))).getJSONArray("data");
        assertEquals(id, rows.getJSONObject(0).getString("id"));
        assertEquals(3, new OkHttpClient().newCall(new Request.Builder().url(rows.getJSONObject(0).getString("item_cover")).build())
                .execute().body().bytes().length);
        JSONArray pages = data(call(OkHttpUtils.get().url("https://api.notes.example/account-detail/info")
                .addHeader("AUTHORIZATION", "Bearer " + token).addParams("id", id))).getJSONArray("page_path_s");
        assertEquals("p2", pages.getJSONObject(1).getString("id"));

        assertEquals(404, code(OkHttpUtils.post().url("https://api.notebook.example/account-detail/remove?id=" + id)
                .addHeader("AUTHORIZATION", "Bearer " + other)));
        assertEquals(401, code(OkHttpUtils.get().url("https://api.notebook.example/account-detail/list?book_id=7")
                .addHeader("AUTHORIZATION", "Bearer def")));

        assertEquals(0, code(OkHttpUtils.post().url("https://api.example/payment/wxpay")
                .addHeader("AUTHORIZATION", "Bearer " + token).addParams("level", "year")));
        assertFalse(data(call(OkHttpUtils.get().url("https://api.example/member/info")
                .addHeader("AUTHORIZATION", "Bearer " + token))).getBooleanValue("is_vip"));
    }

    private static String call(OkHttpRequestBuilder<?> request) {
        String[] body = new String[1];
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                body[0] = "error " + e;
            }

            @Override
            public void onResponse(String response, int id) {
                body[0] = response;
            }
        });
        AppHost.until(() -> body[0] != null);
        return body[0];
    }

    private static JSONObject data(String body) {
        JSONObject envelope = JSON.parseObject(body);
        assertEquals(body, 0, envelope.getIntValue("code"));
        return envelope.getJSONObject("data");
    }

    private static int code(OkHttpRequestBuilder<?> request) {
        return JSON.parseObject(call(request)).getIntValue("code");
    }

    private static String delete(long notebookId) {
        String[] result = new String[1];
        HttpMaster.INSTANCE.request(new DeleteNotebookRequest(notebookId), new HttpCallback<Object>() {
            @Override
            public void onSuccess(DataFrom from, Object data) {
                result[0] = "success " + data;
            }

            @Override
            public void onFailure(DataFrom from, HttpError error) {
                result[0] = "failure " + error.getCode();
            }
        });
        AppHost.until(() -> result[0] != null);
        return result[0];
    }
}
