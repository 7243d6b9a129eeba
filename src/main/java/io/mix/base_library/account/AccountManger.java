/*
 * Keeps the app's login and VIP state in one shared instance, backed by an MMKV store named
 * User_Account. The token and user are cached in fields and loaded from the store on first read,
 * and the save methods update the cache and the store together. saveUserInfo also saves the user's
 * token, so storing a user logs it in, and userAuthExpire clears both. VIP status holds only while
 * the stored yyyyMMdd grant date equals today's.
 */
package io.mix.base_library.account;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class AccountManger {

    private static AccountManger accountManger = new AccountManger();
    private String token;
    private AccountInfo user;
    public static AccountManger getInstance() {
        return accountManger;
    }
    private MMKV getMMKV() {
        return MMKV.mmkvWithID("User_Account", 1, "SDFxE");

    }

    @NotNull
    private String getNowDate() {
        // A day-level string, so any two calls on the same calendar day in the default time zone
        // compare equal.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(new Date());
    }

    // The stored VIP state only counts on the day it was set.
    public boolean checkObtainVipTime() {
        String vipDate = getMMKV().decodeString("vip_time", "");
        if (getNowDate().equals(vipDate)) {
            return true;
        }
        return false;
    }

    public String getToken() {
        // An empty cached token triggers a reread, so after logout each call goes back to the
        // store.
        if (TextUtils.isEmpty(token)) {
            token = getMMKV().decodeString("token", "");
        }
        return token;
    }

    public AccountInfo getUser() {
        if (null == user) {
            user = getMMKV().decodeParcelable("user", AccountInfo.class);
        }
        return user;
    }

    public boolean getVipState() {
        if (checkObtainVipTime()) {
            return  getMMKV().decodeBool("vip_state", false);
        }
        // On a stale date the stored flag is reset to false, so it cannot count again on a later
        // matching check.
        setVipState(false);
        return false;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public void saveToken(String token) {
        this.token = token;
        getMMKV().encode("token", token);
    }

    public void saveUserInfo(AccountInfo user) {
        this.user = user;
        // Needs a non-null user, since it reads that user's token.
        saveToken(user.getToken());
        getMMKV().encode("user", user);
    }

    public void setVipState(boolean isVip) {
        // Only a grant stamps the date; revoking keeps the old date but stores false.
        if (isVip) {
            getMMKV().encode("vip_time", getNowDate());
        }
        getMMKV().encode("vip_state", isVip);
    }

    public void updateUserInfo(String nickName, String urlHead) {
        // Loads the stored user first if nothing has read it yet in this process.
        AccountInfo user = getUser();
        user.setImg_url_head(urlHead);
        user.setName_nick(nickName);
        saveUserInfo(user);
    }

    public void userAuthExpire() {
        token = "";
        saveToken(token);
        // With the token empty, isLogin now returns false; the cached user goes with the stored one.
        user = null;
        getMMKV().remove("user");
    }
}
