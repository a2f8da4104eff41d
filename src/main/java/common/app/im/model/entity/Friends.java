/*
 * Models a friend record for the chat contact list. Gson fills it from server JSON under alternate
 * key names, and it is passed between Android components as a Parcelable. Equality and hashing
 * rest on account only, and compareTo sorts by upper-cased pinyin. getShowName picks the label to
 * show from remark, nickname and user name, in that order, and getNewFriends copies the
 * overlapping fields into an AddNewFriends. The Parcel constructor, readFromParcel and
 * writeToParcel share one field order, so a new field must go in at the same position in all
 * three.
 */
package common.app.im.model.entity;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Friends implements Parcelable, Comparable<Friends> {

	// Parcelable
	public static final Creator<Friends> CREATOR = new Creator<Friends>() {

		// Builds the instance through the Parcel constructor, which reads in writeToParcel's
		// order.
		public Friends createFromParcel(Parcel in) {
			return new Friends(in);
		}

		public Friends[] newArray(int size) {
			return (new Friends[size]);
		}

	};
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
	public static final String TAG = "Friends";
	public Long id;
	@SerializedName(value = "uid")
	public String account;
	public String owner;
	@SerializedName(value = "nickName", alternate = {"nickname", "showname"})
	public String nickName;
	@SerializedName(value = "remarkName", alternate = {"remark"})
	public String remarkName;
	@SerializedName(value = "avatar", alternate = {"logo", "head_logo", "avatar_img"})
	public String avatar;
	public int is_top; //0: 不置顶 1: 置顶
	public String background; //背景图
	/** 0陌生人,1好友 */
	public int relation;
	@SerializedName(value = "pinyin", alternate = {"spell_short"})
	public String pinyin;
	@SerializedName(value = "firstPinyin", alternate = {"spell_first"})
	public String firstPinyin;
	public int status;
	@SerializedName(value = "isShield", alternate = {"is_shield"})
	public int isShield; //屏蔽他： 1 是 0 否
	@SerializedName(value = "hidden", alternate = {"is_shield_me"})
	public int hidden; //屏蔽我: 1 是 0 否
	@SerializedName(value = "isBother", alternate = {"is_not_disturb"})
	public int isBother; //通知免打扰： 1 是 0 否
	@SerializedName(value = "talkSetting", alternate = {"is_can_talk"})
	public Integer talkSetting = 0;
	public String mobile;
	@SerializedName(value = "userName", alternate = {"username"})
	public String userName;

	/**
	 * The field order must match writeToParcel exactly. talkSetting is read with readValue because
	 * it was written with writeValue, which records a type tag and allows null.
	 */
	public Friends(Parcel in) {
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.account = in.readString();
		this.owner = in.readString();
		this.nickName = in.readString();
		this.remarkName = in.readString();
		this.avatar = in.readString();
		this.is_top = in.readInt();
		this.background = in.readString();
		this.relation = in.readInt();
		this.pinyin = in.readString();
		this.firstPinyin = in.readString();
		this.status = in.readInt();
		this.isShield = in.readInt();
		this.hidden = in.readInt();
		this.isBother = in.readInt();
		this.talkSetting = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mobile = in.readString();
		this.userName = in.readString();
	}

	public Friends() {
	}

	public static String getChatBarejid(String uids) {
		if (TextUtils.isEmpty(uids)) {
			return uids;
		}
		if (!uids.contains("@")) {
			return uids + "@xmpp.example";
		} else {
			return uids;
		}

	}

	/**
	 * account 相同即视为同一好友
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// An exact-class check, so a subclass instance never equals a Friends.
		if (o == null || Friends.class != o.getClass()) {
			return false;
		}
		Friends friends = (Friends) o;
		if (!account.equals(friends.account)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// A null account hashes to 0; this stays consistent with equals, which compares only
		// account.
		return account != null ? account.hashCode() : 0;
	}

	public String getAccount() {
		return account;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBackground() {
		return background;
	}

	/**
	 * 把 account 转成 xmpp 会话的 bareJid
	 */
	public String getBareJid() {

		// A null or empty account gives "" here, where getChatBarejid would hand back the input
		// itself.
		if (TextUtils.isEmpty(account)) {
			return "";
		}
		if (account.contains("@")) {
			return account;
		}
		return getChatBarejid(account);

	}

	public String getFirstPinyin() {
		return firstPinyin;
	}

	public int getHidden() {
		return hidden;
	}

	public Long getId() {
		return id;
	}

	public int getIsBother() {
		return isBother;
	}

	public int getIsShield() {
		return isShield;
	}

	public int getIs_top() {
		return is_top;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * Copies the fields both types share into a new AddNewFriends. id, background, status,
	 * isShield, hidden and isBother are not carried over, and timestamp is set to 0 explicitly.
	 */
	public AddNewFriends getNewFriends() {

		AddNewFriends friends = new AddNewFriends();
		friends.setAccount(getAccount());
		friends.setAvatar(getAvatar());
		friends.setFirstPinyin(firstPinyin);
		friends.setMobile(getMobile());
		friends.setNickName(getNickName());
		friends.setTalkSetting(getTalkSetting());
		friends.setOwner(getOwner());
		friends.setPinyin(getPinyin());
		// getRelation returns an int, so AddNewFriends.setRelation(int) is chosen, and the copy's
		// relation is boxed and never null.
		friends.setRelation(getRelation());
		friends.setRemarkName(getRemarkName());
		friends.setUserName(getUserName());
		friends.setIs_top(getIs_top());
		friends.setTimestamp(0);
		return friends;

	}

	public String getNickName() {
		return nickName;
	}

	public String getOwner() {
		return owner;
	}

	public String getPinyin() {
		return pinyin;
	}

	public int getRelation() {
		return relation;
	}

	public String getRemarkName() {
		return remarkName;
	}

	/**
	 * Falls back from remark name to nickname to user name, and an empty string counts as absent.
	 * A remark of "" with nickname "Li" shows "Li". If all three are empty, userName is returned
	 * as it stands, which may be null or "".
	 */
	public String getShowName() {
		if (!TextUtils.isEmpty(remarkName)) {
			return remarkName;
		} else if (!TextUtils.isEmpty(nickName)) {
			return nickName;
		} else {
			return userName;
		}
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Unboxes talkSetting, so it needs a non-null value.
	 */
	public int getTalkSetting() {
		return talkSetting;
	}

	/**
	 * Two setTalkSetting overloads exist; an Integer argument lands here and may be null, while an
	 * int argument picks the primitive version.
	 */
	public void setTalkSetting(Integer talkSetting) {
		this.talkSetting = talkSetting;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isMyFriends() {
		// relation is a primitive here, so no null check is needed before comparing.
		return relation == RELATION_FRIENDS;
	}

	/**
	 * Refills this existing object from a parcel, in the same order the constructor reads and
	 * writeToParcel writes.
	 */
	public void readFromParcel(Parcel in) {
		id = (Long) in.readValue(Long.class.getClassLoader());
		account = in.readString();
		owner = in.readString();
		nickName = in.readString();
		remarkName = in.readString();
		avatar = in.readString();
		is_top = in.readInt();
		background = in.readString();
		relation = in.readInt();
		pinyin = in.readString();
		firstPinyin = in.readString();
		status = in.readInt();
		isShield = in.readInt();
		hidden = in.readInt();
		isBother = in.readInt();
		talkSetting = (Integer) in.readValue(Integer.class.getClassLoader());
		mobile = in.readString();
		userName = in.readString();
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setFirstPinyin(String firstPinyin) {
		this.firstPinyin = firstPinyin;
	}

	public void setHidden(int hidden) {
		this.hidden = hidden;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsBother(int isBother) {
		this.isBother = isBother;
	}

	public void setIsShield(int isShield) {
		this.isShield = isShield;
	}

	public void setIs_top(int is_top) {
		this.is_top = is_top;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}

	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTalkSetting(int talkSetting) {
		this.talkSetting = talkSetting;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		return "Friends{" +
				"id=" + id +
				", account='" + account + '\'' +
				", owner='" + owner + '\'' +
				", nickName='" + nickName + '\'' +
				", remarkName='" + remarkName + '\'' +
				", avatar='" + avatar + '\'' +
				", relation=" + relation +
				", pinyin='" + pinyin + '\'' +
				", firstPinyin='" + firstPinyin + '\'' +
				", status=" + status +
				", isShield=" + isShield +
				", isBother=" + isBother +
				", mobile='" + mobile + '\'' +
				", userName='" + userName + '\'' +
				", hidden=" + hidden +
				'}';
	}

	/// Parcelable

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// id and talkSetting go through writeValue so their nulls survive; both readers pair them
		// with readValue.
		dest.writeValue(id);
		dest.writeString(account);
		dest.writeString(owner);
		dest.writeString(nickName);
		dest.writeString(remarkName);
		dest.writeString(avatar);
		dest.writeInt(is_top);
		dest.writeString(background);
		dest.writeInt(relation);
		dest.writeString(pinyin);
		dest.writeString(firstPinyin);
		dest.writeInt(status);
		dest.writeInt(isShield);
		dest.writeInt(hidden);
		dest.writeInt(isBother);
		dest.writeValue(talkSetting);
		dest.writeString(mobile);
		dest.writeString(userName);
	}

	@Override
	public int compareTo(Friends another) {
		// Orders by pinyin after upper-casing both sides, so letter case does not affect position.
		return this.pinyin.toUpperCase().compareTo(another.pinyin.toUpperCase());
	}
}
