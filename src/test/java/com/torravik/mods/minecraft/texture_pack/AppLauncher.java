/*
 * Launches the main screen in a simulated device, waits until every pack row that has an icon view
 * has a drawable, prints the view hierarchy as text and renders the window into a PNG. Screens
 * supplies the launch, the polling wait and the text dump. The render step lays the decor view out
 * at a fixed 1080 by 1920 pixels before drawing, so the picture's size does not depend on the
 * runner's display.
 */
package com.torravik.mods.minecraft.texture_pack;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches MainActivity under Robolectric, prints the screen's view tree and writes
 * target/screen.png. Run with `mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The window is the drawing's size, so every row stays bound while the pictures load.
@Config(qualifiers = "w1080dp-h1920dp")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        MainActivity activity = Screens.launch();
        // Picasso loads the packs' pictures on its own threads.
        ViewGroup list = activity.findViewById(R.id.list_of_mods);
        // The wait passes only once no child row with a mod_icon view still has a null drawable;
        // rows without that view, such as ad rows, are skipped.
        Screens.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                ImageView icon = list.getChildAt(i).findViewById(R.id.mod_icon);
                if (icon != null && icon.getDrawable() == null) return false;
            }
            return true;
        });
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder();
        Screens.dump(root, "", out);
        System.out.println(out);
        // Rendering failures are printed rather than rethrown, so the test still passes with only
        // the text dump when drawing or writing the file fails.
        try {
            // Exact specs force the decor view to the bitmap's size; measure and layout must run
            // before draw or the canvas gets whatever size the view last had.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory; a missing target folder makes this
            // throw, which the catch below reports.
            try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("wrote target/screen.png");
        } catch (Throwable e) {
            System.out.println("no PNG: " + e);
        }
    }
}
