/*
 * Holds the wallet total as a string and a ListPage that wraps one page of records.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;

/**
 * 货款钱包明细一页
 */
public class LoanWalletBean {
    public String totalMoney;
    public ListPage list;

    public String getTotalMoney() {
        return totalMoney;
    }
    public ListPage getList() {
        return list;
    }

    /**
     * Records sit under list.data, so both list and data may need null checks.
     */
    public static class ListPage {
        public List<LoanWalletListDataBean> data;

        public List<LoanWalletListDataBean> getData() {
            return data;
        }
    }
}
