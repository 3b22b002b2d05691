package com.qw.ddnote.login.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

/**
 * 登录模块的api
 */
@Keep
public interface ILoginApiService {

    /**
     * 跳转登录，目前会跳转到LoginActivity
     *
     * @param context 可传入Application
     * @param agree   是否需要同意公约
     */
    void toLogin(Context context, boolean agree);

    /**
     * 显示登录弹窗
     */
    void showLoginDialog(Activity activity);
}
