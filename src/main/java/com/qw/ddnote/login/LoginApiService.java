/*
 * Opens the login screen for other modules through ILoginApiService. toLogin starts LoginActivity
 * with the agree flag as an extra, and showLoginDialog does nothing.
 */
package com.qw.ddnote.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.dorrolia.annotation.ServiceRegister;
import com.qw.ddnote.login.api.ILoginApiService;

/**
 * 登录模块的api
 */
@Keep
@ServiceRegister(serviceInterface = ILoginApiService.class)
public final class LoginApiService implements ILoginApiService {

    @Override
    public void toLogin(Context context, boolean agree) {
        Intent intent = new Intent(context, LoginActivity.class);
        // A Context that is not an Activity, such as the Application, cannot start an activity
        // without FLAG_ACTIVITY_NEW_TASK; Android throws if the flag is missing.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_agree", agree);
        context.startActivity(intent);
    }

    @Override
    public void showLoginDialog(Activity activity) {
        // No dialog is shown by this implementation.
    }
}
