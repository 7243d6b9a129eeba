/*
 * Starts the app through Launcher and lets background replies settle. It then prints the visible
 * text of the activity and of any showing dialog fragment, and renders both into one PNG under
 * target/launch. NATIVE graphics mode is what makes draw produce real pixels.
 */
package io.mix.mixwallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start for a person here (README): the stub API server, then the app from its
 * launcher activity under Robolectric; prints what the screen shows and saves a PNG of it.
 * Run by name: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Activity shown = Launcher.launch();
        // The screen's requests answer on other threads; give them a moment to land.
        for (int i = 0; i < 100; i++) {
            Launcher.waitUntil(() -> true);
            Thread.sleep(20);
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("== " + shown.getClass().getSimpleName() + " shows: " + Launcher.texts(root));
        // Sized from the decor view, which must already be laid out; a width or height of zero
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A dialog open over the screen, such as the user agreement on the first start.
        for (Fragment fragment : ((FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View dialog = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                System.out.println("== and over it " + fragment.getClass().getSimpleName() + ": " + Launcher.texts(dialog));
                // The dialog is drawn onto the same canvas at its own origin, over the activity's
                // pixels.
                dialog.draw(canvas);
            }
        }
        // Named after the activity, so each run overwrites the previous image for that screen.
        File png = new File("target/launch/" + shown.getClass().getSimpleName() + ".png");
        // mkdirs lets the first run write into target/launch.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getAbsolutePath());
    }
}
