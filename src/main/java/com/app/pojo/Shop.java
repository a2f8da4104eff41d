/*
 * Groups two Gson-mapped order shapes as static nested classes, and Shop itself holds no fields.
 * OrderInfo2 describes one order: its number, totals, status and supplier contact fields. It nests
 * a list of OrderInfo line items under the "ext" key. Parsing an OrderInfo2 fills the whole tree
 * in one pass, and each line item carries its own prices, quantity, timestamps and identifiers.
 */
package com.app.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Shop {

        /**
         * Static so Gson and other classes can create it without a Shop instance.
         */
        public static class OrderInfo  {

                /**
                 * Timestamp fields are declared int, so their JSON values must be whole numbers
                 * that fit the int range.
                 */
                @SerializedName("app_time")
                public int appTime;
                @SerializedName("close_time")
                public int closeTime;
                @SerializedName("confirm_time")
                public int confirmTime;
                /**
                 * Money, weight and score values are kept as the strings the server sends, so
                 * callers must parse them before doing arithmetic.
                 */
                public String coupon;
                @SerializedName("coupon_total")
                public String couponTotal;
                /**
                 * id and order_id come from separate JSON keys and are stored independently.
                 */
                public int id;
                public String image;
                @SerializedName("is_cod")
                public int isCod;
                @SerializedName("logistics_type")
                public int logisticsType;
                @SerializedName("market_price")
                public String marketPrice;
                @SerializedName("market_price_total")
                public String marketPriceTotal;
                @SerializedName("order_id")
                public int orderId;
                @SerializedName("pay_info")
                public String payInfo;
                @SerializedName("pay_time")
                public int payTime;
                @SerializedName("pay_yunfei")
                public String payYunfei;
                @SerializedName("product_ext_id")
                public int productExtId;
                @SerializedName("product_id")
                public int productId;
                @SerializedName("product_name")
                public String productName;
                @SerializedName("product_no")
                public String productNo;
                @SerializedName("product_num")
                public int productNum;
                @SerializedName("product_weight")
                public String productWeight;
                @SerializedName("product_weight_total")
                public String productWeightTotal;
                /**
                 * pv and score have no annotation and are read from keys of the same name.
                 */
                public String pv;
                @SerializedName("pv_total")
                public String pvTotal;
                @SerializedName("return_time")
                public int returnTime;
                public String score;
                @SerializedName("score_total")
                public String scoreTotal;
                @SerializedName("sell_price")
                public String sellPrice;
                @SerializedName("sell_price_total")
                public String sellPriceTotal;
                @SerializedName("sell_type")
                public int sellType;
                @SerializedName("spec_name")
                public String specName;
                /**
                 * Unlike the monetary fields, status is an int and must be numeric in the JSON.
                 */
                public int status;
                @SerializedName("suc_time")
                public int sucTime;
                @SerializedName("supply_id")
                public int supplyId;
                @SerializedName("supply_price")
                public String supplyPrice;
                @SerializedName("supply_price_total")
                public String supplyPriceTotal;
                @SerializedName("transmit_time")
                public int transmitTime;
                @SerializedName("user_id")
                public int userId;
                @SerializedName("w_time")
                public int wTime;
                public String yunfei;
        }

        /**
         * The enclosing order record, whose line items are in ext.
         */
        public  static class OrderInfo2 {


                /**
                 * Read from the key "ext". If the key is absent, Gson leaves the field null, so
                 * iterate only after a null check.
                 */
                public  List<OrderInfo>  ext;

                public int id;


                @SerializedName("number_total")
                public int numberTotal;
                @SerializedName("order_no")
                public String orderNo;

                @SerializedName("score_total")
                public String scoreTotal;
                @SerializedName("sell_price_total")
                public String sellPriceTotal;

                 public int status;
                 /**
                  * This is the one key here in camelCase ("statusName"). The field name differs
                  * only in case, so the annotation is needed for the mapping.
                  */
                 @SerializedName("statusName")
                 public String statusname;

                @SerializedName("supply_id")
                public int supplyId;

                @SerializedName("supply_name")
                public String supplyName;


                @SerializedName("supply_tel")
                public String supplyTel;

                @SerializedName("supply_username")
                public String supplyUsername;



                @SerializedName("user_id")
                public int userId;

                @SerializedName("w_time")
                public int wTime;

                public String yunfei;
        }


}
