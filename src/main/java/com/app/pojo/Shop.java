package com.app.pojo;

import OooO0oo.OooOOOO.OooO0O0.o00Ooo.OooO0OO_2;

import java.util.List;

/**
 * Holder for order types. OrderInfo2 is one order, and its ext list holds OrderInfo lines.
 */
public class Shop {

        public static class OrderInfo  {

                /**
                 * All the *_time fields are 32-bit ints. Their unit is not fixed here.
                 */
                @OooO0OO_2("app_time")
                public int appTime;
                @OooO0OO_2("close_time")
                public int closeTime;
                @OooO0OO_2("confirm_time")
                public int confirmTime;
                /**
                 * Money, score, pv and weight values are Strings, each with a matching *_total
                 * field. Parse them before doing any arithmetic.
                 */
                public String coupon;
                @OooO0OO_2("coupon_total")
                public String couponTotal;
                public int id;
                public String image;
                @OooO0OO_2("is_cod")
                public int isCod;
                @OooO0OO_2("logistics_type")
                public int logisticsType;
                @OooO0OO_2("market_price")
                public String marketPrice;
                @OooO0OO_2("market_price_total")
                public String marketPriceTotal;
                @OooO0OO_2("order_id")
                public int orderId;
                @OooO0OO_2("pay_info")
                public String payInfo;
                @OooO0OO_2("pay_time")
                public int payTime;
                @OooO0OO_2("pay_yunfei")
                public String payYunfei;
                @OooO0OO_2("product_ext_id")
                public int productExtId;
                @OooO0OO_2("product_id")
                public int productId;
                @OooO0OO_2("product_name")
                public String productName;
                @OooO0OO_2("product_no")
                public String productNo;
                /**
                 * productNum is an int, unlike the String amounts around it.
                 */
                @OooO0OO_2("product_num")
                public int productNum;
                @OooO0OO_2("product_weight")
                public String productWeight;
                @OooO0OO_2("product_weight_total")
                public String productWeightTotal;
                public String pv;
                @OooO0OO_2("pv_total")
                public String pvTotal;
                @OooO0OO_2("return_time")
                public int returnTime;
                public String score;
                @OooO0OO_2("score_total")
                public String scoreTotal;
                @OooO0OO_2("sell_price")
                public String sellPrice;
                @OooO0OO_2("sell_price_total")
                public String sellPriceTotal;
                @OooO0OO_2("sell_type")
                public int sellType;
                @OooO0OO_2("spec_name")
                public String specName;
                /**
                 * status is a bare int code; no constants for it are defined here.
                 */
                public int status;
                @OooO0OO_2("suc_time")
                public int sucTime;
                @OooO0OO_2("supply_id")
                public int supplyId;
                @OooO0OO_2("supply_price")
                public String supplyPrice;
                @OooO0OO_2("supply_price_total")
                public String supplyPriceTotal;
                @OooO0OO_2("transmit_time")
                public int transmitTime;
                @OooO0OO_2("user_id")
                public int userId;
                @OooO0OO_2("w_time")
                public int wTime;
                public String yunfei;
        }

        public  static class OrderInfo2 {


                /**
                 * This field has no initializer, so it stays null unless assigned.
                 */
                public  List<OrderInfo>  ext;

                public int id;


                @OooO0OO_2("number_total")
                public int numberTotal;
                @OooO0OO_2("order_no")
                public String orderNo;

                @OooO0OO_2("score_total")
                public String scoreTotal;
                @OooO0OO_2("sell_price_total")
                public String sellPriceTotal;

                 public int status;
                 /**
                  * The key "statusName" differs from the field statusname only by letter case.
                  */
                 @OooO0OO_2("statusName")
                 public String statusname;

                @OooO0OO_2("supply_id")
                public int supplyId;

                @OooO0OO_2("supply_name")
                public String supplyName;


                @OooO0OO_2("supply_tel")
                public String supplyTel;

                @OooO0OO_2("supply_username")
                public String supplyUsername;



                @OooO0OO_2("user_id")
                public int userId;

                @OooO0OO_2("w_time")
                public int wTime;

                public String yunfei;
        }


}
