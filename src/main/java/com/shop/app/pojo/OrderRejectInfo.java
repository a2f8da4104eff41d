/*
 * Holds a return request's id, reason, money and remark as strings. RejectReason pairs a flag with
 * a name for each reason offered.
 */
package com.shop.app.pojo;

/**
 * A return request (buyer/order/Reject) and the reasons the server offers for it.
 */
public class OrderRejectInfo {
    public String id;
    public String reason;
    public String money;
    public String remark;

    public static class RejectReason {
        public String flag;
        public String name;
    }
}
