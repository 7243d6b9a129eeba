/*
 * End-to-end Robolectric tests of the category tab, launched through Launcher against a local
 * server. The tab is the fragment tagged "f2" in MainActivity, and its inner ViewPager2 holds the
 * type list, colour grid, newest grid and wallpaper grid. The helpers switch inner pages, tap
 * rows, drive pull-to-refresh and load-more, and read which wallpaper a DetailActivity shows. The
 * tests then follow the activities that taps open. The last test checks the dialog-ad data that
 * reaches MainActivity. Ad flags are static and are reset after each test.
 */
package io.mix.mixwallpaper.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import io.mix.mixwallpaper.Launcher;
import io.mix.mixwallpaper.MainActivity;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.ad.AdHelper;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.entity.CategoryListWallpaper;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListFragment;
import io.mix.mixwallpaper.ui.category.type.WallpaperTypeFragment;
import io.mix.mixwallpaper.ui.detail.DetailActivity;
import io.mix.mixwallpaper.ui.detail.list.CategoryListActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The category tab from the launcher against the stub server: its four pages, the category list
 * screen they open, the detail screen, and the dialog ad it hands MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @After
    public void tearDown() {
        // The app changes these static AdUtils flags while running, so they are put back to ads
        // off and the first dialog ad pending before the next test.
        AdUtils.enable = false;
        AdUtils.firstShowDialogAd = true;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F page(MainActivity main, int position) {
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which here equals
        // the position. Switching without smooth scrolling creates the target page directly.
        Fragment category = main.getSupportFragmentManager().findFragmentByTag("f2");
        ((ViewPager2) category.requireView().findViewById(R.id.viewpager2)).setCurrentItem(position, false);
        Launcher.waitUntil(() -> category.getChildFragmentManager().findFragmentByTag("f" + position) != null);
        return (F) category.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list scrolls first and then waits for the holder.
        list.scrollToPosition(position);
        Launcher.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Lets the refresh layout's last animation end, pulls, runs the animation into its request and
     * waits for the answer.
     */
    private static void pull(BooleanSupplier pull, BooleanSupplier answered) {
        // If the previous animation is still running, the pull can be refused and the assertion
        // below fails. The second idle runs the new animation to its end, where the request is
        // issued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(pull.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Launcher.waitUntil(answered);
    }

    /** The wallpaper of the detail page shown. */
    private static WallpaperDesInfo shown(DetailActivity detail) {
        ViewPager2 pager = detail.findViewById(R.id.viewpager2);
        // The 20 ms idle lets the pager attach the fragment for its current item before the lookup
        // by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Fragment page = detail.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
        return (WallpaperDesInfo) page.getArguments().getSerializable("wallPaperInfo");
    }

    /** Swipes the detail pager to its last page, which loads the source's next page. */
    @SuppressWarnings("unchecked")
    private static int swipeToEnd(DetailActivity detail) {
        ViewPager2 pager = detail.findViewById(R.id.viewpager2);
        int count = pager.getAdapter().getItemCount();
        pager.setCurrentItem(count - 1, false);
        // The item count grows only when the next page of the source has been appended.
        Launcher.waitUntil(() -> pager.getAdapter().getItemCount() > count);
        // The wallpapers among the pages; the appended pages hold ad pages too.
        int wallpapers = 0;
        for (WallpaperDesInfo info : (List<WallpaperDesInfo>) Launcher.field(detail, "wallpaperDesInfos")) {
            // adType 0 marks a wallpaper. Any other value is an ad page and is not counted.
            if (info.adType == 0) wallpapers++;
        }
        return wallpapers;
    }

    private static int grid(BaseWrapListFragment<WallpaperDesInfo> fragment) {
        // Returns the grid's column count, which the tests expect to be 3.
        return ((GridLayoutManager) fragment.getRecyclerView().getLayoutManager()).getSpanCount();
    }

    @Test
    public void typeListShowsBannerAndRowsRefreshesBothAndOpensTheCategoryList() {
        MainActivity main = Launcher.launch();
        WallpaperTypeFragment type = page(main, 0);
        ViewPager2 banner = (ViewPager2) type.bannerPager.getChildAt(0);
        // The server's type list yields three rows and a banner of three pages.
        Launcher.waitUntil(() -> type.adapter.getData().size() == 3 && banner.getAdapter() != null);
        assertEquals(3, banner.getAdapter().getItemCount());
        CategoryListWallpaper first = (CategoryListWallpaper) type.adapter.getData().get(0);
        assertEquals("精选壁纸", first.title);
        assertEquals(20, first.list.size());

        List<?> rows = type.adapter.getData();
        RecyclerView.Adapter<?> bannerAdapter = banner.getAdapter();
        // The refresh counts as answered only when both the row list and the banner adapter are
        // new objects. Comparing by identity avoids relying on the data changing.
        pull(() -> type.getRefreshView().autoRefresh(),
                () -> type.adapter.getData() != rows && banner.getAdapter() != bannerAdapter);

        // The banner turns by itself: a tap on the page it shows.
        RecyclerView bannerPages = (RecyclerView) banner.getChildAt(0);
        Launcher.waitUntil(() -> bannerPages.getChildCount() > 0);
        View shownBanner = bannerPages.getChildAt(0);
        // The banner page on screen is read from the layout because it turns by itself. Its
        // adapter position selects the expected title from the three-entry array.
        int bannerIndex = bannerPages.getChildAdapterPosition(shownBanner);
        shownBanner.findViewById(R.id.banner_image).performClick();
        CategoryListActivity bannerList = Launcher.follow(main);
        assertEquals(new String[]{"精选推荐", "动态精选", "红色系"}[bannerIndex],
                ((TextView) bannerList.findViewById(R.id.tv_title)).getText().toString());

        // A row: its category in a three-column grid, paged and refreshed.
        tap(type.getRecyclerView(), 1);
        CategoryListActivity list = Launcher.follow(main);
        assertEquals("精选壁纸", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        @SuppressWarnings("unchecked")
        BaseWrapListFragment<WallpaperDesInfo> fragment = (BaseWrapListFragment<WallpaperDesInfo>)
                list.getSupportFragmentManager().findFragmentByTag("CategoryListFragment");
        // The first page holds 20 items. Load-more reaching 22 means the second page added 2. The
        // refresh dropping back to 20 shows page 1 replaced the list.
        Launcher.waitUntil(() -> fragment.adapter.getData().size() == 20);
        assertEquals(3, grid(fragment));
        pull(() -> fragment.getRefreshView().autoLoadMore(), () -> fragment.adapter.getData().size() == 22);
        pull(() -> fragment.getRefreshView().autoRefresh(), () -> fragment.adapter.getData().size() == 20);

        tap(fragment.getRecyclerView(), 4);
        // The detail screen opens on the tapped wallpaper, position 4.
        assertEquals(fragment.adapter.getData().get(4).id, shown(Launcher.follow(list)).id);
    }

    @Test
    public void colourGridChoosesTheFirstChipPagesAndReloadsOnAnother() {
        MainActivity main = Launcher.launch();
        BaseWrapListFragment<WallpaperDesInfo> colour = page(main, 1);
        Launcher.waitUntil(() -> colour.adapter.getData().size() == 20);
        ChipGroup chips = colour.requireView().findViewById(R.id.chipGroup);
        assertEquals(3, chips.getChildCount());
        assertTrue(((Chip) chips.getChildAt(0)).isChecked());
        assertEquals(3, grid(colour));
        // The first chip's category pages from 20 to 24 items.
        pull(() -> colour.getRefreshView().autoLoadMore(), () -> colour.adapter.getData().size() == 24);

        // Another colour: its first page replaces the grid.
        Chip blue = (Chip) chips.getChildAt(1);
        blue.performClick();
        // The second chip's category has 3 items, and they replace the grid rather than being
        // appended.
        Launcher.waitUntil(() -> colour.adapter.getData().size() == 3);
        assertTrue(blue.isChecked());
        assertFalse(((Chip) chips.getChildAt(0)).isChecked());

        tap(colour.getRecyclerView(), 1);
        assertEquals(colour.adapter.getData().get(1).id, shown(Launcher.follow(main)).id);
    }

    @Test
    public void newestGridPagesAndItsDetailContinuesTheList() {
        MainActivity main = Launcher.launch();
        BaseWrapListFragment<WallpaperDesInfo> newest = page(main, 2);
        Launcher.waitUntil(() -> newest.adapter.getData().size() == 20);
        // The newest list starts at id 30 and descends, so position 3 is id 27. The detail pager's
        // end then loads 10 more wallpapers, for 30 in total.
        assertEquals(30, newest.adapter.getData().get(0).id);
        tap(newest.getRecyclerView(), 3);
        DetailActivity detail = Launcher.follow(main);
        assertEquals(27, shown(detail).id);
        assertEquals(30, swipeToEnd(detail));

        // The grid's own load-more reaches the same 30 items, ending with id 1.
        pull(() -> newest.getRefreshView().autoLoadMore(), () -> newest.adapter.getData().size() == 30);
        assertEquals(1, newest.adapter.getData().get(29).id);
    }

    @Test
    public void wallpaperGridPagesItsChipAndItsDetailContinuesTheCategory() {
        MainActivity main = Launcher.launch();
        BaseWrapListFragment<WallpaperDesInfo> pads = page(main, 3);
        Launcher.waitUntil(() -> pads.adapter.getData().size() == 20);
        ChipGroup chips = pads.requireView().findViewById(R.id.chipGroup);
        assertEquals("风景平板", ((Chip) chips.getChildAt(0)).getText().toString());
        assertTrue(((Chip) chips.getChildAt(0)).isChecked());
        tap(pads.getRecyclerView(), 2);
        DetailActivity detail = Launcher.follow(main);
        assertEquals(pads.adapter.getData().get(2).id, shown(detail).id);
        // Swiping to the end of the detail pager loads the category's second page, 20 plus 2
        // wallpapers, the same count the grid's load-more reaches.
        assertEquals(22, swipeToEnd(detail));

        pull(() -> pads.getRefreshView().autoLoadMore(), () -> pads.adapter.getData().size() == 22);
    }

    @Test
    public void dialogAdPairReachesMainActivityWhoseAdChainEndsWithoutACover() {
        AdUtils.firstShowDialogAd = true;
        MainActivity main = Launcher.launch();
        // The app clears firstShowDialogAd once the dialog ad list has arrived, so waiting on it
        // means the two entries are in.
        Launcher.waitUntil(() -> !AdUtils.firstShowDialogAd);
        assertEquals(2, AdUtils.INSTANCE.getDialogAdInfo().size());
        // Ten seconds of main-looper time let MainActivity run its countdown and try each ad
        // entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // MainActivity took the server's open time for its countdown and tried every entry.
        assertEquals(5L, Launcher.field(main, "dialogCloseTime"));
        assertNull(((AdHelper) Launcher.field(main, "mDialogAdHelper")).getAdInfo());
        assertEquals(View.GONE, main.clAd.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view_fullscreen).getVisibility());
    }
}
