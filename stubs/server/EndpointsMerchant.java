/*
 * Shop server stand-in, the merchant centre: entry application and fee, store settings, report,
 * goods-payment wallet (user/money/Lists is EndpointsMy's), products of the shop, shop categories, specs, freight
 * templates, the shop's orders and shipping, refunds.
 * The merchant is the signed-in user; its shop is the store row with user_id = the user's id.
 */
package server;

import static server.EndpointsMy.now;
import static server.EndpointsMall.money;
import static server.EndpointsMall.num;
import static server.EndpointsHome.empty;
import static server.EndpointsHome.page;
import static server.EndpointsMisc.row;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EndpointsMerchant {
    /** Entry fee of a new merchant (is_enter_pay / enter_pay_number of user/register/EnterInfo). */
    static final String ENTER_FEE = "100.00";

    private EndpointsMerchant() {
    }

    public static void register(ShopServer s) {
        enter(s);
        store(s);
        products(s);
        categories(s);
        specs(s);
        freight(s);
        orders(s);
        refunds(s);
    }

    interface Action {
        Object run(ShopServer.Req r, Map<String, Object> user) throws Exception;
    }

    /** Only a signed-in user reaches the action. */
    static ShopServer.Handler signed(Action a) {
        return r -> {
            Map<String, Object> u = r.user();
            return u == null ? ShopServer.fail("请先登录") : a.run(r, u);
        };
    }

    // ---------------------------------------------------------------- entry application

    static void enter(ShopServer s) {
        s.on("user/register/EnterInfo", signed((r, u) -> {
            Map<String, Object> e = r.store.find("supply_enter", "user_id", u.get("id"));
            Map<String, Object> m = new LinkedHashMap<>();
            if (e != null) {
                m.putAll(e);
            } else {
                m.put("approve_supply", "-1");
                m.put("offline_approve_supply", "-1");
                m.put("disabled", "0");
            }
            boolean paid = e != null && "1".equals(str(e.get("enter_paid")));
            m.put("is_enter_pay", paid ? "false" : "true");
            m.put("enter_pay_number", paid ? "0" : ENTER_FEE);
            m.put("nickname", u.get("nickname"));
            m.put("img_card", e == null || empty(str(e.get("img_card"))) ? new ArrayList<>() : Arrays.asList(str(e.get("img_card")).split(",")));
            List<Object> industry = new ArrayList<>();
            for (Map<String, Object> i : r.store.table("industry")) {
                industry.add(row("iid", str(i.get("id")), "iname", i.get("name")));
            }
            m.put("industry", industry);
            return ShopServer.ok(m);
        }));
        // Online (name, logo, img_license, area, detail, phone) or offline (business_licence_no ...) application.
        s.on("user/register/Enter", signed((r, u) -> {
            if (!"1".equals(r.p("agreement"))) return ShopServer.fail("请阅读并同意入驻协议");
            if (empty(r.p("name"))) return ShopServer.fail("请输入店铺名称");
            Map<String, Object> e = r.store.find("supply_enter", "user_id", u.get("id"));
            if (e == null) {
                e = r.store.insert("supply_enter", row("user_id", u.get("id"), "approve_supply", "-1", "offline_approve_supply", "-1",
                        "disabled", "0", "enter_paid", "0", "comment", ""));
            }
            String state = r.params.containsKey("business_licence_no") ? "offline_approve_supply" : "approve_supply";
            if ("0".equals(str(e.get(state))) || "1".equals(str(e.get(state)))) return ShopServer.fail("申请已提交，请勿重复提交");
            for (Map.Entry<String, String> p : r.params.entrySet()) {
                if (!"agreement".equals(p.getKey())) e.put(p.getKey(), p.getValue());
            }
            e.put("sname", r.p("name"));
            e.put(state, "0");
            return ShopServer.ok(true);
        }));
        // The fee order for PaymentOptions: answered as {order_id, table_name}.
        s.on("user/register/CreateEnterOrder", signed((r, u) -> {
            Map<String, Object> e = r.store.find("supply_enter", "user_id", u.get("id"));
            if (e == null) return ShopServer.fail("请先提交入驻申请");
            if ("1".equals(str(e.get("enter_paid")))) return ShopServer.fail("入驻费已缴纳");
            Map<String, Object> o = null;
            for (Map<String, Object> x : r.store.where("enter_order", "user_id", u.get("id"))) {
                if ("0".equals(str(x.get("status")))) o = x;
            }
            if (o == null) {
                o = r.store.insert("enter_order", row("user_id", u.get("id"), "order_no", "RZ" + now() + u.get("id"),
                        "money", ENTER_FEE, "status", "0", "w_time", now()));
            }
            return ShopServer.ok(row("order_id", str(o.get("id")), "table_name", "enter_order"));
        }));
    }

    // ---------------------------------------------------------------- store settings, report

    static void store(ShopServer s) {
        s.on("supply/supply/GetSupplyInfo", signed((r, u) -> {
            // uid: the shop owner's id or user name
            Map<String, Object> owner = empty(r.p("uid")) ? u : r.store.find("user", "id", r.p("uid"));
            if (owner == null) owner = r.store.find("user", "username", r.p("uid"));
            Map<String, Object> st = owner == null ? null : r.store.find("store", "user_id", str(owner.get("id")));
            if (st == null) return ShopServer.fail("店铺不存在");
            Map<String, Object> e = r.store.find("supply_enter", "user_id", st.get("user_id"));
            Map<String, Object> ind = r.store.find("industry", "id", str(st.get("industry_id")));
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"logo", "backgroud", "banner_wap", "name", "tel", "desc"}) {
                m.put(k, str(st.get(k)));
            }
            for (String k : new String[]{"province", "city", "county", "town"}) {
                m.put(k, e == null ? "" : str(e.get(k)));
            }
            m.put("mobile", str(owner.get("mobile")));
            m.put("iname", ind == null ? "" : ind.get("name"));
            m.put("latitude", str(st.get("lat")));
            m.put("longitude", str(st.get("lng")));
            return ShopServer.ok(m);
        }));
        s.on("supply/supply/SetSupplyInfo", signed((r, u) -> {
            Map<String, Object> st = r.store.find("store", "user_id", u.get("id"));
            if (st == null) return ShopServer.fail("店铺不存在");
            if (empty(r.p("shop_name"))) return ShopServer.fail("店铺名称不能为空");
            st.put("name", r.p("shop_name"));
            st.put("logo", r.p("logo_img"));
            st.put("backgroud", r.p("backgroud"));
            st.put("banner_wap", r.p("mobileshophome_images"));
            st.put("lng", r.p("longitude"));
            st.put("lat", r.p("latitude"));
            st.put("tel", r.p("tel"));
            st.put("desc", r.p("desc"));
            return ShopServer.ok(true);
        }));
        s.on("supply/report/GetSupplyReport", signed((r, u) -> {
            List<Map<String, Object>> orders = r.store.where("order", "supply_id", str(u.get("id")));
            String today = day(now());
            String yesterday = day(now() - 86400);
            int orderToday = 0, waitPay = 0, waitSend = 0;
            double incomeToday = 0, incomeYesterday = 0;
            Map<String, String> week = new LinkedHashMap<>();
            for (int i = 6; i >= 0; i--) {
                week.put(day(now() - i * 86400L).substring(5), "0");
            }
            for (Map<String, Object> o : orders) {
                String status = str(o.get("status"));
                if (today.equals(day(lng(o.get("w_time"))))) orderToday++;
                if ("0".equals(status)) waitPay++;
                if ("1".equals(status)) waitSend++;
                long paid = lng(o.get("pay_time"));
                if (paid <= 0) continue;
                double money = num(o.get("sell_price_total")) + num(o.get("yunfei"));
                if (today.equals(day(paid))) incomeToday += money;
                if (yesterday.equals(day(paid))) incomeYesterday += money;
                String d = day(paid).substring(5);
                if (week.containsKey(d)) week.put(d, money(num(week.get(d)) + money));
            }
            int browseProduct = 0, browseSupply = 0, favorite = 0, cart = 0;
            for (Map<String, Object> h : r.store.table("history")) {
                if (!today.equals(day(lng(h.get("w_time"))))) continue;
                if ("1".equals(str(h.get("type"))) && str(u.get("id")).equals(str(h.get("data_id")))) browseSupply++;
                if (!"1".equals(str(h.get("type"))) && ownProduct(r, u, str(h.get("data_id")))) browseProduct++;
            }
            for (Map<String, Object> f : r.store.table("favorite")) {
                if (!"1".equals(str(f.get("fav_type"))) && ownProduct(r, u, str(f.get("fav_id")))) favorite++;
            }
            for (Map<String, Object> c : r.store.table("cart")) {
                if (ownProduct(r, u, str(c.get("product_id")))) cart++;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_today", orderToday);
            m.put("browse_supply_today", browseSupply);
            m.put("browse_product_today", browseProduct);
            m.put("income_today", money(incomeToday));
            m.put("income_yestoday", money(incomeYesterday));
            m.put("income_week", week);
            m.put("favorite_today", favorite);
            m.put("cart_today", cart);
            m.put("wait_pay", waitPay);
            m.put("wait_send", waitSend);
            return ShopServer.ok(m);
        }));
    }

    static boolean ownProduct(ShopServer.Req r, Map<String, Object> u, String productId) {
        Map<String, Object> p = r.store.find("product", "product_id", productId);
        return p != null && str(u.get("id")).equals(str(p.get("user_id")));
    }

    // ---------------------------------------------------------------- products of the shop

    /** is_show: 1 on shelf, 0 off shelf; status: 1 approved, 0 waiting for review (rows without them are on shelf, approved). */
    static String show(Map<String, Object> p) {
        return p.containsKey("is_show") ? str(p.get("is_show")) : "1";
    }

    static String reviewed(Map<String, Object> p) {
        return p.containsKey("status") ? str(p.get("status")) : "1";
    }

    static Map<String, Object> product(ShopServer.Req r, Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"product_id", "product_name", "image", "image_list", "sell_price", "sell_num", "category_id",
                "freight_id", "logistics_type"}) {
            m.put(k, str(p.get(k)));
        }
        m.put("stock_num", str(p.get("stock_virtual")));
        m.put("w_time", str(p.containsKey("add_time") ? p.get("add_time") : p.get("w_time")));
        String scate = "";
        for (Map<String, Object> c : r.store.table("supply_category")) {
            if (Arrays.asList(str(c.get("product_ids")).split(",")).contains(str(p.get("product_id")))) scate = str(c.get("category_id"));
        }
        m.put("category_supply_id", scate);
        return m;
    }

    static List<Map<String, Object>> mine(ShopServer.Req r, Map<String, Object> u, String idStr) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : idStr.split(",")) {
            Map<String, Object> p = r.store.find("product", "product_id", id.trim());
            if (p != null && str(u.get("id")).equals(str(p.get("user_id")))) out.add(p);
        }
        return out;
    }

    static void products(ShopServer s) {
        // is_show and/or status filter the shop's products: {total, data}.
        s.on("supply/product/Lists", signed((r, u) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : r.store.where("product", "user_id", str(u.get("id")))) {
                if (!empty(r.p("is_show")) && !r.p("is_show").equals(show(p))) continue;
                if (!empty(r.p("status")) && !r.p("status").equals(reviewed(p))) continue;
                rows.add(0, product(r, p));
            }
            Map<String, Object> m = page(rows, r);
            m.put("total", rows.size());
            return ShopServer.ok(m);
        }));
        s.on("supply/product/Delete", signed((r, u) -> {
            List<Map<String, Object>> ps = mine(r, u, r.p("id"));
            if (ps.isEmpty()) return ShopServer.fail("商品不存在");
            r.store.table("product").removeAll(ps);
            return ShopServer.ok(true);
        }));
        s.on("supply/product/OnOff", signed((r, u) -> {
            List<Map<String, Object>> ps = mine(r, u, r.p("id_str"));
            if (ps.isEmpty()) return ShopServer.fail("请选择商品");
            for (Map<String, Object> p : ps) {
                p.put("is_show", "1".equals(r.p("is_show")) ? "1" : "0");
            }
            return ShopServer.ok(true);
        }));
        // Moves products into one shop category (supply_category.product_ids).
        s.on("supply/product/UpdateScategory", signed((r, u) -> {
            Map<String, Object> to = myCategory(r, u, r.p("scategory_id"));
            List<Map<String, Object>> ps = mine(r, u, r.p("id_str"));
            if (to == null || ps.isEmpty()) return ShopServer.fail("参数错误");
            for (Map<String, Object> p : ps) {
                String id = str(p.get("product_id"));
                for (Map<String, Object> c : r.store.where("supply_category", "user_id", str(u.get("id")))) {
                    List<String> ids = new ArrayList<>(Arrays.asList(str(c.get("product_ids")).split(",")));
                    ids.remove(id);
                    ids.remove("");
                    if (c == to) ids.add(id);
                    c.put("product_ids", String.join(",", ids));
                }
            }
            return ShopServer.ok(true);
        }));
        // Platform categories whose name holds cname: [{cid, cname}] (leaf categories, "parent/child").
        s.on("supply/product/GetCategoryLower", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : r.store.table("category")) {
                if ("0".equals(str(c.get("parent_id")))) continue;
                Map<String, Object> parent = r.store.find("category", "category_id", str(c.get("parent_id")));
                String name = (parent == null ? "" : parent.get("category_name") + "/") + c.get("category_name");
                if (empty(r.p("cname")) || name.contains(r.p("cname"))) out.add(row("cid", str(c.get("category_id")), "cname", name));
            }
            return ShopServer.ok(out);
        });
        // The publish form's options; with id, also the product being edited and its spec prices.
        s.on("supply/product/Add", signed((r, u) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> sell = new ArrayList<>();
            sell.add(row("id", "1", "name", "零售"));
            sell.add(row("id", "2", "name", "批发"));
            m.put("sell_type", sell);
            List<Object> logistics = new ArrayList<>();
            logistics.add(row("id", "1", "name", "快递"));
            m.put("logistics_type", logistics);
            Map<String, Object> p = empty(r.p("id")) ? null : mine(r, u, r.p("id")).stream().findFirst().orElse(null);
            if (p != null) {
                Map<String, Object> prod = product(r, p);
                prod.put("desc", str(p.get("desc")));
                prod.put("video", str(p.get("video")));
                prod.put("sell_type", str(p.get("sell_type")));
                m.put("product", prod);
                Map<String, Object> prices = new LinkedHashMap<>();
                for (Map<String, Object> x : r.store.where("product_ext", "product_id", str(p.get("product_id")))) {
                    prices.put(str(x.get("spec")), row("spec_group", str(x.get("spec")), "spec_value", str(x.get("spec")),
                            "product_no", str(x.get("product_no")), "sell_price", str(x.get("sell_price")), "market_price", str(x.get("market_price")),
                            "stock", str(x.get("stock_virtual"))));
                }
                m.put("edit_spec_price", prices.isEmpty() ? "" : ShopServer.GSON.toJson(prices));
            } else {
                m.put("product", row("desc", "", "sell_type", "", "category_supply_id", "", "video", "", "logistics_type", ""));
                m.put("edit_spec_price", "");
            }
            return ShopServer.ok(m);
        }));
        s.on("supply/product/Insert", signed((r, u) -> saveProduct(r, u, null)));
        s.on("supply/product/Update", signed((r, u) -> {
            List<Map<String, Object>> ps = mine(r, u, r.p("id"));
            return ps.isEmpty() ? ShopServer.fail("商品不存在") : saveProduct(r, u, ps.get(0));
        }));
        // Price fields of the spec form for a sell type.
        s.on("supply/product/GetPriceField", r -> {
            List<Object> field = new ArrayList<>();
            field.add(field("product_no", "商品编号", "0"));
            field.add(field("sell_price", "销售价", "1"));
            field.add(field("market_price", "市场价", "0"));
            if ("2".equals(r.p("sell_type"))) field.add(field("supply_price", "批发价", "1"));
            field.add(field("stock", "库存", "1"));
            return ShopServer.ok(row("field", field));
        });
        s.on("supply/product/GetSpecByCategory", signed((r, u) -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> sp : r.store.where("supply_spec", "user_id", str(u.get("id")))) {
                String cid = str(sp.get("category_id"));
                if (empty(cid) || "0".equals(cid) || cid.equals(r.p("category_id"))) out.add(sp);
            }
            return ShopServer.ok(out);
        }));
    }

    static Map<String, Object> field(String field, String name, String require) {
        return row("field", field, "name", name, "require", require, "value", "", "edit", "1");
    }

    /** spec_price: [{spec_group "g:v;g:v", spec_group_name, sell_price, stock, ...}] -> product_ext rows. */
    static Object saveProduct(ShopServer.Req r, Map<String, Object> u, Map<String, Object> p) {
        if (empty(r.p("product_name"))) return ShopServer.fail("请输入商品名称");
        if (empty(r.p("category_id"))) return ShopServer.fail("请选择商品类目");
        List<String> images = ShopServer.GSON.fromJson(empty(r.p("image")) ? "[]" : r.p("image"), List.class);
        if (images.isEmpty()) return ShopServer.fail("请上传商品图片");
        List<Map<String, Object>> prices = ShopServer.GSON.fromJson(empty(r.p("spec_price")) ? "[]" : r.p("spec_price"), List.class);
        if (prices.isEmpty()) return ShopServer.fail("请设置商品规格");
        if (p == null) {
            String id = String.valueOf(nextId(r, "product", "product_id"));
            Map<String, Object> st = r.store.find("store", "user_id", str(u.get("id")));
            p = r.store.insert("product", row("product_id", id, "user_id", str(u.get("id")), "username", st == null ? u.get("nickname") : st.get("name"),
                    "sell_num", "0", "look_num", "0", "is_show", "1", "add_time", now()));
            p.put("id", id);
        }
        p.put("status", "0");
        p.put("product_name", r.p("product_name"));
        p.put("desc", r.p("desc"));
        p.put("image", images.get(0));
        p.put("image_list", String.join(",", images));
        p.put("category_id", r.p("category_id"));
        p.put("sell_type", r.p("sell_type"));
        p.put("logistics_type", r.p("logistics_type"));
        p.put("freight_id", r.p("freight_id"));
        p.put("video", r.p("video"));
        String pid = str(p.get("product_id"));
        r.store.table("product_ext").removeIf(x -> pid.equals(str(x.get("product_id"))));
        double min = Double.MAX_VALUE;
        long stock = 0;
        for (Map<String, Object> sp : prices) {
            r.store.insert("product_ext", row("product_ext_id", String.valueOf(nextId(r, "product_ext", "product_ext_id")), "product_id", pid,
                    "spec", str(sp.get("spec_group")), "spec_name", str(sp.get("spec_group_name")), "product_no", str(sp.get("product_no")),
                    "sell_price", str(sp.get("sell_price")), "market_price", str(sp.get("market_price")), "stock_virtual", str(sp.get("stock"))));
            min = Math.min(min, num(sp.get("sell_price")));
            stock += (long) num(sp.get("stock"));
        }
        p.put("sell_price", money(min));
        p.put("stock_virtual", stock);
        if (!empty(r.p("category_supply_id"))) {
            Map<String, Object> c = myCategory(r, u, r.p("category_supply_id"));
            if (c != null && !Arrays.asList(str(c.get("product_ids")).split(",")).contains(pid)) {
                c.put("product_ids", empty(str(c.get("product_ids"))) ? pid : c.get("product_ids") + "," + pid);
            }
        }
        return ShopServer.ok(pid);
    }

    // ---------------------------------------------------------------- shop categories

    static Map<String, Object> myCategory(ShopServer.Req r, Map<String, Object> u, String id) {
        Map<String, Object> c = r.store.find("supply_category", "category_id", id);
        return c != null && str(u.get("id")).equals(str(c.get("user_id"))) ? c : null;
    }

    static int level(ShopServer.Req r, Map<String, Object> c) {
        int n = 0;
        while (c != null && !"0".equals(str(c.get("parent_id"))) && n < 10) {
            c = r.store.find("supply_category", "category_id", str(c.get("parent_id")));
            n++;
        }
        return n;
    }

    static void categories(ShopServer s) {
        s.on("supply/category/Lists", signed((r, u) -> {
            String parent = empty(r.p("parent_id")) ? "0" : r.p("parent_id");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : r.store.where("supply_category", "user_id", str(u.get("id")))) {
                if (parent.equals(str(c.get("parent_id")))) {
                    out.add(row("category_id", str(c.get("category_id")), "category_name", c.get("category_name"), "ceng", level(r, c)));
                }
            }
            return ShopServer.ok(row("data", out));
        }));
        s.on("supply/category/Insert", signed((r, u) -> {
            if (empty(r.p("category_name"))) return ShopServer.fail("请输入分类名称");
            String parent = empty(r.p("parent_id")) ? "0" : r.p("parent_id");
            if (!"0".equals(parent) && myCategory(r, u, parent) == null) return ShopServer.fail("上级分类不存在");
            String id = String.valueOf(nextId(r, "supply_category", "category_id"));
            r.store.insert("supply_category", row("category_id", id, "user_id", str(u.get("id")), "category_name", r.p("category_name"),
                    "parent_id", parent, "product_ids", "")).put("id", id);
            return ShopServer.ok(true);
        }));
        s.on("supply/category/Update", signed((r, u) -> {
            Map<String, Object> c = myCategory(r, u, r.p("id"));
            if (c == null) return ShopServer.fail("分类不存在");
            if (empty(r.p("category_name"))) return ShopServer.fail("请输入分类名称");
            c.put("category_name", r.p("category_name"));
            return ShopServer.ok(true);
        }));
        // id: one or more ids joined by ","; a category goes with its subcategories.
        s.on("supply/category/Delete", signed((r, u) -> {
            List<String> gone = new ArrayList<>();
            for (String id : r.p("id").split(",")) {
                if (myCategory(r, u, id.trim()) != null) gone.add(id.trim());
            }
            if (gone.isEmpty()) return ShopServer.fail("请选择分类");
            for (int i = 0; i < gone.size(); i++) {
                for (Map<String, Object> c : r.store.where("supply_category", "parent_id", gone.get(i))) {
                    if (!gone.contains(str(c.get("category_id")))) gone.add(str(c.get("category_id")));
                }
            }
            r.store.table("supply_category").removeIf(c -> gone.contains(str(c.get("category_id"))));
            return ShopServer.ok(true);
        }));
    }

    // ---------------------------------------------------------------- spec library

    static Map<String, Object> mySpec(ShopServer.Req r, Map<String, Object> u, String id) {
        Map<String, Object> sp = r.store.find("supply_spec", "id", id);
        return sp != null && str(u.get("id")).equals(str(sp.get("user_id"))) ? sp : null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> values(Map<String, Object> spec) {
        Object c = spec.get("child");
        if (!(c instanceof List)) {
            c = new ArrayList<Map<String, Object>>();
            spec.put("child", c);
        }
        return (List<Map<String, Object>>) c;
    }

    static Map<String, Object> newValue(ShopServer.Req r, String name) {
        int max = 0;
        for (Map<String, Object> sp : r.store.table("supply_spec")) {
            for (Map<String, Object> v : values(sp)) {
                max = Math.max(max, (int) num(v.get("id")));
            }
        }
        return row("id", String.valueOf(max + 1), "name", name);
    }

    static void specs(ShopServer s) {
        s.on("supply/product/GetSpecBySupply", signed((r, u) -> ShopServer.ok(r.store.where("supply_spec", "user_id", str(u.get("id"))))));
        // spec_value_data: the values joined by ", ".
        s.on("supply/product/InsertSpecAndSpecValue", signed((r, u) -> {
            if (empty(r.p("spec_name"))) return ShopServer.fail("请输入规格名称");
            if (empty(r.p("spec_value_data"))) return ShopServer.fail("请输入规格值");
            Map<String, Object> sp = r.store.insert("supply_spec", row("user_id", str(u.get("id")), "name", r.p("spec_name"), "category_id", r.p("cid")));
            for (String v : r.p("spec_value_data").split(",")) {
                if (!v.trim().isEmpty()) values(sp).add(newValue(r, v.trim()));
            }
            return ShopServer.ok(true);
        }));
        s.on("supply/product/UpdateSpecName", signed((r, u) -> {
            Map<String, Object> sp = mySpec(r, u, r.p("spec_id"));
            if (sp == null) return ShopServer.fail("规格不存在");
            if (empty(r.p("spec_name"))) return ShopServer.fail("请输入规格名称");
            sp.put("name", r.p("spec_name"));
            return ShopServer.ok(true);
        }));
        s.on("supply/product/DeleteSpecAndSpecValue", signed((r, u) -> {
            Map<String, Object> sp = mySpec(r, u, r.p("spec_id"));
            if (sp == null) return ShopServer.fail("规格不存在");
            r.store.table("supply_spec").remove(sp);
            return ShopServer.ok(true);
        }));
        s.on("supply/product/InsertSpecValue", signed((r, u) -> {
            Map<String, Object> sp = mySpec(r, u, r.p("spec_id"));
            if (sp == null) return ShopServer.fail("规格不存在");
            if (empty(r.p("spec_value_name"))) return ShopServer.fail("请输入规格值");
            values(sp).add(newValue(r, r.p("spec_value_name")));
            return ShopServer.ok(true);
        }));
        // spec_value_id: ids joined by ",".
        s.on("supply/product/DeleteSpecValue", signed((r, u) -> {
            Map<String, Object> sp = mySpec(r, u, r.p("spec_id"));
            if (sp == null) return ShopServer.fail("规格不存在");
            List<String> ids = Arrays.asList(r.p("spec_value_id").split(","));
            if (!values(sp).removeIf(v -> ids.contains(str(v.get("id"))))) return ShopServer.fail("请选择规格值");
            return ShopServer.ok(true);
        }));
    }

    // ---------------------------------------------------------------- freight templates

    static Map<String, Object> myFreight(ShopServer.Req r, Map<String, Object> u, String id) {
        Map<String, Object> f = r.store.find("supply_freight", "id", id);
        return f != null && str(u.get("id")).equals(str(f.get("user_id"))) ? f : null;
    }

    static List<Map<String, Object>> freightTypes() {
        List<Map<String, Object>> t = new ArrayList<>();
        t.add(row("name", "按件数", "code", "1", "list", Arrays.asList(row("title", "首件(个)"), row("title", "续件(个)"))));
        t.add(row("name", "按重量", "code", "2", "list", Arrays.asList(row("title", "首重(kg)"), row("title", "续重(kg)"))));
        return t;
    }

    static Map<String, Object> freightOut(Map<String, Object> f) {
        Map<String, Object> m = new LinkedHashMap<>(f);
        for (Map<String, Object> t : freightTypes()) {
            if (str(t.get("code")).equals(str(f.get("freight_type")))) m.put("freight_type_hint", t.get("name"));
        }
        return m;
    }

    /** freight_ext: [{id?, type, first, first_price, last, last_price, area, area_name}]. */
    static Object saveFreight(ShopServer.Req r, Map<String, Object> u, Map<String, Object> f) {
        if (empty(r.p("freight_name"))) return ShopServer.fail("请输入模板名称");
        boolean known = false;
        for (Map<String, Object> t : freightTypes()) {
            known |= str(t.get("code")).equals(r.p("freight_type"));
        }
        if (!known) return ShopServer.fail("请选择计价方式");
        List<Map<String, Object>> ext = ShopServer.GSON.fromJson(empty(r.p("freight_ext")) ? "[]" : r.p("freight_ext"), List.class);
        if (ext.isEmpty()) return ShopServer.fail("请设置运费");
        int next = 1;
        for (Map<String, Object> x : r.store.table("supply_freight")) {
            for (Object e : (List<?>) x.get("ext_list")) {
                next = Math.max(next, (int) num(((Map<?, ?>) e).get("id")) + 1);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : ext) {
            Map<String, Object> x = new LinkedHashMap<>();
            for (String k : new String[]{"id", "type", "first", "first_price", "last", "last_price", "area", "area_name"}) {
                x.put(k, str(e.get(k)));
            }
            if (empty(str(x.get("id")))) x.put("id", String.valueOf(next++));
            rows.add(x);
        }
        if (f == null) f = r.store.insert("supply_freight", row("user_id", str(u.get("id"))));
        f.put("freight_name", r.p("freight_name"));
        f.put("freight_type", r.p("freight_type"));
        f.put("ext_list", rows);
        return ShopServer.ok(true);
    }

    static void freight(ShopServer s) {
        s.on("supply/freight/FreightConfig", r -> ShopServer.ok(row("freight_type", freightTypes())));
        s.on("supply/freight/FreightList", signed((r, u) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : r.store.where("supply_freight", "user_id", str(u.get("id")))) {
                rows.add(freightOut(f));
            }
            return ShopServer.ok(page(rows, r));
        }));
        s.on("supply/freight/FreightInfo", signed((r, u) -> {
            Map<String, Object> f = myFreight(r, u, r.p("id"));
            return f == null ? ShopServer.fail("运费模板不存在") : ShopServer.ok(freightOut(f));
        }));
        s.on("supply/freight/FreightInsert", signed((r, u) -> saveFreight(r, u, null)));
        s.on("supply/freight/FreightUpdate", signed((r, u) -> {
            Map<String, Object> f = myFreight(r, u, r.p("id"));
            return f == null ? ShopServer.fail("运费模板不存在") : saveFreight(r, u, f);
        }));
        s.on("supply/freight/FreightDelete", signed((r, u) -> {
            Map<String, Object> f = myFreight(r, u, r.p("id"));
            if (f == null) return ShopServer.fail("运费模板不存在");
            r.store.table("supply_freight").remove(f);
            return ShopServer.ok(true);
        }));
        // One area row of a template: freightExtId.
        s.on("supply/freight/Delete", signed((r, u) -> {
            for (Map<String, Object> f : r.store.where("supply_freight", "user_id", str(u.get("id")))) {
                if (((List<?>) f.get("ext_list")).removeIf(e -> r.p("freightExtId").equals(str(((Map<?, ?>) e).get("id"))))) {
                    return ShopServer.ok(true);
                }
            }
            return ShopServer.fail("地区不存在");
        }));
        // Provinces, each with its cities, each with its districts (table area: code, name, pcode, type).
        s.on("supply/freight/FreightRegion", r -> ShopServer.ok(regions(r, "province", null)));
    }

    static List<Object> regions(ShopServer.Req r, String type, String parent) {
        List<Object> out = new ArrayList<>();
        String childType = "province".equals(type) ? "city" : "city".equals(type) ? "district" : null;
        for (Map<String, Object> a : r.store.table("area")) {
            if (!type.equals(str(a.get("type"))) || (parent != null && !parent.equals(str(a.get("pcode"))))) continue;
            Map<String, Object> m = row("name", a.get("name"), "code", str(a.get("code")));
            m.put("child", childType == null ? new ArrayList<>() : regions(r, childType, str(a.get("code"))));
            out.add(m);
        }
        return out;
    }

    // ---------------------------------------------------------------- the shop's orders

    static final String[] ORDER_STATUS = {"待付款", "待发货", "待收货", "已完成", "已关闭", "退款中"};

    static Map<String, Object> myOrder(ShopServer.Req r, Map<String, Object> u, String id) {
        Map<String, Object> o = r.store.find("order", "id", id);
        return o != null && str(u.get("id")).equals(str(o.get("supply_id"))) ? o : null;
    }

    static List<Object> orderProducts(ShopServer.Req r, Map<String, Object> o) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : r.store.where("order_product", "order_id", str(o.get("id")))) {
            out.add(row("image", p.get("image"), "product_name", p.get("product_name"), "spec_name", str(p.get("spec_name")),
                    "sell_price", str(p.get("sell_price")), "product_num", str(p.get("num"))));
        }
        return out;
    }

    static void orders(ShopServer s) {
        // _search_aal_status: the order statuses, joined by "," ("" = all).
        s.on("supply/sorder/Lists", signed((r, u) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : r.store.where("order", "supply_id", str(u.get("id")))) {
                int status = (int) num(o.get("status"));
                if (!empty(r.p("_search_aal_status")) && !Arrays.asList(r.p("_search_aal_status").split(",")).contains(String.valueOf(status))) continue;
                Map<String, Object> buyer = r.store.find("user", "id", str(o.get("user_id")));
                Map<String, Object> m = row("id", str(o.get("id")), "status", status, "status_str", status < ORDER_STATUS.length ? ORDER_STATUS[status] : "",
                        "store_name", buyer == null ? "" : buyer.get("nickname"), "number_total", str(o.get("number_total")),
                        "sell_price_total", str(o.get("sell_price_total")), "yunfei", str(o.get("yunfei")), "order_no", o.get("order_no"));
                m.put("product_list", orderProducts(r, o));
                Map<String, Object> refund = r.store.find("refund", "order_id", str(o.get("id")));
                if (refund != null) m.put("refund_info", row("refund_no", refund.get("refund_no"), "refund_retype_cn", refund.get("refund_type")));
                rows.add(0, m);
            }
            return ShopServer.ok(row("list", page(rows, r)));
        }));
        s.on("supply/sorder/CloseOrder", signed((r, u) -> {
            Map<String, Object> o = myOrder(r, u, r.p("id"));
            if (o == null) return ShopServer.fail("订单不存在");
            if (!"0".equals(str(o.get("status")))) return ShopServer.fail("只能关闭待付款的订单");
            o.put("status", "4");
            return ShopServer.ok(true);
        }));
        s.on("supply/sorder/Send", signed((r, u) -> {
            Map<String, Object> o = myOrder(r, u, r.p("order_id"));
            if (o == null) return ShopServer.fail("订单不存在");
            if (!"1".equals(str(o.get("status")))) return ShopServer.fail("只能对待发货的订单发货");
            Map<String, Object> c = r.store.find("log_company", "id", r.p("company_id"));
            if (c == null) return ShopServer.fail("请选择快递公司");
            if (empty(r.p("com_no"))) return ShopServer.fail("请输入快递单号");
            o.put("status", "2");
            o.put("express_company", c.get("com_name"));
            o.put("express_no", r.p("com_no"));
            o.put("trans_time", now());
            return ShopServer.ok(true);
        }));
        // The shop's view of one of its orders (supply=1): order, receiver, goods, couriers to pick from.
        s.on("buyer/order/view", signed((r, u) -> {
            Map<String, Object> o = myOrder(r, u, r.p("id"));
            if (o == null) return ShopServer.fail("订单不存在");
            Map<String, Object> buyer = r.store.find("user", "id", str(o.get("user_id")));
            Map<String, Object> order = row("order_no", o.get("order_no"), "username", buyer == null ? "" : buyer.get("username"),
                    "w_time", str(o.get("w_time")), "pay_time", str(o.get("pay_time")), "number_total", str(o.get("number_total")),
                    "sell_price_total", num(o.get("sell_price_total")), "yunfei", num(o.get("yunfei")), "desc", str(o.get("desc")), "logistics_type", 1);
            Map<String, Object> m = row("order", order, "logistics", row("rec_name", o.get("rec_name"), "rec_tel", o.get("rec_tel"),
                    "rec_addr", o.get("rec_addr"), "user_id", str(o.get("user_id"))));
            m.put("order_list", orderProducts(r, o));
            m.put("log_companies", r.store.table("log_company"));
            return ShopServer.ok(m);
        }));
    }

    // ---------------------------------------------------------------- refunds

    /** refund_id carries the refund number (the lists only know refund_no). */
    static Map<String, Object> myRefund(ShopServer.Req r, Map<String, Object> u, String no) {
        Map<String, Object> f = r.store.find("refund", "refund_no", no);
        return f != null && str(u.get("id")).equals(str(f.get("supply_id"))) ? f : null;
    }

    static boolean inState(Map<String, Object> f, String filter) {
        String st = str(f.get("refund_status_en"));
        String cs = str(f.get("cs_status_en"));
        switch (filter) {
            case "": return true;
            case "waitDeal": return "waitAgree".equals(st);
            case "waitSend": return "waitAgree".equals(st) && "waitSend".equals(str(f.get("order_status_en")));
            case "waitConfirm": return "waitConfirm".equals(st);
            case "refundRefused": return "refuseApply".equals(st);
            case "confirmRefused": return "refuseConfirm".equals(st);
            case "waitSay": return "cs_wait_seller_say".equals(cs);
            case "waitCs": return cs.startsWith("cs_wait");
            case "completed": return "closed".equals(st) || "success".equals(st);
            default: return filter.equals(st);
        }
    }

    static void log(ShopServer.Req r, Map<String, Object> f, Map<String, Object> u, String text, String pics) {
        Map<String, Object> st = r.store.find("store", "user_id", str(u.get("id")));
        r.store.insert("refund_log", row("refund_no", f.get("refund_no"), "avatar", st == null ? "" : st.get("logo"),
                "name", st == null ? u.get("nickname") : st.get("name"), "w_time", now(), "log_str", text, "pics", pics == null ? "" : pics));
    }

    interface Change {
        String apply(Map<String, Object> refund);
    }

    /** Changes one of the shop's refunds when it is in one of the given states. */
    static ShopServer.Handler change(String[] states, String text, Change c) {
        return signed((r, u) -> {
            Map<String, Object> f = myRefund(r, u, r.p("refund_id"));
            if (f == null) return ShopServer.fail("退款单不存在");
            if (!Arrays.asList(states).contains(str(f.get("refund_status_en")))) return ShopServer.fail("当前状态不能进行此操作");
            String err = c.apply(f);
            if (err != null) return ShopServer.fail(err);
            log(r, f, u, text + (empty(r.p("remark")) ? "" : "：" + r.p("remark")), pics(r.p("pics")));
            return ShopServer.ok(true);
        });
    }

    /** pics: a JSON array or a comma list. */
    @SuppressWarnings("unchecked")
    static String pics(String p) {
        if (empty(p)) return "";
        return p.startsWith("[") ? String.join(",", (List<String>) ShopServer.GSON.fromJson(p, List.class)) : p;
    }

    static void refunds(ShopServer s) {
        s.on("supply/refund/Info", signed((r, u) -> {
            int wait = 0;
            Map<String, Object> last = null;
            for (Map<String, Object> f : r.store.where("refund", "supply_id", str(u.get("id")))) {
                if ("waitAgree".equals(str(f.get("refund_status_en"))) || "waitConfirm".equals(str(f.get("refund_status_en")))) wait++;
                if (last == null || lng(f.get("w_time")) > lng(last.get("w_time"))) last = f;
            }
            Map<String, Object> m = row("wait_deal_num", String.valueOf(wait));
            if (last != null) m.put("last_refund", row("refund_no", last.get("refund_no"), "format_time", time(lng(last.get("w_time"))),
                    "refund_type", last.get("refund_type")));
            return ShopServer.ok(m);
        }));
        // role=seller: the shop's refunds; _search_status and the filters of the Screen page.
        s.on("basic/refund/Lists", signed((r, u) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : r.store.where("refund", "supply_id", str(u.get("id")))) {
                if (!inState(f, r.p("_search_status"))) continue;
                if (!empty(r.p("_search_refund_no")) && !str(f.get("refund_no")).contains(r.p("_search_refund_no"))) continue;
                if (!empty(r.p("_search_order_no")) && !str(f.get("order_no")).contains(r.p("_search_order_no"))) continue;
                if (!empty(r.p("_search_buyer_username")) && !str(f.get("buyer_name")).contains(r.p("_search_buyer_username"))) continue;
                String d = day(lng(f.get("w_time")));
                if (!empty(r.p("_search_w_time__start_date")) && d.compareTo(r.p("_search_w_time__start_date")) < 0) continue;
                if (!empty(r.p("_search_w_time__end_date")) && d.compareTo(r.p("_search_w_time__end_date")) > 0) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[]{"buyer_id", "buyer_name", "image", "product_name", "product_num", "sell_price", "refund_no",
                        "refund_status_cn", "refund_type", "send_status_cn", "format_remain_time"}) {
                    m.put(k, str(f.get(k)));
                }
                rows.add(0, m);
            }
            return ShopServer.ok(row("list", page(rows, r)));
        }));
        s.on("basic/refund/View", signed((r, u) -> {
            Map<String, Object> f = myRefund(r, u, r.p("refund_id"));
            if (f == null) return ShopServer.fail("退款单不存在");
            Map<String, Object> m = new LinkedHashMap<>(f);
            m.put("w_time", time(lng(f.get("w_time"))));
            m.put("logistics", row("logistics_com", str(f.get("logistics_com")), "logistics_no", str(f.get("logistics_no"))));
            m.put("refund_fee", Arrays.asList(row("amount", str(f.get("amount")))));
            return ShopServer.ok(m);
        }));
        s.on("basic/refund/Logs", signed((r, u) -> {
            Map<String, Object> f = myRefund(r, u, r.p("refund_id"));
            if (f == null) return ShopServer.fail("退款单不存在");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : r.store.where("refund_log", "refund_no", str(f.get("refund_no")))) {
                out.add(0, row("avatar", str(l.get("avatar")), "name", l.get("name"), "format_time", time(lng(l.get("w_time"))),
                        "log_str", l.get("log_str"), "pics", empty(str(l.get("pics"))) ? new ArrayList<>() : Arrays.asList(str(l.get("pics")).split(","))));
            }
            return ShopServer.ok(out);
        }));
        s.on("supply/refund/GetRefuseReason", r -> ShopServer.ok(r.store.table("refuse_reason")));
        s.on("supply/refund/AgreeOnlyRefund", change(new String[]{"waitAgree", "refuseApply", "refuseConfirm"}, "商家同意退款", f -> {
            if (Boolean.TRUE.equals(f.get("has_goods_return")) && !"refuseConfirm".equals(str(f.get("refund_status_en")))) return "该退款需要退货";
            return done(f);
        }));
        s.on("supply/refund/Confirm", change(new String[]{"waitConfirm", "waitBack", "refuseConfirm"}, "商家确认收货并退款", EndpointsMerchant::done));
        s.on("supply/refund/AgreeReturnRefund", change(new String[]{"waitAgree", "refuseApply"}, "商家同意退货", f -> {
            if (!Boolean.TRUE.equals(f.get("has_goods_return"))) return "该退款不需要退货";
            return state(f, "waitBack", "待买家退货");
        }));
        s.on("supply/refund/RefuseRefund", change(new String[]{"waitAgree"}, "商家拒绝退款", f -> state(f, "refuseApply", "商家拒绝退款")));
        s.on("supply/refund/RefuseConfirm", change(new String[]{"waitConfirm"}, "商家拒绝确认收货", f -> state(f, "refuseConfirm", "商家拒绝确认收货")));
        s.on("supply/refund/SellerSay", change(new String[]{"refuseApply", "refuseConfirm"}, "商家提交凭证", f -> {
            if (!"cs_wait_seller_say".equals(str(f.get("cs_status_en")))) return "无需提交凭证";
            f.put("cs_status_en", "cs_wait_judge");
            return null;
        }));
        s.on("supply/refund/Guestbook", change(new String[]{"waitAgree", "waitBack", "waitConfirm", "refuseApply", "refuseConfirm"}, "商家留言", f -> null));
    }

    static String state(Map<String, Object> f, String en, String cn) {
        f.put("refund_status_en", en);
        f.put("refund_status_cn", cn);
        return null;
    }

    static String done(Map<String, Object> f) {
        state(f, "success", "退款成功");
        f.put("cs_status_en", "cs_not_need");
        return null;
    }

    // ---------------------------------------------------------------- helpers

    static long nextId(ShopServer.Req r, String table, String key) {
        long max = 0;
        for (Map<String, Object> x : r.store.table(table)) {
            max = Math.max(max, lng(x.get(key)));
        }
        return max + 1;
    }

    static String str(Object o) {
        return EndpointsMall.str(o);
    }

    static long lng(Object o) {
        return (long) num(o);
    }

    static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
