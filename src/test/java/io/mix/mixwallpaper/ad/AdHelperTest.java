/*
 * Checks AdHelper's queue of ads. loadData appends a batch, and getAdInfo hands out one ad per
 * call in order, then null once the queue is empty. reload refills the queue from the last batch
 * loaded, not from all of them.
 */
package io.mix.mixwallpaper.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.mix.mixwallpaper.api.entity.AdInfo;

import java.util.Arrays;

import org.junit.Test;

public class AdHelperTest {

    /**
     * A minimal ad: an id to tell ads apart and a fixed supplier that the reload check reads back.
     */
    private static AdInfo ad(String id) {
        AdInfo info = new AdInfo();
        info.setAd_id(id);
        info.setSupplier("1");
        return info;
    }

    @Test
    public void handsOutTheBatchInOrderThenReloadsIt() {
        AdHelper helper = new AdHelper();
        helper.loadData(Arrays.asList(ad("a"), ad("b")));

        assertEquals("a", helper.getAdInfo().getAd_id());
        assertEquals("b", helper.getAdInfo().getAd_id());
        // The third call finds the queue empty.
        assertNull(helper.getAdInfo());

        helper.reload();
        assertEquals("a", helper.getAdInfo().getAd_id());
        assertEquals("1", helper.getAdInfo().getSupplier());
        assertNull(helper.getAdInfo());
    }

    @Test
    public void reloadRestoresOnlyTheLastBatch() {
        AdHelper helper = new AdHelper();
        helper.loadData(Arrays.asList(ad("a")));
        helper.loadData(Arrays.asList(ad("b")));
        // The queue holds both batches until it is reloaded.
        assertEquals("a", helper.getAdInfo().getAd_id());

        helper.reload();
        assertEquals("b", helper.getAdInfo().getAd_id());
        assertNull(helper.getAdInfo());
    }
}
