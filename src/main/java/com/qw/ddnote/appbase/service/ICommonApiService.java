/*
 * Contract for app-wide navigation: opening a URL from any context, and returning to the main
 * screen from an activity.
 */
package com.qw.ddnote.appbase.service;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface ICommonApiService {
   void toWebView(Context context, String name, String url);

   void toMain(Activity activity);
}
