package io.mix.mixwallpaper.util

import com.google.gson.Gson

/**
 * The object as JSON, the serialising half of JsonUtils.
 */
fun Any?.toJson(): String = Gson().toJson(this)
