/*
 * Shop server stand-in: mall home index, shop (supplier) list and industries, store page with follow,
 * store vouchers, quick-pay SMS check.
 */
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EndpointsStores {
    static final int PAGE_SIZE = 10;

    private EndpointsStores() {
    }

    public static void register(ShopServer s) {
        me(s);
        // Uploads (ImageFiles): each file part is kept in the "upload" table under dir; the answer is its path.
        s.on("file/fileUpload", req -> {
            List<String> paths = store(req);
            return paths.isEmpty() ? ShopServer.fail("没有文件") : ShopServer.ok(paths.get(0));
        });
        s.on("file/fileUploads", req -> {
            List<String> paths = store(req);
            return paths.isEmpty() ? ShopServer.fail("没有文件") : ShopServer.ok(paths);
        });
        // App version: the newest row for the client type (android / ios).
        s.on("basic/version/GetVersion", req -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> v : req.store.where("version", "type", req.p("type"))) {
                if (newest == null || num(v.get("id")) > num(newest.get("id"))) newest = v;
            }
            return newest == null ? ShopServer.fail("暂无版本信息") : ShopServer.ok(newest);
        });
        // Home index: the categories that have products (with up to 6 of them) and the product counts.
        s.on("basic/product/IndexTwo", req -> {
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> c : req.store.where("category", "parent_id", "0")) {
                List<Map<String, Object>> products = new ArrayList<>();
                for (Map<String, Object> p : req.store.table("product")) {
                    Map<String, Object> sub = req.store.find("category", "category_id", p.get("category_id"));
                    if (ShopServer.Store.same(p.get("category_id"), c.get("category_id"))
                            || sub != null && ShopServer.Store.same(sub.get("parent_id"), c.get("category_id"))) {
                        products.add(p);
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("category_id", c.get("category_id"));
                row.put("category_name", c.get("category_name"));
                row.put("sub_products_total", String.valueOf(products.size()));
                row.put("sub_products", products.subList(0, Math.min(6, products.size())));
                categories.add(row);
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("product_total", String.valueOf(req.store.table("product").size()));
            count.put("product_new_total", String.valueOf(req.store.where("product", "recommend", "4").size()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list_category", categories);
            data.put("product_count", count);
            return ShopServer.ok(data);
        });
        // Shops: by name (name or supplyName), industry and city; each with up to 3 of its products.
        s.on("supply/supply/Lists", req -> {
            String name = req.p("name") != null ? req.p("name") : req.p("supplyName");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> st : req.store.table("store")) {
                if (!empty(name) && !String.valueOf(st.get("name")).contains(name)) continue;
                String industry = empty(req.p("industry_id")) ? req.p("industry") : req.p("industry_id"); // "industry": the shops map
                if (!empty(industry) && !ShopServer.Store.same(st.get("industry_id"), industry)) continue;
                if (!empty(req.p("city_id")) && !ShopServer.Store.same(st.get("city_id"), req.p("city_id"))) continue;
                Map<String, Object> row = new LinkedHashMap<>(st);
                List<Map<String, Object>> products = req.store.where("product", "user_id", st.get("user_id"));
                row.put("products", products.subList(0, Math.min(3, products.size())));
                rows.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", page(rows, req.i("page", 1)));
            return ShopServer.ok(data);
        });
        s.on("basic/industry/Lists", req -> {
            List<Map<String, Object>> rows = req.store.table("industry");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", rows.subList(0, Math.min(req.i("limit", 200), rows.size())));
            return ShopServer.ok(data);
        });
        // Store page: the store, its adverts and products, and whether the signed-in user follows it.
        s.on("supply/supply/GetSupplyIndex", req -> {
            Map<String, Object> st = req.store.find("store", "user_id", req.p("uid"));
            if (st == null) return ShopServer.fail("店铺不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("supplyInfo", st);
            data.put("supplyAdvert", req.store.where("supply_advert", "user_id", st.get("user_id")));
            data.put("supplyProduct", req.store.where("product", "user_id", st.get("user_id")));
            data.put("is_fav", favorite(req, "1", String.valueOf(st.get("user_id"))) != null ? 1 : 0);
            return ShopServer.ok(data);
        });
        s.on("user/favorite/SetFavorite", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return ShopServer.fail("请先登录");
            if (favorite(req, req.p("favType"), req.p("favId")) != null) return ShopServer.fail("已关注");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", user.get("id"));
            row.put("fav_type", req.p("favType"));
            row.put("fav_id", req.p("favId"));
            req.store.insert("favorite", row);
            if ("1".equals(req.p("favType"))) bumpFans(req.store, req.p("favId"), 1);
            return ShopServer.ok(req.p("favId"));
        });
        // favId may list several ids, comma-separated (the favourites screens delete a selection).
        s.on("user/favorite/Delete", req -> {
            if (req.user() == null) return ShopServer.fail("请先登录");
            int removed = 0;
            for (String id : String.valueOf(req.p("favId")).split(",")) {
                Map<String, Object> row = favorite(req, req.p("favType"), id.trim());
                if (row == null) continue;
                req.store.table("favorite").remove(row);
                if ("1".equals(req.p("favType"))) bumpFans(req.store, id.trim(), -1);
                removed++;
            }
            return removed == 0 ? ShopServer.fail("未关注") : ShopServer.ok(req.p("favId"));
        });
        // Store vouchers (StoreDetails): the store's vouchers are its tickets (status 0 unused), sold in table elect_voucher
        // (uid: the store, name, num, money, username: the buyer, w_time); its bonus is those sales by day; rules: agreement electvoucher.
        s.on("supply/electvoucher/GetSupplyBonusInfo", req -> {
            String today = EndpointsMerchant.day(EndpointsMy.now()), yesterday = EndpointsMerchant.day(EndpointsMy.now() - 86400);
            double income = 0, lastDay = 0, total = 0;
            Set<String> days = new HashSet<>();
            for (Map<String, Object> v : req.store.where("elect_voucher", "uid", req.p("uid"))) {
                String day = EndpointsMerchant.day((long) num(v.get("w_time")));
                days.add(day);
                income += today.equals(day) ? num(v.get("money")) : 0;
                lastDay += yesterday.equals(day) ? num(v.get("money")) : 0;
                total += num(v.get("money"));
            }
            List<Map<String, Object>> tickets = req.store.where("ticket", "supply_id", req.p("uid"));
            int unused = 0;
            for (Map<String, Object> t : tickets) unused += "0".equals(String.valueOf(t.get("status"))) ? 1 : 0;
            Map<String, Object> rules = req.store.find("agreement", "type", "electvoucher");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rules", rules == null ? "" : rules.get("content"));
            data.put("bonus_day", String.valueOf(days.size()));
            data.put("income", EndpointsMall.money(income));
            data.put("voucher_remain_total", String.valueOf(unused));
            data.put("voucher_total", String.valueOf(tickets.size()));
            data.put("bonus_yesterday_total", EndpointsMall.money(lastDay));
            data.put("bonus_total", EndpointsMall.money(total));
            return ShopServer.ok(data);
        });
        s.on("supply/electvoucher/GetSupplyOrderList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : req.store.where("elect_voucher", "uid", req.p("uid"))) {
                Map<String, Object> buyer = req.store.find("user", "username", v.get("username"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", v.get("name"));
                m.put("nickname", buyer == null ? v.get("username") : buyer.get("nickname"));
                m.put("sell_price_total", EndpointsMall.money(num(v.get("money"))));
                m.put("pay_time", (long) num(v.get("w_time")));
                m.put("product_num", String.valueOf(v.get("num")));
                rows.add(m);
            }
            return ShopServer.ok(page(rows, req.i("page", 1)));
        });
        // Quick pay: the SMS code sent for the order must match; a match marks the order paid.
        s.on("jdservice/common/ConfirmQuickPay", req -> {
            Map<String, Object> order = req.store.find("quick_pay", "order_no", req.p("orderNo"));
            if (order == null) return ShopServer.fail("订单不存在");
            if (!ShopServer.Store.same(order.get("sms_code"), req.p("validateCode"))) return ShopServer.fail("验证码错误");
            order.put("status", "1");
            // a cashier payment (EndpointsCommon user/cashier/Pay) of that number: it and its orders are paid
            Map<String, Object> pay = req.store.find("cashier_pay", "out_trade_no", req.p("orderNo"));
            if (pay != null) {
                EndpointsCommon.paid(req, pay);
            }
            // a top-up (EndpointsMy user/recharge/Insert) of that number: it is paid and its wallet credited
            Map<String, Object> topUp = req.store.find("recharge", "out_trade_no", req.p("orderNo"));
            if (topUp != null) {
                topUp.put("status", 1);
                EndpointsMy.change(req, req.store.find("user", "id", topUp.get("user_id")), String.valueOf(topUp.get("wallet_type")),
                        num(topUp.get("money")), "recharge", "账户充值");
            }
            return ShopServer.ok(null);
        });
        s.on("jdservice/common/ReApplyBindCard", req -> {
            Map<String, Object> order = req.store.find("quick_pay", "order_no", req.p("orderno"));
            if (order == null) return ShopServer.fail("订单不存在");
            order.put("sms_code", String.valueOf(100000 + (int) (Math.random() * 900000)));
            return ShopServer.ok(null);
        });
    }

    // "Me" page: order counts by status, the latest logistics lines, experience-ticket hints.
    static void me(ShopServer s) {
        s.on("buyer/order/GetStatusCount", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return ShopServer.fail("请先登录");
            List<Integer> counts = new ArrayList<>();
            for (String status : String.valueOf(req.p("status")).split(",")) {
                int n = 0;
                for (Map<String, Object> o : req.store.where("order", "user_id", user.get("id"))) {
                    if (ShopServer.Store.same(o.get("status"), status.trim())) n++;
                }
                counts.add(n);
            }
            return ShopServer.ok(counts);
        });
        s.on("buyer/order/ExpressCur", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return ShopServer.fail("请先登录");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : req.store.where("order", "user_id", user.get("id"))) {
                if (empty(o.get("logistics_info") == null ? null : String.valueOf(o.get("logistics_info")))) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("order_id", o.get("id"));
                row.put("order_no", o.get("order_no"));
                row.put("product_image", o.get("product_image"));
                row.put("logistics_info", o.get("logistics_info"));
                row.put("logistics_time", o.get("logistics_time"));
                rows.add(row);
            }
            return ShopServer.ok(rows);
        });
        s.on("yipin/experience/Tips", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return ShopServer.fail("请先登录");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("experience_invite", (int) num(user.get("experience_invite")));
            data.put("experience_use", (int) num(user.get("experience_use")));
            return ShopServer.ok(data);
        });
    }

    static List<String> store(ShopServer.Req req) {
        List<String> paths = new ArrayList<>();
        String dir = empty(req.p("dir")) ? "file" : req.p("dir");
        for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("dir", dir);
            row.put("name", req.p(f.getKey()));
            row.put("size", f.getValue().length);
            row.put("user", req.p("name"));
            req.store.insert("upload", row);
            row.put("path", "upload/" + dir + "/" + row.get("id") + "_" + row.get("name"));
            paths.add((String) row.get("path"));
        }
        return paths;
    }

    static Map<String, Object> favorite(ShopServer.Req req, String type, String id) {
        Map<String, Object> user = req.user();
        if (user == null) return null;
        for (Map<String, Object> f : req.store.where("favorite", "user_id", user.get("id"))) {
            if (ShopServer.Store.same(f.get("fav_type"), type) && ShopServer.Store.same(f.get("fav_id"), id)) return f;
        }
        return null;
    }

    static void bumpFans(ShopServer.Store store, String storeUserId, int by) {
        Map<String, Object> st = store.find("store", "user_id", storeUserId);
        if (st != null) st.put("fav_num", String.valueOf((int) num(st.get("fav_num")) + by));
    }

    static Map<String, Object> page(List<Map<String, Object>> rows, int page) {
        int from = Math.min(rows.size(), (Math.max(page, 1) - 1) * PAGE_SIZE);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", rows.size());
        m.put("current_page", Math.max(page, 1));
        m.put("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
        return m;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static double num(Object o) {
        try {
            return Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
