/*
 * Carries type, id, name and the single flag across Android component boundaries by flattening
 * them into a Parcel and rebuilding them through CREATOR.
 */
package common.app.im.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打开会话的参数（即时通讯页面）
 */
public class Chat implements Parcelable {

    public int type;
    public String id;
    public String name;
    public boolean single;

    public Chat(int type, String id, String name, boolean single) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.single = single;
    }

    /**
     * Reads must follow exactly the order writeToParcel uses; swapping id and name here would
     * silently swap the two strings.
     */
    protected Chat(Parcel in) {
        type = in.readInt();
        id = in.readString();
        name = in.readString();
        // single travels as an int; only 1 reads back as true, so 0 or any other value gives
        // false.
        single = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(single ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened content holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up CREATOR by name to rebuild Chat objects; newArray only allocates an empty
     * typed array.
     */
    public static final Creator<Chat> CREATOR = new Creator<Chat>() {
        @Override
        public Chat createFromParcel(Parcel in) {
            return new Chat(in);
        }

        @Override
        public Chat[] newArray(int size) {
            return new Chat[size];
        }
    };
}
