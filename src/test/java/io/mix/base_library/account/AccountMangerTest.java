/*
 * Robolectric tests of AccountManger's persisted state: the day-bound VIP flag, the saved user and
 * token, in-place profile updates, and logout when the login expires. Most checks read through a
 * new AccountManger, so they pass only if the value comes back from storage rather than from the
 * instance that wrote it.
 */
package io.mix.base_library.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import io.mix.base_library.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountMangerTest {

    /**
     * Builds a user with the fixed id "42", so tests can check that the id survives alongside the
     * nickname and token.
     */
    private static AccountInfo user(String nick, String token) {
        AccountInfo info = new AccountInfo();
        info.setUser_id("42");
        info.setName_nick(nick);
        info.setToken(token);
        return info;
    }

    @Test
    public void vipHoldsForTheDayItWasSetOnly() {
        new AccountManger().setVipState(true);
        assertTrue(new AccountManger().getVipState());

        // Opens the same MMKV store the manager writes, under its "User_Account" id, so the stamp
        // can be aged directly.
        MMKV store = MMKV.mmkvWithID("User_Account", MMKV.SINGLE_PROCESS_MODE, null);
        // A yyyyMMdd date far in the past, so the stored stamp no longer matches today.
        store.encode("vip_time", "20000101");
        assertFalse(new AccountManger().getVipState());
        // The stale read reset the flag: stamping today again does not bring the old true back.
        store.encode("vip_time", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        assertFalse(new AccountManger().getVipState());
    }

    @Test
    public void userAndTokenSurviveARestart() {
        new AccountManger().saveUserInfo(user("nick", "tok"));

        AccountManger restarted = new AccountManger();
        assertTrue(restarted.isLogin());
        assertEquals("tok", restarted.getToken());
        assertEquals("nick", restarted.getUser().getName_nick());
        assertEquals("42", restarted.getUser().getUser_id());
    }

    @Test
    public void updateUserInfoWorksOnTheStoredUser() {
        new AccountManger().saveUserInfo(user("old", "tok"));

        // Only the nickname and head image are passed, so the token check below shows that the
        // rest of the stored user is kept.
        new AccountManger().updateUserInfo("new", "http://img/head.png");

        AccountInfo stored = new AccountManger().getUser();
        assertEquals("new", stored.getName_nick());
        assertEquals("http://img/head.png", stored.getImg_url_head());
        assertEquals("tok", stored.getToken());
    }

    @Test
    public void authExpireLogsOutAndForgetsTheUser() {
        AccountManger manager = new AccountManger();
        manager.saveUserInfo(user("nick", "tok"));

        manager.userAuthExpire();

        assertFalse(manager.isLogin());
        assertNull(manager.getUser());
        // Fresh instances confirm that logout cleared the stored copy, not just this manager's
        // fields.
        assertFalse(new AccountManger().isLogin());
        assertNull(new AccountManger().getUser());
    }
}
