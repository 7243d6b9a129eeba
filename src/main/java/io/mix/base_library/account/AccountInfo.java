/*
 * Holds a user's id, nickname, head image URL and token as strings, and lets Android pass or store
 * them as a Parcelable. writeToParcel and the Parcel constructor must handle the four fields in
 * the same order (user_id, name_nick, img_url_head, token), because a Parcel is read back by
 * position. CREATOR rebuilds instances through that constructor.
 */
package io.mix.base_library.account;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfo implements Parcelable {

    private String user_id;
    private String name_nick;
    private String img_url_head;
    private String token;

    public AccountInfo() {
    }

    /**
     * Reads in the exact order writeToParcel writes; changing the order on one side only would put
     * values into the wrong fields.
     */
    public AccountInfo(Parcel in) {
        user_id = in.readString();
        name_nick = in.readString();
        img_url_head = in.readString();
        token = in.readString();
    }

    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    public String getImg_url_head() {
        return img_url_head;
    }

    public String getName_nick() {
        return name_nick;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setImg_url_head(String img_url_head) {
        this.img_url_head = img_url_head;
    }

    public void setName_nick(String name_nick) {
        this.name_nick = name_nick;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.name_nick);
        dest.writeString(this.img_url_head);
        dest.writeString(this.token);
    }
}
