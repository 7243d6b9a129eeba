/*
 * Parcelable paging state handed to the detail screen: the current page, the tapped position, the
 * loaded wallpaper list, the source screen type and an optional category id. writeToParcel and the
 * Parcel constructor must read fields in exactly the same order.
 */
package io.mix.mixwallpaper.ui.detail;

import android.os.Parcel;
import android.os.Parcelable;

import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;

import java.util.List;

public class PageConfig implements Parcelable {
    //页码
    public int nowPage;
    //在当前数据的位置
    public int index;
    //数据
    public List<WallpaperDesInfo> wallpaperDes;
    //跳转过来的类型
    public FromType fromType;

    public String categoryId;

    /**
     * Leaves fromType and categoryId null; callers set them afterwards when needed.
     */
    public PageConfig(int nowPage, int index, List<WallpaperDesInfo> wallpaperDes) {
        this.nowPage = nowPage;
        this.index = index;
        this.wallpaperDes = wallpaperDes;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // fromType travels as its ordinal, with -1 for null, and is mapped back through values();
        // for example, null writes -1 and reads back as null.
        parcel.writeInt(fromType == null ? -1 : fromType.ordinal());
        parcel.writeInt(nowPage);
        parcel.writeInt(index);
        parcel.writeString(categoryId);
        // A null list is written as -1 and comes back from createTypedArrayList as null; otherwise
        // it comes back as a new ArrayList.
        parcel.writeTypedList(wallpaperDes);
    }

    public PageConfig(Parcel in) {
        int fromTypeOrdinal = in.readInt();
        this.fromType = fromTypeOrdinal == -1 ? null : FromType.values()[fromTypeOrdinal];
        this.nowPage  = in.readInt();
        this.index  = in.readInt();
        this.categoryId = in.readString();
        this.wallpaperDes  = in.createTypedArrayList(WallpaperDesInfo.CREATOR);
    }

    public static final Creator<PageConfig> CREATOR = new Creator<PageConfig>() {
        @Override
        public PageConfig createFromParcel(Parcel source) {
            return new PageConfig(source);
        }

        @Override
        public PageConfig[] newArray(int size) {
            return new PageConfig[size];
        }
    };
}
