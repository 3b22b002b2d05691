/*
 * Callback for a login attempt: one method receives the user data on success, the other receives
 * the HttpError on failure.
 */
package com.qw.ddnote.appbase.login;

import androidx.annotation.Keep;

import core.base.account.UserInfo;

import net.http.client.api.error.HttpError;

@Keep
public interface IUserLoginListener {
   void onLoginSuccess(UserInfo userData);

   void onLoginFailed(HttpError error);
}
