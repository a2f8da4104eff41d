/*
 * One outgoing transfer row, whose four strings WalletOutHistoryAdapter shows unchanged.
 */
package com.app.my.beans;

/**
 * 币种转出记录的一条
 */
public class WalletOutHistoryBean {
    public String address;
    public String amount;
    public String status_name;
    public String w_time;
}
