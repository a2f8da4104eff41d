/*
 * Mirrors the nesting of one page of the response. The records sit at list.data, so a page's rows
 * are read through getList().getData().
 */
package com.app.my.beans;

import java.util.List;

/**
 * 币种转出记录的一页（user/electvoucher/UserOutLogs）
 */
public class BaseWalletOutHistoryBean {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public List<WalletOutHistoryBean> data;

        public List<WalletOutHistoryBean> getData() {
            return data;
        }
    }
}
