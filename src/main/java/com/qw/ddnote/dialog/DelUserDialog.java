/*
 * Adds an account-delete action to the LianxiDialog layout. The zhuxiao button sends an authorised
 * post, and only a reply with code 0 clears the stored login state and closes both the dialog and
 * the screen.
 */
package com.qw.ddnote.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.qw.ddnote.R;
import com.qw.ddnote.adapter.i.ISavePageDialog;
import com.qw.ddnote.netdata.BaseData;
import com.qw.ddnote.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Asks before deleting the account (guanbi closes it, as in LianxiDialog). Confirmed, the account
 * is deleted on the backend; then the stored token and VIP flag are cleared and the settings
 * screen closes.
 */
public class DelUserDialog extends LianxiDialog {

    private Activity activity;
    public DelUserDialog(@NonNull Context context, ISavePageDialog iSavePageDialog, Activity activity) {
        super(context, iSavePageDialog, activity);
        this.activity=activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.zhuxiao).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored token, the fallback "def" is sent as the bearer value.
                String token = (String) SPUtils.get(getContext(), "token", "def");
                OkHttpUtils.post().url("https://api.notes.example/api/v1.0/account/delete")
                        .addHeader("AUTHORIZATION", "Bearer " + token)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A request failure only shows the failure toast; the token, the VIP flag
                        // and the dialog stay as they were.
                        Toast.makeText(getContext(), "注销失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseData baseData = JSON.toJavaObject(JSON.parseObject(response), BaseData.class);
                        // Any nonzero code counts as failure and leaves the stored state alone.
                        if (baseData.getCode() != 0) {
                            Toast.makeText(getContext(), "注销失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Resets to the same "def" that the read above falls back to, so later
                        // reads match a device that never stored a token.
                        SPUtils.put(getContext(), "token", "def");
                        SPUtils.put(getContext(), "isVip", 0);
                        Toast.makeText(getContext(), "账号已注销", Toast.LENGTH_SHORT).show();
                        dismiss();
                        activity.finish();
                    }
                });
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // pop_del_user must hold the zhuxiao view that onCreate looks up.
        return R.layout.pop_del_user;
    }
}
