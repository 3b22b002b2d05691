/*
 * Launches the app's launcher activity through AppHost under native graphics, then lets virtual
 * time run for start.seconds (5 by default) and records what is on screen. The texts of the
 * activity window are printed first, then those of any dialog on top. The dialog's window, if
 * there is one, or else the activity's window, is drawn into a PNG.
 */
package com.qw.ddnote;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: the app as a user starts it, its launcher activity under Robolectric (the host). It
 * lets the app settle, prints the texts on screen and saves a screenshot (target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity activity = AppHost.launch();
        AppHost.wait(Duration.ofSeconds(Long.getLong("start.seconds", 5)));
        // The activity that settle returns replaces the launched one, so every later read uses the
        // screen the app ended on.
        activity = AppHost.settle(activity);
        Dialog dialog = AppHost.dialog();
        // With a dialog shown, the screenshot is of the dialog's window, while the activity texts
        // are still printed from the activity's own window.
        View screen = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName() + (dialog != null ? " + " + dialog.getClass().getName() : ""));
        for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
            System.out.println("  text: " + text);
        }
        if (dialog != null) {
            for (String text : AppHost.texts(screen)) {
                System.out.println("  dialog text: " + text);
            }
        }
        // Width and height are raised to at least 1 because createBitmap rejects a zero size,
        // which a window that is not yet laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create a
        // missing target folder.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
    }
}
