/*
 * Plain data tree for an order's payment options, with no logic: the top object holds lists of
 * Conf entries, bank cards and pay methods, and each Conf in turn holds its own PayWallet and
 * ConfDetail lists.
 */
package common.app.pojo;

import java.util.List;

public class OrderPayRule {

    public String auto_recive_day;
    public int online_only;
    public String number_all;
    /**
     * Not initialised here, so it stays null unless a deserializer or caller fills it.
     */
    public List<Conf> conf_all;

    public String ids;
    public String tname;
    public List<BankCard.Card> banklist;
    public List<RechargeWay.PayWal>pay_method;

    public static class Conf {

        public String name;
        public String number;
        public String rule_id;
        public int is_deduct;
        public int is_elect_voucher;

        public List<PayWallet> wallets;

        public List<ConfDetail> conf_detail;
        public int sell_type;

        public String title;
    }

    public static class PayWallet {

        /**
         * Amounts are kept as Strings, so code comparing balance against minPayNum or maxPayNum
         * must parse them first.
         */
        public String balance;        //余额
        public String input;
        public String maxPayNum;      //抵扣限额
        public String memo;
        public String minPayNum;      //抵扣限额
        public String name;           //钱包名称
        public String ratio;          //比率
        public String ruleId;
        public int status;
        public String logo;           //icon
        public String number;
        public String type;
        public int isEdit;            //是否能够编辑
        /**
         * Unlike Conf, which stores is_elect_voucher as an int, this class uses booleans for these
         * flags.
         */
        public boolean isThird;      //是否第三方
        public boolean isElectVoucher;  //是否电子券

        /**
         * 输入框的值
         */
        public String editMemo;
    }

    public static class ConfDetail {

        public String balance;
        public String limit_max;      //最大金额
        public String limit_min;      //最小金额
        public int status;
        public String wallet_cn;      //钱包名称
        public String wallet_en;
        public String ratio;
        public String logo;           //icon
        public int is_edit;            //是否能够编辑
    }
}
