/*
 * Implements ICommonApiService with two navigation helpers. One opens MainActivity from a given
 * activity; the other hands a URL to whatever activity handles ACTION_VIEW. ServiceRegister names
 * the interface this class serves, and Keep stops code shrinking from removing it.
 */
package com.qw.ddnote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Keep;

import com.dorrolia.annotation.ServiceRegister;
import com.qw.ddnote.appbase.service.ICommonApiService;

@Keep
@ServiceRegister(
   serviceInterface = ICommonApiService.class
)
public final class CommonApiService implements ICommonApiService {
   @Override
   public void toMain(Activity act) {
      act.startActivity(new Intent(act, MainActivity.class));
   }

   @Override
   public void toWebView(Context context, String name, String url) {
      // Uri.parse does not validate the string; if no app handles the resulting intent,
      // startActivity throws ActivityNotFoundException.
      Uri uri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
      if (!(context instanceof Activity)) {
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }

      context.startActivity(intent);
   }
}
