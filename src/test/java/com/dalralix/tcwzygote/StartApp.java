/*
 * Walks the app from its launcher screen to wherever it settles and records the result in two
 * ways. It prints the visible texts of the activity and of any showing dialog, and it draws the
 * activity's window into a bitmap with the dialog centred over it. All waiting and screen
 * following go through Servers, which drives the main looper.
 */
package com.dalralix.tcwzygote;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalralix.tcwzygote.view.ActivityPrepare;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command. It starts the notes-server stand-in, launches the
 * launcher activity as a person would, follows the screens it opens, then prints the screen it
 * ends on and saves a picture of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Servers.notes();
        Activity activity = Robolectric.buildActivity(ActivityPrepare.class).setup().visible().get();
        // Following stops as soon as any dialog is showing; otherwise follow returns the last
        // activity reached once its fifteen-second limit runs out.
        activity = Servers.follow(activity, () -> Servers.dialog() != null);
        Dialog dialog = Servers.dialog();
        View screen = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("== screen: " + activity.getClass().getSimpleName() + (dialog != null ? " with a dialog" : ""));
        for (String text : Servers.texts(activity.getWindow().getDecorView())) System.out.println("  " + text);
        if (dialog != null) {
            System.out.println("== dialog");
            for (String text : Servers.texts(screen)) System.out.println("  " + text);
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap refuses a zero width or height, so a window that was never laid out still
        // yields a one-pixel picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            // Centres the dialog over the activity: a 1080-wide root and a 900-wide dialog shift
            // it right by 90 pixels.
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== picture: " + out.getPath());
    }
}
