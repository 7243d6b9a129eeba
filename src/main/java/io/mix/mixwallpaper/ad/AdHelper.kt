/*
 * Keeps a queue of ad entries that is handed out one at a time and can be refilled from a backup
 * copy. loadData adds to the queue and rebuilds the backup, adInfo takes entries off the head, and
 * reload resets the queue from the backup.
 */
package io.mix.mixwallpaper.ad

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import io.mix.mixwallpaper.api.entity.AdInfo
import io.mix.mixwallpaper.util.toJson

import java.util.LinkedList

/**
 * 广告的数据帮助者
 */
class AdHelper {
    /**
     * Reading adInfo removes the entry it returns, so each entry is handed out once until reload.
     * This queue keeps growing across loadData calls.
     */
    private val mInfos = LinkedList<AdInfo>()
    private val mTempInfos = LinkedList<AdInfo>()

    /**
     * 获取广告数据
     * @return AdInfo? 没有剩余数据时为 null
     */
    val adInfo: AdInfo?
        get() = mInfos.poll()

    /**
     * 加载数据
     * @param infos 广告数据
     */
    fun loadData(infos: List<AdInfo>?) {
        if (infos != null) {
            mInfos.addAll(infos)
            // The backup is cleared here, so it only ever holds the most recent batch, even though
            // the queue keeps earlier ones.
            mTempInfos.clear()
            var temps: List<AdInfo>? = null
            try {
                // A JSON round trip through Gson builds new AdInfo objects, so the backup does not
                // share instances with the queue.
                temps = Gson().fromJson(infos.toJson(), object : TypeToken<List<AdInfo?>?>() {}.type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            } catch (e: JsonIOException) {
                e.printStackTrace()
            }
            // If parsing fails, temps stays null and the backup is left empty, so a later reload
            // would empty the queue.
            mTempInfos.addAll(temps ?: emptyList())
        }
    }

    /**
     * 数据已经使用完毕需要重新装填
     */
    fun reload() {
        // The queue is replaced rather than appended to, so any entries not yet taken are dropped.
        mInfos.clear()
        mInfos.addAll(mTempInfos)
    }
}
