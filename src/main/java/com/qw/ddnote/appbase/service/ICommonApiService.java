package com.qw.ddnote.appbase.service;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface ICommonApiService {
   void toWebView(Context context, String name, String url);

   void toMain(Activity activity);

   public static final class DefaultImpls {
      // Calls toWebView with name defaulting to null when bit 1 of mask is set.
      public static void toWebView$default(ICommonApiService service, Context context, String name, String url, int mask, Object handler) {
         // A non-null handler is rejected, so this helper serves only direct calls.
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toWebView");
         } else {
            // Only name has a default; context and url always pass through unchanged.
            if ((mask & 2) != 0) {
               name = null;
            }

            service.toWebView(context, name, url);
         }
      }
   }
}
