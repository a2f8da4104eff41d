/*
 * Stand-in endpoints of part P4: home (menu, notices, adverts, recommended products), the pin-order centre,
 * agreements, coupons, data rights, login and registration.
 */
package server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EndpointsP4 {
    private EndpointsP4() {
    }

    public static void register(ShopServer s) {
        s.on("basic/nav/Lists", req -> {
            List<Map<String, Object>> rows = sorted(req.store.where("nav", "type", req.p("type")));
            int limit = req.i("limit", rows.size());
            return ShopServer.ok(rows.subList(0, Math.min(limit, rows.size())));
        });
        s.on("basic/notice/Lists", req -> ShopServer.ok(page(sorted(req.store.table("notice")), req)));
        s.on("basic/atvert/Lists", req -> {
            Map<String, Object> slots = new LinkedHashMap<>();
            for (String flag : String.valueOf(req.p("flag_str")).split(",")) {
                slots.put(flag, sorted(req.store.where("atvert", "flag", flag)));
            }
            return ShopServer.ok(slots);
        });
        // filters as p2's screens send them (EndpointsP2.filter): cid/category_id with subcategories, uid, scateId, keyword,
        // brand_id list, recommend (4 = new), stype/sell_type, ppath, priceStart/priceEnd; _order rand or a field, _sort "1" descending
        s.on("basic/product/Listss", req -> {
            List<Map<String, Object>> rows = new ArrayList<>(EndpointsP2.filter(req, true));
            String order = req.p("_order");
            if ("rand".equals(order)) {
                Collections.shuffle(rows);
            } else if (!empty(order)) {
                Comparator<Map<String, Object>> by = Comparator.comparingDouble(r -> num(r.get(order)));
                rows.sort("1".equals(req.p("_sort")) ? by.reversed() : by);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                out.add(EndpointsP2.entity(req, row));
            }
            return ShopServer.ok(page(out, req));
        });

        // pin orders: block_sub rows; a user's reservations and joins in block_yuyue / block_canyu
        s.on("block/common/BlockSubList", req -> {
            Map<String, Object> user = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> sub : sorted(req.store.table("block_sub"))) {
                Map<String, Object> row = new LinkedHashMap<>(sub);
                row.put("yiYuYue", user != null && mine(req, "block_yuyue", sub, user) ? 1 : 0);
                row.put("yicanyu", user != null && mine(req, "block_canyu", sub, user) ? 1 : 0);
                rows.add(row);
            }
            return ShopServer.ok(page(rows, req));
        });
        s.on("block/common/BlockSubYuYue", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> sub = req.store.find("block_sub", "id", req.p("id"));
            if (sub == null || num(sub.get("status")) != 1) {
                return ShopServer.fail("该拼单不可预约");
            }
            if (!hash(user, "pay_password").equals(req.p("password"))) {
                return ShopServer.fail("支付密码错误");
            }
            if (mine(req, "block_yuyue", sub, user)) {
                return ShopServer.fail("您已预约");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sub_id", sub.get("id"));
            row.put("user_id", user.get("id"));
            req.store.insert("block_yuyue", row);
            return ShopServer.ok(null);
        });


        // login: a user row by user name or mobile; the password arrives as md5 hex of the stored one
        s.on("user/login/Login", req -> {
            Map<String, Object> user = userByName(req, req.p("name"));
            if (user == null || !hash(user, "password").equals(req.p("passwd"))) {
                return ShopServer.fail("账号或密码错误");
            }
            return ShopServer.ok(session(user, req.p("name")));
        });
        s.on("user/login/SmsLogin", req -> {
            Map<String, Object> user = userByName(req, req.p("mobile"));
            if (user == null) {
                return ShopServer.fail("该手机号未注册");
            }
            if (!takeCode(req, req.p("mobile"), req.p("verify"))) {
                return ShopServer.fail("验证码错误");
            }
            return ShopServer.ok(session(user, req.p("mobile")));
        });
        s.on("user/login/AutoLogin", req -> {
            Map<String, Object> user = empty(req.p("token")) ? null : req.store.find("user", "token", req.p("token"));
            return ShopServer.ok(user == null ? "" : user.get("username"));
        });
        s.on("user/login/GeetestConf", req -> {
            Map<String, Object> conf = new LinkedHashMap<>();
            conf.put("success", 1);
            conf.put("gt", "stand-in");
            conf.put("challenge", Long.toHexString(System.nanoTime()));
            return ShopServer.ok(conf);
        });
        // SMS codes: the stand-in keeps the code it "sends" in table sms_code
        s.on("user/verify/GetSmsVerify", req -> {
            String mobile = req.p("mobile");
            if (empty(mobile)) {
                return ShopServer.fail("请输入手机号");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("mobile", mobile);
            row.put("code", String.format("%06d", (int) (Math.random() * 1000000)));
            req.store.insert("sms_code", row);
            return ShopServer.ok(null);
        });
        s.on("user/verify/CheckSmsVerifyValid", req -> codeValid(req, req.p("mobile"), req.p("verify"))
                ? ShopServer.ok(true) : ShopServer.fail("验证码错误"));
        s.on("user/register/CheckMobile", req -> ShopServer.ok(userByName(req, req.p("mobile")) != null));


        s.on("block/common/BlockSubInfo", req -> {
            Map<String, Object> sub = req.store.find("block_sub", "id", req.p("id"));
            return sub == null ? ShopServer.fail("拼单不存在") : ShopServer.ok(sub);
        });
        s.on("block/common/BlockSubBuy", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> sub = req.store.find("block_sub", "id", req.p("id"));
            if (sub == null || num(sub.get("status")) != 2) {
                return ShopServer.fail("该拼单不可参与");
            }
            if (!hash(user, "pay_password").equals(req.p("password"))) {
                return ShopServer.fail("支付密码错误");
            }
            if (mine(req, "block_canyu", sub, user)) {
                return ShopServer.fail("您已参与拼单");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sub_id", sub.get("id"));
            row.put("user_id", user.get("id"));
            req.store.insert("block_canyu", row);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("user_id", user.get("id"));
            order.put("name", sub.get("name"));
            order.put("min_money", sub.get("min_money"));
            order.put("pinDanShouYi", "0.00");
            order.put("status", 6);
            order.put("status_name", "进行中");
            order.put("wtime", sub.get("wtime"));
            req.store.insert("block_order", order);
            return ShopServer.ok(null);
        });
        s.on("block/common/BlockOrderList", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>(req.store.where("block_order", "user_id", user.get("id")));
            rows.removeIf(r -> !empty(req.p("type")) && num(r.get("status")) != num(req.p("type")));
            return ShopServer.ok(page(rows, req));
        });
        // promotion: tuiguang rows of a promoter; level 1 are the direct ones (records), all levels the community
        s.on("block/common/TuiKuangList", req -> promoted(req, true));
        s.on("block/common/TuiKuangList2", req -> promoted(req, false));


        // a new login ("1") or pay ("2") password after the code of the retrieval way: phone (sms_code),
        // 5 e-mail (email_code), 6 security questions (question_code); codes are kept by account in "mobile"
        s.on("user/password/FindPwd", req -> {
            Map<String, Object> user = userByName(req, req.p("account"));
            if (user == null && !empty(req.p("account"))) {
                user = req.store.find("user", "email", req.p("account"));
            }
            if (user == null) {
                return ShopServer.fail("账号不存在");
            }
            String table = "5".equals(req.p("operator")) ? "email_code" : "6".equals(req.p("operator")) ? "question_code" : "sms_code";
            List<Map<String, Object>> codes = req.store.where(table, "mobile", req.p("account"));
            if (empty(req.p("verify")) || codes.isEmpty() || !req.p("verify").equals(codes.get(codes.size() - 1).get("code"))) {
                return ShopServer.fail("验证码错误");
            }
            req.store.table(table).removeAll(codes);
            user.put("2".equals(req.p("method")) ? "pay_password_md5" : "password_md5", req.p("passwd"));
            return ShopServer.ok(true);
        });

        // agreements: the text of a type; a pin-order agreement once shown answers empty for that user
        s.on("user/user/GetAgreement", req -> {
            Map<String, Object> user = req.user();
            if (user != null && "pindan".equals(req.p("type")) && shown(req, user)) {
                return ShopServer.ok("");
            }
            Map<String, Object> row = req.store.find("agreement", "type", req.p("type"));
            return ShopServer.ok(row == null ? "" : row.get("content"));
        });
        s.on("user/user/HaveShowAgreement", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            if (!shown(req, user)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_id", user.get("id"));
                row.put("type", req.p("type"));
                req.store.insert("agreement_shown", row);
            }
            return ShopServer.ok(null);
        });
    }


    static Map<String, Object> userByName(ShopServer.Req req, String name) {
        if (empty(name)) {
            return null;
        }
        Map<String, Object> user = req.store.find("user", "username", name);
        return user != null ? user : req.store.find("user", "mobile", name);
    }

    /** Starts a session: a new token on the user row, answered as the app's Account. */
    static Map<String, Object> session(Map<String, Object> user, String loginName) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        user.put("token", token);
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("userName", user.get("username"));
        a.put("account", user.get("username"));
        a.put("loginUser", loginName);
        a.put("innerAccount", user.get("id"));
        a.put("accessToken", token);
        a.put("nickName", user.get("nickname"));
        a.put("ico", user.get("avatar"));
        a.put("email", user.get("email"));
        a.put("gender", user.get("gender") == null ? "0" : user.get("gender"));
        a.put("is_weak_pwd", user.get("is_weak_pwd") == null ? 0 : user.get("is_weak_pwd"));
        a.put("status", 1);
        return a;
    }

    static boolean codeValid(ShopServer.Req req, String mobile, String code) {
        List<Map<String, Object>> rows = req.store.where("sms_code", "mobile", mobile);
        return !empty(code) && !rows.isEmpty() && code.equals(rows.get(rows.size() - 1).get("code"));
    }

    /** A valid code is used up. */
    static boolean takeCode(ShopServer.Req req, String mobile, String code) {
        if (!codeValid(req, mobile, code)) {
            return false;
        }
        req.store.table("sms_code").removeAll(req.store.where("sms_code", "mobile", mobile));
        return true;
    }


    static Object promoted(ShopServer.Req req, boolean direct) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return ShopServer.fail("请先登录");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : req.store.where("tuiguang", "user_id", user.get("id"))) {
            if (!direct || num(row.get("level")) == 1) {
                rows.add(row);
            }
        }
        return ShopServer.ok(page(rows, req));
    }


    /** A password as the app sends it: md5 hex of the seeded one, or the md5 the user set since. */
    static String hash(Map<String, Object> user, String field) throws Exception {
        Object set = user.get(field + "_md5");
        return set != null ? String.valueOf(set) : md5(String.valueOf(user.get(field)));
    }

    private static boolean shown(ShopServer.Req req, Map<String, Object> user) {
        for (Map<String, Object> row : req.store.where("agreement_shown", "user_id", user.get("id"))) {
            if (String.valueOf(row.get("type")).equals(req.p("type"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean mine(ShopServer.Req req, String table, Map<String, Object> sub, Map<String, Object> user) {
        for (Map<String, Object> row : req.store.where(table, "sub_id", sub.get("id"))) {
            if (String.valueOf(row.get("user_id")).equals(String.valueOf(user.get("id")))) {
                return true;
            }
        }
        return false;
    }

    /** A filter parameter that is given must equal the row's value. */
    static boolean matches(Map<String, Object> row, ShopServer.Req req, String key) {
        String want = req.p(key);
        return empty(want) || String.valueOf(row.get(key)).equals(want) || num(row.get(key)) == num(want);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static double num(Object o) {
        try {
            return Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Rows in their "sort" order (then id). */
    static List<Map<String, Object>> sorted(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingDouble((Map<String, Object> r) -> r.get("sort") == null ? 0 : num(r.get("sort")))
                .thenComparingDouble(r -> num(r.get("id"))));
        return out;
    }

    /** The PageData envelope: total, current_page, per_page, data (page from 1, limit default 10). */
    static Map<String, Object> page(List<Map<String, Object>> rows, ShopServer.Req req) {
        int page = Math.max(1, req.i("page", 1));
        int limit = Math.max(1, req.i("limit", 10));
        int from = Math.min(rows.size(), (page - 1) * limit);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", rows.size());
        out.put("current_page", page);
        out.put("per_page", limit);
        out.put("data", EndpointsP2.clean(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)))));
        return out;
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
