/*
 * Stand-in endpoints of the common screens: the order cashier (pay configuration and balance payment), the area picker's
 * child areas, the upload check, and the small common calls (IM registration check, member lookup by mobile, follow).
 * Tables: the orders of each kind the cashier pays (ORDER_KINDS: table, amount, paid flag 0 unpaid -> 1 paid, pay_time),
 * supply_enter (enter_paid once the entry fee is paid), user (balance via EndpointsMy.balance/change), wallet_conf,
 * area (pcode "0" = provinces), cashier_pay (one row per payment: out_trade_no, payname, payids, pay_type, status),
 * quick_pay and adapay_payment (a quick pay's texted code; an AdaPay charge's status), fans (user_id follows uid).
 */
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EndpointsCommon {
    private EndpointsCommon() {
    }

    /** Third-party ways the cashier and the top-up offer, keyed as PaymentOptions and Recharge dispatch them; their SDK stand-ins answer unpaid. */
    static final String[][] PAY_METHODS = {{"ZhiFuBaoApp", "支付宝"}, {"WeiXinApp", "微信支付"}, {"UnionPayApp", "银联支付"},
            {"Tianfubao", "天府宝"}, {"AdapayAliApp", "支付宝(汇付)"}, {"JdKuaiJie", "快捷支付"}, {"SandWxApp", "杉德微信支付"}};
    /** The merchant's WeChat Pay account: the app's WeChat app id and the merchant number. */
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID", WX_MCH_ID = "1900000109";

    public static void register(ShopServer s) {
        cashier(s);
        area(s);
        misc(s);
    }

    /**
     * The kinds of order the cashier pays, as tname / payname name them: {kind, table, amount, paid flag}. An order (the offline
     * cart's too): its goods (and freight); a fee order: its money; a quick order: what is paid of it; an experience coupon's order.
     */
    static final String[][] ORDER_KINDS = {{"orders", "order", "sell_price_total", "status"}, {"waimai", "order", "sell_price_total", "status"},
            {"enter_order", "enter_order", "money", "status"}, {"quick_order", "quick_order", "price_pay", "status"},
            {"experience", "experience_order", "money", "pay_status"}};

    static String[] kind(String name) {
        for (String[] k : ORDER_KINDS) {
            if (k[0].equals(name)) {
                return k;
            }
        }
        return null;
    }

    /** The orders a payment covers: tname / payname names the kind, ids comma separated, all the user's own. */
    static List<Map<String, Object>> orders(ShopServer.Req r, Map<String, Object> u, String name, String ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        String[] kind = kind(name);
        if (ids == null || kind == null) {
            return out;
        }
        for (String id : ids.split(",")) {
            Map<String, Object> o = r.store.find(kind[1], "id", id.trim());
            if (o != null && EndpointsMy.str(o.get("user_id")).equals(EndpointsMy.str(u.get("id")))) {
                out.add(o);
            }
        }
        return out;
    }

    static BigDecimal total(List<Map<String, Object>> orders, String[] kind) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> o : orders) {
            sum = sum.add(new BigDecimal(EndpointsMy.str(o.get(kind[2]))))
                    .add(new BigDecimal(EndpointsMy.empty(EndpointsMy.str(o.get("yunfei"))) ? "0" : EndpointsMy.str(o.get("yunfei"))));
        }
        return sum.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /** The ways offered, as RechargeWay.PayWal reads them (the way's type from "key"). */
    static List<Object> payMethods() {
        List<Object> methods = new ArrayList<>();
        for (String[] m : PAY_METHODS) {
            Map<String, Object> way = new LinkedHashMap<>();
            way.put("key", m[0]);
            way.put("name", m[1]);
            way.put("memo", "");
            way.put("logo", "");
            methods.add(way);
        }
        return methods;
    }

    /** What the app's launcher of the way reads to start its payment SDK, for a payment of that number and amount. */
    static Map<String, Object> launch(ShopServer s, ShopServer.Req r, String way, Object no, Object amount, Object userId) {
        Map<String, Object> m = new LinkedHashMap<>();
        if ("ZhiFuBaoApp".equals(way)) { // Alipay's v2 order string (AlipayLauncher.pay)
            m.put("version", 2);
            // Only the trade number and amount go in; an order string from Alipay's app-pay API
            // also carries the app id, method, biz_content and an RSA signature.
            m.put("pay_str", "out_trade_no=" + no + "&total_amount=" + amount);
        } else if ("WeiXinApp".equals(way)) { // WeChat Pay's request (WeChatPay.pay)
            m.put("appid", WX_APP_ID);
            m.put("partnerid", WX_MCH_ID);
            // The prepay id is built from the trade number here; WeChat Pay issues it from its
            // unified order call.
            m.put("prepayid", "wx" + no);
            m.put("package", "Sign=WXPay");
            m.put("noncestr", Long.toHexString(System.nanoTime()));
            m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the map's hash code in hex, taken over the fields put so far; WeChat
            // Pay's sign is an MD5 or HMAC-SHA256 digest of the sorted fields made with the
            // merchant's API key.
            m.put("sign", String.format("%08X", m.hashCode()));
        } else if ("UnionPayApp".equals(way)) { // UnionPay's trade number
            // UnionPay issues the tn from its own backend; here it is the trade number with its
            // non-digits dropped, so a number such as C123 gives 123.
            m.put("tn", String.valueOf(no).replaceAll("\\D", ""));
        } else if ("Tianfubao".equals(way)) { // TianFuBao's pay page
            m.put("url", s.url() + "tianfu/pay?no=" + no);
        } else if ("AdapayAliApp".equals(way)) { // an AdaPay charge, pending until AdaPay reports (adapay/query, EndpointsMisc)
            Map<String, Object> charge = new LinkedHashMap<>();
            charge.put("order_no", no);
            charge.put("status", "pending");
            charge.put("failure_msg", "");
            r.store.insert("adapay_payment", charge);
            Map<String, Object> expend = new LinkedHashMap<>();
            expend.put("pay_info", "alipays://platformapi/startapp?saId=10000007&qrcode=" + no);
            Map<String, Object> created = new LinkedHashMap<>(charge);
            created.put("status", "succeeded"); // the charge was created
            created.put("pay_amt", amount);
            created.put("pay_channel", "alipay");
            created.put("prod_mode", "true");
            created.put("query_url", s.url() + "adapay/query?id=" + charge.get("id"));
            created.put("expend", expend);
            m.put("params", ShopServer.GSON.toJson(created));
        } else if ("JdKuaiJie".equals(way)) {
            // bank quick pay: the bank texts the user a code; jdservice/common/ConfirmQuickPay (EndpointsStores) checks it
            Map<String, Object> quick = new LinkedHashMap<>();
            quick.put("order_no", no);
            quick.put("user_id", userId);
            quick.put("money", amount);
            quick.put("sms_code", String.valueOf(100000 + (int) (Math.random() * 900000)));
            quick.put("status", "0");
            r.store.insert("quick_pay", quick);
            m.put("requestNum", no);
        } else if (way.startsWith("Sand")) { // what the Sand cashier SDK (PayUtil) takes
            m.put("jsondata", "{\"mer_order_no\":\"" + no + "\",\"order_amt\":\"" + amount + "\"}");
        }
        return m;
    }

    /** A payment made: it and its rows are paid; a paid entry fee marks the user's store application paid. */
    static void paid(ShopServer.Req r, Map<String, Object> pay) {
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        String name = EndpointsMy.str(pay.get("payname"));
        for (Map<String, Object> o : orders(r, r.store.find("user", "id", pay.get("user_id")), name, EndpointsMy.str(pay.get("payids")))) {
            o.put(kind(name)[3], "1");
            o.put("pay_time", now);
        }
        if ("enter_order".equals(pay.get("payname"))) {
            r.store.find("supply_enter", "user_id", pay.get("user_id")).put("enter_paid", "1");
        }
        pay.put("status", "1");
    }

    static void cashier(ShopServer s) {
        s.on("user/cashier/GetPrePayConf", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            List<Map<String, Object>> orders = orders(r, u, r.p("tname"), r.p("ids"));
            if (orders.isEmpty()) {
                return ShopServer.fail("订单不存在");
            }
            String[] kind = kind(r.p("tname"));
            for (Map<String, Object> o : orders) {
                if (!"0".equals(EndpointsMy.str(o.get(kind[3])))) {
                    return ShopServer.fail("订单已支付");
                }
            }
            String total = total(orders, kind).toPlainString();
            List<Object> details = new ArrayList<>();
            Map<String, Object> money = new LinkedHashMap<>();
            money.put("wallet_en", "money");
            money.put("wallet_cn", EndpointsMy.walletName(r, "money"));
            money.put("balance", EndpointsMy.balance(r, u, "money"));
            money.put("ratio", "1");
            money.put("limit_min", "0");
            money.put("limit_max", total);
            money.put("status", 1);
            money.put("is_edit", 0);
            money.put("logo", "");
            details.add(money);
            Map<String, Object> conf = new LinkedHashMap<>();
            conf.put("name", "订单支付");
            conf.put("title", EndpointsMy.walletName(r, "money"));
            conf.put("number", total);
            conf.put("rule_id", "1");
            conf.put("is_deduct", 0);
            conf.put("is_elect_voucher", 0);
            conf.put("sell_type", 0);
            conf.put("conf_detail", details);
            List<Object> confAll = new ArrayList<>();
            confAll.add(conf);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("auto_recive_day", "7");
            out.put("online_only", 0);
            out.put("number_all", total);
            out.put("tname", r.p("tname"));
            out.put("ids", r.p("ids"));
            out.put("conf_all", confAll);
            out.put("pay_method", payMethods());
            out.put("banklist", new ArrayList<>());
            return ShopServer.ok(out);
        });

        // Balance: wallet_check_<rule> = money; a third-party way: pay_check = its type (the order stays unpaid
        // until that SDK reports, and its stand-in answers unpaid).
        s.on("user/cashier/Pay", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            // a third-party way alone is paid without the pay password (PaymentOptions sends none then)
            boolean thirdOnly = r.p("pay_check") != null && !r.p("pay_check").isEmpty() && !r.params.keySet().stream().anyMatch(k -> k.startsWith("wallet_"));
            if (!thirdOnly && !EndpointsMy.payPasswordOk(u, r.p("pay_pwd_set"))) {
                return ShopServer.fail("支付密码错误");
            }
            List<Map<String, Object>> orders = orders(r, u, r.p("payname"), r.p("payids"));
            if (orders.isEmpty()) {
                return ShopServer.fail("订单不存在");
            }
            String[] kind = kind(r.p("payname"));
            for (Map<String, Object> o : orders) {
                if (!"0".equals(EndpointsMy.str(o.get(kind[3])))) {
                    return ShopServer.fail("订单已支付");
                }
            }
            BigDecimal total = total(orders, kind);
            String third = r.p("pay_check");
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("user_id", EndpointsMy.str(u.get("id")));
            pay.put("out_trade_no", "C" + System.currentTimeMillis());
            pay.put("payname", r.p("payname"));
            pay.put("payids", r.p("payids"));
            pay.put("number", total.toPlainString());
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("out_order_no", pay.get("out_trade_no"));
            params.put("out_trade_no", pay.get("out_trade_no"));
            if (third != null && !third.isEmpty()) {
                pay.put("pay_type", third);
                pay.put("status", "0");
                r.store.insert("cashier_pay", pay);
                params.putAll(launch(s, r, third, pay.get("out_trade_no"), pay.get("number"), pay.get("user_id")));
                return ShopServer.ok(params);
            }
            if (!"money".equals(r.p("wallet_check_1"))) {
                return ShopServer.fail("请选择支付方式");
            }
            if (new BigDecimal(EndpointsMy.balance(r, u, "money")).compareTo(total) < 0) {
                return ShopServer.fail("余额不足");
            }
            EndpointsMy.change(r, u, "money", -total.doubleValue(), "order_pay", "订单支付");
            pay.put("pay_type", "money");
            r.store.insert("cashier_pay", pay);
            paid(r, pay);
            return ShopServer.ok(params);
        });
    }

    static void area(ShopServer s) {
        // Level 1 lists the provinces (pcode "0"); deeper levels list the children of the given code.
        s.on("basic/area/GetChildArea", r -> {
            String code = r.p("code");
            String parent = code == null || code.isEmpty() ? "0" : code;
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> row : r.store.where("area", "pcode", parent)) {
                Map<String, Object> m = new LinkedHashMap<>(row);
                m.putIfAbsent("id", row.get("code"));
                out.add(m);
            }
            return ShopServer.ok(out);
        });
    }

    static void misc(ShopServer s) {
        s.on("user/oss/CheckUserUpload", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("is_need_upload", 0);
            out.put("date_array", new ArrayList<>());
            out.put("dir_name", "");
            return ShopServer.ok(out);
        });
        s.on("user/user/CheckUserRegIm", r -> r.user() == null ? ShopServer.fail("请先登录") : ShopServer.ok(1));
        s.on("user/user/GetUsernameByMobile", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : r.store.where("user", "mobile", r.p("mobile"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", u.get("username"));
                m.put("username", u.get("username"));
                out.add(m);
            }
            return out.isEmpty() ? ShopServer.fail("该手机号未注册") : ShopServer.ok(out);
        });
        s.on("user/fans/Follow", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            for (Map<String, Object> f : r.store.where("fans", "user_id", EndpointsMy.str(u.get("id")))) {
                if (EndpointsMy.str(f.get("uid")).equals(r.p("uid"))) {
                    r.store.table("fans").remove(f);
                    return ShopServer.ok(0);
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", EndpointsMy.str(u.get("id")));
            row.put("uid", r.p("uid"));
            r.store.insert("fans", row);
            return ShopServer.ok(1);
        });
    }
}
