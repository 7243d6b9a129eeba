/*
 * Plain holder for an ad's id, supplier code and type. The supplier checks compare the code to the
 * strings "1", "5" and "6", and each returns false when supplier is null.
 */
package io.mix.mixwallpaper.api.entity

/**
 * 广告对象信息
 */
class AdInfo {
    //广告ID
    var ad_id: String? = null

    //广告供应方 1、穿山甲, 6优量汇
    var supplier: String? = null

    //视频激励 或者 信息流
    var ad_type: String? = null

    val isCsjAd:Boolean
        get() = supplier == "1"

    val isHwAd:Boolean
        get() = supplier == "5"

    val isYlhAd:Boolean
        get() = supplier == "6"

    override fun toString(): String {
        return "AdInfo(ad_id=$ad_id, supplier=$supplier, ad_type=$ad_type)"
    }
}
