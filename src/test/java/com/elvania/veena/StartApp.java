/*
 * Runs the app under Robolectric against the stub catalogue, waits until every shown image with an
 * id has loaded, prints the visible texts and saves a PNG of the window. NATIVE graphics mode lets
 * draw produce real pixels, and the qualifiers fix a 400 by 1200 dp screen. The server stops in
 * finally even when launching or waiting fails. imagesShown and printTexts each walk the view tree
 * recursively from the decor view.
 */
package com.elvania.veena;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import catalogue.CatalogueServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the catalogue stand-in, launches the app, lets the home
 * sync and its images load, prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1200dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        CatalogueServer server = AppRun.startServer(new File("stubs/catalogue"));
        try {
            AppRun.registerService();
            MainActivity activity = AppRun.launch();
            View root = activity.getWindow().getDecorView();
            AppRun.waitFor(() -> imagesShown(root));
            System.out.println("Screen texts:");
            printTexts(root);
            // The bitmap takes the decor view's laid-out size; a width or height of 0 makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream throws if the
            // target folder does not exist.
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** True when every shown ImageView with an id has its image. */
    static boolean imagesShown(View view) {
        // An ImageView counts only when shown and given an id. Any such view without a drawable
        // makes the whole walk return false, so waitFor keeps polling.
        if (view instanceof ImageView && view.isShown() && view.getId() != View.NO_ID) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!imagesShown(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    static void printTexts(View view) {
        // Only shown TextViews with non-empty text print, indented two spaces, in tree order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
