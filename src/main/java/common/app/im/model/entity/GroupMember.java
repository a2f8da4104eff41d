/*
 * Describes one member of a chat group: their identity, nickname within the group, role, relation
 * to the current user, and pinyin for sorting. Gson fills it from JSON, and it is passed between
 * components as a Parcelable. Equality and hashing use account alone, so the same user counts once
 * in a set even when other fields differ. getNickName falls back to the user name when no nickname
 * is set, and compareTo orders members by upper-cased pinyin. The Parcel constructor,
 * readFromParcel and writeToParcel share one field order, which any added field must keep.
 */
package common.app.im.model.entity;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class GroupMember implements Parcelable, Comparable<GroupMember> {

	public Long id;
	@SerializedName(value = "uid")
	public String account;
	public String chat_group_id;
	@SerializedName(value = "nickName", alternate = {"showname", "nickname"})
	public String nickName;
	@SerializedName(value = "avatar", alternate = {"logo", "head_logo", "avatar_img"})
	public String avatar;
	@SerializedName(value = "userName", alternate = {"username"})
	public String userName;
	/**
	 * Gson also accepts "chat_nickname"; getNickName does not consult this field.
	 */
	@SerializedName(value = "groupNickName", alternate = {"chat_nickname"})
	public String groupNickName;   //群内 昵称
	/**
	 * 陌生人
	 */
	public static final int RELATION_NO = 0;
	/**
	 * 好友
	 */
	public static final int RELATION_FRIENDS = 1;
	/**
	 * 关注
	 */
	public static final int RELATION_FOCUSED = 2;
	/**
	 * 粉丝
	 */
	public static final int RELATION_FANS = 3;
	public int relation; 				//1:好友 2:关注 3:粉丝 0:陌生人
	public String gid; 				//群组id
	public String owner; 				//群主账号
	/**
	 * Starts as "1" when the object is built directly or the JSON omits the key; a parcel round
	 * trip carries the stored value, null included.
	 */
	public String role = "1"; 				//成员角色，默认 1
	@SerializedName(value = "pinyin", alternate = {"spell_short"})
	public String pinyin;
	@SerializedName(value = "firstPinyin", alternate = {"spell_first"})
	public String firstPinyin;

	/**
	 * Reads in writeToParcel's order; id uses readValue because it was written with writeValue and
	 * may be null.
	 */
	public GroupMember(Parcel in) {
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.account = in.readString();
		this.chat_group_id = in.readString();
		this.nickName = in.readString();
		this.avatar = in.readString();
		this.userName = in.readString();
		this.groupNickName = in.readString();
		this.relation = in.readInt();
		this.gid = in.readString();
		this.owner = in.readString();
		this.role = in.readString();
		this.pinyin = in.readString();
		this.firstPinyin = in.readString();
	}

	public GroupMember() {
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Exact-class comparison, so a subclass instance is never equal to a GroupMember.
		if (o == null || GroupMember.class != o.getClass()) {
			return false;
		}
		GroupMember friends = (GroupMember) o;
		if (!account.equals(friends.account)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Uses only account, matching equals; a null account hashes to 0.
		return account != null ? account.hashCode() : 0;
	}

	public String getAccount() {
		return account;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getChat_group_id() {
		return chat_group_id;
	}

	public String getFirstPinyin() {
		return firstPinyin;
	}

	public void setFirstPinyin(String firstPinyin) {
		this.firstPinyin = firstPinyin;
	}

	public String getGid() {
		return gid;
	}

	public String getGroupNickName() {
		return groupNickName;
	}

	public void setGroupNickName(String groupNickName) {
		this.groupNickName = groupNickName;
	}

	public Long getId() {
		return id;
	}

	/**
	 * Returns userName when nickName is null or empty, so the value returned can differ from the
	 * raw field. With nickName "" and userName "lee", it returns "lee".
	 */
	public String getNickName() {
		if (TextUtils.isEmpty(this.nickName))
			return this.userName;
		else
			return this.nickName;
	}

	public String getOwner() {
		return owner;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public int getRelation() {
		return relation;
	}

	public String getRole() {
		return role;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Refills an existing object in the same field order as the constructor and writeToParcel.
	 */
	public void readFromParcel(Parcel in) {
		id = (Long) in.readValue(Long.class.getClassLoader());
		account = in.readString();
		chat_group_id = in.readString();
		nickName = in.readString();
		avatar = in.readString();
		userName = in.readString();
		groupNickName = in.readString();
		relation = in.readInt();
		gid = in.readString();
		owner = in.readString();
		role = in.readString();
		pinyin = in.readString();
		firstPinyin = in.readString();
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setChat_group_id(String chat_group_id) {
		this.chat_group_id = chat_group_id;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String toString() {
		return "GroupMember{id=" + this.id + ", account='"
				+ this.account + "', nickName='" + this.nickName + "', avatar='"
				+ this.avatar + "', userName='" + this.userName
				+ "', groupNickName='" + this.groupNickName + "', relation="
				+ this.relation + ", gid='" + this.gid + "', owner='"
				+ this.owner + "', role='" + this.role + "', pinyin='"
				+ this.pinyin + "', firstPinyin='" + this.firstPinyin + "'}";
	}

	/// Parcelable

	public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {

		// Builds the member through the Parcel constructor.
		public GroupMember createFromParcel(Parcel in) {
			return new GroupMember(in);
		}

		public GroupMember[] newArray(int size) {
			return (new GroupMember[size]);
		}

	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {

		// The field order here is the contract both readers follow; moving one line shifts every
		// later field on read.
		dest.writeValue(id);
		dest.writeString(account);
		dest.writeString(chat_group_id);
		dest.writeString(nickName);
		dest.writeString(avatar);
		dest.writeString(userName);
		dest.writeString(groupNickName);
		dest.writeInt(relation);
		dest.writeString(gid);
		dest.writeString(owner);
		dest.writeString(role);
		dest.writeString(pinyin);
		dest.writeString(firstPinyin);
	}

	@Override
	public int compareTo(GroupMember another) {
		// Sorts by pinyin, upper-casing both sides, so "li" and "Li" sort together.
		return this.pinyin.toUpperCase().compareTo(another.pinyin.toUpperCase());
	}
}
