/*
 * Opens the Album tab from the launcher and checks both of its pages against the stub server's
 * data. The newest-heads grid loads, pages and refreshes, and the category grid builds one chip
 * per category and reloads on each choice. Tapping an item opens DetailActivity. Its pager is read
 * by asking the adapter for fresh page fragments and their wallpaper argument, and turning to its
 * last page must load the same list further. The refresh layout's animations need simulated time,
 * which settle() and tap() give the main looper.
 */
package io.mix.mixwallpaper.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import io.mix.mixwallpaper.Launcher;
import io.mix.mixwallpaper.MainActivity;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListFragment;
import io.mix.mixwallpaper.ui.detail.DetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Album tab's two pages, from the launcher against the stub server: the newest heads (type 4,
 * ids 105 down to 81) and the head categories (21: ids 81-102, 22: ids 103-105).
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {

    @Test
    public void newestHeadsPageRefreshAndOpenADetailThatContinuesTheList() {
        AlbumFragment album = openAlbum();
        NewHeadFragment heads = page(album, 0);
        // The first page holds 20 of the 25 heads.
        Launcher.waitUntil(() -> heads.adapter.getData().size() == 20);
        assertEquals(3, ((GridLayoutManager) heads.getRecyclerView().getLayoutManager()).getSpanCount());
        List<WallpaperDesInfo> data = heads.adapter.getData();
        assertTrue(data.stream().allMatch(info -> "4".equals(info.type)));

        // autoLoadMore reports true when it starts loading; the second page brings the total to
        // 25.
        assertTrue(heads.getRefreshView().autoLoadMore());
        settle(heads, 25);
        // All heads, newest first: 105, 104 and so on down to 81.
        assertEquals(range(105, 81), ids(heads.adapter.getData()));
        // A refresh goes back to the first page alone, 20 items.
        assertTrue(heads.getRefreshView().autoRefresh());
        settle(heads, 20);

        DetailActivity detail = tap(heads, 7);
        // Position 7 in a list that starts at 105 and counts down is 105 minus 7, id 98.
        assertEquals(98, current(detail).id);
        // The pager starts with the grid's 20 items, 105 down to 86; turning to the last page
        // loads the other five, 85 down to 81.
        assertEquals(range(105, 81), ids(loadMore(detail)));
    }

    @Test
    public void headCategoriesAsChipsReloadOnChoiceAndOpenADetailThatContinuesTheCategory() {
        AlbumFragment album = openAlbum();
        ((TabLayout) album.requireView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        HeadGridFragment grid = page(album, 1);
        ChipGroup chips = grid.requireView().findViewById(R.id.chipGroup);
        Launcher.waitUntil(() -> grid.adapter.getData().size() == 20);
        // Two categories give two chips, and the first is checked by default.
        assertEquals(2, chips.getChildCount());
        assertEquals("可爱头像", ((Chip) chips.getChildAt(0)).getText().toString());
        assertEquals("情侣头像", ((Chip) chips.getChildAt(1)).getText().toString());
        assertEquals(chips.getChildAt(0).getId(), chips.getCheckedChipId());

        chips.getChildAt(1).performClick();
        Launcher.waitUntil(() -> grid.adapter.getData().size() == 3);
        // The second category holds three heads, 103 to 105, in ascending order.
        assertEquals(range(103, 105), ids(grid.adapter.getData()));
        assertEquals(chips.getChildAt(1).getId(), chips.getCheckedChipId());

        chips.getChildAt(0).performClick();
        Launcher.waitUntil(() -> grid.adapter.getData().size() == 20);
        DetailActivity detail = tap(grid, 4);
        // Back on the first category, position 4 in a list starting at 81 is id 85.
        assertEquals(85, current(detail).id);
        // The first category holds 22 heads, 81 to 102, so the next page adds the last two to the
        // first 20.
        assertEquals(range(81, 102), ids(loadMore(detail)));
    }

    private static AlbumFragment openAlbum() {
        MainActivity main = Launcher.launch();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.tab_home_4);
        // "f3" is the pager tag for position 3, the Album tab.
        Launcher.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f3") != null);
        return (AlbumFragment) main.getSupportFragmentManager().findFragmentByTag("f3");
    }

    @SuppressWarnings("unchecked")
    private static <F> F page(AlbumFragment album, int position) {
        // The pages live in the album fragment's own child fragment manager, under the same "f"
        // plus position tags.
        Launcher.waitUntil(() -> album.getChildFragmentManager().findFragmentByTag("f" + position) != null);
        return (F) album.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    /**
     * Lets the refresh layout's animation run into its request, waits for the grid's size, then
     * lets the layout close.
     */
    private static void settle(BaseWrapListFragment<WallpaperDesInfo> grid, int size) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Launcher.waitUntil(() -> grid.adapter.getData().size() == size);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static DetailActivity tap(BaseWrapListFragment<WallpaperDesInfo> grid, int position) {
        RecyclerView list = grid.getRecyclerView();
        // A holder exists only once its row is laid out, hence the wait.
        Launcher.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The grid's host activity starts the detail screen, so that is where its intent waits.
        DetailActivity detail = Launcher.follow(grid.requireActivity());
        // The detail screen turns to the tapped item 10 ms after it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return detail;
    }

    /** Turns the detail pager to its last page and waits for the next page to be appended. */
    private static List<WallpaperDesInfo> loadMore(DetailActivity detail) {
        ViewPager2 pager = detail.findViewById(R.id.viewpager2);
        int count = pager.getAdapter().getItemCount();
        // Jumps without animation, so the page change takes effect at once.
        pager.setCurrentItem(count - 1, false);
        // Done once the adapter grows past the old count; the check does not say by how much.
        Launcher.waitUntil(() -> pager.getAdapter().getItemCount() > count);
        return shown(detail);
    }

    /** The wallpapers of the detail pager's pages, ad pages left out. */
    private static List<WallpaperDesInfo> shown(DetailActivity detail) {
        ViewPager2 pager = detail.findViewById(R.id.viewpager2);
        List<WallpaperDesInfo> shown = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getItemCount(); i++) {
            if (at(pager, i) != null) shown.add(at(pager, i));
        }
        return shown;
    }

    private static WallpaperDesInfo current(DetailActivity detail) {
        ViewPager2 pager = detail.findViewById(R.id.viewpager2);
        return at(pager, pager.getCurrentItem());
    }

    /** The wallpaper the pager's page at position shows; null for an ad page. */
    private static WallpaperDesInfo at(ViewPager2 pager, int position) {
        // createFragment builds a new fragment only so its arguments can be read; nothing adds it
        // to a fragment manager.
        Bundle args = ((FragmentStateAdapter) pager.getAdapter()).createFragment(position).getArguments();
        // Ad pages carry no arguments, which is how they are told apart from wallpaper pages.
        return args == null ? null : (WallpaperDesInfo) args.getSerializable("wallPaperInfo");
    }

    private static List<Integer> ids(List<WallpaperDesInfo> infos) {
        return infos.stream().map(info -> info.id).collect(Collectors.toList());
    }

    private static List<Integer> range(int from, int to) {
        // Counts in either direction with both ends included: range(105, 81) gives 25 values down
        // from 105, and range(103, 105) gives 103, 104, 105.
        int step = from <= to ? 1 : -1;
        return IntStream.iterate(from, i -> i + step).limit(Math.abs(to - from) + 1).boxed().collect(Collectors.toList());
    }
}
