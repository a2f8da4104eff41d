/*
 * Describes withdrawal data for Gson. WithdrawalsInfo combines the saved bank cards with a SetInfo
 * of limits and a wallet value. Info, which extends BaseBean, holds one withdrawal's fields.
 * Record wraps a ResultList of History rows describing past withdrawals.
 */
package com.app.pojo;

import common.app.base.pojo.BaseBean;
import common.app.pojo.BankCard;
import common.app.pojo.ResultList;

import java.util.List;

public class WithdrawalsInfo {

	/**
	 * Each element is parsed as a BankCard.Card.
	 */
	public List<BankCard.Card> bank;
	public SetInfo set;
	public String wallet;
	public String wallet_type;

	/**
	 * Info is the only type in this file that extends BaseBean.
	 */
	public static class Info extends BaseBean {
		public String wallet_type;
		public String pass2;
		public String number;
		public String bankcardid;
		public String remark;
	}

	public static class SetInfo {
		public String tax;
		public String taxlow;
		public String taxtop;
		public String taxtype;
		/**
		 * A JSON array of strings. The remaining SetInfo values arrive as plain strings.
		 */
		public List<String> week;
		public String hint_tax;
		public String hint_num;
		public String intnum;
		public String maxnum;
		public String minnum;
		public String pass2;
		public String nocheck;
		public String noday;
	}

	public static class Record {
		/**
		 * Gson resolves the element type History from this generic field.
		 */
		public ResultList<History> list;
	}

	public static class History {

		public String id;
		public String bankname;
		public String bankcard;
		public String bankaddress;
		public String receive;
		public long w_time;
		public long c_time;
		public String c_remark;
		public String username;
		public String name;
		public String remark;
		public String process_result;
		/**
		 * status is an int, while amounts such as number and poundage stay strings.
		 */
		public int status;
		public String number;
		public String taxtype;
		public String poundage;
		public String wallet_type;
		public String wallet_name;
		public String bankuser;
	}
}
