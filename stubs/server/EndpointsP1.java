/*
 * Stand-in endpoints of part P1 (the "my" area): wallets and their statements, top-up, withdrawal, transfer,
 * bank cards, shipping addresses, profile, passwords and security questions, linked accounts, coin transfer-out,
 * friends circle, skills, feedback and customer service.
 * Tables: wallet_conf (the wallets), user_wallet (balances; "money" is user.balance), money_log, recharge,
 * withdraw, withdraw_set, transfer, transfer_set, bank, bank_card, address, pwd_question, circle, circle_reply,
 * circle_zan, skill, user_skill, feedback, customer_service, coin_out.
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EndpointsP1 {
    private EndpointsP1() {
    }

    public static void register(ShopServer s) {
        wallet(s);
        withdraw(s);
        recharge(s);
        transfer(s);
        bank(s);
        address(s);
        profile(s);
        security(s);
        circle(s);
        misc(s);
    }

    // ---------------------------------------------------------------- wallets and statements

    static void wallet(ShopServer s) {
        s.on("user/money/Wallet", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            List<Object> wallets = new ArrayList<>();
            Map<String, Object> conf = new LinkedHashMap<>();
            Map<String, Object> balances = new LinkedHashMap<>();
            for (Map<String, Object> w : r.store.table("wallet_conf")) {
                String field = str(w.get("field"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("field", field);
                m.put("name", w.get("name"));
                m.put("balance", balance(r, u, field));
                m.put("type", w.get("type"));
                m.put("logo", w.get("logo"));
                wallets.add(m);
                conf.put(field, w.get("name"));
                balances.put(field, balance(r, u, field));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("wallets", wallets);
            out.put("wallet_conf", conf);
            out.put("user_wallet", balances);
            return ShopServer.ok(out);
        });

        s.on("user/money/TradeType", r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> e : tradeTypes().entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("key", e.getKey());
                m.put("name", e.getValue());
                list.add(m);
            }
            return ShopServer.ok(list);
        });

        // Statement of one wallet (or all): leixing = trade type, numtype ru (in) / out (out) / "" (all).
        s.on("user/money/Lists", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            String walletType = r.p("wallet_type");
            List<Map<String, Object>> rows = new ArrayList<>();
            double in = 0, out = 0;
            for (Map<String, Object> log : newestFirst(r.store.where("money_log", "user_id", u.get("id")))) {
                if (!empty(walletType) && !walletType.equals(str(log.get("wallet_type")))) {
                    continue;
                }
                double n = num(log.get("number"));
                if (n > 0) {
                    in += n;
                } else {
                    out -= n;
                }
                if (!empty(r.p("leixing")) && !r.p("leixing").equals(str(log.get("type")))) {
                    continue;
                }
                if (("ru".equals(r.p("numtype")) && n <= 0) || ("out".equals(r.p("numtype")) && n >= 0)) {
                    continue;
                }
                rows.add(log);
            }
            Map<String, Object> w = empty(walletType) ? null : r.store.find("wallet_conf", "field", walletType);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("trade_type", tradeTypes());
            m.put("list", page(rows, r));
            m.put("total_remain", empty(walletType) ? balance(r, u, "money") : balance(r, u, walletType));
            m.put("total_in", money(in));
            m.put("total_out", money(out));
            m.put("recharge_open", w == null ? "0" : str(w.get("recharge_open")));
            m.put("takecash_open", w == null ? "0" : str(w.get("takecash_open")));
            return ShopServer.ok(m);
        });
    }

    static Map<String, String> tradeTypes() {
        Map<String, String> t = new LinkedHashMap<>();
        t.put("recharge", "充值");
        t.put("withdraw", "提现");
        t.put("withdraw_back", "提现退回");
        t.put("transfer_in", "转入");
        t.put("transfer_out", "转出");
        t.put("consume", "消费");
        t.put("coin_out", "币转出");
        return t;
    }

    /** "money" is the user's main balance (user.balance, which payments elsewhere use); other wallets live in user_wallet. */
    static String balance(ShopServer.Req r, Map<String, Object> u, String field) {
        if ("money".equals(field)) {
            return money(num(u.get("balance")));
        }
        for (Map<String, Object> w : r.store.where("user_wallet", "user_id", u.get("id"))) {
            if (field.equals(str(w.get("field")))) {
                return money(num(w.get("balance")));
            }
        }
        return "0.00";
    }

    /** Adds delta to a wallet and writes the statement line. */
    static void change(ShopServer.Req r, Map<String, Object> u, String field, double delta, String type, String remark) {
        String now = money(num(balance(r, u, field)) + delta);
        if ("money".equals(field)) {
            u.put("balance", now);
        } else {
            Map<String, Object> row = null;
            for (Map<String, Object> w : r.store.where("user_wallet", "user_id", u.get("id"))) {
                if (field.equals(str(w.get("field")))) {
                    row = w;
                }
            }
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("user_id", str(u.get("id")));
                row.put("field", field);
                r.store.insert("user_wallet", row);
            }
            row.put("balance", now);
        }
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("user_id", str(u.get("id")));
        log.put("wallet_type", field);
        log.put("type", type);
        log.put("number", (delta > 0 ? "+" : "") + money(delta));
        log.put("remark", remark == null ? "" : remark);
        log.put("w_time", now());
        r.store.insert("money_log", log);
    }

    static String walletName(ShopServer.Req r, String field) {
        Map<String, Object> w = r.store.find("wallet_conf", "field", field);
        return w == null ? field : str(w.get("name"));
    }

    static boolean payPasswordOk(Map<String, Object> u, String sent) throws Exception {
        return !empty(sent) && sent.equals(EndpointsP4.hash(u, "pay_password"));
    }

    // ---------------------------------------------------------------- withdrawal

    static void withdraw(ShopServer s) {
        // The wallets that can be withdrawn (type=takecash).
        s.on("user/withdraw/Items", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> w : r.store.table("wallet_conf")) {
                if ("1".equals(str(w.get("takecash_open")))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("wallet_flag", w.get("field"));
                    m.put("wallet_name", w.get("name"));
                    list.add(m);
                }
            }
            return ShopServer.ok(list);
        });

        s.on("user/withdraw/Rule", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            String type = r.p("wallet_type");
            Map<String, Object> set = r.store.find("withdraw_set", "wallet_type", type);
            if (set == null) {
                return ShopServer.fail("该钱包暂不支持提现");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bank", cards(r, u));
            m.put("set", set);
            m.put("wallet", balance(r, u, type));
            m.put("wallet_type", type);
            return ShopServer.ok(m);
        });

        s.on("user/withdraw/Add", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            String type = r.p("wallet_type");
            Map<String, Object> set = r.store.find("withdraw_set", "wallet_type", type);
            Map<String, Object> card = r.store.find("bank_card", "id", r.p("bankcardid"));
            double n = num(r.p("number"));
            if (set == null) {
                return ShopServer.fail("该钱包暂不支持提现");
            }
            if (card == null || !same(card.get("user_id"), u.get("id"))) {
                return ShopServer.fail("请选择银行卡");
            }
            if (n <= 0 || n < num(set.get("minnum")) || (num(set.get("maxnum")) > 0 && n > num(set.get("maxnum")))) {
                return ShopServer.fail("提现金额不在允许范围内");
            }
            if (!"1".equals(str(set.get("pass2"))) && !payPasswordOk(u, r.p("pass2"))) {
                return ShopServer.fail("支付密码错误");
            }
            if (n > num(balance(r, u, type))) {
                return ShopServer.fail("余额不足");
            }
            change(r, u, type, -n, "withdraw", r.p("remark"));
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("user_id", str(u.get("id")));
            w.put("username", u.get("username"));
            w.put("wallet_type", type);
            w.put("number", money(n));
            w.put("bankname", card.get("bankname"));
            w.put("bankcard", card.get("bankcard"));
            w.put("bankaddress", card.get("bankaddress"));
            w.put("name", card.get("truename"));
            w.put("receive", money(n - fee(n, set)));
            w.put("remark", r.p("remark") == null ? "" : r.p("remark"));
            w.put("c_remark", "");
            w.put("process_result", "");
            w.put("status", 0);
            w.put("w_time", now());
            w.put("c_time", 0);
            r.store.insert("withdraw", w);
            return ShopServer.ok(str(w.get("id")));
        });

        // status tab 0 = all, 1 = under review, 2 = done, 3 = cancelled.
        s.on("user/withdraw/Lists", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            int tab = r.i("status", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> w : newestFirst(r.store.where("withdraw", "user_id", u.get("id")))) {
                int st = (int) num(w.get("status"));
                boolean match = tab == 0 || (tab == 1 && st == 0) || (tab == 2 && st == 1) || (tab == 3 && st == -1);
                if (match && (empty(r.p("wallet_type")) || r.p("wallet_type").equals(str(w.get("wallet_type"))))) {
                    rows.add(w);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", page(rows, r));
            return ShopServer.ok(m);
        });

        // Only an order under review can be cancelled; the amount goes back to the wallet.
        s.on("user/withdraw/Cancel", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> w = r.store.find("withdraw", "id", r.p("id"));
            if (u == null || w == null || !same(w.get("user_id"), u.get("id"))) {
                return ShopServer.fail("提现记录不存在");
            }
            if ((int) num(w.get("status")) != 0) {
                return ShopServer.fail("该提现已处理，不能取消");
            }
            w.put("status", -1);
            w.put("c_time", now());
            w.put("c_remark", "用户取消");
            change(r, u, str(w.get("wallet_type")), num(w.get("number")), "withdraw_back", "取消提现");
            return ShopServer.ok(null);
        });
    }

    static double fee(double n, Map<String, Object> set) {
        double fee = n * num(set.get("tax")) / 100;
        if (num(set.get("taxlow")) > 0 && fee < num(set.get("taxlow"))) {
            fee = num(set.get("taxlow"));
        }
        if (num(set.get("taxtop")) > 0 && fee > num(set.get("taxtop"))) {
            fee = num(set.get("taxtop"));
        }
        return "1".equals(str(set.get("taxtype"))) ? fee : 0;
    }

    // ---------------------------------------------------------------- top-up

    static void recharge(ShopServer s) {
        s.on("user/recharge/Add", r -> {
            Map<String, Object> wallets = new LinkedHashMap<>();
            for (Map<String, Object> w : r.store.table("wallet_conf")) {
                if ("1".equals(str(w.get("recharge_open")))) {
                    wallets.put(str(w.get("field")), w.get("name"));
                }
            }
            List<Object> pay = new ArrayList<>();
            String[][] ways = {{"ZhiFuBaoApp", "支付宝"}, {"WeiXinApp", "微信支付"}, {"UnionPayApp", "银联支付"}};
            for (String[] way : ways) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("key", way[0]);
                m.put("name", way[1]);
                m.put("logo", "");
                m.put("memo", "");
                pay.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("wallet", wallets);
            m.put("payList", pay);
            return ShopServer.ok(m);
        });

        // Creates an unpaid top-up order; the payment SDK (a stand-in) decides whether it is ever paid.
        s.on("user/recharge/Insert", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> w = r.store.find("wallet_conf", "field", r.p("wallet_type"));
            if (w == null || !"1".equals(str(w.get("recharge_open")))) {
                return ShopServer.fail("该钱包暂不支持充值");
            }
            if (num(r.p("number")) <= 0) {
                return ShopServer.fail("请输入正确的充值金额");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("user_id", str(u.get("id")));
            order.put("username", u.get("username"));
            order.put("out_trade_no", "R" + System.nanoTime());
            order.put("wallet_type", r.p("wallet_type"));
            order.put("money", money(num(r.p("number"))));
            order.put("type", r.p("type"));
            order.put("payment", empty(r.p("payWayName")) ? r.p("type") : r.p("payWayName"));
            order.put("status", 0);
            order.put("w_time", now());
            r.store.insert("recharge", order);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("out_trade_no", order.get("out_trade_no"));
            m.put("out_order_no", order.get("out_trade_no"));
            return ShopServer.ok(m);
        });

        s.on("user/recharge/Lists", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", page(newestFirst(r.store.where("recharge", "user_id", u.get("id"))), r));
            return ShopServer.ok(m);
        });

        // Paid only when the order's status is 1 (nothing here marks it paid: the payment SDKs are stand-ins).
        s.on("buyer/order/GetPayStatus", r -> {
            Map<String, Object> order = r.store.find("recharge", "out_trade_no", r.p("out_trade_no"));
            if (order == null) {
                return ShopServer.fail("订单不存在");
            }
            return (int) num(order.get("status")) == 1 ? ShopServer.ok(1) : ShopServer.fail("订单未支付");
        });
    }

    // ---------------------------------------------------------------- transfer

    static void transfer(ShopServer s) {
        s.on("user/transfer/Rule", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> wallet = new LinkedHashMap<>();
            for (Map<String, Object> w : r.store.table("wallet_conf")) {
                wallet.put(str(w.get("field")), balance(r, u, str(w.get("field"))));
            }
            List<Object> sets = new ArrayList<>();
            for (Map<String, Object> t : r.store.table("transfer_set")) {
                Map<String, Object> m = new LinkedHashMap<>(t);
                m.put("bankName", walletName(r, str(t.get("bank"))));
                m.put("tobankName", walletName(r, str(t.get("tobank"))));
                m.put("text", walletName(r, str(t.get("bank"))) + "→" + walletName(r, str(t.get("tobank"))));
                sets.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("wallet", wallet);
            m.put("set", sets);
            m.put("need_audit", 0);
            m.put("need_pwd", 1);
            return ShopServer.ok(m);
        });

        // transfer_to 1 = to one's own other wallet, 2 = to another user (new_userid = that user's username).
        s.on("user/transfer/Add", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> set = r.store.find("transfer_set", "id", r.p("transfer_set"));
            double n = num(r.p("number"));
            if (set == null) {
                return ShopServer.fail("请选择转账类型");
            }
            if (n <= 0 || n < num(set.get("minnum")) || (num(set.get("maxnum")) > 0 && n > num(set.get("maxnum")))) {
                return ShopServer.fail("转账金额不在允许范围内");
            }
            if (!payPasswordOk(u, r.p("pass2"))) {
                return ShopServer.fail("支付密码错误");
            }
            Map<String, Object> to = u;
            if ("2".equals(r.p("transfer_to"))) {
                to = r.store.find("user", "username", r.p("new_userid"));
                if (to == null) {
                    return ShopServer.fail("收款用户不存在");
                }
                if (same(to.get("id"), u.get("id"))) {
                    return ShopServer.fail("不能转账给自己");
                }
            }
            String bank = str(set.get("bank"));
            String tobank = str(set.get("tobank"));
            double tax = n * num(set.get("tax")) / 100;
            if (n + tax > num(balance(r, u, bank))) {
                return ShopServer.fail("余额不足");
            }
            change(r, u, bank, -(n + tax), "transfer_out", r.p("remark"));
            change(r, to, tobank, n, "transfer_in", r.p("remark"));
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("user_id", str(u.get("id")));
            t.put("username", u.get("username"));
            t.put("to_username", to.get("username"));
            t.put("bank", walletName(r, bank));
            t.put("to_bank", walletName(r, tobank));
            t.put("number", money(n));
            t.put("to_number", money(n));
            t.put("poundage", money(tax));
            t.put("remark", r.p("remark") == null ? "" : r.p("remark"));
            t.put("c_remark", "");
            t.put("status", 1);
            t.put("w_time", now());
            t.put("c_time", now());
            r.store.insert("transfer", t);
            return ShopServer.ok(null);
        });

        s.on("user/transfer/Lists", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", page(newestFirst(r.store.where("transfer", "user_id", u.get("id"))), r));
            return ShopServer.ok(m);
        });
    }

    // ---------------------------------------------------------------- helpers

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }

    /** One page (10 rows, param page) in the ResultList form the app reads. */
    static Map<String, Object> page(List<Map<String, Object>> rows, ShopServer.Req r) {
        Map<String, Object> p = EndpointsP4.page(rows, r);
        int per = (int) num(p.get("per_page"));
        p.put("last_page", Math.max(1, (rows.size() + per - 1) / per));
        return p;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static boolean same(Object a, Object b) {
        return ShopServer.Store.same(a, b);
    }

    static double num(Object o) {
        try {
            return Double.parseDouble(str(o).replace("+", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double d) {
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
