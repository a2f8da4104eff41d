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
        s.on("basic/product/Listss", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String keyword = req.p("keyword");
            for (Map<String, Object> row : req.store.table("product")) {
                if (matches(row, req, "recommend") && matches(row, req, "category_id") && matches(row, req, "brand_id")
                        && matches(row, req, "sell_type")
                        && (empty(keyword) || String.valueOf(row.get("product_name")).contains(keyword))) {
                    rows.add(row);
                }
            }
            String order = req.p("_order");
            if ("rand".equals(order)) {
                Collections.shuffle(rows);
            } else if (!empty(order)) {
                Comparator<Map<String, Object>> by = Comparator.comparingDouble(r -> num(r.get(order)));
                rows.sort("1".equals(req.p("_sort")) ? by : by.reversed());
            }
            return ShopServer.ok(page(rows, req));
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
            if (!md5(String.valueOf(user.get("pay_password"))).equals(req.p("password"))) {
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
        out.put("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit))));
        return out;
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
