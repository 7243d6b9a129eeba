/*
 * Source of a detail list; DetailActivity.loadMoreData picks its next request by it.
 */
package io.mix.mixwallpaper.ui.detail;

public enum FromType {
    FromLand,
    FromPort,
    FromCategoryNew,
    FromCategory,
    FromCategoryColor,
    FromCategoryWallpaper,
    FromHeader,
    FromHeaderNew,
    FromDownload,
    FromFavorite,
    FromUserUpload,
}
