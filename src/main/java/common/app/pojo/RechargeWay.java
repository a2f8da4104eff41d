/*
 * Data types for recharging: the outer bean carries one pay way's number, name, type and wallet
 * keys through plain getters and setters, while nested classes hold the recharge rule list,
 * history results and the order reply. PayWal is also used by OrderPayRule.pay_method, so changes
 * to its fields reach that class too.
 */
package common.app.pojo;

import com.google.gson.annotations.SerializedName;

import common.app.base.pojo.BaseBean;

import java.util.List;
import java.util.Map;

public class RechargeWay extends BaseBean {

    public String number;
    public String payWayName;
    public String type;
    public String wallet_key;
    public String wallet_type;

    public String getNumber() {
        return number;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public String getType() {
        return type;
    }

    public String getWallet_key() {
        return wallet_key;
    }

    public String getWallet_type() {
        return wallet_type;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWallet_key(String wallet_key) {
        this.wallet_key = wallet_key;
    }

    public void setWallet_type(String wallet_type) {
        this.wallet_type = wallet_type;
    }

    public static class History {
        public String id;
    }

    public static class RechargeHistory {

        public ResultList<MoneyRechargeHistoryBean> list;
    }

    /**
     * 充值接口
     */
    public static class RecharRule {

        public List<PayWal> payList;
        /**
         * Raw Map, so Gson fills it with untyped values: JSON numbers arrive as Double and nested
         * objects as further maps.
         */
        public Map wallet;
    }

    public static class PayWal {

        public String logo;
        public String name;
        public String memo;
        /**
         * The JSON field key is stored in type; a JSON field literally named type would not fill
         * it.
         */
        @SerializedName(("key"))
        public String type;
        public String pay_type;
    }
    /**
     * 充值订单接口
     */
    public static class RechargeNo {

        public String appid;
        /**
         * Same mappings as PayParams: pay_str fills orderInfo, and package, a Java keyword, fills
         * packageStr.
         */
        @SerializedName(("pay_str"))
        public String orderInfo;
        @SerializedName(("package"))
        public String packageStr;
        public String timestamp;
        public String partnerid;
        public String sign;
        public int version;
        public String out_trade_no;
        public String prepayid;
        public String nonce_str;
    }

}
