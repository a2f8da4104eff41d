/*
 * Represents a region with id, code, name, parent code, type and sort letters, and can hold its
 * sub-regions in child to form a tree. It implements Parcelable so that a region, including its
 * whole subtree, can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order.
 */
package common.app.mall.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 地区（greenDAO 表 CITY）；child 为下级地区，只在接口数据中
 */
public class City implements Parcelable {

    public String id;
    public String code;
    public String name;
    public String pcode;
    public String type;
    public String sortLetters;
    /**
     * Nested regions; each one is parcelled by this same class, so a region is sent together with
     * every level below it.
     */
    public List<City> child;

    public City() {
    }

    /**
     * Fills only id and name; every other field stays null.
     */
    public City(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public List<City> getChild() {
        return child;
    }

    public void setChild(List<City> child) {
        this.child = child;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(pcode);
        dest.writeString(type);
        dest.writeString(sortLetters);
        dest.writeTypedList(child);
    }

    protected City(Parcel in) {
        id = in.readString();
        code = in.readString();
        name = in.readString();
        pcode = in.readString();
        type = in.readString();
        sortLetters = in.readString();
        // Rebuilds the child list through CREATOR, which runs this constructor again for every
        // nested region.
        child = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
