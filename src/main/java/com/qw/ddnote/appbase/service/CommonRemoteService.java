/*
 * Retrofit interface declaring one body-less POST to the login endpoint. It returns a Call that
 * sends nothing until it is executed or enqueued.
 */
package com.qw.ddnote.appbase.service;

import androidx.annotation.Keep;

import cn.com.funmeet.network.respon.HttpResponse;

import retrofit2.Call;
import retrofit2.http.POST;

@Keep
public interface CommonRemoteService {
   @POST("/api/v1.0/login")
   Call<HttpResponse<?>> testQQLogin();
}
