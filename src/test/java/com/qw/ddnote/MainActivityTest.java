/*
 * Checks under Robolectric that the common API service looked up through Axis starts real screens.
 * Its main-screen call launches MainActivity, and its web-view call sends a view intent carrying
 * the page address. A bare host Activity is built only to catch the intents the service starts.
 */
package com.qw.ddnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorrolia.core.axis.Axis;
import com.qw.ddnote.appbase.service.ICommonApiService;
import com.qw.ddnote.note.api.INoteServiceApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void registeredServicesAreFoundThroughTheirProxies() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ICommonApiService common = Axis.getService(ICommonApiService.class);
        common.toMain(activity);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        common.toWebView(activity, "privacy", "https://app.example/files/privacy.html");
        // Reading the next started intent again returns the web-view one, since the earlier
        // assertion already took the main-screen intent off the queue.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://app.example/files/privacy.html", web.getDataString());
    }
}
