/*
 * Carries a tab across a Parcel. The Parcel constructor and writeToParcel handle the same eight
 * fields in the same order, so a new field must be added at the same position in both.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news channel tab. nav_type "link" marks a web tab whose nav_parameter is its link; otherwise
 * nav_parameter names the channel.
 */
public class NewsTab implements Parcelable {
    public String id;
    public String name;
    public int name_type;
    public String dark_img;
    public String light_img;
    public String nav_type;
    public String nav_parameter;
    public int is_default;

    public NewsTab() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; any mismatch shifts every later
     * field.
     */
    protected NewsTab(Parcel in) {
        id = in.readString();
        name = in.readString();
        name_type = in.readInt();
        dark_img = in.readString();
        light_img = in.readString();
        nav_type = in.readString();
        nav_parameter = in.readString();
        is_default = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(name_type);
        dest.writeString(dark_img);
        dest.writeString(light_img);
        dest.writeString(nav_type);
        dest.writeString(nav_parameter);
        dest.writeInt(is_default);
    }

    @Override
    public int describeContents() {
        // The tab holds no file descriptors, so this returns 0.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild tabs and tab arrays from a Parcel.
     */
    public static final Creator<NewsTab> CREATOR = new Creator<NewsTab>() {
        @Override
        public NewsTab createFromParcel(Parcel in) {
            return new NewsTab(in);
        }

        @Override
        public NewsTab[] newArray(int size) {
            return new NewsTab[size];
        }
    };
}
