package com.qw.ddnote.appbase.service;

import androidx.annotation.Keep;

import cn.com.funmeet.network.respon.HttpResponse;

import l.b_2;
import l.w.o;

@Keep
public interface CommonRemoteService {
   /**
    * Mapped to the path /api/v1.0/login; the call takes no arguments.
    */
   @o("/api/v1.0/login")
   b_2<HttpResponse<?>> testQQLogin();
}
