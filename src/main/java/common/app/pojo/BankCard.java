/*
 * Bank card list wrapper plus the card record itself. The outer class only holds the list and is
 * not Parcelable. Each Card is Parcelable, so a single card can go into an Intent or a Bundle.
 * Card's Parcel constructor and writeToParcel move its eleven string fields in one fixed order,
 * and CREATOR rebuilds cards from a parcel.
 */
package common.app.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 银行卡列表（list 为卡）
 */
public class BankCard {

    /**
     * Stays null until filled; getList returns it as is, with no empty-list fallback.
     */
    public List<Card> list;

    public List<Card> getList() {
        return list;
    }

    /**
     * 一张银行卡（提交时 paypwd 为支付密码）
     */
    public static class Card implements Parcelable {
        public String id;
        public String name;
        public String bankname;
        public String bankaddress;
        public String bankcard;
        public String bankuser;
        public String truename;
        public String bank_id;
        public String image;
        /**
         * A String here, unlike the int is_default in Address, so comparisons must use string
         * values.
         */
        public String is_default;
        /**
         * Carried like every other field, including through the parcel.
         */
        public String paypwd;

        /**
         * Empty card for callers to fill through the setters.
         */
        public Card() {
        }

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

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBankaddress() {
            return bankaddress;
        }

        public void setBankaddress(String bankaddress) {
            this.bankaddress = bankaddress;
        }

        public String getBankcard() {
            return bankcard;
        }

        public void setBankcard(String bankcard) {
            this.bankcard = bankcard;
        }

        public String getBankuser() {
            return bankuser;
        }

        public void setBankuser(String bankuser) {
            this.bankuser = bankuser;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getBank_id() {
            return bank_id;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getPaypwd() {
            return paypwd;
        }

        public void setPaypwd(String paypwd) {
            this.paypwd = paypwd;
        }

        /**
         * Read order mirrors writeToParcel field by field; changing one side alone misaligns every
         * later string.
         */
        protected Card(Parcel in) {
            id = in.readString();
            name = in.readString();
            bankname = in.readString();
            bankaddress = in.readString();
            bankcard = in.readString();
            bankuser = in.readString();
            truename = in.readString();
            bank_id = in.readString();
            image = in.readString();
            is_default = in.readString();
            // paypwd is last in both methods, so a new field must go at the same spot on both
            // sides.
            paypwd = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(bankname);
            dest.writeString(bankaddress);
            dest.writeString(bankcard);
            dest.writeString(bankuser);
            dest.writeString(truename);
            dest.writeString(bank_id);
            dest.writeString(image);
            dest.writeString(is_default);
            dest.writeString(paypwd);
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are written.
            return 0;
        }

        /**
         * Required by Parcelable; Android looks up this public static field to recreate Card
         * objects and arrays of them.
         */
        public static final Creator<Card> CREATOR = new Creator<Card>() {
            @Override
            public Card createFromParcel(Parcel in) {
                return new Card(in);
            }

            @Override
            public Card[] newArray(int size) {
                return new Card[size];
            }
        };
    }
}
