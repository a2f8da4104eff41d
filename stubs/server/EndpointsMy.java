/*
 * Stand-in endpoints of the "my" area: wallets and their statements, top-up, withdrawal, transfer,
 * bank cards, shipping addresses, profile, passwords and security questions, linked accounts, coin transfer-out,
 * friends circle, feedback and customer service (the skill paths are EndpointsMisc's).
 * Tables: wallet_conf (the wallets), user_wallet (balances; "money" is user.balance), money_log, recharge,
 * withdraw, withdraw_set, transfer, transfer_set, bank, bank_card, address, pwd_question, circle, circle_reply,
 * circle_zan, fans, feedback, customer_service, coin_out, approve.
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EndpointsMy {
    private EndpointsMy() {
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
            List<Map<String, Object>> named = new ArrayList<>();
            for (Map<String, Object> log : rows) {
                Map<String, Object> row = new LinkedHashMap<>(log);
                row.put("type_name", tradeTypes().get(str(log.get("type"))));
                named.add(row);
            }
            m.put("list", page(named, r));
            m.put("total_remain", empty(walletType) ? balance(r, u, "money") : balance(r, u, walletType));
            m.put("totalMoney", m.get("total_remain"));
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
        return !empty(sent) && sent.equals(EndpointsHome.hash(u, "pay_password"));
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
            // pass2 empty or "1": the pay password is asked (and checked); any other value skips it.
            boolean needPwd = empty(str(set.get("pass2"))) || "1".equals(str(set.get("pass2")));
            if (needPwd && !payPasswordOk(u, r.p("pass2"))) {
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
            w.put("wallet_name", walletName(r, type));
            w.put("number", money(n));
            w.put("bankname", card.get("bankname"));
            w.put("bankcard", card.get("bankcard"));
            w.put("bankaddress", card.get("bankaddress"));
            w.put("name", card.get("truename"));
            w.put("poundage", money(fee(n, set)));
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

        // The tab is the record status: 0 under review, 1 paid out, 2 refused, 3 cancelled.
        s.on("user/withdraw/Lists", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            int tab = r.i("status", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> w : newestFirst(r.store.where("withdraw", "user_id", u.get("id")))) {
                if ((int) num(w.get("status")) == tab && (empty(r.p("wallet_type")) || r.p("wallet_type").equals(str(w.get("wallet_type"))))) {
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
            w.put("status", 3);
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
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("wallet", wallets);
            m.put("payList", EndpointsCommon.payMethods()); // the cashier's ways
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
            // what the way's SDK gets, as the cashier answers it (the SDK stand-ins never pay)
            m.putAll(EndpointsCommon.launch(s, r, r.p("type"), order.get("out_trade_no"), order.get("money"), order.get("user_id")));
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

        // Paid only when the payment's status is 1 (only a quick pay's texted code marks one paid, EndpointsStores'
        // ConfirmQuickPay: the payment SDKs are stand-ins).
        // The app sends the number as pay_no; it is a top-up (recharge) or a cashier payment (EndpointsCommon's cashier_pay).
        s.on("buyer/order/GetPayStatus", r -> {
            String no = empty(r.p("pay_no")) ? r.p("out_trade_no") : r.p("pay_no");
            Map<String, Object> order = r.store.find("recharge", "out_trade_no", no);
            if (order == null) {
                order = r.store.find("cashier_pay", "out_trade_no", no);
            }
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

    // ---------------------------------------------------------------- bank cards

    static List<Object> cards(ShopServer.Req r, Map<String, Object> u) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : r.store.where("bank_card", "user_id", u.get("id"))) {
            Map<String, Object> m = new LinkedHashMap<>(c);
            m.put("bankuser", c.get("truename"));
            m.put("name", c.get("bankname"));
            list.add(m);
        }
        return list;
    }

    static void bank(ShopServer s) {
        s.on("user/bank/BankList", r -> ShopServer.ok(r.store.table("bank")));

        s.on("user/bank/Lists", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", cards(r, u));
            return ShopServer.ok(m);
        });

        // Adds a card, or edits the user's card when id is given.
        s.on("user/bank/Add", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> bank = r.store.find("bank", "id", r.p("bank_id"));
            if (bank == null) {
                return ShopServer.fail("请选择银行");
            }
            if (empty(r.p("bankcard")) || empty(r.p("truename"))) {
                return ShopServer.fail("请填写完整的账户信息");
            }
            Map<String, Object> card;
            if (!empty(r.p("id"))) {
                card = r.store.find("bank_card", "id", r.p("id"));
                if (card == null || !same(card.get("user_id"), u.get("id"))) {
                    return ShopServer.fail("银行卡不存在");
                }
            } else {
                card = new LinkedHashMap<>();
                card.put("user_id", str(u.get("id")));
                card.put("is_default", r.store.where("bank_card", "user_id", u.get("id")).isEmpty() ? "1" : "0");
                r.store.insert("bank_card", card);
            }
            card.put("bank_id", r.p("bank_id"));
            card.put("bankname", empty(r.p("bankname")) ? bank.get("name") : r.p("bankname"));
            card.put("bankaddress", r.p("bankaddress") == null ? "" : r.p("bankaddress"));
            card.put("bankcard", r.p("bankcard"));
            card.put("truename", r.p("truename"));
            card.put("image", bank.get("logo"));
            return ShopServer.ok(null);
        });

        s.on("user/bank/Del", r -> delete(r, "bank_card", "银行卡不存在"));

        s.on("user/bank/SetDefault", r -> setDefault(r, "bank_card", "银行卡不存在"));
    }

    /** The row of the table with the request's id, if the logged-in user owns it; else null. */
    static Map<String, Object> own(ShopServer.Req r, String table) {
        Map<String, Object> u = r.user();
        Map<String, Object> row = r.store.find(table, "id", r.p("id"));
        return u == null || row == null || !same(row.get("user_id"), u.get("id")) ? null : row;
    }

    /** Removes the user's own row (bank card, address). */
    static Object delete(ShopServer.Req r, String table, String missing) {
        Map<String, Object> row = own(r, table);
        if (row == null) {
            return ShopServer.fail(missing);
        }
        r.store.table(table).remove(row);
        return ShopServer.ok(null);
    }

    /** Makes the user's own row their default one. */
    static Object setDefault(ShopServer.Req r, String table, String missing) {
        Map<String, Object> row = own(r, table);
        if (row == null) {
            return ShopServer.fail(missing);
        }
        for (Map<String, Object> other : r.store.where(table, "user_id", r.user().get("id"))) {
            other.put("is_default", "0");
        }
        row.put("is_default", "1");
        return ShopServer.ok(null);
    }

    // ---------------------------------------------------------------- shipping addresses

    static Map<String, Object> city(Object id, Object name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(id));
        m.put("name", str(name));
        return m;
    }

    /** Rows are kept flat (names and *_code); the list answers in the app's Address form (levels as {id,name}). */
    static Map<String, Object> addressOut(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(a.get("id")));
        m.put("name", a.get("name"));
        m.put("mobile", a.get("mobile"));
        for (String level : new String[]{"province", "city", "county", "town"}) {
            m.put(level, city(a.get(level + "_code"), a.get(level)));
        }
        m.put("detail", a.get("detail"));
        m.put("area", str(a.get("province")) + str(a.get("city")) + str(a.get("county")) + str(a.get("town")));
        m.put("zipcode", a.get("zipcode"));
        m.put("is_default", (int) num(a.get("is_default")));
        return m;
    }

    static Object saveAddress(ShopServer.Req r, Map<String, Object> u, Map<String, Object> a) {
        if (empty(r.p("contact")) || empty(r.p("tel")) || empty(r.p("address")) || empty(r.p("town_code"))) {
            return ShopServer.fail("请填写完整的收货信息");
        }
        if (!r.p("tel").matches("^1\\d{10}$")) {
            return ShopServer.fail("手机号码格式不正确");
        }
        boolean add = a == null;
        if (add) {
            a = new LinkedHashMap<>();
            a.put("user_id", str(u.get("id")));
        }
        a.put("name", r.p("contact"));
        a.put("mobile", r.p("tel"));
        for (String level : new String[]{"province", "city", "county", "town"}) {
            a.put(level, r.p(level));
            a.put(level + "_code", r.p(level + "_code"));
        }
        a.put("detail", r.p("address"));
        a.put("zipcode", r.p("zipcode") == null ? "" : r.p("zipcode"));
        if (add) {
            a.put("is_default", r.store.where("address", "user_id", u.get("id")).isEmpty() ? "1" : "0");
            r.store.insert("address", a);
        }
        return ShopServer.ok(str(a.get("id")));
    }

    static void address(ShopServer s) {
        s.on("user/address/lists", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : r.store.where("address", "user_id", u.get("id"))) {
                list.add(addressOut(a));
            }
            return ShopServer.ok(list);
        });
        s.on("user/address/Add", r -> {
            Map<String, Object> u = r.user();
            return u == null ? ShopServer.fail("请先登录") : saveAddress(r, u, null);
        });
        s.on("user/address/Update", r -> {
            Map<String, Object> a = own(r, "address");
            return a == null ? ShopServer.fail("收货地址不存在") : saveAddress(r, r.user(), a);
        });
        s.on("user/address/Del", r -> delete(r, "address", "收货地址不存在"));
        s.on("user/address/SetDefault", r -> setDefault(r, "address", "收货地址不存在"));
    }

    // ---------------------------------------------------------------- profile

    /** The user as the app's UserInfo reads it; pay_password only says whether one is set. */
    static Map<String, Object> userInfo(ShopServer.Req r, Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("username", u.get("username"));
        m.put("nickname", u.get("nickname"));
        m.put("truename", str(u.get("truename")));
        m.put("logo", str(u.get("avatar")));
        m.put("avatar", str(u.get("avatar")));
        m.put("sex", (int) num(u.get("sex")));
        m.put("mobile", u.get("mobile"));
        m.put("email", str(u.get("email")));
        m.put("birthday", str(u.get("birthday")));
        m.put("address", str(u.get("address")));
        for (String level : new String[]{"province", "city", "county", "town"}) {
            m.put(level, str(u.get(level)));
            m.put(level + "_code", str(u.get(level + "_code")));
        }
        // -1 not verified, 0 under review, 1 verified, 2 rejected
        m.put("approve_user", u.containsKey("approve_user") ? (int) num(u.get("approve_user")) : -1);
        m.put("is_bind_jd_card", (int) num(u.get("is_bind_jd_card"))); // 1: a bank card bound for JD quick pay
        boolean paySet = !empty(str(u.get("pay_password"))) || u.get("pay_password_md5") != null;
        m.put("pay_password", paySet ? "1" : "");
        m.put("logo_fandom_bg", str(u.get("logo_fandom_bg")));
        Map<String, Object> supply = r.store.find("supply_enter", "user_id", str(u.get("id")));
        m.put("approve_supply", supply == null ? -1 : (int) num(supply.get("approve_supply")));
        m.put("is_set_question", (int) num(u.get("is_set_question")));
        // the Me tab's counts: favourite products (fav_type 0) and shops (1), browsing history
        List<Map<String, Object>> fav = r.store.where("favorite", "user_id", u.get("id"));
        m.put("fav_product_num", String.valueOf(fav.stream().filter(f -> "0".equals(str(f.get("fav_type")))).count()));
        m.put("fav_supply_num", String.valueOf(fav.stream().filter(f -> "1".equals(str(f.get("fav_type")))).count()));
        m.put("history_num", String.valueOf(r.store.where("history", "user_id", u.get("id")).size()));
        // the user's own receipt code (ReceiptCodeActivity, the Me tab)
        m.put("qrcode", "receipt:user:" + str(u.get("id")));
        return m;
    }

    static void profile(ShopServer s) {
        ShopServer.Handler info = r -> {
            Map<String, Object> u = r.user();
            return u == null ? ShopServer.fail("请先登录") : ShopServer.ok(userInfo(r, u));
        };
        s.on("user/user/GetUserInfo", info);
        s.on("user/user/getUserInfo", info);

        s.on("user/user/GetOtherInfo", r -> {
            Map<String, Object> other = r.store.find("user", "username", r.p("username"));
            if (other == null) {
                return ShopServer.fail("用户不存在");
            }
            Map<String, Object> m = userInfo(r, other);
            m.remove("pay_password");
            // the payee's real name shown masked after the nickname (PersonalReceiptActivity): all but the last character
            String name = str(other.get("truename"));
            m.put("suoTruename", name.isEmpty() ? "" : "(" + "*".repeat(name.length() - 1) + name.substring(name.length() - 1) + ")");
            return ShopServer.ok(m);
        });

        // Only the fields sent change; gender and sex are the same field.
        s.on("user/user/SetUserInfo", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            String[][] fields = {{"avatar", "avatar"}, {"nickname", "nickname"}, {"gender", "sex"}, {"sex", "sex"},
                    {"birthday", "birthday"}, {"address", "address"}, {"truename", "truename"}, {"province", "province"},
                    {"city", "city"}, {"county", "county"}, {"town", "town"}, {"province_code", "province_code"},
                    {"city_code", "city_code"}, {"county_code", "county_code"}, {"town_code", "town_code"}};
            for (String[] f : fields) {
                if (r.p(f[0]) != null) {
                    u.put(f[1], r.p(f[0]));
                }
            }
            return ShopServer.ok(true);
        });

        // Real-name verification: one row per user in approve; status as approve_user.
        s.on("user/approve/Info", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> a = r.store.find("approve", "user_id", str(u.get("id")));
            Map<String, Object> m = a == null ? new LinkedHashMap<>() : new LinkedHashMap<>(a);
            if (a == null) {
                m.put("status", "-1");
            } else {
                List<String> imgs = new ArrayList<>();
                for (String img : str(a.get("img_card")).split(",")) {
                    imgs.add(img);
                }
                m.put("img_card", imgs);
            }
            m.put("username", u.get("username"));
            return ShopServer.ok(m);
        });
        s.on("user/approve/Add", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            String card = str(r.p("card_no"));
            if (empty(r.p("truename"))) {
                return ShopServer.fail("请输入真实姓名");
            }
            if (!card.matches("^(\\d{15}|\\d{17}[0-9Xx])$")) {
                return ShopServer.fail("身份证号码格式不正确");
            }
            if (str(r.p("img_card")).split(",").length != 2) {
                return ShopServer.fail("请上传身份证正反面照片");
            }
            Map<String, Object> a = r.store.find("approve", "user_id", str(u.get("id")));
            if (a != null && "1".equals(str(a.get("status")))) {
                return ShopServer.fail("已通过实名认证");
            }
            if (a == null) {
                a = new LinkedHashMap<>();
                a.put("user_id", str(u.get("id")));
                r.store.insert("approve", a);
            }
            for (String k : new String[]{"truename", "card_no", "card_type", "img_card", "province", "city", "county", "town", "address"}) {
                a.put(k, r.p(k) == null ? "" : r.p(k));
            }
            a.put("detail", a.get("address"));
            a.put("status", "0");
            a.put("comment", "");
            u.put("approve_user", 0);
            u.put("truename", r.p("truename"));
            return ShopServer.ok(null);
        });

        s.on("user/user/SetFansBg", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            u.put("logo_fandom_bg", r.p("logo_fandom_bg"));
            return ShopServer.ok(null);
        });
    }

    // ---------------------------------------------------------------- passwords, security questions, linked accounts

    /** Checks old (when the password is set) and the repeat, then stores the new md5 as field_md5. */
    static Object setPassword(ShopServer.Req r, Map<String, Object> u, String field) throws Exception {
        boolean set = !"pay_password".equals(field) || !empty(str(u.get("pay_password"))) || u.get("pay_password_md5") != null;
        if (empty(r.p("newPwd")) || !r.p("newPwd").equals(r.p("rePwd"))) {
            return ShopServer.fail("两次输入的密码不一致");
        }
        if (empty(r.p("verify_sms")) && set && !EndpointsHome.hash(u, field).equals(r.p("oldPwd"))) {
            return ShopServer.fail("原密码错误");
        }
        u.put(field + "_md5", r.p("newPwd"));
        return null;
    }

    static void security(ShopServer s) {
        // type pwd = login password (answers a new token as guid), pay = pay password.
        ShopServer.Handler update = r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            boolean pay = "pay".equals(r.p("type"));
            Object failed = setPassword(r, u, pay ? "pay_password" : "password");
            if (failed != null) {
                return failed;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            if (!pay) {
                u.put("token", "T" + System.nanoTime());
            }
            m.put("guid", str(u.get("token")));
            return ShopServer.ok(m);
        };
        s.on("user/password/UpdatePwd", update);
        s.on("user/password/ResetLoginPwd", update);
        s.on("user/password/ResetPayPwd", update);

        s.on("user/password/GetPwdQuestionDefault", r -> ShopServer.ok(questions(r, null)));
        s.on("user/password/GetPwdQuestion", r -> {
            Map<String, Object> u = r.store.find("user", "username", r.p("account"));
            if (u == null) {
                return ShopServer.fail("用户不存在");
            }
            if ((int) num(u.get("is_set_question")) != 1) {
                return ShopServer.fail("未设置密保问题");
            }
            return ShopServer.ok(questions(r, str(u.get("id"))));
        });
        // Login password + SMS code: answers a one-time code for SetPwdQuestion.
        s.on("user/password/CheckSet", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            if (!EndpointsHome.hash(u, "password").equals(r.p("password"))) {
                return ShopServer.fail("登录密码错误");
            }
            if (!EndpointsHome.takeCode(r, str(u.get("mobile")), r.p("verify"))) {
                return ShopServer.fail("验证码错误");
            }
            u.put("question_code", "Q" + System.nanoTime());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", u.get("question_code"));
            return ShopServer.ok(m);
        });
        s.on("user/password/SetPwdQuestion", r -> {
            Map<String, Object> u = r.store.find("user", "username", r.p("username"));
            if (u == null || empty(r.p("code")) || !r.p("code").equals(str(u.get("question_code")))) {
                return ShopServer.fail("验证已失效，请重新验证");
            }
            List<Map<String, Object>> qa = ShopServer.GSON.fromJson(r.p("question"),
                    new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() {}.getType());
            if (qa == null || qa.size() != 3) {
                return ShopServer.fail("请设置三个密保问题");
            }
            r.store.table("pwd_question").removeAll(r.store.where("pwd_question", "user_id", u.get("id")));
            for (Map<String, Object> one : qa) {
                if (empty(str(one.get("q"))) || empty(str(one.get("a")))) {
                    return ShopServer.fail("请填写问题和答案");
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_id", str(u.get("id")));
                row.put("q", one.get("q"));
                row.put("a", one.get("a"));
                r.store.insert("pwd_question", row);
            }
            u.remove("question_code");
            u.put("is_set_question", 1);
            return ShopServer.ok(null);
        });

        s.on("user/bind/GetBindStatus", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            List<Object> list = new ArrayList<>();
            String[][] types = {{"mobile", "手机", "mobile"}, {"email", "邮箱", "email"}, {"weixin", "微信", "openid_weixin"}, {"qq", "QQ", "openid_qq"}};
            for (String[] t : types) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", t[0]);
                m.put("name", t[1]);
                m.put("target", str(u.get(t[2])));
                m.put("status", empty(str(u.get(t[2]))) ? 0 : 1);
                list.add(m);
            }
            return ShopServer.ok(list);
        });
        s.on("user/bind/UnBind", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            String field = "email".equals(r.p("type")) ? "email" : "openid_" + r.p("type");
            if (empty(str(u.get(field)))) {
                return ShopServer.fail("未绑定");
            }
            u.put(field, "");
            return ShopServer.ok(null);
        });
        s.on("user/bind/BindThird", r -> {
            Map<String, Object> u = r.user();
            if (u == null || empty(r.p("openid"))) {
                return ShopServer.fail("授权失败");
            }
            u.put("openid_" + r.p("type"), r.p("openid"));
            return ShopServer.ok(true);
        });

        // Change mobile: code sent to the new number (EndpointsHome's sms_code table); token = the code checked on the old one.
        s.on("user/user/BindMobile", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            String mobile = r.p("mobile");
            if (empty(mobile) || !mobile.matches("^1\\d{10}$")) {
                return ShopServer.fail("手机号码格式不正确");
            }
            // a user with a number must have passed the code check on it (CheckSmsVerifyValid keeps the code)
            if (!empty(str(u.get("mobile"))) && !EndpointsHome.codeValid(r, str(u.get("mobile")), r.p("token"))) {
                return ShopServer.fail("请先验证原手机号");
            }
            Map<String, Object> other = r.store.find("user", "mobile", mobile);
            if (other != null && !same(other.get("id"), u.get("id"))) {
                return ShopServer.fail("该手机号已被绑定");
            }
            if (!EndpointsHome.takeCode(r, mobile, r.p("verify"))) {
                return ShopServer.fail("验证码错误");
            }
            u.put("mobile", mobile);
            return ShopServer.ok(true);
        });
        s.on("user/verify/GetEmailVerify", r -> {
            Map<String, Object> u = r.user();
            String email = !empty(r.p("email")) ? r.p("email") : empty(r.p("account")) && u != null ? str(u.get("email")) : r.p("account");
            if (empty(email)) {
                return ShopServer.fail("请输入邮箱");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("mobile", email);
            row.put("code", String.format("%06d", (int) (Math.random() * 1000000)));
            r.store.insert("sms_code", row);
            return ShopServer.ok(true);
        });
        s.on("user/verify/CheckEmailVerifyValid", r -> {
            Map<String, Object> u = r.user();
            String email = u == null ? null : str(u.get("email"));
            return EndpointsHome.codeValid(r, email, r.p("verify")) ? ShopServer.ok(true) : ShopServer.fail("验证码错误");
        });
        s.on("user/user/BindEmail", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            String email = r.p("email");
            if (empty(email) || !email.contains("@")) {
                return ShopServer.fail("邮箱格式不正确");
            }
            if (!EndpointsHome.takeCode(r, email, r.p("verify"))) {
                return ShopServer.fail("验证码错误");
            }
            u.put("email", email);
            return ShopServer.ok(true);
        });
    }

    static List<Object> questions(ShopServer.Req r, String userId) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> q : r.store.table("pwd_question")) {
            if (userId == null ? empty(str(q.get("user_id"))) : userId.equals(str(q.get("user_id")))) {
                list.add(q.get("q"));
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- friends circle

    static Map<String, Object> circleOut(ShopServer.Req r, Map<String, Object> c, Map<String, Object> me) {
        Map<String, Object> m = new LinkedHashMap<>(c);
        Map<String, Object> author = r.store.find("user", "id", c.get("user_id"));
        m.put("id", (int) num(c.get("id")));
        m.put("user_id", (int) num(c.get("user_id")));
        m.put("uid", str(c.get("user_id")));
        m.put("nickname", author == null ? "" : author.get("nickname"));
        m.put("username", author == null ? "" : author.get("username"));
        m.put("avatar", author == null ? "" : str(author.get("avatar")));
        List<String> imgs = new ArrayList<>();
        for (String img : str(c.get("imgs")).split(",")) {
            if (!img.isEmpty()) {
                imgs.add(img);
            }
        }
        m.put("imgs", imgs);
        List<Object> videos = new ArrayList<>();
        if (!empty(str(c.get("videos")))) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("url", c.get("videos"));
            v.put("img", str(c.get("videos_img")));
            videos.add(v);
        }
        m.put("videos", videos);
        List<Object> zans = new ArrayList<>();
        boolean mine = false;
        for (Map<String, Object> z : r.store.where("circle_zan", "circle_id", str(c.get("id")))) {
            Map<String, Object> zm = new LinkedHashMap<>();
            zm.put("nikename", z.get("nikename"));
            zans.add(zm);
            mine |= me != null && same(z.get("user_id"), me.get("id"));
        }
        m.put("thumbs_up_users", zans);
        m.put("thumbs_up_number", zans.size());
        m.put("is_thumbs_up", mine ? "1" : "0");
        List<Object> replies = new ArrayList<>();
        for (Map<String, Object> rep : r.store.where("circle_reply", "circle_id", str(c.get("id")))) {
            Map<String, Object> rm = new LinkedHashMap<>(rep);
            rm.put("is_owner", me != null && same(rep.get("user_id"), me.get("id")) ? "1" : "0");
            replies.add(rm);
        }
        m.put("reply", replies);
        m.put("reply_number", replies.size());
        m.put("is_owner", me != null && same(c.get("user_id"), me.get("id")) ? "1" : "0");
        return m;
    }

    static String display(Map<String, Object> u) {
        return empty(str(u.get("nickname"))) ? str(u.get("username")) : str(u.get("nickname"));
    }

    static void circle(ShopServer s) {
        // A user's own posts, or another's (uid) the viewer may see: permit 0 public, 1 private, 2 only uid_str, 3 all but uid_str.
        s.on("user/circle/Lists", r -> {
            Map<String, Object> me = r.user();
            if (me == null) {
                return ShopServer.fail("请先登录");
            }
            String uid = empty(r.p("uid")) ? str(me.get("id")) : r.p("uid");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : newestFirst(r.store.where("circle", "user_id", uid))) {
                boolean own = same(c.get("user_id"), me.get("id"));
                String permit = str(c.get("permit"));
                boolean listed = ("," + str(c.get("uid_str")) + ",").contains("," + str(me.get("id")) + ",");
                if (own || "0".equals(permit) || empty(permit) || ("2".equals(permit) && listed) || ("3".equals(permit) && !listed)) {
                    rows.add(c);
                }
            }
            List<Object> out = new ArrayList<>();
            for (Object c : (List<?>) page(rows, r).get("data")) {
                out.add(circleOut(r, (Map<String, Object>) c, me));
            }
            return ShopServer.ok(out);
        });
        // The user's friends (table fans: user_id follows uid, as EndpointsCommon's user/fans/Follow keeps it), for who-can-see and reminders.
        s.on("user/fans/Lists", r -> {
            Map<String, Object> me = r.user();
            if (me == null) {
                return ShopServer.fail("请先登录");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : r.store.where("fans", "user_id", str(me.get("id")))) {
                Map<String, Object> friend = r.store.find("user", "id", f.get("uid"));
                if (friend != null) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("uid", str(friend.get("id")));
                    m.put("nickname", display(friend));
                    m.put("avatar", str(friend.get("avatar")));
                    list.add(m);
                }
            }
            return ShopServer.ok(list);
        });
        s.on("user/circle/Add", r -> {
            Map<String, Object> me = r.user();
            if (me == null) {
                return ShopServer.fail("请先登录");
            }
            if (empty(r.p("content")) && empty(r.p("imgs")) && empty(r.p("videos"))) {
                return ShopServer.fail("请输入内容");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("user_id", str(me.get("id")));
            for (String k : new String[]{"is_share", "content", "imgs", "videos", "videos_img", "position", "permit", "uid_str", "uid_str_remind"}) {
                c.put(k, r.p(k) == null ? "" : r.p(k));
            }
            c.put("w_time", String.valueOf(now()));
            r.store.insert("circle", c);
            return ShopServer.ok(true);
        });
        s.on("user/circle/Zan", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> c = r.store.find("circle", "id", r.p("id"));
            if (me == null || c == null) {
                return ShopServer.fail("动态不存在");
            }
            for (Map<String, Object> z : r.store.where("circle_zan", "circle_id", r.p("id"))) {
                if (same(z.get("user_id"), me.get("id"))) {
                    return ShopServer.fail("已赞过");
                }
            }
            Map<String, Object> z = new LinkedHashMap<>();
            z.put("circle_id", r.p("id"));
            z.put("user_id", str(me.get("id")));
            z.put("nikename", display(me));
            r.store.insert("circle_zan", z);
            return ShopServer.ok(null);
        });
        s.on("user/circle/CloseZan", r -> {
            Map<String, Object> me = r.user();
            if (me == null) {
                return ShopServer.fail("请先登录");
            }
            for (Map<String, Object> z : r.store.where("circle_zan", "circle_id", r.p("id"))) {
                if (same(z.get("user_id"), me.get("id"))) {
                    r.store.table("circle_zan").remove(z);
                    return ShopServer.ok(null);
                }
            }
            return ShopServer.fail("未点赞");
        });
        s.on("user/circle/Reply", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> c = r.store.find("circle", "id", r.p("id"));
            if (me == null || c == null) {
                return ShopServer.fail("动态不存在");
            }
            if (empty(r.p("content"))) {
                return ShopServer.fail("请输入评论内容");
            }
            Map<String, Object> to = empty(r.p("pid")) ? null : r.store.find("circle_reply", "id", r.p("pid"));
            Map<String, Object> rep = new LinkedHashMap<>();
            rep.put("circle_id", r.p("id"));
            rep.put("user_id", str(me.get("id")));
            rep.put("from_nickname", display(me));
            rep.put("to_nickname", to == null ? "" : to.get("from_nickname"));
            rep.put("logo", str(me.get("avatar")));
            rep.put("content", r.p("content"));
            rep.put("w_time", String.valueOf(now()));
            r.store.insert("circle_reply", rep);
            Map<String, Object> out = new LinkedHashMap<>(rep);
            out.put("is_owner", "1");
            return ShopServer.ok(out);
        });
        s.on("user/circle/Delete", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> c = r.store.find("circle", "id", r.p("id"));
            if (me == null || c == null || !same(c.get("user_id"), me.get("id"))) {
                return ShopServer.fail("只能删除自己的动态");
            }
            r.store.table("circle").remove(c);
            return ShopServer.ok(null);
        });
        s.on("user/circle/DeleteReply", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> rep = r.store.find("circle_reply", "id", r.p("id"));
            if (me == null || rep == null || !same(rep.get("user_id"), me.get("id"))) {
                return ShopServer.fail("只能删除自己的评论");
            }
            r.store.table("circle_reply").remove(rep);
            return ShopServer.ok(null);
        });
    }

    // ---------------------------------------------------------------- coins, feedback, customer service

    static void misc(ShopServer s) {
        // A skill-exchange post (ExChangeSkillActivity) in EndpointsMisc's skill_exchange table, which user/skill/CenterLists lists.
        s.on("user/skill/ExchangeAdd", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            if (empty(r.p("skill_name")) || empty(r.p("content"))) {
                return ShopServer.fail("请选择技能并填写说明");
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("user_id", str(u.get("id")));
            e.put("nickname", display(u));
            e.put("skill_name", r.p("skill_name"));
            e.put("content", r.p("content"));
            List<String> imgs = new ArrayList<>();
            for (String img : str(r.p("img")).split(",")) {
                if (!img.isEmpty()) {
                    imgs.add(img);
                }
            }
            e.put("img", imgs);
            e.put("reply", new ArrayList<>());
            r.store.insert("skill_exchange", e);
            return ShopServer.ok(null);
        });

        s.on("user/electvoucher/UserGetRechargeInfo", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> w = r.store.find("wallet_conf", "field", r.p("coin_symbol"));
            if (u == null || w == null || !"1".equals(str(w.get("type")))) {
                return ShopServer.fail("该币种不支持转入");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("address", "0x" + Integer.toHexString((str(u.get("id")) + r.p("coin_symbol")).hashCode()) + "00jinxiu");
            return ShopServer.ok(m);
        });
        s.on("user/electvoucher/UserWithDraw", r -> {
            Map<String, Object> u = r.user();
            String coin = r.p("coin_symbol");
            double n = num(r.p("amount"));
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            if (empty(r.p("address"))) {
                return ShopServer.fail("请输入目的地址");
            }
            if (n <= 0) {
                return ShopServer.fail("请输入正确的数量");
            }
            if (n > num(balance(r, u, coin))) {
                return ShopServer.fail("余额不足");
            }
            change(r, u, coin, -n, "coin_out", r.p("address"));
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("user_id", str(u.get("id")));
            o.put("symbol", coin);
            o.put("address", r.p("address"));
            o.put("amount", money(n));
            o.put("status_name", "处理中");
            o.put("w_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            r.store.insert("coin_out", o);
            return ShopServer.ok(null);
        });
        s.on("user/electvoucher/UserOutLogs", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : newestFirst(r.store.where("coin_out", "user_id", u.get("id")))) {
                if (str(o.get("symbol")).equals(r.p("symbol"))) {
                    rows.add(o);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", page(rows, r));
            return ShopServer.ok(m);
        });

        // Ticket check by the shop (CheckQuanMaActivity): table ticket (EndpointsOrders'; status 0 unused, 1 used), only the shop's own tickets.
        s.on("user/ticket/GetQuanMaInfo", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> t = r.store.find("ticket", "ticket_no", r.p("ticket_no"));
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            if (t == null || !same(t.get("supply_id"), u.get("id"))) {
                return ShopServer.fail("券码不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>(t);
            Map<String, Object> product = r.store.find("product", "product_id", t.get("product_id"));
            m.put("product_name", product == null ? str(t.get("product_name")) : product.get("product_name"));
            m.put("status", str(t.get("status")));
            m.put("status_name", "1".equals(str(t.get("status"))) ? "已使用" : "未使用");
            return ShopServer.ok(m);
        });
        s.on("user/ticket/RedeemTicket", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> t = r.store.find("ticket", "ticket_no", r.p("ticket_no"));
            if (u == null || t == null || !same(t.get("supply_id"), u.get("id"))) {
                return ShopServer.fail("券码不存在");
            }
            if ("1".equals(str(t.get("status")))) {
                return ShopServer.fail("券码已使用");
            }
            t.put("status", "1");
            t.put("use_time", now());
            return ShopServer.ok(true);
        });

        s.on("basic/feedback/Add", r -> {
            if (empty(r.p("content"))) {
                return ShopServer.fail("请输入反馈内容");
            }
            Map<String, Object> f = new LinkedHashMap<>();
            Map<String, Object> u = r.user();
            f.put("user_id", u == null ? "" : str(u.get("id")));
            for (String k : new String[]{"content", "mobile", "img"}) {
                f.put(k, r.p(k) == null ? "" : r.p(k));
            }
            r.store.insert("feedback", f);
            return ShopServer.ok(str(f.get("id")));
        });
        s.on("user/user/Myservice", r -> ShopServer.ok(r.store.table("customer_service")));
    }

    // ---------------------------------------------------------------- helpers

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }

    /** One page (10 rows, param page) in the ResultList form the app reads. */
    static Map<String, Object> page(List<Map<String, Object>> rows, ShopServer.Req r) {
        Map<String, Object> p = EndpointsHome.page(rows, r);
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
