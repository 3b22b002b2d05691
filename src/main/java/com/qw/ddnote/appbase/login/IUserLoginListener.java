package com.qw.ddnote.appbase.login;

import androidx.annotation.Keep;

import common.app.account.base.http.UserLoginError;

import data.http.account.dto.entity.UserData;

/**
 * Receives the result of a login: user data on success, an error on failure.
 */
@Keep
public interface IUserLoginListener {
   void onLoginSuccess(UserData userData);

   void onLoginFailed(UserLoginError error);
}
