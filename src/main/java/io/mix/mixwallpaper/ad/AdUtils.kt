/*
 * Holds app-wide ad switches and ad ID lists, plus two helpers that put ads into wallpaper lists.
 * Both helpers do nothing unless enable is true and the account is not VIP. addAd returns a new
 * list with placeholder entries (adType 1) at a fixed interval. buildAdData changes the given list
 * in place, putting loaded ads at every tenth position past the last ad already there.
 */
package io.mix.mixwallpaper.ad

import io.mix.base_library.account.AccountManger
import io.mix.mixwallpaper.api.entity.AdInfo
import io.mix.mixwallpaper.api.entity.AdWrapInfo
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo

/**
 * 广告的配置文件
 */
object AdUtils {
    /**
     * 没有Vip 并且广告开关打开 所有的广告就会展开了
     */
    @JvmField
    var enable = false

    /**
     * 第一次弹窗广告的标志
     */
    @JvmField
    var firstShowDialogAd = true

    /**
     * 入口标志: 获取广告数据的标志
     */
    @JvmField
    var TAG_AD = "AD_TAG"

    /**
     * 壁纸banner广告ID数组
     */
    var mPortAdInfo: ArrayList<AdInfo> =
        arrayListOf(
            AdInfo().apply {
                supplier = "6"
                ad_id = "YOUR_AD_ID"
            }
        )

    /**
     * Starts empty.
     */
    var dialogAdInfo:ArrayList<AdInfo> = arrayListOf()

    /**
     * 激励视频的广告
     */
    var rewardAdInfo:ArrayList<AdInfo> = arrayListOf()
    /**
     * 添加广告的样式布局
     * @param wallPaperInfoList
     * @param interval
     * @param needFirst
     */
    @JvmStatic
    fun addAd(wallPaperInfoList:List<WallpaperDesInfo>,interval:Int,needFirst:Boolean):List<WallpaperDesInfo>{
        //开启广告配置
        if(enable && !AccountManger.getInstance().vipState){
            // A new list is built, so the caller's list is not changed.
            val listPaper = arrayListOf<WallpaperDesInfo>()

            // 放入每一个壁纸, 按间隔插入广告占位
            for (index in wallPaperInfoList.indices) {
                listPaper.add(wallPaperInfoList[index])
                // Without needFirst, index 0 never gets a placeholder. With interval 5 and 12
                // wallpapers, placeholders follow items 5 and 10, giving 14 entries. With
                // needFirst, item 0 is followed by one too.
                if(needFirst || index > 0){
                    if(index % interval == 0){
                        listPaper.add(WallpaperDesInfo().apply {
                            this.adType = 1
                        })
                    }
                }
            }
            return listPaper
        }else{
            // When ads are off, the same list instance is returned, not a copy.
            return wallPaperInfoList
        }
    }

    /**
     * 构建广告数据
     * @param wallpaperDesInfos
     * @param adList
     */
    @JvmStatic
    fun buildAdData(wallpaperDesInfos:MutableList<WallpaperDesInfo>,adList:List<AdWrapInfo>){
        if(enable && !AccountManger.getInstance().vipState) {
            var maxPosition = 0
            // 当前的广告的位置
            var currentAdIndex = 0
            // maxPosition ends as the index of the last entry that already holds an ad, or 0 if
            // there are none.
            for (i in wallpaperDesInfos.indices) {
                if (wallpaperDesInfos[i].ttNativeExpressAd != null) {
                    maxPosition = i
                }
            }
            for (i in adList.indices) {
                // Targets are 10, 20, 30… and count positions in the list as it grows. Example: 25
                // entries with no ads and 3 ads to place. The first ad goes at 10 (size 26), the
                // second at 20 (size 27), and 30 is skipped because 30 is not below 27.
                currentAdIndex += 10
                // Ads whose target is at or before the last existing ad, or at or past the end,
                // are dropped and not placed later.
                if (currentAdIndex > maxPosition && currentAdIndex < wallpaperDesInfos.size) {
                    wallpaperDesInfos.add(
                        currentAdIndex,
                        WallpaperDesInfo().apply {
                            ttNativeExpressAd = adList[i]
                        }
                    )
                }
            }
        }
    }
}
