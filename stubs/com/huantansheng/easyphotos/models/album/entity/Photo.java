package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for EasyPhotos' picked photo: its Uri and file path. */
public class Photo implements Parcelable {
    /**
     * Only uri and path are carried, unlike EasyPhotos' Photo, which also holds the name, size,
     * width, height and type.
     */
    public Uri uri;
    public String path;

    public Photo(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(uri, flags);
        out.writeString(path);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in.<Uri>readParcelable(Uri.class.getClassLoader()), in.readString());
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
