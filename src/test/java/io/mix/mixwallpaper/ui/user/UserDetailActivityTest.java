/*
 * Drives the app under Robolectric from the landscape list's first wallpaper: it opens that
 * wallpaper's detail page, taps the uploader's avatar, and checks the UserDetailActivity that
 * opens. The checks cover the nickname, the upload count built from the server's total, a
 * transparent expanded title, and grid contents equal, in order, to the server's answer for the
 * same query. Finally it taps a grid item and checks that the detail screen opens on that id. The
 * expected values come from fetching the same API path directly, and the static AdUtils flags are
 * reset after the test so they don't leak into others.
 */
package io.mix.mixwallpaper.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.mix.mixwallpaper.Launcher;
import io.mix.mixwallpaper.MainActivity;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.detail.DetailActivity;
import io.mix.mixwallpaper.ui.detail.DetailFragment;
import io.mix.mixwallpaper.ui.recommend.WpLandListFragment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The uploader's page from a detail page's avatar, against the stub server: who it is, with no
 * title drawn over the header, how many wallpapers they published, the wallpapers, and the detail
 * screen opened from them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    @After
    public void reset() {
        // Both flags are static, so they are restored to enable=false and firstShowDialogAd=true
        // after every test.
        AdUtils.enable = false;
        AdUtils.firstShowDialogAd = true;
    }

    @Test
    public void theAvatarOpensTheUploadersWallpapersWhichOpenInTheDetailScreen() throws Exception {
        MainActivity main = Launcher.launch();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.tab_home_1);
        // Both the Recommend fragment and its child "land" list are created asynchronously, so the
        // wait covers both before either is read.
        Launcher.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f0") != null
                && main.getSupportFragmentManager().findFragmentByTag("f0").getChildFragmentManager().findFragmentByTag("land") != null);
        WpLandListFragment land = (WpLandListFragment) main.getSupportFragmentManager().findFragmentByTag("f0")
                .getChildFragmentManager().findFragmentByTag("land");
        Launcher.waitUntil(() -> land.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        land.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        DetailActivity detail = Launcher.follow(main);
        // shown waits for the pager to settle, so page is the fragment of the wallpaper actually
        // tapped.
        DetailFragment page = shown(detail);
        WallpaperDesInfo wallpaper = page.wallPaperInfo;

        // The avatar on the detail page is what opens the uploader's screen.
        page.ivAvatar.performClick();
        UserDetailActivity user = Launcher.follow(detail);
        // Fetches the same query the grid loads (this uploader's user_id, type 2, first page of
        // 20), so expected values match whatever the server holds.
        JsonObject uploads = api("api/wallpaper/getByUserId?userId=" + wallpaper.user_id + "&type=2&page=1&pageSize=20");
        Launcher.waitUntil(() -> true);
        // The grid fragment is looked up by its simple class name as the tag.
        UserUploadDetailFragment grid = (UserUploadDetailFragment) user.getSupportFragmentManager()
                .findFragmentByTag(UserUploadDetailFragment.class.getSimpleName());
        // Waits for both the grid's data and the avatar image, which load separately, before any
        // view is checked.
        Launcher.waitUntil(() -> grid.adapter.getItemCount() > 0 && ((ImageView) user.findViewById(R.id.ivAvatar)).getDrawable() != null);
        assertEquals(wallpaper.name_nick, ((TextView) user.findViewById(R.id.tv_nick_name)).getText().toString());
        // The subtitle is built from the server's total; for example, total 7 gives "共上传7张作品".
        assertEquals("共上传" + uploads.get("total").getAsInt() + "张作品", ((TextView) user.findViewById(R.id.tv_sub_title)).getText().toString());
        // No title is drawn over the expanded header (the collapsing layout falls back to the app's label).
        Field title = CollapsingToolbarLayout.class.getDeclaredField("collapsingTextHelper");
        title.setAccessible(true);
        // A transparent expanded color means any title the layout holds is not drawn over the
        // expanded header.
        assertEquals(Color.TRANSPARENT, ((CollapsingTextHelper) title.get(user.findViewById(R.id.toolbar_layout))).getExpandedTextColor().getDefaultColor());
        List<Integer> ids = new ArrayList<>();
        uploads.getAsJsonArray("data").forEach(item -> ids.add(item.getAsJsonObject().get("id").getAsInt()));
        List<Integer> shown = new ArrayList<>();
        for (WallpaperDesInfo info : grid.adapter.getData()) shown.add(info.id);
        // The grid must show the server's wallpapers in the same order, with nothing added or
        // dropped.
        assertEquals(ids, shown);

        RecyclerView list = grid.getRecyclerView();
        // Picks the second upload, or the first when the uploader has only one; for example, size
        // 1 gives index 0.
        int index = Math.min(1, ids.size() - 1);
        Launcher.waitUntil(() -> list.findViewHolderForAdapterPosition(index) != null);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        // intValue makes both arguments primitive; with an Integer and an int, assertEquals(long,
        // long) and assertEquals(Object, Object) would both apply and the call would not compile.
        assertEquals(ids.get(index).intValue(), shown(Launcher.follow(user)).wallPaperInfo.id);
    }

    /** The detail screen's current page, once it has moved to its index. */
    private static DetailFragment shown(DetailActivity detail) {
        ViewPager2 pager = detail.findViewById(R.id.viewpager2);
        // The clock is advanced 100 ms so the pager has moved to its starting index before
        // getCurrentItem is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Launcher.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem()) != null);
        return (DetailFragment) detail.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
    }

    private static JsonObject api(String path) throws Exception {
        try (InputStream in = new URL(Launcher.server().url() + path).openStream()) {
            // Returns the inner "data" object, which holds both "total" and the "data" array the
            // test reads.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
