/*
 * Opens feedback from the Mine tab and submits it twice, first empty and then filled, then reads
 * the file the server wrote to check the stored line. The empty submit must leave the activity
 * open, and the filled one must close it.
 */
package io.mix.mixwallpaper.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.mix.mixwallpaper.Launcher;
import io.mix.mixwallpaper.MainActivity;
import io.mix.mixwallpaper.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Feedback from the Mine tab, stored by the stub server in its state folder.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void feedbackIsStoredAndEmptyContentRefused() throws Exception {
        MainActivity main = Launcher.launch();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.tab_home_5);
        // f4 is the fifth tab's fragment tag; the wait covers its creation after the tab is
        // selected.
        Launcher.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f4") != null);
        main.getSupportFragmentManager().findFragmentByTag("f4").requireView().findViewById(R.id.tv_feedback).performClick();
        FeedBackActivity feedback = Launcher.follow(main);

        feedback.findViewById(R.id.mbt_submit).performClick();
        // Empty content is refused with a toast, and the activity stays open.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.ed_content)).setText("希望多一些风景壁纸");
        ((EditText) feedback.findViewById(R.id.ed_email)).setText("reader@mail.example");
        feedback.findViewById(R.id.mbt_submit).performClick();
        Launcher.waitUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The server's private stateDir is read by reflection; each feedback is one line of the
        // file, so the filled one is found by its content.
        File stored = new File((File) ReflectionHelpers.getField(Launcher.server(), "stateDir"), "feedback.txt");
        String line = Files.readAllLines(stored.toPath()).stream()
                .filter(l -> l.contains("希望多一些风景壁纸")).findFirst().orElse("");
        // The line itself is the failure message; with no match it is empty and the check fails.
        assertTrue(line, line.contains("\"type\":\"功能建议\"") && line.contains("reader@mail.example"));
    }
}
