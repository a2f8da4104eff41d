package com.app.pojo;

import OooO0oo.OooOOOO.OooO0O0.o00Ooo.OooO0OO_2;

import java.util.List;

/**
 * Approval status that carries each region twice: as a name, and as an id under an "_id" key.
 */
public class ApproveState {
        @OooO0OO_2("card_no")
        public String cardNo;
        public List<CardTypes> card_types;
        public String city;
        @OooO0OO_2("city_id")
        public String cityId;
        public String comment;
        public String county;
        @OooO0OO_2("county_id")
        public String countyId;

        public String detail;
        @OooO0OO_2("img_card")
        public List<String> imgCard;

        public String province;

        @OooO0OO_2("province_id")
        public String provinceId;

        public String status;


        public String town;


        @OooO0OO_2("town_id")
        public String townId;

        public String truename;

        @OooO0OO_2("user_id")
        public String userId;

        public String username;

        /**
         * This is a non-static inner class, so an instance can only be built through an enclosing
         * ApproveState.
         */
        public class CardTypes{
                 public String card_id;
                 public String card_name;

                public CardTypes() {
                }
        }
}
