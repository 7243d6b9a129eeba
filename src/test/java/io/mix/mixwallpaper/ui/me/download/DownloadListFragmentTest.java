/*
 * Logs in, then downloads and favourites one wallpaper reached from the third category tab's list.
 * The test reopens that wallpaper from the Mine tab's downloads list and from its favourites list.
 * Each list is entered through tapFirst, which clicks the first row and follows the DetailActivity
 * it starts, and detailPage takes that activity's first pager fragment. Both later opens must
 * carry the matching FromType in their pageConfig extra and show the same wallpaper id as the
 * first.
 */
package io.mix.mixwallpaper.ui.me.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import io.mix.base_library.account.AccountManger;
import io.mix.mixwallpaper.Launcher;
import io.mix.mixwallpaper.MainActivity;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.ApiAccountService;
import io.mix.mixwallpaper.di.NetWorkModule;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListFragment;
import io.mix.mixwallpaper.ui.detail.BaseDetailFragment;
import io.mix.mixwallpaper.ui.detail.DetailActivity;
import io.mix.mixwallpaper.ui.detail.FromType;
import io.mix.mixwallpaper.ui.detail.PageConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine tab's downloads and favourites after a wallpaper was downloaded and favourited on its
 * detail page, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadListFragmentTest {

    @After
    public void logOut() {
        AccountManger.getInstance().userAuthExpire();
    }

    @Test
    public void downloadsAndFavouritesOpenDetail() {
        login("13900000301");
        // Downloads wait for a rewarded ad unless the user is VIP; no ad ever rewards here.
        AccountManger.getInstance().setVipState(true);
        // Granted up front so the download goes ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Launcher.launch();
        // f2 is the third main tab; its own inner pager tags tab 2's list f2 as well.
        Fragment category = main.getSupportFragmentManager().findFragmentByTag("f2");
        ((TabLayout) category.requireView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        Launcher.waitUntil(() -> category.getChildFragmentManager().findFragmentByTag("f2") != null);
        DetailActivity detail = tapFirst(main, category.getChildFragmentManager().findFragmentByTag("f2"));
        BaseDetailFragment page = detailPage(detail);
        // Kept to check that both lists reopen this same wallpaper.
        int id = page.wallPaperInfo.id;

        page.ivDownload.performClick();
        // The download adds a child fragment tagged download, and the wait treats its appearance
        // as the sign that the download started.
        Launcher.waitUntil(() -> page.getChildFragmentManager().findFragmentByTag("download") != null);
        page.ivFav.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.tab_home_5);
        Launcher.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f4") != null);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("f4");
        // f0 is the Mine tab's first inner page, the downloads list.
        Launcher.waitUntil(() -> mine.getChildFragmentManager().findFragmentByTag("f0") != null);
        DetailActivity downloaded = tapFirst(main, mine.getChildFragmentManager().findFragmentByTag("f0"));
        // The detail page learns where it was opened from through the pageConfig parcel.
        assertEquals(FromType.FromDownload, ((PageConfig) downloaded.getIntent().getParcelableExtra("pageConfig")).fromType);
        assertEquals(id, detailPage(downloaded).wallPaperInfo.id);

        ((TabLayout) mine.requireView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting tab 1 creates the favourites list under tag f1.
        Launcher.waitUntil(() -> mine.getChildFragmentManager().findFragmentByTag("f1") != null);
        DetailActivity favourite = tapFirst(main, mine.getChildFragmentManager().findFragmentByTag("f1"));
        assertEquals(FromType.FromFavorite, ((PageConfig) favourite.getIntent().getParcelableExtra("pageConfig")).fromType);
        assertEquals(id, detailPage(favourite).wallPaperInfo.id);
    }

    /** Waits for the list's first item, taps it and follows into the detail page it opens. */
    private static DetailActivity tapFirst(Activity from, Fragment fragment) {
        BaseWrapListFragment<?> list = (BaseWrapListFragment<?>) fragment;
        RecyclerView recyclerView = list.getRecyclerView();
        // Data alone is not enough: the row must also be laid out so that
        // findViewHolderForAdapterPosition(0) returns a holder to click.
        Launcher.waitUntil(() -> list.adapter.getData().size() > 0 && recyclerView.findViewHolderForAdapterPosition(0) != null);
        recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Returns the activity that the click started from the given one.
        return Launcher.follow(from);
    }

    private static BaseDetailFragment detailPage(FragmentActivity detail) {
        // The detail pager's first page is tagged f0; the wait covers its creation.
        Launcher.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("f0") != null);
        return (BaseDetailFragment) detail.getSupportFragmentManager().findFragmentByTag("f0");
    }

    /** Logs the phone's user in through the app's own account service. */
    private static void login(String phone) {
        Launcher.server();
        ApiAccountService api = NetWorkModule.provideApiAccountService(NetWorkModule.provideRetrofit(NetWorkModule.provideOkHttpClient()));
        api.getVerifyCode(phone, 1).blockingFirst();
        // blockingFirst waits for each call, so the code exists before login and the user is saved
        // before the app launches.
        AccountManger.getInstance().saveUserInfo(api.loginByCode(phone, Launcher.server().verifyCode(phone)).blockingFirst().data);
    }
}
