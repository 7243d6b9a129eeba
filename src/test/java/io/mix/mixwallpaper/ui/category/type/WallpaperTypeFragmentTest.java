/*
 * End-to-end Robolectric tests of the daily VIP flow started from the VIP icon on the category
 * tab's type list. The icon opens an intro dialog tagged "vip". Each watched reward video then
 * advances through step dialogs "vip1" and "vip2", or through the "vip_close" reminder after a
 * step is closed, until the third reward grants VIP for the day. reward() completes a video by
 * invoking the YLH RewardVideoAD listener's onReward, then pauses and resumes the fragment. The
 * VIP state lives in AccountManger and an MMKV store, and a stored day other than today counts as
 * no VIP.
 */
package io.mix.mixwallpaper.ui.category.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.tencent.mmkv.MMKV;

import io.mix.base_library.account.AccountManger;
import io.mix.mixwallpaper.Launcher;
import io.mix.mixwallpaper.MainActivity;
import io.mix.mixwallpaper.R;
import io.mix.mixwallpaper.ad.AdUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The day's VIP from the category tab's icon, against the stub server and the ad stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTypeFragmentTest {

    @After
    public void tearDown() {
        // Both tests launch the app, which changes these static ad flags, so they are reset before
        // the next test.
        AdUtils.enable = false;
        AdUtils.firstShowDialogAd = true;
    }

    private static WallpaperTypeFragment typeList(MainActivity main) {
        // The category tab is MainActivity's "f2" page, and the type list is its inner page "f0".
        Fragment category = main.getSupportFragmentManager().findFragmentByTag("f2");
        Launcher.waitUntil(() -> category.getChildFragmentManager().findFragmentByTag("f0") != null);
        return (WallpaperTypeFragment) category.getChildFragmentManager().findFragmentByTag("f0");
    }

    private static int icon(WallpaperTypeFragment type) {
        // Returns the resource id the icon drawable was created from, which distinguishes the none
        // and normal VIP icons.
        return shadowOf(type.vipStateImage.getDrawable()).getCreatedFromResId();
    }

    private static <F extends Fragment> F dialog(WallpaperTypeFragment type, String tag) {
        Launcher.waitUntil(() -> true);
        @SuppressWarnings("unchecked")
        F dialog = (F) type.getChildFragmentManager().findFragmentByTag(tag);
        return dialog;
    }

    /**
     * Waits until the step's ad chain has tried its last entry (the YLH video), then does what the
     * ad SDK does once the user has watched it, which the stand-ins never do: rewards, and the
     * screen comes back to the front.
     */
    private static void reward(WallpaperTypeFragment type, RewardVideoAD before) throws Exception {
        // A new ad object different from the one before, with the loading dialog hidden, means the
        // chain has reached its last entry.
        Launcher.waitUntil(() -> type.ylhRewardVideoAd != before && !ShadowDialog.getLatestDialog().isShowing());
        // The listener is a private field of RewardVideoAD, so reflection is needed to call
        // onReward on it.
        Field listener = RewardVideoAD.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((RewardVideoADListener) listener.get(type.ylhRewardVideoAd)).onReward(new HashMap<>());
        ViewPager2 pages = type.requireParentFragment().requireView().findViewById(R.id.viewpager2);
        // Moving the inner pager away and back pauses and then resumes the type list. The two
        // waits make sure each transition completed.
        pages.setCurrentItem(1, false);
        Launcher.waitUntil(() -> !type.isResumed());
        pages.setCurrentItem(0, false);
        Launcher.waitUntil(type::isResumed);
    }

    @Test
    public void vipIconStartsTheFlowUntilVipIsSetForTodayAndAgainTheNextDay() {
        WallpaperTypeFragment type = typeList(Launcher.launch());
        assertEquals(View.VISIBLE, type.vipStateCard.getVisibility());
        assertEquals(R.mipmap.ic_vip_none, icon(type));
        type.vipStateImage.performClick();
        ObtainVipDialogFragment intro = dialog(type, "vip");
        intro.view_obtain.performClick();
        // Both ads of the first step answer no-fill: the spinner goes, no step follows, no VIP.
        Launcher.waitUntil(() -> type.ylhRewardVideoAd != null && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(dialog(type, "vip"));
        assertNull(dialog(type, "vip1"));
        assertFalse(AccountManger.getInstance().getVipState());
        assertEquals(R.mipmap.ic_vip_none, icon(type));

        AccountManger.getInstance().setVipState(true);
        // A fresh launch reads the stored VIP state, so the icon turns normal. A click then opens
        // no intro.
        WallpaperTypeFragment vip = typeList(Launcher.launch());
        assertEquals(R.mipmap.ic_vip_normal, icon(vip));
        vip.vipStateImage.performClick();
        assertNull(dialog(vip, "vip"));

        // The next day: the stored day is yesterday's.
        String yesterday = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000L));
        MMKV.mmkvWithID("User_Account", 1, "SDFxE").encode("vip_time", yesterday);
        WallpaperTypeFragment nextDay = typeList(Launcher.launch());
        assertEquals(R.mipmap.ic_vip_none, icon(nextDay));
        nextDay.vipStateImage.performClick();
        assertNotNull(dialog(nextDay, "vip"));
    }

    @Test
    public void eachRewardShowsTheNextStepAndTheThirdUnlocksTheDay() throws Exception {
        WallpaperTypeFragment type = typeList(Launcher.launch());
        type.vipStateImage.performClick();
        ObtainVipDialogFragment intro = dialog(type, "vip");
        intro.view_obtain.performClick();
        // null is passed because no reward ad object exists before the first task.
        reward(type, null);
        assertNull(dialog(type, "vip"));
        ObtainVipStepDialogFragment step1 = dialog(type, "vip1");
        assertEquals("完成第一个任务啦\n还差2个任务", step1.tv_title.getText().toString());

        // Closing a step reminds of the task left, whose button goes on.
        step1.img_close.performClick();
        assertNull(dialog(type, "vip1"));
        ObtainVipCloseDialogFragment close = dialog(type, "vip_close");
        assertEquals("完成第二个任务", close.tv_obtain.getText().toString());
        // Each saved ad object lets reward() wait until the next task creates a new one.
        RewardVideoAD first = type.ylhRewardVideoAd;
        close.view_obtain.performClick();
        reward(type, first);
        assertNull(dialog(type, "vip_close"));
        ObtainVipStepDialogFragment step2 = dialog(type, "vip2");
        assertEquals("完成第二个任务啦\n还差1个任务", step2.tv_title.getText().toString());

        RewardVideoAD second = type.ylhRewardVideoAd;
        step2.view_obtain.performClick();
        reward(type, second);
        assertNull(dialog(type, "vip2"));
        // The third reward sets VIP in AccountManger, switches the icon and shows the unlock
        // toast.
        assertTrue(AccountManger.getInstance().getVipState());
        assertEquals(R.mipmap.ic_vip_normal, icon(type));
        assertEquals("恭喜成功解锁当日会员", ShadowToast.getTextOfLatestToast());
    }
}
