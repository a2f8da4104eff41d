/*
 * Holds a chat group's id, name, avatar, description, owner and creation time, plus a content
 * string and an unread count. Gson fills it from JSON keys such as "group_id", and it travels
 * between Android components as a Parcelable. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them. Unlike the friend and member entities, it defines no equals,
 * hashCode or ordering, so two instances compare by identity.
 */
package common.app.im.model.entity;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendsGroup implements Parcelable {

	// Parcelable
	public static final Creator<FriendsGroup> CREATOR = new Creator<FriendsGroup>() {
		@Override
		public FriendsGroup createFromParcel(Parcel in) {
			return new FriendsGroup(in);
		}

		@Override
		public FriendsGroup[] newArray(int size) {
			return (new FriendsGroup[size]);
		}

	};
	/**
	 * Nullable row id, carried by writeValue and readValue, so a null survives parceling.
	 */
	public Long id;
	@SerializedName(value = "group_id")
	public String gID;
	@SerializedName(value = "group_name")
	public String gname;
	@SerializedName(value = "group_avatar")
	public String ico;
	public String content;
	public int unreadCount;

	@SerializedName(value = "group_desc")
	public String groupDesc;

	@SerializedName(value = "group_owner")
	public String groupOwner;

	/**
	 * Gson reads this from "w_time". It is boxed, so a missing value stays null, and writeValue
	 * carries that null through a parcel.
	 */
	@SerializedName(value = "w_time")
	public Long createTime;

	/**
	 * Must read in writeToParcel's order, field for field; the two Long fields use readValue to
	 * match writeValue.
	 */
	public FriendsGroup(Parcel in) {
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		gID = in.readString();
		this.gname = in.readString();
		this.ico = in.readString();
		this.content = in.readString();
		this.unreadCount = in.readInt();
		this.groupDesc = in.readString();
		this.groupOwner = in.readString();
		this.createTime = (Long) in.readValue(Long.class.getClassLoader());
	}

	public FriendsGroup() {
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public String getGID() {
		return gID;
	}

	public void setGID(String gID) {
		this.gID = gID;
	}

	public String getGname() {
		return gname;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	public String getGroupDesc() {
		return groupDesc;
	}

	public void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}

	public String getGroupOwner() {
		return groupOwner;
	}

	public void setGroupOwner(String groupOwner) {
		this.groupOwner = groupOwner;
	}

	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	@Override
	public String toString() {
		return "FriendsGroup{" +
				"id=" + id +
				", gID='" + gID + '\'' +
				", gname='" + gname + '\'' +
				", ico='" + ico + '\'' +
				", content='" + content + '\'' +
				", unreadCount=" + unreadCount +
				", groupDesc=" + groupDesc +
				", groupOwner=" + groupOwner +
				", createTime=" + createTime +
				'}';
	}

	/// parcelable

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeString(gID);
		dest.writeString(gname);
		dest.writeString(ico);
		dest.writeString(content);
		dest.writeInt(unreadCount);
		dest.writeString(groupDesc);
		dest.writeString(groupOwner);
		// createTime is written last, matching the final readValue in the Parcel constructor.
		dest.writeValue(createTime);
	}
}
