/*
 * Holds fields for an order payment, mostly Strings plus three raw Maps and two ints, with no
 * methods of its own.
 */
package com.shop.app.my.beans;

import common.app.base.pojo.BaseBean;

import java.util.Map;

public class PayOrderBean extends BaseBean {

    public String order_name;
    /**
     * Raw Map types: keys and values are unchecked, so readers must cast what they take out.
     */
    public Map logtype;
    public Map logtype_duid;
    /**
     * Ints default to 0 when never set, unlike the String fields, which stay null.
     */
    public int video_type;
    public int buy_type;
    public String video_type_id;
    public String wholesale_params;
    public String op_ids;
    public Map desc;
    public String type;
    public String anzhima;
    public String num;
    public String address_id;

    public String is_invoice;//是否开具发票（0 不开，1 开）
    public String is_private;//是否对私（0 不对私，1 对私）
    public String header;//发票抬头
    public String deduction_coupon_user_id;//抵用券
    public String bank_name;//对公发票开户行名称
    public String bank_account;//对公发票开户行帐号
    public String license_address;//对公发票注册地址
    public String company_phone;
    public String tax_no;//纳税人识别号(对私为 0)
    public String tuijianma;
}
