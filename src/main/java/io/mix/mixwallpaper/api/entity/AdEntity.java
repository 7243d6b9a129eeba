/*
 * Adapter item base whose getItemType returns 0. Subclasses override it to pick other row types.
 */
package io.mix.mixwallpaper.api.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AdEntity implements MultiItemEntity {


    @Override
    public int getItemType() {
        return 0;
    }
}
