/*
 * Drives the app under Robolectric against the stub server, starting from the launcher's home tab.
 * It waits for the Recommend fragment "f0" and its child "land" list, then checks three things:
 * the portrait carousel and the landscape list fill from the server, a pull on the list replaces
 * its data, and tapping an item in either opens a DetailActivity on that wallpaper. In that detail
 * screen, reaching the last page loads the next page from the same source. The helpers share the
 * work: shown reads the detail screen's current page, swipeToTheEnd jumps to the last page and
 * waits for DetailLoadViewModel, and the two ids overloads compare lists by wallpaper id.
 */
package io.mix.mixwallpaper.ui.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.mix.mixwallpaper.Launcher;
import io.mix.mixwallpaper.MainActivity;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.detail.DetailActivity;
import io.mix.mixwallpaper.ui.detail.DetailFragment;
import io.mix.mixwallpaper.ui.detail.DetailLoadViewModel;
import io.mix.mixwallpaper.ui.recommend.viewmodel.RecommendListViewModel;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The Recommend tab from the launcher against the stub server: the portrait carousel and the
 * landscape list, the pull, and the detail screen each opens, loading more from its source.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    @After
    public void reset() {
        // AdUtils.enable and AdUtils.firstShowDialogAd are static, so a value one test leaves
        // would carry into the next test in the same JVM; this restores enable=false and
        // firstShowDialogAd=true after every test.
        AdUtils.enable = false;
        AdUtils.firstShowDialogAd = true;
    }

    @Test
    public void bothListsShowRefreshAndOpenTheDetailThatLoadsMoreFromTheirSource() throws Exception {
        MainActivity main = Launcher.launch();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.tab_home_1);
        // The Recommend fragment is created asynchronously after the tab switch, so it is looked
        // up only once the wait has seen it.
        Launcher.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f0") != null);
        Fragment recommend = main.getSupportFragmentManager().findFragmentByTag("f0");
        // The landscape list is a child of the Recommend fragment, so it appears only after the
        // parent's own views and child transactions have run.
        Launcher.waitUntil(() -> recommend.getChildFragmentManager().findFragmentByTag("land") != null);
        WpLandListFragment land = (WpLandListFragment) recommend.getChildFragmentManager().findFragmentByTag("land");
        ViewPager2 port = recommend.requireView().findViewById(R.id.viewpager2);
        // Both lists must have items before anything is asserted, because each is filled by its
        // own asynchronous load.
        Launcher.waitUntil(() -> port.getAdapter().getItemCount() > 0 && land.adapter.getItemCount() > 0);

        // The carousel holds the first page of getByTop, the list ten landscape wallpapers.
        List<WallpaperDesInfo> top = new ViewModelProvider(recommend).get(RecommendListViewModel.class)
                .wallpaperPortListLiveData.getValue().getData();
        // The expected ids are fetched from the same URL the app uses, so the test follows
        // whatever the server serves instead of a hard-coded list; both sides go through ids,
        // which drops ad entries.
        assertEquals(ids("api/tab/getByTop?page=1&pageSize=20"), ids(top));
        // 20 is the pageSize of the request the carousel's first page comes from.
        assertEquals(20, port.getAdapter().getItemCount());
        assertEquals(10, land.adapter.getItemCount());
        // landList returns every adapter item, ads included, so every entry of the landscape list
        // must have type "3".
        for (WallpaperDesInfo info : landList(land)) assertEquals("3", info.type);

        // The pull reloads the list and closes.
        List<WallpaperDesInfo> before = land.adapter.getData();
        // before keeps the old list object so the wait below can tell when the refresh has
        // replaced it.
        land.getRefreshView().autoRefresh();
        // idle advances the paused Robolectric main-looper clock, letting the refresh header's
        // delayed steps run.
        idle(1000);
        // The comparison is by reference: the refresh must install a new list object, not refill
        // the old one, or this wait never ends.
        Launcher.waitUntil(() -> land.adapter.getData() != before);
        // A second idle lets the header finish closing, so the state check below sees
        // RefreshState.None rather than a closing state.
        idle(1000);
        assertEquals(RefreshState.None, land.getRefreshView().getState());
        assertEquals(10, land.adapter.getItemCount());

        // A tap on the carousel opens that wallpaper; the end loads getByTop's next page and stops.
        RecyclerView portItems = (RecyclerView) port.getChildAt(0);
        Launcher.waitUntil(() -> portItems.findViewHolderForAdapterPosition(1) != null);
        // The tap goes to the item's iv_image view, not to the item view itself.
        portItems.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performClick();
        // follow is given the activity the tap came from and returns the DetailActivity it
        // started.
        DetailActivity detail = Launcher.follow(main);
        // Carousel position 1 and index 1 of the view model's data name the same wallpaper, so the
        // detail screen must open on that id.
        assertEquals(top.get(1).id, shown(detail).id);
        List<WallpaperDesInfo> more = swipeToTheEnd(detail);
        assertEquals(ids("api/tab/getByTop?page=2&pageSize=20"), ids(more));
        // The latest toast must be the all-loaded message, shown once the source has no page after
        // the one just loaded.
        assertEquals("已经加载完毕", ShadowToast.getTextOfLatestToast());

        // A tap on the list opens that wallpaper; the end loads more landscape wallpapers.
        WallpaperDesInfo tapped = landList(land).get(2);
        // Position 2 may be off screen with no view holder, so it is scrolled into view before the
        // wait.
        land.getRecyclerView().scrollToPosition(2);
        Launcher.waitUntil(() -> land.getRecyclerView().findViewHolderForAdapterPosition(2) != null);
        land.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.performClick();
        DetailActivity landDetail = Launcher.follow(main);
        assertEquals(tapped.id, shown(landDetail).id);
        more = swipeToTheEnd(landDetail);
        // Counts only non-ad entries, so a page of 20 wallpapers passes however many ads are
        // appended with it.
        assertEquals(20, ids(more).size());
        // The appended page may mix ads (adType 1) with wallpapers, but every wallpaper in it must
        // be a landscape one of type "3".
        for (WallpaperDesInfo info : more) assertTrue(info.adType == 1 || "3".equals(info.type));
    }

    /** The wallpaper of the detail screen's current page, once it has moved to its index. */
    private static WallpaperDesInfo shown(DetailActivity detail) {
        // The detail pager moves to the tapped index after the activity starts, so the clock is
        // advanced 100 ms before getCurrentItem is read.
        idle(100);
        ViewPager2 pager = detail.findViewById(R.id.viewpager2);
        // The page fragment is looked up by the "f" + index tag, which exists only once that page
        // has been created.
        Launcher.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem()) != null);
        return ((DetailFragment) detail.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem())).wallPaperInfo;
    }

    /** Moves to the last page and returns the page loaded after it, appended with its ads. */
    private static List<WallpaperDesInfo> swipeToTheEnd(DetailActivity detail) {
        ViewPager2 pager = detail.findViewById(R.id.viewpager2);
        // The model is scoped to this DetailActivity, so each detail screen checked here has its
        // own load state.
        DetailLoadViewModel model = new ViewModelProvider(detail).get(DetailLoadViewModel.class);
        int count = pager.getAdapter().getItemCount();
        // Jumping without smooth scrolling lands on the last page at once, which is what starts
        // the next load.
        pager.setCurrentItem(count - 1, false);
        // Waits for a successful result; a value that is still null or a failed result keeps
        // waiting.
        Launcher.waitUntil(() -> model.wallpaperListLiveData.getValue() != null && model.wallpaperListLiveData.getValue().isSuccess());
        // The LiveData value wraps a page object, and the page's own data field is the list of
        // wallpapers.
        List<WallpaperDesInfo> page = model.wallpaperListLiveData.getValue().getData().data;
        // The pager must have grown by at least the page size; it can grow by more when ads are
        // appended with the page.
        assertTrue(pager.getAdapter().getItemCount() >= count + page.size());
        return page;
    }

    @SuppressWarnings("unchecked")
    private static List<WallpaperDesInfo> landList(WpLandListFragment land) {
        // The adapter's data is cast unchecked to WallpaperDesInfo so callers can read type and
        // id.
        return (List<WallpaperDesInfo>) land.adapter.getData();
    }

    private static List<Integer> ids(List<WallpaperDesInfo> list) {
        List<Integer> ids = new ArrayList<>();
        // Keeps only entries with adType 0, preserving order; for example [id 5, an ad, id 7]
        // gives [5, 7].
        for (WallpaperDesInfo info : list) if (info.adType == 0) ids.add(info.id);
        return ids;
    }

    /** The ids of the wallpapers the stub server answers to the path. */
    private static List<Integer> ids(String path) throws Exception {
        // The request is made directly from the test thread against the server's base URL,
        // bypassing the app.
        try (InputStream in = new URL(Launcher.server().url() + path).openStream()) {
            // The response is expected as {"data":{"data":[...]}}; the ids are taken from the
            // inner array.
            JsonArray data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("data");
            List<Integer> ids = new ArrayList<>();
            data.forEach(item -> ids.add(item.getAsJsonObject().get("id").getAsInt()));
            return ids;
        }
    }

    private static void idle(long millis) {
        // Runs every main-looper task that falls due within the given time on Robolectric's paused
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
