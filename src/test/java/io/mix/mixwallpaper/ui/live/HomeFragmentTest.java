/*
 * Drives the Live tab of the launched app and checks it against answers fetched straight from the
 * same server. The test reads the category list and pages through api, then compares them with the
 * ids held in HomeFragment's wallPaperInfoList and with the page shown in the pager's child
 * fragment. The steps share one fragment and must run in this order: first page, paging, pull to
 * refresh, then the chooser. The chooser's result is handed back to MainActivity by hand. reset
 * puts AdUtils' static flags back after each test.
 */
package io.mix.mixwallpaper.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.mix.mixwallpaper.Launcher;
import io.mix.mixwallpaper.MainActivity;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.detail.DetailFragment;
import io.mix.mixwallpaper.ui.live.category.ChooseCategoryActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The Live tab from the launcher against the stub server: the first live category in the pager,
 * paging to its end, the pull, and another category from the chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Runs after every test, pass or fail, so the AdUtils statics end with ads disabled and the
     * first-dialog flag set for whatever runs next.
     */
    @After
    public void reset() {
        AdUtils.enable = false;
        AdUtils.firstShowDialogAd = true;
    }

    @Test
    public void theFirstLiveCategoryPagesRefreshesAndChangesByTheChooser() throws Exception {
        // Robolectric's player plays only the sources it is told of; the pages play videos.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The test needs at least two categories; get(1) throws if the server lists fewer.
        JsonArray categories = api("api/tab/getByDynamic").getAsJsonArray();
        String firstId = categories.get(0).getAsJsonObject().get("category_id").getAsString();
        String secondId = categories.get(1).getAsJsonObject().get("category_id").getAsString();

        MainActivity main = Launcher.launch();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.tab_home_2);
        // FragmentStateAdapter tags its fragments with f plus the item id, so f1 is the Live tab's
        // fragment at position 1, and the wait covers its creation.
        Launcher.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f1") != null);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        TextView title = home.requireView().findViewById(R.id.tv_category);
        ViewPager2 pager = home.requireView().findViewById(R.id.viewpager2);
        Launcher.waitUntil(() -> pager.getAdapter().getItemCount() > 0);
        // The header shows the category title with a leading #, so a title X reads #X.
        assertEquals("#" + categories.get(0).getAsJsonObject().get("title").getAsString(), title.getText().toString());
        // Only entries with adType 0 are counted, so other rows mixed into the pager do not break
        // the comparison with the server's first page.
        assertEquals(ids(firstId, 1), ids(home));
        assertEquals(ids(firstId, 1).get(0).intValue(), shown(home).id);

        // The last page asks for the next one, once even when it is left and taken again during
        // the load; on the last page of the category it stops.
        int last = pager.getAdapter().getItemCount() - 1;
        // Going to the last page, off it and back again before the load answers must start a
        // single load; a second load would append page 2 twice and fail the equality below.
        pager.setCurrentItem(last, false);
        pager.setCurrentItem(last - 1, false);
        pager.setCurrentItem(last, false);
        // A page holds 20 ids (pageSize=20), so more than 20 means page 2 has been appended.
        Launcher.waitUntil(() -> ids(home).size() > 20);
        List<Integer> all = ids(firstId, 1);
        all.addAll(ids(firstId, 2));
        assertEquals(all, ids(home));
        // Page 2 ends this category, so reaching its last item yields the end-of-list toast
        // instead of more ids.
        pager.setCurrentItem(pager.getAdapter().getItemCount() - 1, false);
        Launcher.waitUntil(() -> true);
        assertEquals("到底了", ShadowToast.getTextOfLatestToast());

        // The pull reloads the first page and closes.
        SmartRefreshLayout refresh = home.requireView().findViewById(R.id.refreshView);
        refresh.autoRefresh();
        // idle advances the main looper's clock so the refresh header's timed steps run before and
        // after the reload.
        idle(1000);
        // Exactly 20 ids means the reload replaced the list with page 1 instead of appending to
        // it.
        Launcher.waitUntil(() -> ids(home).size() == 20);
        idle(1000);
        // State None means the header has closed after the refresh finished.
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(ids(firstId, 1), ids(home));

        // The chooser lists the live categories; the picked one reloads the tab.
        title.performClick();
        // A turned screen keeps one list.
        ChooseCategoryActivity chooser = Launcher.recreate(Launcher.follow(main));
        // After recreate the container must hold one child; adding the list fragment again on the
        // new instance would give two.
        assertEquals(1, ((ViewGroup) chooser.findViewById(R.id.container)).getChildCount());
        RecyclerView list = chooser.findViewById(R.id.recyclerView);
        // Both conditions are needed: the adapter must hold every category, and position 1 must be
        // bound because its view is clicked next.
        Launcher.waitUntil(() -> list.getAdapter().getItemCount() == categories.size() && list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(Launcher.texts(list).contains(categories.get(1).getAsJsonObject().get("title").getAsString()));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performClick();
        assertTrue(chooser.isFinishing());
        // The chooser's result code and intent are passed to MainActivity here, since the shadowed
        // activity does not receive them on its own.
        shadowOf(main).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        List<Integer> second = ids(secondId, 1);
        // The pager must end holding exactly the second category's first page, not that page added
        // to the first category's ids.
        Launcher.waitUntil(() -> ids(home).equals(second));
        assertEquals("#" + categories.get(1).getAsJsonObject().get("title").getAsString(), title.getText().toString());
        // The page on screen must be one of the new category's wallpapers.
        assertTrue(ids(home).contains(shown(home).id));
    }

    /** The wallpaper of the pager's current page. */
    private static WallpaperDesInfo shown(HomeFragment home) {
        ViewPager2 pager = home.requireView().findViewById(R.id.viewpager2);
        // Lets pending page changes run before the fragment lookup.
        idle(100);
        // The current page's fragment is tagged f plus its item id; the wait ends only once that
        // tag holds a DetailFragment.
        Launcher.waitUntil(() -> home.getChildFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem())) instanceof DetailFragment);
        return ((DetailFragment) home.getChildFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem()))).wallPaperInfo;
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> ids(HomeFragment home) {
        List<Integer> ids = new ArrayList<>();
        // Reads the fragment's private list by reflection in its current order, so the comparisons
        // also check ordering.
        for (WallpaperDesInfo info : (List<WallpaperDesInfo>) Launcher.field(home, "wallPaperInfoList")) {
            if (info.adType == 0) ids.add(info.id);
        }
        return ids;
    }

    /** The ids of a page of the category, as the stub server answers it. */
    private static List<Integer> ids(String categoryId, int page) throws Exception {
        // Asks the server itself with the same pageSize of 20, so the expected ids follow whatever
        // data it serves; the ids sit under data twice, and api unwraps only the outer one.
        JsonArray data = api("api/wallpaper/getByCategoryId?categoryId=" + categoryId + "&page=" + page + "&pageSize=20")
                .getAsJsonObject().getAsJsonArray("data");
        List<Integer> ids = new ArrayList<>();
        data.forEach(item -> ids.add(item.getAsJsonObject().get("id").getAsInt()));
        return ids;
    }

    private static JsonElement api(String path) throws Exception {
        try (InputStream in = new URL(Launcher.server().url() + path).openStream()) {
            // Reads the whole body as UTF-8 and returns the top-level object's data member; a body
            // that is not a JSON object throws.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }

    private static void idle(long millis) {
        // Runs every main-looper task that falls due within the given time, moving Robolectric's
        // clock forward by that amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
