/*
 * Logs a user in over the app's own Retrofit account service, launches the app on the Mine tab and
 * follows My uploads into that user's page. The test checks the nickname, the owner of every
 * upload and the count in the subtitle. logOut clears the saved user after the test so the login
 * does not carry over to the next one.
 */
package io.mix.mixwallpaper.ui.me;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.mix.base_library.account.AccountManger;
import io.mix.mixwallpaper.Launcher;
import io.mix.mixwallpaper.MainActivity;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.ApiAccountService;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;
import io.mix.mixwallpaper.di.NetWorkModule;
import io.mix.mixwallpaper.ui.base.list.BaseWrapListFragment;
import io.mix.mixwallpaper.ui.user.UserDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Mine tab of a logged-in user, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @After
    public void logOut() {
        AccountManger.getInstance().userAuthExpire();
    }

    @Test
    public void myUploadsOpenTheUsersOwnPage() {
        // The checks below expect this phone to belong to user id 4 with the nickname asserted
        // next.
        login("13800000004");
        MainActivity main = Launcher.launch();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.tab_home_5);
        Launcher.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f4") != null);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("f4");
        assertEquals("夏夜", ((TextView) mine.requireView().findViewById(R.id.tv_nick_name)).getText().toString());

        mine.requireView().findViewById(R.id.tv_my_upload).performClick();
        UserDetailActivity page = Launcher.follow(main);
        assertEquals("夏夜", ((TextView) page.findViewById(R.id.tv_nick_name)).getText().toString());
        // The list is found by the tag the page adds it under, not by position.
        BaseWrapListFragment<?> list = (BaseWrapListFragment<?>) page.getSupportFragmentManager().findFragmentByTag("UserUploadDetailFragment");
        Launcher.waitUntil(() -> list.adapter.getData().size() > 0);
        for (Object item : list.adapter.getData()) {
            // Every upload on the page must belong to user 4.
            assertEquals("4", ((WallpaperDesInfo) item).user_id);
        }
        // The subtitle's count must equal the number of items loaded, so five items read as a
        // count of 5.
        assertEquals("共上传" + list.adapter.getData().size() + "张作品", ((TextView) page.findViewById(R.id.tv_sub_title)).getText().toString());
    }

    /** Logs the phone's user in through the app's own account service. */
    private static void login(String phone) {
        // Launcher.server() is called before the client is built; verifyCode later returns the
        // code the server issued, which exists only after getVerifyCode.
        Launcher.server();
        ApiAccountService api = NetWorkModule.provideApiAccountService(NetWorkModule.provideRetrofit(NetWorkModule.provideOkHttpClient()));
        api.getVerifyCode(phone, 1).blockingFirst();
        // blockingFirst waits for each response, so the user is saved before the app launches and
        // reads it.
        AccountManger.getInstance().saveUserInfo(api.loginByCode(phone, Launcher.server().verifyCode(phone)).blockingFirst().data);
    }
}
