package io.mix.mixwallpaper.api.entity

import java.io.Serializable

data class AdWrapInfo(
    var supplier:String? = null,
    var adInfo:Any? = null
):Serializable{

    /**
     * Uses the same codes as AdInfo.supplier. Comparing from the literal side lets a null supplier
     * simply return false.
     */
    fun isCsj():Boolean{
        return "1" == supplier
    }
    fun isYhl():Boolean{
        return "6" == supplier
    }

}
