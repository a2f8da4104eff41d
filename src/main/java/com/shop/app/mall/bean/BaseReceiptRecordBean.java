/*
 * Two-level wrapper: the records sit at list.data, so both list and its data need null checks.
 */
package com.shop.app.mall.bean;

import java.util.List;

/**
 * 收款记录（user/quickorder/GetQuickOrderList）
 */
public class BaseReceiptRecordBean {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public List<ReceiptRecordBean> data;

        public List<ReceiptRecordBean> getData() {
            return data;
        }
    }
}
