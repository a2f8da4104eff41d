/*
 * Models buyer orders in two shapes: a page of OrderInfo under list, and an OrderDetail holding
 * the receiver Logistics, the Supply, the OrderInfo and its OrderProduct rows. OrderInfo picks out
 * the products that can still take a follow-up rating. OrderProduct is Parcelable so rows can pass
 * between screens in Intents. Its Parcel constructor and writeToParcel must handle the same fields
 * in the same order.
 */
package com.shop.app.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Buyer orders as buyer/order/GetOrderList (list) and buyer/order/View (OrderDetail) send them.
 */
public class Order {
    /**
     * list holds one page of orders, and current_page tells which page it is.
     */
    public OrderList list;

    public static class OrderList {
        public int current_page;
        public List<OrderInfo> data;

        public int getCurrent_page() {
            return current_page;
        }

        public List<OrderInfo> getData() {
            return data;
        }
    }

    public static class OrderInfo {
        public String id;
        public String orderNo;
        /**
         * status is an int code, while statusname carries text. This class does not map one to the
         * other.
         */
        public int status;
        public String statusname;
        public String supplyId;
        public String supplyName;
        public String supplyUsername;
        public String numberTotal;
        public String scoreTotal;
        /**
         * The money and count totals are Strings, so sums or comparisons need parsing first.
         */
        public String sellPriceTotal;
        public String yunfei;
        public String desc;
        /**
         * The time fields are longs, 0 on an instance where they were never set.
         */
        public long wTime;
        public long payTime;
        public long transTime;
        public long appTime;
        public long returnTime;
        public long confirm_time;
        public int isRefund;
        public int is_remind;
        public int is_eval;
        public int is_open_invoice;
        public int fill_price_difference_status;
        public String fill_price_difference_product_id;
        public List<OrderProduct> ext;
        /**
         * isChecked is local selection state, false on a new instance.
         */
        public boolean isChecked;

        /**
         * Walks ext and keeps, in order, each product whose isCanReEvluate is true. It returns an
         * empty list, never null, when ext is null or nothing qualifies. For example, with three
         * products where only the second has an eval_id and is_zhui 0, the result holds just that
         * one product.
         */
        public ArrayList<OrderProduct> getCanReEvulateProduct() {
            ArrayList<OrderProduct> products = new ArrayList<>();
            if (ext != null) {
                for (OrderProduct product : ext) {
                    if (product.isCanReEvluate()) {
                        products.add(product);
                    }
                }
            }
            return products;
        }
    }

    public static class OrderDetail {
        public Logistics logistics;
        public Supply supply;
        public OrderInfo order;
        /**
         * orderStatus here is a String, separate from order.status, which is an int.
         */
        public String orderStatus;
        public List<OrderProduct> order_list;
    }

    public static class Logistics {
        public String rec_name;
        public String rec_tel;
        public String rec_addr;
    }

    public static class Supply {
        public String name;
        public String tel;
    }

    public static class OrderProduct implements Parcelable {
        public String id;
        public String orderId;
        public String productId;
        public String productExtId;
        public String productName;
        public String specName;
        public String productNum;
        public String score;
        public String scoreTotal;
        public String sellPrice;
        public String sellPriceTotal;
        public String image;
        public String active;
        public String logisticsType;
        public int can_refund;
        public String refund_status_cn;
        public String refund_id;
        public String eval_id;
        /**
         * An is_zhui of 0 together with a non-empty eval_id makes the product eligible in
         * isCanReEvluate.
         */
        public int is_zhui;

        /** Rated and not yet followed up. */
        public boolean isCanReEvluate() {
            // TextUtils.isEmpty rejects both a null and an empty eval_id, so an unrated product
            // never qualifies. Any non-zero is_zhui also rules the product out.
            return !TextUtils.isEmpty(eval_id) && is_zhui == 0;
        }

        /**
         * The empty constructor serves code that fills fields directly, alongside the Parcel
         * constructor that CREATOR uses.
         */
        public OrderProduct() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, with the two ints at the
         * same positions. A new field must be added at the same place in both methods, or every
         * later field is read shifted or with the wrong type.
         */
        protected OrderProduct(Parcel in) {
            id = in.readString();
            orderId = in.readString();
            productId = in.readString();
            productExtId = in.readString();
            productName = in.readString();
            specName = in.readString();
            productNum = in.readString();
            score = in.readString();
            scoreTotal = in.readString();
            sellPrice = in.readString();
            sellPriceTotal = in.readString();
            image = in.readString();
            active = in.readString();
            logisticsType = in.readString();
            can_refund = in.readInt();
            refund_status_cn = in.readString();
            refund_id = in.readString();
            eval_id = in.readString();
            is_zhui = in.readInt();
        }

        /**
         * Writes every field, so an object rebuilt from the parcel matches the original field for
         * field. flags is not consulted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(orderId);
            dest.writeString(productId);
            dest.writeString(productExtId);
            dest.writeString(productName);
            dest.writeString(specName);
            dest.writeString(productNum);
            dest.writeString(score);
            dest.writeString(scoreTotal);
            dest.writeString(sellPrice);
            dest.writeString(sellPriceTotal);
            dest.writeString(image);
            dest.writeString(active);
            dest.writeString(logisticsType);
            dest.writeInt(can_refund);
            dest.writeString(refund_status_cn);
            dest.writeString(refund_id);
            dest.writeString(eval_id);
            dest.writeInt(is_zhui);
        }

        @Override
        public int describeContents() {
            // 0 because nothing in the parcel is a file descriptor.
            return 0;
        }

        /**
         * CREATOR is the public static Parcelable.Creator that Android looks up by name to rebuild
         * OrderProduct objects and arrays from a Parcel.
         */
        public static final Creator<OrderProduct> CREATOR = new Creator<OrderProduct>() {
            @Override
            public OrderProduct createFromParcel(Parcel in) {
                return new OrderProduct(in);
            }

            @Override
            public OrderProduct[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new OrderProduct[size];
            }
        };
    }
}
