/*
 * Shipping address record that can cross Android component boundaries as a Parcelable. Plain
 * getters and setters wrap the public fields. The four region levels are City objects written as
 * nested parcelables. The Parcel constructor and writeToParcel must keep the same field order, and
 * Android uses CREATOR to rebuild instances.
 */
package common.app.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import common.app.mall.db.City;

/**
 * 收货地址（user/address/lists）；省市区街道为地区对象
 */
public class Address implements Parcelable {

    public String id;
    public String name;
    public String mobile;
    public City province;
    public City city;
    public City county;
    public City town;
    public String detail;
    public String area;
    public String zipcode;
    /**
     * Stored as an int, not a boolean, and carried through the parcel with writeInt and readInt.
     */
    public int is_default;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public City getProvince() {
        return province;
    }

    public void setProvince(City province) {
        this.province = province;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public City getCounty() {
        return county;
    }

    public void setCounty(City county) {
        this.county = county;
    }

    public City getTown() {
        return town;
    }

    public void setTown(City town) {
        this.town = town;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    /**
     * Leaves every field null or 0, to be filled by setters or direct field access.
     */
    public Address() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, removing or reordering a
     * field on one side only shifts every later value.
     */
    protected Address(Parcel in) {
        id = in.readString();
        name = in.readString();
        mobile = in.readString();
        // City's class loader is needed to find City's CREATOR; a region written as null reads
        // back as null.
        province = in.readParcelable(City.class.getClassLoader());
        city = in.readParcelable(City.class.getClassLoader());
        county = in.readParcelable(City.class.getClassLoader());
        town = in.readParcelable(City.class.getClassLoader());
        detail = in.readString();
        area = in.readString();
        zipcode = in.readString();
        is_default = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeParcelable(province, flags);
        dest.writeParcelable(city, flags);
        dest.writeParcelable(county, flags);
        dest.writeParcelable(town, flags);
        dest.writeString(detail);
        dest.writeString(area);
        dest.writeString(zipcode);
        dest.writeInt(is_default);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name to unparcel Address; newArray builds
     * correctly typed arrays.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

}
