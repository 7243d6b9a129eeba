/*
 * Wallpaper record decoded from the wallpaper endpoints that also serves as an adapter row: when
 * ttNativeExpressAd is set, getItemType switches it to row type 1. createLocalWallpaper copies it
 * into a Room LocalWallPaper. The Parcelable methods write and read the scalar fields in one fixed
 * order, and the nested ad object is left out.
 */
package io.mix.mixwallpaper.api.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.Ignore;

import io.mix.mixwallpaper.room.LocalWallPaper;
import io.mix.mixwallpaper.util.ImageUtil;

import java.io.Serializable;

public class WallpaperDesInfo extends AdEntity implements Serializable, Parcelable {

    public int id;
    public String img_url;
    public String video_url;
    public String type;

    public String user_id;
    public String source;
    public String upload_count; //上传条数

    public String created_at;
    public String name_nick;
    public String img_url_head;

    @Ignore
    public int adType = 0;

    @Ignore
    public AdWrapInfo ttNativeExpressAd;


    /**
     * Only the presence of the ad object picks row type 1. adType has no effect here, so an item
     * with adType set but no ad object still returns 0.
     */
    @Override
    public int getItemType() {

        return ttNativeExpressAd == null ? 0 : 1;
    }


    /**
     * Copies the server fields and sets insert_time to the current epoch milliseconds.
     * upload_count, adType and the ad object are not copied.
     */
    public LocalWallPaper createLocalWallpaper() {
        LocalWallPaper wallPaper = new LocalWallPaper();

        wallPaper.id = this.id;
        wallPaper.created_at = this.created_at;
        wallPaper.img_url = this.img_url;
        wallPaper.img_url_head = this.img_url_head;
        wallPaper.name_nick = this.name_nick;
        wallPaper.insert_time = System.currentTimeMillis();
        wallPaper.type = this.type;
        wallPaper.source = this.source;

        wallPaper.user_id = this.user_id;
        wallPaper.video_url = this.video_url;

        return wallPaper;
    }

    public String getBigImageUrl() {
        return ImageUtil.getBig_ImageUrl(img_url);
    }

    public String getMidImageUrl() {
        return ImageUtil.getMid_ImageUrl(img_url);
    }

    /**
     * Returns true only when type is exactly the string "2" and video_url is non-empty.
     * TextUtils.equals accepts a null type, so a null type gives false rather than an exception.
     */
    public boolean isLive() {

        return TextUtils.equals("2", this.type) && !TextUtils.isEmpty(video_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are read back by position, so the write order must match the Parcel constructor
     * exactly. ttNativeExpressAd is never written, so a copy that has passed through a Parcel
     * always reports item type 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.img_url);
        dest.writeString(this.video_url);
        dest.writeString(this.type);
        dest.writeString(this.user_id);
        dest.writeString(this.source);
        dest.writeString(this.created_at);
        dest.writeString(this.name_nick);
        dest.writeString(this.img_url_head);
        dest.writeString(this.upload_count);
        dest.writeInt(this.adType);
    }

    public WallpaperDesInfo() {
    }

    public WallpaperDesInfo(Parcel in) {
        this.id = in.readInt();
        this.img_url = in.readString();
        this.video_url = in.readString();
        this.type = in.readString();
        this.user_id = in.readString();
        this.source = in.readString();
        this.created_at = in.readString();
        this.name_nick = in.readString();
        this.img_url_head = in.readString();
        this.upload_count = in.readString();
        this.adType = in.readInt();
    }

    public static final Parcelable.Creator<WallpaperDesInfo> CREATOR = new Parcelable.Creator<WallpaperDesInfo>() {
        @Override
        public WallpaperDesInfo createFromParcel(Parcel source) {
            return new WallpaperDesInfo(source);
        }

        @Override
        public WallpaperDesInfo[] newArray(int size) {
            return new WallpaperDesInfo[size];
        }
    };
}
