/*
 * Covers two outcomes of uploading from the Mine tab's sheet. A logged-in user uploads a picked
 * PNG and finds it on their uploads page. A user with a token from no login is logged out by the
 * upload's failure. upload opens the sheet, answers its image picker with a file fetched from the
 * server, and returns the sheet for the caller to fill and submit. logOut clears the saved user so
 * neither test leaks it.
 */
package io.mix.mixwallpaper.ui.me.uplod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.mix.base_library.account.AccountInfo;
import io.mix.base_library.account.AccountManger;
import io.mix.mixwallpaper.Launcher;
import io.mix.mixwallpaper.MainActivity;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.ApiAccountService;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.di.NetWorkModule;
import io.mix.mixwallpaper.ui.account.LoginActivity;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListFragment;
import io.mix.mixwallpaper.ui.user.UserDetailActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Uploading a wallpaper from the Mine tab's sheet, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomUploadFragmentTest {

    @After
    public void logOut() {
        AccountManger.getInstance().userAuthExpire();
    }

    @Test
    public void uploadedWallpaperShowsOnTheUploadsPage() throws Exception {
        // A fresh phone, so the uploads page should hold only this upload.
        login("13900000401");
        MainActivity main = Launcher.launch();
        Fragment mine = mine(main);
        View sheet = upload(main, mine);
        ((EditText) sheet.findViewById(R.id.ed_source)).setText("自拍");
        sheet.findViewById(R.id.mbt_upload).performClick();
        // The sheet is removed once the upload is done, and that removal is what the wait watches
        // for.
        Launcher.waitUntil(() -> mine.getChildFragmentManager().findFragmentByTag("upload") == null);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        mine.requireView().findViewById(R.id.tv_my_upload).performClick();
        UserDetailActivity uploads = Launcher.follow(main);
        BaseWrapListFragment<?> list = (BaseWrapListFragment<?>) uploads.getSupportFragmentManager().findFragmentByTag("UserUploadDetailFragment");
        Launcher.waitUntil(() -> list.adapter.getData().size() > 0);
        // The newest upload must come first in the list.
        WallpaperDesInfo uploaded = (WallpaperDesInfo) list.adapter.getData().get(0);
        assertEquals(AccountManger.getInstance().getUser().getUser_id(), uploaded.user_id);
        assertEquals("自拍", uploaded.source);
        // One upload for this user gives a count of 1.
        assertEquals("共上传1张作品", ((TextView) uploads.findViewById(R.id.tv_sub_title)).getText().toString());
    }

    @Test
    public void expiredTokenOnUploadLogsOut() throws Exception {
        // The user is saved directly, without the login call, so the server never issued its
        // token.
        AccountInfo user = new AccountInfo();
        user.setUser_id("4");
        user.setName_nick("夏夜");
        user.setToken("expired");
        AccountManger.getInstance().saveUserInfo(user);
        MainActivity main = Launcher.launch();
        Fragment mine = mine(main);
        upload(main, mine).findViewById(R.id.mbt_upload).performClick();
        // The failed upload ends with a login prompt toast and clears the saved user.
        Launcher.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManger.getInstance().isLogin());

        mine.requireView().findViewById(R.id.tv_my_upload).performClick();
        // Once logged out, My uploads sends the user to LoginActivity instead of the uploads page.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static Fragment mine(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.tab_home_5);
        // f4 is the fifth tab's fragment tag; the wait covers its creation.
        Launcher.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f4") != null);
        return main.getSupportFragmentManager().findFragmentByTag("f4");
    }

    /** Opens the upload sheet and picks a PNG from the stub server in it; returns the sheet. */
    private static View upload(Activity main, Fragment mine) throws Exception {
        mine.requireView().findViewById(R.id.tv_upload).performClick();
        Launcher.waitUntil(() -> mine.getChildFragmentManager().findFragmentByTag("upload") != null);
        View sheet = mine.getChildFragmentManager().findFragmentByTag("upload").requireView();
        // Starts the image picker for a result; this must happen before the picker is read from
        // the shadow below.
        sheet.findViewById(R.id.iv_image).performClick();
        File png = new File(main.getCacheDir(), "picked.png");
        // Fetches a PNG from the server into the cache dir, so the picker's answer points to a
        // real file.
        try (InputStream in = new URL(Launcher.server().url() + "img/cc6633-54x96.png").openStream()) {
            Files.write(png.toPath(), in.readAllBytes());
        }
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // Answers the picker as a successful pick whose data is the file's Uri.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return sheet;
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
