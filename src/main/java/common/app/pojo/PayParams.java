/*
 * Flat carrier of payment parameters with public fields and no behaviour.
 */
package common.app.pojo;

import com.google.gson.annotations.SerializedName;

public class PayParams {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword and cannot name a field, so this Gson annotation maps that JSON
     * key onto packageValue; pay_str below is mapped to orderInfo the same way.
     */
    @SerializedName(("package"))
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String url;
    public int version;
    public int needcode;

    @SerializedName(("pay_str"))
    public String orderInfo;
    public String pay_link;

    public String wx_app_id;
    public String gh_ori_id;
    public String path_url;
    public String payurl;
    public String target_zhi_fu;

    public int miniProgramType;
    public String out_trade_no;
    public String pay_info;
    /**
     * 银联支付信息
     */
    public String tn;
    public String serverMode;

    public String params;
    public String jsondata;

    public String payWayName;    //支付方法
    public String requestNum;

    public String out_order_no;   //收费订单号
}
