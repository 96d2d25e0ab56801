/*
 * Signs in once under Robolectric with native graphics, walks the decor view's tree to print its
 * visible texts, then renders the same view into an ARGB bitmap that is written out as a PNG.
 * TestApp supplies the server and the app, and AppHarness.signIn returns the SaleActivity reached
 * after signing in. The main looper must be idled before the screen is read, so that scheduled
 * work has already run.
 */
package com.drarano.keslakay;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarano.keslakay.UI.Activities.SaleActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program (not part of the test suite; README "Start"): the replacement server, the app,
 * the launcher, the manager signing in; prints the texts the screen then shows and saves it as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        System.out.println("Replacement server: " + TestApp.server.baseUrl());
        SaleActivity sale = AppHarness.signIn("manager", "gerant123", null);
        // Idling the looper's clock past that 5 s delay lets the scheduled refresh post its
        // result, so the texts and the image show the screen after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the screen's "Actualisation" runs 5 s
        View screen = sale.getWindow().getDecorView();
        System.out.println("Signed in as " + App.getCurrentUser().username + "; the screen shows:");
        printTexts(screen);

        // The bitmap takes the decor view's laid-out size; createBitmap throws on a zero width or
        // height, and the w480dp-h800dp qualifier gives the window a real size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // GraphicsMode NATIVE is what makes this draw real pixels into the bitmap.
        screen.draw(new Canvas(bitmap));
        // When the basedir system property is unset, the path is rooted at the parent of the
        // working directory; the target directory must already exist, or FileOutputStream throws.
        File png = new File(System.getProperty("basedir", ".."), "target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getCanonicalPath());
    }

    /**
     * Depth-first walk in tree order: a hidden view cuts off its whole subtree, because isShown is
     * false when the view or any ancestor is not visible. Buttons are TextViews, so their labels
     * print too.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
