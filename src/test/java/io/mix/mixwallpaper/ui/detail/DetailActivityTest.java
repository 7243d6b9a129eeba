/*
 * End-to-end Robolectric tests of the wallpaper detail screen, opened from the launcher's tabs or
 * directly with a PageConfig. Pages are DetailFragments in the activity's ViewPager2. A live page
 * prepares and plays its video through a shadowed MediaPlayer, and an image page loads its image
 * instead. The favourite toggles a row in Room through App.getWallpaperDao(). The download asks
 * for storage permission, then fetches the file into the app's files directory as id.jpg and
 * copies it into MediaStore through the shadow content resolver. When ads are on and the user is
 * not VIP, the download is gated behind a reward ad. Server, VIP and ad settings are reset after
 * each test.
 */
package io.mix.mixwallpaper.ui.detail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.mix.base_library.account.AccountManger;
import io.mix.mixwallpaper.App;
import io.mix.mixwallpaper.Launcher;
import io.mix.mixwallpaper.MainActivity;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.ad.AdUtils;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.ui.live.HomeFragment;
import io.mix.mixwallpaper.ui.live.playadapter.VideoPlayer;
import io.mix.mixwallpaper.ui.recommend.WpLandListFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * A wallpaper's page from the launcher against the stub server: its video or image, the
 * favourite in Room, and the download into the gallery, with and without the ad gate.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * The Robolectric application, used for permissions, the shadow content resolver, strings and
     * the files directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // Tests change the server's ad switch, the VIP state and static ad flags, so all four are
        // restored to their defaults.
        Launcher.server().setAdEnable(true);
        AccountManger.getInstance().setVipState(false);
        AdUtils.enable = false;
        AdUtils.firstShowDialogAd = true;
    }

    @Test
    public void aLivePagePlaysItsVideoAndAnImagePageShowsItsImage() {
        List<DataSource> prepared = new ArrayList<>();
        // Every data source the player prepares is recorded. MediaInfo(10000, 100) describes a
        // 10-second clip that finishes preparing after 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            prepared.add(source);
            ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(10000, 100);
            // Robolectric's player draws nothing: the first frame is reported as the platform does.
            video.scheduleEventAtOffset(1, (player, shadow) -> shadow.invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0));
            return video;
        });
        MainActivity main = Launcher.launch();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.tab_home_2);
        Launcher.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f1") != null);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        ViewPager2 pager = home.requireView().findViewById(R.id.viewpager2);
        Launcher.waitUntil(() -> pager.getAdapter().getItemCount() > 0
                && home.getChildFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(0)) != null);
        DetailFragment live = (DetailFragment) home.getChildFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(0));
        // 200 ms covers the 100 ms preparation and the rendering-start event scheduled 1 ms into
        // playback.
        idle(200);
        assertTrue(prepared.contains(DataSource.toDataSource(live.wallPaperInfo.video_url)));
        assertEquals(VideoPlayer.State.PLAYING, live.videoPlayer.getState());
        // While playing, the texture view sits inside flVideo and the image view is hidden.
        assertSame(live.flVideo, live.textureView.getParent());
        assertEquals(View.GONE, live.ivImage.getVisibility());

        DetailFragment image = page(openFromTheLandList(main));
        Launcher.waitUntil(() -> image.ivImage.getDrawable() != null);
        assertEquals(View.VISIBLE, image.ivImage.getVisibility());
        // An image page never creates a video player.
        assertNull(image.videoPlayer);
    }

    @Test
    public void theFavouriteStoresAndRemovesTheWallpaper() {
        DetailFragment page = page(openFromTheLandList(Launcher.launch()));
        int id = page.wallPaperInfo.id;
        // The page starts unfavourited because Room holds no row for this id.
        assertEquals(R.mipmap.ic_unlike, shadowOf(page.ivFav.getDrawable()).getCreatedFromResId());

        // Each click toggles both the Room row and the icon, and confirms with a toast.
        page.ivFav.performClick();
        assertNotNull(App.getWallpaperDao().getWallpaperByID(id));
        assertEquals(R.mipmap.ic_like, shadowOf(page.ivFav.getDrawable()).getCreatedFromResId());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        page.ivFav.performClick();
        assertNull(App.getWallpaperDao().getWallpaperByID(id));
        assertEquals(R.mipmap.ic_unlike, shadowOf(page.ivFav.getDrawable()).getCreatedFromResId());
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDownloadAsksThePermissionSavesIntoTheGalleryAndShowsTheDialog() throws IOException {
        // The gate is open: the server's ad switch is off.
        Launcher.server().setAdEnable(false);
        DetailActivity detail = openFromTheLandList(Launcher.launch());
        DetailFragment page = page(detail);

        // The gallery stream is bound before the click so the single insert writes into it.
        ByteArrayOutputStream gallery = gallery();
        page.ivDownload.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric records a permission request but does not answer it, so the grant is set and
        // the activity's callback is invoked by hand.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        DownloadSuccessDialogFragment dialog = successDialog(page);
        assertSaved(page.wallPaperInfo, gallery);
        dialog.requireView().findViewById(R.id.img_close).performClick();
        // Closing the dialog removes the "download" fragment.
        Launcher.waitUntil(() -> page.getChildFragmentManager().findFragmentByTag("download") == null);

        // A turned screen does not download the saved wallpaper again.
        DetailFragment turned = page(Launcher.recreate(detail));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle(500);
        assertNull(turned.getChildFragmentManager().findFragmentByTag("download"));
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void withAdsOnAndNoVipTheGateRunsOutOfAdsAndSavesNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DetailFragment page = page(openFromTheLandList(Launcher.launch()));
        // The ad lists come with the page, as does its image.
        Launcher.waitUntil(() -> page.ivImage.getDrawable() != null);
        assertTrue(AdUtils.enable);

        page.ivDownload.performClick();
        // An always-true condition, used here only for the wait itself before the dialog is read.
        Launcher.waitUntil(() -> true);
        assertTrue(Launcher.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("视频后即可下载图片"));
        idle(500);
        // The gate's ad chain finds no ad, shows the no-ad toast and closes the dialog. Nothing is
        // inserted, downloaded from the server or written to the files directory.
        Launcher.waitUntil(() -> ShadowToast.showedToast("暂无广告"));
        idle(500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(0, Launcher.server().downloads(page.wallPaperInfo.id));
        assertNull(page.getChildFragmentManager().findFragmentByTag("download"));
        assertFalse(new File(app.getFilesDir(), page.wallPaperInfo.id + ".jpg").exists());
    }

    @Test
    public void aRefusedSaveOrAFailedDownloadToastsAndShowsNoDialog() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The gate is open: the user is VIP.
        AccountManger.getInstance().setVipState(true);
        // Three ways for a VIP download to fail: the server does not know id 9999, the image URL
        // does not exist, and the gallery copy throws.
        WallpaperDesInfo unknown = new WallpaperDesInfo();
        unknown.id = 9999;
        unknown.type = "1";
        unknown.img_url = Launcher.server().url() + "img/336699-90x160.png";
        WallpaperDesInfo missingFile = new WallpaperDesInfo();
        missingFile.id = 1;
        missingFile.type = "1";
        missingFile.img_url = Launcher.server().url() + "img/no-such-image.png";
        WallpaperDesInfo noRoom = new WallpaperDesInfo();
        noRoom.id = 1;
        noRoom.type = "1";
        noRoom.img_url = unknown.img_url;
        // For noRoom the gallery refuses the copy, as a full storage does.
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), new OutputStream() {
                    @Override
                    public void write(int b) throws IOException {
                        throw new IOException("No space left on device");
                    }
                });
        WallpaperDesInfo[] infos = {unknown, missingFile, noRoom};
        // The expected toasts are index-aligned with infos.
        String[] toasts = {"壁纸不存在", app.getString(R.string.base_error_network), app.getString(R.string.base_error_unknown)};
        for (int i = 0; i < infos.length; i++) {
            WallpaperDesInfo info = infos[i];
            ArrayList<WallpaperDesInfo> list = new ArrayList<>(Collections.singletonList(info));
            PageConfig config = new PageConfig(1, 0, list);
            // Each case opens DetailActivity directly with a one-item PageConfig marked as coming
            // from favourites, bypassing the tabs.
            config.fromType = FromType.FromFavorite;
            DetailFragment page = page(Launcher.start(new Intent(app, DetailActivity.class).putExtra("pageConfig", config)));
            // Clearing toasts from the launch lets the wait below see only this case's toast.
            ShadowToast.reset();

            page.ivDownload.performClick();
            // The wait ends at the first toast, and the 100 ms idle lets any dialog or later toast
            // appear before the checks.
            Launcher.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            idle(100);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(page.getChildFragmentManager().findFragmentByTag("download"));
            // Only noRoom's file was downloaded, to be copied.
            assertEquals(info == noRoom, new File(app.getFilesDir(), info.id + ".jpg").exists());
        }
    }

    /** Opens the detail screen from the first wallpaper of the Recommend tab's landscape list. */
    private static DetailActivity openFromTheLandList(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.tab_home_1);
        // The first bottom tab holds the fragment tagged "f0", whose child "land" is the landscape
        // list. The first wait covers both lookups.
        Launcher.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f0") != null
                && main.getSupportFragmentManager().findFragmentByTag("f0").getChildFragmentManager().findFragmentByTag("land") != null);
        WpLandListFragment land = (WpLandListFragment) main.getSupportFragmentManager().findFragmentByTag("f0")
                .getChildFragmentManager().findFragmentByTag("land");
        Launcher.waitUntil(() -> land.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        land.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        return Launcher.follow(main);
    }

    /** The detail screen's current page. */
    private static DetailFragment page(DetailActivity detail) {
        ViewPager2 pager = detail.findViewById(R.id.viewpager2);
        // Detail pages are tagged "f" plus the pager's current position.
        Launcher.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem()) != null);
        return (DetailFragment) detail.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
    }

    private static DownloadSuccessDialogFragment successDialog(DetailFragment page) {
        // Returns the dialog only once it is attached and its Dialog is showing.
        Launcher.waitUntil(() -> page.getChildFragmentManager().findFragmentByTag("download") != null
                && ((DownloadSuccessDialogFragment) page.getChildFragmentManager().findFragmentByTag("download")).getDialog().isShowing());
        return (DownloadSuccessDialogFragment) page.getChildFragmentManager().findFragmentByTag("download");
    }

    /** What the gallery's first new image entry receives. */
    private ByteArrayOutputStream gallery() {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The next insert gets id 1, and the stream registered for that uri collects what the app
        // writes.
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), written);
        return written;
    }

    /** The wallpaper's file, downloaded once the save was accepted, copied into the gallery. */
    private void assertSaved(WallpaperDesInfo info, ByteArrayOutputStream gallery) throws IOException {
        // Checks that the downloaded file is non-empty, that the gallery received exactly its
        // bytes, and that the first insert is named after the file.
        File file = new File(app.getFilesDir(), info.id + ".jpg");
        assertTrue(file.length() > 0);
        assertArrayEquals(Files.readAllBytes(file.toPath()), gallery.toByteArray());
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(file.getName(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time, running every task due in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
