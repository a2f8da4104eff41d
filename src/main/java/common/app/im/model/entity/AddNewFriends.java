/*
 * Holds one contact entry for the add-friends flow. Gson fills it from server JSON, and the
 * SerializedName annotations let each field accept several key names. Android's Parcelable moves
 * it between components. Identity rests on the account field alone in both equals and hashCode, so
 * two entries with the same account count as one in sets and maps, whatever their other fields
 * hold. Sorting goes by pinyin compared after upper-casing. getBareJid turns the account into a
 * chat address by appending a fixed domain when it has none.
 */
package common.app.im.model.entity;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AddNewFriends implements Parcelable, Comparable<AddNewFriends> {
  // Parcelable

  public static final Creator<AddNewFriends> CREATOR = new Creator<AddNewFriends>() {

    public AddNewFriends createFromParcel(Parcel in) {
      return new AddNewFriends(in);
    }

    public AddNewFriends[] newArray(int size) {
      return (new AddNewFriends[size]);
    }

  };
  /**
   * Codes stored in relation; isMyFriends tests only for RELATION_FRIENDS.
   */
  public static final int RELATION_NO = 0;
  public static final int RELATION_FRIENDS = 1;
  public static final int RELATION_FOCUSED = 2;
  public static final int RELATION_FANS = 3;
  public static final String TAG = "AddNewFriends";
  /**
   * Nullable row id; it is written with writeValue, so a null survives the parcel round trip.
   */
  public Long id;
  /**
   * Gson reads this from the JSON key "uid"; it is the only field equals and hashCode look at.
   */
  @SerializedName(value = "uid")
  public String account;
  public String owner;
  @SerializedName(value = "nickName", alternate = {"nickname", "showname"})
  public String nickName;
  @SerializedName(value = "remarkName", alternate = {"remark"})
  public String remarkName;
  @SerializedName(value = "avatar", alternate = {"logo", "head_logo", "avatar_img"})
  public String avatar;
  /**
   * Holds one of the RELATION_ codes; it is boxed, so it can be null, and isMyFriends treats null
   * as not a friend.
   */
  public Integer relation;
  @SerializedName(value = "talkSetting", alternate = {"is_can_talk"})
  public Integer talkSetting = 0;
  @SerializedName(value = "pinyin", alternate = {"spell_short"})
  public String pinyin;
  @SerializedName(value = "firstPinyin", alternate = {"spell_first"})
  public String firstPinyin;
  public String mobile;
  @SerializedName(value = "userName", alternate = {"username"})
  public String userName;
  //保存日期
  public long timestamp;
  //0: 不置顶 1: 置顶
  public int is_top;
  public String isRead;

  public AddNewFriends() {
  }

  /**
   * Reads in the same order writeToParcel writes; changing one side without the other shifts every
   * later field. Only the fields written there come back, so talkSetting, timestamp, is_top and
   * isRead keep their field defaults on the rebuilt object.
   */
  public AddNewFriends(Parcel in) {
    this.id = (Long) in.readValue(Long.class.getClassLoader());
    this.account = in.readString();
    this.owner = in.readString();
    this.nickName = in.readString();
    this.remarkName = in.readString();
    this.avatar = in.readString();
    this.relation = in.readInt();
    this.pinyin = in.readString();
    this.firstPinyin = in.readString();
    this.mobile = in.readString();
    this.userName = in.readString();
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

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact classes rather than using instanceof, so a subclass instance never equals an
    // AddNewFriends.
    if (o == null || AddNewFriends.class != o.getClass()) {
      return false;
    }
    AddNewFriends friends = (AddNewFriends) o;
    if (!account.equals(friends.account)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same single field that equals compares, keeping the two consistent; a null
    // account hashes to 0.
    return account == null ? 0 : account.hashCode();
  }

  public String getAccount() {
    return account;
  }

  public String getAvatar() {
    return avatar;
  }

  /**
   * Unlike getChatBarejid, a null or empty account yields "" rather than the input itself; an
   * account already holding "@" is returned as it is.
   */
  public String getBareJid() {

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

  public void setFirstPinyin(String firstPinyin) {
    this.firstPinyin = firstPinyin;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public String getPinyin() {
    return pinyin;
  }

  public void setPinyin(String pinyin) {
    this.pinyin = pinyin;
  }

  /**
   * Unboxes relation into an int, so relation needs a value before this is called.
   */
  public int getRelation() {
    return relation;
  }

  /**
   * Two setRelation overloads exist; an int argument picks this one and is autoboxed into the
   * Integer field.
   */
  public void setRelation(int relation) {
    this.relation = relation;
  }

  public String getRemarkName() {
    return remarkName;
  }

  public void setRemarkName(String remarkName) {
    this.remarkName = remarkName;
  }

  public Integer getTalkSetting() {
    return talkSetting;
  }

  public void setTalkSetting(Integer talkSetting) {
    this.talkSetting = talkSetting;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setRelation(Integer relation) {
    this.relation = relation;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public int getIs_top() {
    return is_top;
  }

  public void setIs_top(int is_top) {
    this.is_top = is_top;
  }

  @Override
  public String toString() {
    return "AddNewFriends{" +
        "id=" + id +
        ", account='" + account + '\'' +
        ", owner='" + owner + '\'' +
        ", nickName='" + nickName + '\'' +
        ", remarkName='" + remarkName + '\'' +
        ", avatar='" + avatar + '\'' +
        ", relation=" + relation +
        ", talkSetting=" + talkSetting +
        ", pinyin='" + pinyin + '\'' +
        ", firstPinyin='" + firstPinyin + '\'' +
        ", mobile='" + mobile + '\'' +
        ", userName='" + userName + '\'' +
        ", timestamp=" + timestamp +
        ", isRead='" + isRead + '\'' +
        '}';
  }

  /**
   * Checks for null before comparing, so an unset relation yields false instead of unboxing null.
   */
  public boolean isMyFriends() {
    return relation != null && relation == RELATION_FRIENDS;
  }

  public String getIsRead() {
    return isRead;
  }

  public void setIsRead(String read) {
    isRead = read;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeString(account);
    dest.writeString(owner);
    dest.writeString(nickName);
    dest.writeString(remarkName);
    dest.writeString(avatar);
    // writeInt unboxes relation, so the field needs a value before the object is parceled.
    dest.writeInt(relation);
    dest.writeString(pinyin);
    dest.writeString(firstPinyin);
    dest.writeString(mobile);
    dest.writeString(userName);
  }

  @Override
  public int compareTo(AddNewFriends another) {
    // Orders by pinyin, upper-casing both sides first, so "zhang" and "Zhang" compare equal and
    // sort side by side.
    return this.pinyin.toUpperCase().compareTo(another.pinyin.toUpperCase());
  }
}
