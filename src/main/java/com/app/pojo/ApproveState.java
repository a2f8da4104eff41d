/*
 * Describes an approval record as Gson parses it, including the list of card types that can be
 * offered and the current status and comment.
 */
package com.app.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApproveState {
        @SerializedName("card_no")
        public String cardNo;
        /**
         * Unannotated, so it is read from the key "card_types" as a JSON array of CardTypes
         * objects.
         */
        public List<CardTypes> card_types;
        public String city;
        /**
         * Each region appears twice: once under its own key (city, county, province, town) and
         * once as an Id field read from the matching "_id" key.
         */
        @SerializedName("city_id")
        public String cityId;
        public String comment;
        public String county;
        @SerializedName("county_id")
        public String countyId;

        public String detail;
        /**
         * Here "img_card" is a JSON array of strings, while ApproveInfo maps the same key to a
         * single string.
         */
        @SerializedName("img_card")
        public List<String> imgCard;

        public String province;

        @SerializedName("province_id")
        public String provinceId;

        public String status;


        public String town;


        @SerializedName("town_id")
        public String townId;

        public String truename;

        @SerializedName("user_id")
        public String userId;

        public String username;

        /**
         * A non-static inner class, so Java code that constructs one directly needs an enclosing
         * ApproveState instance.
         */
        public class CardTypes{
                 public String card_id;
                 public String card_name;

                public CardTypes() {
                }
        }
}
