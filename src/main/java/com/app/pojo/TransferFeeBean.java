/*
 * Models transfer settings and history for Gson. TransferFeeBean carries a string map named
 * wallet, a list of TransferSet options and two int flags. TransferSet rows each hold their own
 * limits and an optional list of SpinnerItem users. TransferRecord wraps a ResultList of Recode
 * history rows. TransferInfo extends BaseBean and carries the fields of a single transfer.
 */
package com.app.pojo;

import com.google.gson.annotations.SerializedName;

import common.app.base.pojo.BaseBean;
import common.app.pojo.ResultList;

import java.util.List;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class TransferFeeBean {
	/**
	 * A JSON object whose values all parse as strings into this map.
	 */
	public Map<String, String> wallet;
	public List<TransferSet> set;
	public int need_audit;
	public int need_pwd;

	public static class Recode {
		public long c_time;
		public long w_time;

		public String id;
		public String username;
		public String c_remark;
		public String bank;
		public String number;
		public String poundage;
		public String remark;
		public String exchange;
		public String taxtype;
		public String to_bank;
		public String to_number;
		public String to_username;
		public int status;

	}

	public static class TransferRecord {
		/**
		 * Gson takes the element type Recode from this field's generic declaration.
		 */
		public ResultList<Recode> list;
	}

	/**
	 * Fields without annotations, such as maxnum, minnum and hint_num, are read from JSON keys
	 * spelled exactly as the field names.
	 */
	public static class TransferSet {
		public String id;
		public String exchange;
		public String maxnum;
		public String minnum;
		public String taxlow;
		public String taxtop;
		public String tax;
		public String taxtype;
		public String intnum;
		public String balance;
		public String bank;
		public String tobank;
		public String bankName;
		public String tobankName;
		public String disabled;
		public String hint_tax;
		public String hint_num;

		public String tome;
		public String toyou;
		/**
		 * Takes its value from the JSON key "text", not from a key matching the field name.
		 */
		@SerializedName("text")
		public String bankToBankName;

		/**
		 * Read from the key "transferUsers" as an array of SpinnerItem name/value pairs.
		 */
		public List<SpinnerItem> transferUsers;
		public int need_pwd;
		public long u_time;
		public long w_time;

	}

	public static class TransferInfo extends BaseBean {
		public String transfer_set;
		public String transfer_to;
		public String number;
		public String remark;
		public String new_userid;
		public String pass2;
	}

	public static class SpinnerItem {
		public String name;
		public String value;
	}
}
