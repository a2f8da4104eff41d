/*
 * Holds the fields of a single approval submission as a Gson-mapped bean that extends BaseBean: a
 * name, a card number and type, an image reference, an address and four region values. Each
 * annotated field is read from and written to the JSON key in its @SerializedName, so Java names
 * and wire names differ. The unannotated card_type uses its own field name as the key. The
 * accessors only read and write the public fields, so callers may use either form.
 */
package com.app.pojo;

import com.google.gson.annotations.SerializedName;

import common.app.base.pojo.BaseBean;

public class ApproveInfo extends BaseBean {
        @SerializedName("address")
        public String address;

        /**
         * Gson matches on the annotation value "card_no", so renaming the Java field keeps the
         * JSON key unchanged.
         */
        @SerializedName("card_no")
        public String cardNo;
        /**
         * With no annotation, Gson uses the field name itself as the JSON key; renaming this field
         * changes the wire key "card_type".
         */
        public String card_type;


        /**
         * The plain JSON keys "city", "county", "province" and "town" land in fields named with an
         * Id suffix.
         */
        @SerializedName("city")
        public String cityId;
        @SerializedName("county")
        public String  countyId;
        @SerializedName("img_card")
        public String imgCard;
        @SerializedName("province")
        public String provinceId;
        @SerializedName("town")
        public String townId;
        @SerializedName("truename")
        public String trueName;

        public String getAddress() {
                return address;
        }

        public String getCardNo() {
                return cardNo;
        }


        /**
         * The accessor names keep the underscore spelling of card_type.
         */
        public String getCard_type() {
                return card_type;
        }

        public String getCityId() {
                return cityId;
        }

        public String getCountyId() {
                return countyId;
        }

        public String getImgCard() {
                return imgCard;
        }

        public String getProvinceId() {
                return provinceId;
        }

        public String getTownId() {
                return townId;
        }

        public String getTrueName() {
                return trueName;
        }


        public void setAddress(String address) {
                this.address = address;
        }

        public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
        }


        public void setCard_type(String card_type) {
                this.card_type = card_type;
        }

        public void setCityId(String cityId) {
                this.cityId = cityId;
        }

        public void setCountyId(String countyId) {
                this.countyId = countyId;
        }

        public void setImgCard(String imgCard) {
                this.imgCard = imgCard;
        }

        public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
        }

        public void setTownId(String townId) {
                this.townId = townId;
        }

        public void setTrueName(String trueName) {
                this.trueName = trueName;
        }

}
