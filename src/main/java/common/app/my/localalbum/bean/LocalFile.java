/*
 * Describes an image in the album: its original and thumbnail addresses, size text, orientation,
 * whether it is a network image, and a cached Bitmap. It implements both Parcelable and
 * Serializable, and neither of them carries the bitmap. After the object is passed between
 * screens, getBitmap therefore returns null.
 */
package common.app.my.localalbum.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * 本地图片：原图与缩略图地址；ishttp 为网络图片
 */
public class LocalFile implements Parcelable, Serializable {

    public String originalUri;
    public String thumbnailUri;
    public String size;
    public int orientation;

    public String getOriginalUri() {
        return originalUri;
    }

    public void setOriginalUri(String originalUri) {
        this.originalUri = originalUri;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(String thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean ishttp;
    /**
     * transient keeps the bitmap out of Java serialization, and writeToParcel never writes it
     * either.
     */
    public transient Bitmap bitmap;

    public LocalFile() {
    }

    public boolean ishttp() {
        return ishttp;
    }

    public void setIshttp(boolean ishttp) {
        this.ishttp = ishttp;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; ishttp comes back true only
     * when a 1 was stored.
     */
    protected LocalFile(Parcel in) {
        originalUri = in.readString();
        thumbnailUri = in.readString();
        size = in.readString();
        orientation = in.readInt();
        ishttp = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalUri);
        dest.writeString(thumbnailUri);
        dest.writeString(size);
        dest.writeInt(orientation);
        // The boolean is stored as the int 1 or 0.
        dest.writeInt(ishttp ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalFile> CREATOR = new Creator<LocalFile>() {
        @Override
        public LocalFile createFromParcel(Parcel in) {
            return new LocalFile(in);
        }

        @Override
        public LocalFile[] newArray(int size) {
            return new LocalFile[size];
        }
    };

}
