/*
 * Describes content shared into a conversation and lets it cross component boundaries as a Parcel.
 * The Parcel constructor reads the six strings in exactly the order writeToParcel writes them, so
 * adding or moving a field means changing both together.
 */
package common.app.im.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享到会话的内容
 */
public class Share2Con implements Parcelable {

    public String logo;
    public String url;
    public String title;
    public String content;
    public String dataTable;
    public String dataId;

    /**
     * Leaves dataTable and dataId null; they are still written and read back as null strings, so
     * the Parcel layout is the same for both constructors.
     */
    public Share2Con(String logo, String url, String title, String content) {
        this.logo = logo;
        this.url = url;
        this.title = title;
        this.content = content;
    }

    public Share2Con(String logo, String url, String title, String content, String dataTable, String dataId) {
        this.logo = logo;
        this.url = url;
        this.title = title;
        this.content = content;
        this.dataTable = dataTable;
        this.dataId = dataId;
    }

    protected Share2Con(Parcel in) {
        logo = in.readString();
        url = in.readString();
        title = in.readString();
        content = in.readString();
        dataTable = in.readString();
        dataId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logo);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(dataTable);
        dest.writeString(dataId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<Share2Con> CREATOR = new Creator<Share2Con>() {
        @Override
        public Share2Con createFromParcel(Parcel in) {
            return new Share2Con(in);
        }

        @Override
        public Share2Con[] newArray(int size) {
            return new Share2Con[size];
        }
    };
}
