/*
 * Stores one login account, extends AddressFields for region and address, and moves between
 * components as a Parcel. The Parcel constructor and writeToParcel handle every field, inherited
 * ones included, in one fixed sequence, so the two must change together: a field added to one side
 * only shifts every later read and corrupts the rest of the object. The boxed Long fields travel
 * with a presence byte, while the ints and strings are written directly. toString prints only a
 * few identifying fields.
 */
package common.app.lg4e.entity;

import android.os.Parcel;
import android.os.Parcelable;

import common.app.im.pojo.AddressFields;

/**
 * 登录账号（greenDAO 表 ACCOUNT；后几个字段只在内存中）
 */
public class Account extends AddressFields implements Parcelable {

    /**
     * Boxed, so it is null until assigned; writeToParcel keeps that null through a presence byte.
     */
    public Long id;
    public String userName;
    public String account;
    public String innerAccount;
    /**
     * Held as a plain String and copied into every Parcel written from this object.
     */
    public String accessToken;
    public String nickName;
    public String loginUser;
    /**
     * An int flag that is read and written as is; nothing here keeps it unique across accounts.
     */
    public int current;
    public Long createTime;
    /**
     * A separate field from the inherited region codes; nothing here links them.
     */
    public String country_code;
    public String ico;
    public String gender;
    public String birthday;
    public String synopsis;
    public String email;
    public String name;
    public String robot;
    public int is_weak_pwd;
    public String openid;
    public String unionid;
    public int status;
    public String type;
    public int is_set_question;
    public String is_shop;
    public String qrcode;
    public String qrcode_type;
    public String quick_pay;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getInnerAccount() {
        return innerAccount;
    }

    public void setInnerAccount(String innerAccount) {
        this.innerAccount = innerAccount;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIs_weak_pwd() {
        return is_weak_pwd;
    }

    public void setIs_weak_pwd(int is_weak_pwd) {
        this.is_weak_pwd = is_weak_pwd;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIs_set_question() {
        return is_set_question;
    }

    public void setIs_set_question(int is_set_question) {
        this.is_set_question = is_set_question;
    }

    public String getIs_shop() {
        return is_shop;
    }

    public void setIs_shop(String is_shop) {
        this.is_shop = is_shop;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getQrcode_type() {
        return qrcode_type;
    }

    public void setQrcode_type(String qrcode_type) {
        this.qrcode_type = qrcode_type;
    }

    public String getQuick_pay() {
        return quick_pay;
    }

    public void setQuick_pay(String quick_pay) {
        this.quick_pay = quick_pay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRobot(String robot) {
        this.robot = robot;
    }

    /**
     * No-argument constructor for an empty account: all strings start null, the ints start at 0
     * and both Long fields start null.
     */
    public Account() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. For id, a byte of 0 means null and no
     * long follows; any other byte is followed by the long. For example, an id of 42 is written as
     * byte 1 then 42 and read back as 42, while a null id is just byte 0 and reads back as null.
     */
    protected Account(Parcel in) {
        id = in.readByte() == 0 ? null : in.readLong();
        userName = in.readString();
        account = in.readString();
        innerAccount = in.readString();
        accessToken = in.readString();
        nickName = in.readString();
        loginUser = in.readString();
        // current is an int on both sides with no presence byte, so it always round-trips, 0
        // included.
        current = in.readInt();
        createTime = in.readByte() == 0 ? null : in.readLong();
        country_code = in.readString();
        ico = in.readString();
        gender = in.readString();
        birthday = in.readString();
        // The inherited AddressFields values sit here in the sequence, between birthday and
        // synopsis, matching their place in writeToParcel.
        province = in.readString();
        city = in.readString();
        county = in.readString();
        town = in.readString();
        province_code = in.readString();
        city_code = in.readString();
        county_code = in.readString();
        town_code = in.readString();
        address = in.readString();
        synopsis = in.readString();
        email = in.readString();
        name = in.readString();
        robot = in.readString();
        // The int fields is_weak_pwd, status and is_set_question are written directly in their
        // slots, with no presence byte.
        is_weak_pwd = in.readInt();
        openid = in.readString();
        unionid = in.readString();
        status = in.readInt();
        type = in.readString();
        is_set_question = in.readInt();
        is_shop = in.readString();
        qrcode = in.readString();
        qrcode_type = in.readString();
        quick_pay = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 or 0 first so the reader knows whether a long follows; writing the long alone
        // could not carry a null.
        dest.writeByte((byte) (id == null ? 0 : 1));
        if (id != null) dest.writeLong(id);
        dest.writeString(userName);
        dest.writeString(account);
        dest.writeString(innerAccount);
        dest.writeString(accessToken);
        dest.writeString(nickName);
        dest.writeString(loginUser);
        dest.writeInt(current);
        // createTime uses the same presence byte, so a null time survives the round trip instead
        // of turning into 0.
        dest.writeByte((byte) (createTime == null ? 0 : 1));
        if (createTime != null) dest.writeLong(createTime);
        dest.writeString(country_code);
        dest.writeString(ico);
        dest.writeString(gender);
        dest.writeString(birthday);
        // The inherited fields are written by this class because AddressFields has no Parcel code
        // of its own.
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(town);
        dest.writeString(province_code);
        dest.writeString(city_code);
        dest.writeString(county_code);
        dest.writeString(town_code);
        dest.writeString(address);
        dest.writeString(synopsis);
        dest.writeString(email);
        dest.writeString(name);
        dest.writeString(robot);
        dest.writeInt(is_weak_pwd);
        dest.writeString(openid);
        dest.writeString(unionid);
        dest.writeInt(status);
        dest.writeString(type);
        dest.writeInt(is_set_question);
        dest.writeString(is_shop);
        dest.writeString(qrcode);
        dest.writeString(qrcode_type);
        dest.writeString(quick_pay);
    }

    @Override
    public int describeContents() {
        // Nothing written is a file descriptor, so no content flags are set.
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild Account objects, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    @Override
    public String toString() {
        // Includes only userName, account, innerAccount and current, so accessToken, contact
        // details and address never appear in the string.
        return "Account{userName=" + userName + ", account=" + account + ", innerAccount=" + innerAccount + ", current=" + current + "}";
    }
}
