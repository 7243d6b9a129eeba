/*
 * Runs the account flow through the real screens. The Mine tab's header opens LoginActivity, whose
 * login page asks the stub server for an SMS code and logs in with it, and a first login goes on
 * to the profile editor under the tag "edite". The server exposes the code it sent, so tests read
 * it from there. A restart is imitated by replacing the AccountManger singleton, and a return to
 * the main screen by pausing and resuming it. Tests also call the account service directly to
 * check what the server stored.
 */
package io.mix.mixwallpaper.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.mix.base_library.account.AccountInfo;
import io.mix.base_library.account.AccountManger;
import io.mix.mixwallpaper.Launcher;
import io.mix.mixwallpaper.MainActivity;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.api.ApiAccountService;
import io.mix.mixwallpaper.di.NetWorkModule;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The account from the Mine tab, against the stub server: login by SMS code, and the profile
 * editor that a first login opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void logOut() {
        // Clears the shared account, so one test's login does not open the editor in the next one.
        AccountManger.getInstance().userAuthExpire();
    }

    @Test
    public void logsInWithTheSentCodeAndStaysLoggedInAfterARestart() {
        // Each test uses its own phone number, so users created on the shared server do not
        // collide.
        String phone = "13900000101";
        LoginActivity login = openAccount(Launcher.launch());
        View page = login.getSupportFragmentManager().findFragmentByTag("login").requireView();
        View send = page.findViewById(R.id.mbt_send_code);
        ((EditText) page.findViewById(R.id.ed_phone)).setText(phone);
        send.performClick();
        // The button turns disabled when the countdown starts, which shows that the request was
        // accepted.
        Launcher.waitUntil(() -> !send.isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("60秒后重新获取", ((TextView) send).getText().toString());

        String code = Launcher.server().verifyCode(phone);
        // Adds one to the code, wraps at a million and pads to six digits: 123456 becomes 123457
        // and 999999 becomes 000000, so the code is always wrong but well formed.
        login(page, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        Launcher.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the account logged out.
        assertFalse(AccountManger.getInstance().isLogin());

        login(page, code);
        // A new user has no nickname or avatar yet, so the login goes on to the profile editor.
        Launcher.waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("edite") != null);
        // Read now, because the restart below replaces the singleton that holds it.
        String userId = AccountManger.getInstance().getUser().getUser_id();

        // A restart: a new process has a new account singleton; storage stays.
        ReflectionHelpers.setStaticField(AccountManger.class, "accountManger", new AccountManger());
        MainActivity main = Launcher.launch();
        // The nickname no longer shows the login prompt, so the new singleton found the login in
        // storage.
        assertFalse(getString(R.string.mine_login).equals(nickName(mine(main))));
        // The direct call goes through the app's own client, whose headers carry the stored login,
        // so the server must name the same user.
        AccountInfo self = api().getUserInfoBySelf().blockingFirst().data;
        assertEquals(userId, self.getUser_id());
    }

    @Test
    public void codeRequestsRefusedStartNoCountdown() {
        // A turned screen keeps one login page.
        LoginActivity login = Launcher.recreate(openAccount(Launcher.launch()));
        // A single child in the container shows that recreation did not add a second login page
        // over the restored one.
        assertEquals(1, ((ViewGroup) login.findViewById(R.id.container)).getChildCount());
        View page = login.getSupportFragmentManager().findFragmentByTag("login").requireView();
        View send = page.findViewById(R.id.mbt_send_code);
        send.performClick();
        // Empty fields are refused right away: each toast is there without any idling in between.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.mbt_login).performClick();
        assertEquals("请输入手机号和验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.ed_phone)).setText("12345");
        send.performClick();
        // Waits here, unlike the empty-field checks above, since this refusal may arrive only
        // after idling.
        Launcher.waitUntil(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The button stays enabled and keeps its label, so a refused request starts no countdown.
        assertTrue(send.isEnabled());
        assertEquals(getString(R.string.login_send_code), ((TextView) send).getText().toString());
    }

    @Test
    public void editsAvatarAndNicknameShownOnTheMineTab() throws Exception {
        // Logs in outside the UI first, so the tap on the Mine header opens the editor rather than
        // the login page.
        login("13900000102");
        MainActivity main = Launcher.launch();
        LoginActivity editor = openAccount(main);
        Launcher.waitUntil(() -> editor.getSupportFragmentManager().findFragmentByTag("edite") != null);
        Fragment edited = editor.getSupportFragmentManager().findFragmentByTag("edite");
        View page = edited.requireView();
        page.findViewById(R.id.mbt_save).performClick();
        // Saving with nothing changed is refused with a toast.
        assertEquals("请完善修改信息", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.iv_avatar).performClick();
        pickImage(editor);
        // The view model is scoped to the editor fragment, so this provider returns the instance
        // the fragment itself uses.
        AccountViewModel viewModel = new ViewModelProvider(edited).get(AccountViewModel.class);
        // Waits for the avatar upload to report success before the name is set and saved.
        Launcher.waitUntil(() -> viewModel.uploadLiveData.getValue().isSuccess());
        ((EditText) page.findViewById(R.id.ed_name)).setText("晚风");
        page.findViewById(R.id.mbt_save).performClick();
        // The editor finishes once the save has gone through.
        Launcher.waitUntil(editor::isFinishing);

        comeBack(main);
        // "f4" is the pager tag for position 4, the Mine tab.
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("f4");
        assertEquals("晚风", nickName(mine));
        // The avatar image arrives later than the nickname, so its drawable is polled for.
        Launcher.waitUntil(() -> ((ImageView) mine.requireView().findViewById(R.id.iv_avatar)).getDrawable() != null);
        AccountInfo self = api().getUserInfoBySelf().blockingFirst().data;
        assertEquals("晚风", self.getName_nick());
        // The avatar URL stored on the server must equal the one saved in the local account.
        assertEquals(self.getImg_url_head(), AccountManger.getInstance().getUser().getImg_url_head());
    }

    /** The Mine tab, then a tap on its header: the login page, or the editor when logged in. */
    private static LoginActivity openAccount(MainActivity main) {
        mine(main).requireView().findViewById(R.id.ll_user).performClick();
        return Launcher.follow(main);
    }

    private static Fragment mine(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.tab_home_5);
        // Waits only for the page fragment to exist; it may not be resumed yet.
        Launcher.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f4") != null);
        return main.getSupportFragmentManager().findFragmentByTag("f4");
    }

    private static String nickName(Fragment mine) {
        return ((TextView) mine.requireView().findViewById(R.id.tv_nick_name)).getText().toString();
    }

    private static void login(View page, String code) {
        ((EditText) page.findViewById(R.id.ed_code)).setText(code);
        page.findViewById(R.id.mbt_login).performClick();
    }

    /** Logs the phone's user in through the app's own account service. */
    private static void login(String phone) {
        Launcher.server();
        ApiAccountService api = api();
        // The code is requested first, so that verifyCode has one to return for this phone. The
        // returned user is then saved as the app saves it.
        api.getVerifyCode(phone, 1).blockingFirst();
        AccountManger.getInstance().saveUserInfo(api.loginByCode(phone, Launcher.server().verifyCode(phone)).blockingFirst().data);
    }

    private static ApiAccountService api() {
        // Built through the same provider chain the app uses, so requests carry the app's headers
        // and any stored token.
        return NetWorkModule.provideApiAccountService(NetWorkModule.provideRetrofit(NetWorkModule.provideOkHttpClient()));
    }

    /** Answers the image picker that the activity opened with a PNG from the stub server. */
    private static void pickImage(Activity activity) throws Exception {
        // The picked file lives in the activity's cache directory and is handed over as a file
        // URI.
        File png = new File(activity.getCacheDir(), "picked.png");
        // The image comes from the stub server's own image path, so the test needs no file of its
        // own.
        try (InputStream in = new URL(Launcher.server().url() + "img/3366cc-64x64.png").openStream()) {
            Files.write(png.toPath(), in.readAllBytes());
        }
        // Takes the intent that the avatar tap started for a result, and checks it is a content
        // picker before answering it.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Delivers RESULT_OK with the file's URI as data, as a picker would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Back on the main screen once the activity over it has closed: it pauses and resumes. */
    private static void comeBack(Activity main) {
        // Calls the framework's own lifecycle methods directly, so the main screen's onPause and
        // onResume run again without a restart.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                from(boolean.class, false), from(String.class, "back"));
        // A condition that is true at once still idles the main looper for one round, running what
        // the resume posted.
        Launcher.waitUntil(() -> true);
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
