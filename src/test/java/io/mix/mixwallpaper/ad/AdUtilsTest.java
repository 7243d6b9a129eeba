/*
 * Checks where AdUtils inserts ad slots into a wallpaper list. addAd inserts a slot at each
 * interval, plus an early slot when its flag is true. buildAdData places the given ads every ten
 * items. Both leave the list as it is for a VIP account or when ads are disabled. enable is a
 * static shared by all tests, so it is switched on before each test and off after it.
 */
package io.mix.mixwallpaper.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import io.mix.base_library.BaseApplication;
import io.mix.base_library.account.AccountManger;
import io.mix.mixwallpaper.api.entity.AdWrapInfo;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AdUtilsTest {

    @Before
    public void enableAds() {
        AdUtils.enable = true;
    }

    @After
    public void resetAds() {
        AdUtils.enable = false;
    }

    private static List<WallpaperDesInfo> wallpapers(int count) {
        List<WallpaperDesInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            WallpaperDesInfo info = new WallpaperDesInfo();
            info.id = i;
            list.add(info);
        }
        return list;
    }

    /** The list as ids, with -1 for an ad slot. */
    private static String ids(List<WallpaperDesInfo> list) {
        StringBuilder sb = new StringBuilder();
        for (WallpaperDesInfo info : list) {
            // An item counts as an ad slot if its adType is 1 or it holds a native express ad, the
            // marks that addAd and buildAdData leave.
            boolean isAd = info.adType == 1 || info.ttNativeExpressAd != null;
            sb.append(isAd ? -1 : info.id).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void addAdPutsASlotAfterEveryIntervalItem() {
        // Seven items, interval 3 and false give slots after ids 3 and 6, nine entries in all.
        // Five items with true put a slot after id 0 and another after id 3, seven entries.
        assertEquals("0 1 2 3 -1 4 5 6 -1", ids(AdUtils.addAd(wallpapers(7), 3, false)));
        assertEquals("0 -1 1 2 3 -1 4", ids(AdUtils.addAd(wallpapers(5), 3, true)));
    }

    @Test
    public void buildAdDataPlacesAdsEveryTenUpToTheEnd() {
        List<WallpaperDesInfo> list = wallpapers(15);
        AdWrapInfo first = new AdWrapInfo("1", null);
        // Fifteen items take only one ad, at index 10, so the size grows by one and the second ad
        // goes unused.
        AdUtils.buildAdData(list, Arrays.asList(first, new AdWrapInfo("6", null)));

        assertEquals(16, list.size());
        assertSame(first, list.get(10).ttNativeExpressAd);
        // Called again, it places no ad at or before the last one already placed.
        AdUtils.buildAdData(list, Arrays.asList(new AdWrapInfo("1", null)));
        assertEquals(16, list.size());
    }

    @Test
    public void vipOrDisabledAdsLeaveTheListAlone() {
        List<WallpaperDesInfo> list = wallpapers(12);
        // The VIP flag is set on the shared account singleton, and cleared again before the test
        // ends.
        AccountManger.getInstance().setVipState(true);
        // With a VIP account, addAd returns the very list it was given.
        assertSame(list, AdUtils.addAd(list, 3, true));
        AdUtils.buildAdData(list, Arrays.asList(new AdWrapInfo("1", null)));
        assertEquals(12, list.size());

        AccountManger.getInstance().setVipState(false);
        AdUtils.enable = false;
        // With VIP off but ads disabled, the list again comes back as it was.
        assertSame(list, AdUtils.addAd(list, 3, true));
    }
}
