/*
 * Shop server stand-in, part P2 (the mall): products, categories, brands, stores, cart, order confirmation,
 * flash sales, notices, receipt codes.
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EndpointsP2 {
    static final int PAGE_SIZE = 10;

    private EndpointsP2() {
    }

    public static void register(ShopServer s) {
        products(s);
        cart(s);
    }

    // ---------------------------------------------------------------- helpers

    /** Numbers read from data.json are Doubles; whole ones go out as whole numbers. */
    static Object clean(Object o) {
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) {
            return ((Double) o).longValue();
        }
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                m.put(String.valueOf(e.getKey()), clean(e.getValue()));
            }
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) o) {
                l.add(clean(x));
            }
            return l;
        }
        return o;
    }

    static String str(Object o) {
        Object c = clean(o);
        return c == null ? "" : String.valueOf(c);
    }

    static double num(Object o) {
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    static Map<String, Object> page(List<?> rows, int page) {
        Map<String, Object> m = new LinkedHashMap<>();
        int from = Math.min(rows.size(), (Math.max(page, 1) - 1) * PAGE_SIZE);
        int to = Math.min(rows.size(), from + PAGE_SIZE);
        m.put("total", rows.size());
        m.put("current_page", Math.max(page, 1));
        m.put("per_page", PAGE_SIZE);
        m.put("data", clean(new ArrayList<>(rows.subList(from, to))));
        return m;
    }

    static Map<String, Object> store(ShopServer.Req r, Object userId) {
        return r.store.find("store", "user_id", userId);
    }

    /** A product row as the list screens read it (ProductEntity). */
    static Map<String, Object> entity(ShopServer.Req r, Map<String, Object> p) {
        @SuppressWarnings("unchecked")
        Map<String, Object> m = (Map<String, Object>) clean(p);
        m.remove("spec");
        m.remove("desc");
        Map<String, Object> ext = firstExt(r, p.get("product_id"));
        m.put("product_ext_id", ext == null ? "" : str(ext.get("product_ext_id")));
        Map<String, Object> st = store(r, p.get("user_id"));
        if (st != null) {
            m.put("supply_name", st.get("name"));
            m.put("supply_user_id", str(st.get("user_id")));
            m.put("supply_tel", st.get("tel"));
        }
        return m;
    }

    static Map<String, Object> firstExt(ShopServer.Req r, Object productId) {
        List<Map<String, Object>> exts = r.store.where("product_ext", "product_id", productId);
        return exts.isEmpty() ? null : exts.get(0);
    }

    /** "1:12;2:21" and "2:21;1:12" (or comma separated) name the same spec. */
    static String specKey(String spec) {
        if (empty(spec)) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        for (String s : spec.split("[;,]")) {
            if (!s.trim().isEmpty()) {
                parts.add(s.trim());
            }
        }
        parts.sort(Comparator.naturalOrder());
        return String.join(";", parts);
    }

    static Map<String, Object> extBySpec(ShopServer.Req r, String productId, String spec) {
        List<Map<String, Object>> exts = r.store.where("product_ext", "product_id", productId);
        String key = specKey(spec);
        for (Map<String, Object> e : exts) {
            if (specKey(str(e.get("spec"))).equals(key)) {
                return e;
            }
        }
        // spec given as value ids only ("12,21")
        for (Map<String, Object> e : exts) {
            List<String> vals = new ArrayList<>();
            for (String pair : str(e.get("spec")).split(";")) {
                vals.add(pair.contains(":") ? pair.substring(pair.indexOf(':') + 1) : pair);
            }
            vals.sort(Comparator.naturalOrder());
            if (String.join(";", vals).equals(key)) {
                return e;
            }
        }
        return exts.size() == 1 && key.isEmpty() ? exts.get(0) : null;
    }

    static boolean inCategory(ShopServer.Req r, Object productCat, String cid) {
        String c = str(productCat);
        while (!empty(c) && !"0".equals(c)) {
            if (c.equals(cid)) {
                return true;
            }
            Map<String, Object> row = r.store.find("category", "category_id", c);
            c = row == null ? null : str(row.get("parent_id"));
        }
        return false;
    }

    // ---------------------------------------------------------------- products

    static void products(ShopServer s) {
        s.on("basic/product/Listss", EndpointsP2::productList);

        s.on("basic/product/GetCategoryPropertySearchConditions", r -> {
            List<Map<String, Object>> matching = filter(r, false);
            List<Object> brands = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Map<String, Object> p : matching) {
                String b = str(p.get("brand_id"));
                Map<String, Object> brand = r.store.find("brand", "brand_id", b);
                if (brand != null && !seen.contains(b)) {
                    seen.add(b);
                    brands.add(clean(brand));
                }
            }
            List<Object> props = new ArrayList<>();
            for (Map<String, Object> prop : r.store.table("property")) {
                for (Map<String, Object> p : matching) {
                    if (inCategory(r, p.get("category_id"), str(prop.get("category_id")))) {
                        props.add(clean(prop));
                        break;
                    }
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("brand_list", brands);
            m.put("props", props);
            return ShopServer.ok(m);
        });

        s.on("supply/product/GetProductDetail", r -> {
            Map<String, Object> p = r.store.find("product", "product_id", r.p("id"));
            if (p == null) {
                return ShopServer.fail("商品不存在");
            }
            p.put("look_num", (long) num(p.get("look_num")) + 1);
            @SuppressWarnings("unchecked")
            Map<String, Object> info = (Map<String, Object>) clean(p);
            info.remove("desc");
            Map<String, Object> ext = firstExt(r, p.get("product_id"));
            if (ext != null) {
                info.put("product_ext_id", str(ext.get("product_ext_id")));
                info.put("spec_value", str(ext.get("spec")));
            }
            List<Map<String, Object>> evals = r.store.where("evaluate", "product_id", p.get("product_id"));
            double eva = 5;
            if (!evals.isEmpty()) {
                eva = 0;
                for (Map<String, Object> e : evals) {
                    eva += num(e.get("ms_lev"));
                }
                eva /= evals.size();
            }
            info.put("eva", eva);
            Map<String, Object> st = store(r, p.get("user_id"));
            Map<String, Object> supply = new LinkedHashMap<>();
            supply.put("id", str(p.get("user_id")));
            supply.put("name", st == null ? "" : st.get("name"));
            supply.put("logo", st == null ? "" : st.get("logo"));
            Map<String, Object> promotion = new LinkedHashMap<>();
            promotion.put("promotion", "");
            promotion.put("purchase_limit_max", 0);
            Map<String, Object> sum = new LinkedHashMap<>();
            int img = 0, good = 0, normal = 0, bad = 0;
            for (Map<String, Object> e : evals) {
                double lev = num(e.get("ms_lev"));
                img += empty(str(e.get("pic"))) ? 0 : 1;
                good += lev >= 4 ? 1 : 0;
                normal += lev >= 2 && lev < 4 ? 1 : 0;
                bad += lev < 2 ? 1 : 0;
            }
            sum.put("sum", evals.size());
            sum.put("img", img);
            sum.put("good", good);
            sum.put("normal", normal);
            sum.put("bad", bad);
            Map<String, Object> lev = new LinkedHashMap<>();
            lev.put("score", "5.0");
            Map<String, Object> supplyEva = new LinkedHashMap<>();
            for (String k : Arrays.asList("wl_lev", "ms_lev", "fh_lev", "fw_lev")) {
                supplyEva.put(k, lev);
            }
            Map<String, Object> user = r.user();
            boolean fav = false;
            if (user != null) {
                for (Map<String, Object> f : r.store.where("favorite", "user_id", user.get("id"))) {
                    fav |= "0".equals(str(f.get("fav_type"))) && str(f.get("fav_id")).equals(str(p.get("product_id")));
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("productInfo", info);
            d.put("supplyInfo", supply);
            d.put("promotion", promotion);
            d.put("showfield", new ArrayList<>());
            d.put("productEvaluation", clean(evals.subList(0, Math.min(2, evals.size()))));
            d.put("productEvaSum", sum);
            d.put("supplyEvaluation", supplyEva);
            d.put("isFavorite", fav ? 1 : 0);
            d.put("sendAddress", st == null ? "" : st.get("address"));
            d.put("productQrcode", "product:" + str(p.get("product_id")));
            return ShopServer.ok(d);
        });

        s.on("basic/product/Desc", r -> {
            Map<String, Object> p = r.store.find("product", "product_id", r.p("product_id"));
            return p == null ? ShopServer.fail("商品不存在") : ShopServer.ok(str(p.get("desc")));
        });

        s.on("supply/product/GetSupplyProductInfo", r -> {
            List<Map<String, Object>> list = r.store.where("product", "user_id", r.p("supply_id"));
            int fresh = 0;
            for (Map<String, Object> p : list) {
                fresh += "1".equals(str(p.get("is_new"))) ? 1 : 0;
            }
            int fav = 0;
            for (Map<String, Object> f : r.store.table("favorite")) {
                fav += "1".equals(str(f.get("fav_type"))) && str(f.get("fav_id")).equals(r.p("supply_id")) ? 1 : 0;
            }
            Map<String, Object> st = store(r, r.p("supply_id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("productNumAll", list.size());
            m.put("productNumNew", fresh);
            m.put("favNumSupply", fav + (st == null ? 0 : (long) num(st.get("fav_num"))));
            return ShopServer.ok(m);
        });

        s.on("supply/product/GetRecommendProductList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : r.store.where("product", "user_id", r.p("supply_id"))) {
                if (empty(r.p("sell_type")) || str(p.get("sell_type")).equals(r.p("sell_type"))) {
                    list.add(entity(r, p));
                }
            }
            return ShopServer.ok(page(list, r.i("page", 1)));
        });

        s.on("user/promotion/Info", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            Map<String, Object> rule = r.store.find("promotion_rule", "type", r.p("type"));
            m.put("content", rule == null ? "" : str(rule.get("content")));
            return ShopServer.ok(m);
        });

        s.on("basic/product_ext/Info", r -> {
            Map<String, Object> e = extBySpec(r, r.p("id"), r.p("spec"));
            if (e == null) {
                return ShopServer.fail("该规格不存在");
            }
            Map<String, Object> p = r.store.find("product", "product_id", e.get("product_id"));
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) clean(e);
            m.put("product_name", p.get("product_name"));
            m.put("sell_type", clean(p.get("sell_type")));
            m.put("user_id", str(p.get("user_id")));
            m.put("spec_value", str(e.get("spec")));
            return ShopServer.ok(m);
        });
    }

    static List<Map<String, Object>> filter(ShopServer.Req r, boolean withPrice) {
        List<Map<String, Object>> out = new ArrayList<>();
        String cid = r.p("cid"), keyword = r.p("keyword"), uid = r.p("uid"), brands = r.p("brand_id");
        String ppath = r.p("ppath"), recommend = r.p("recommend"), stype = r.p("stype");
        String scate = r.p("scateId");
        for (Map<String, Object> p : r.store.table("product")) {
            if (!empty(cid) && !inCategory(r, p.get("category_id"), cid)) continue;
            if (!empty(keyword) && !str(p.get("product_name")).contains(keyword)) continue;
            if (!empty(uid) && !str(p.get("user_id")).equals(uid)) continue;
            if (!empty(scate) && !str(p.get("scate_id")).equals(scate)) continue;
            if (!empty(brands) && !Arrays.asList(brands.split(",")).contains(str(p.get("brand_id")))) continue;
            if ("4".equals(recommend) && !"1".equals(str(p.get("is_new")))) continue;
            if (!empty(stype) && !str(p.get("sell_type")).equals(stype)) continue;
            if (!empty(ppath)) {
                boolean all = true;
                for (String pv : ppath.split(";")) {
                    all &= pv.isEmpty() || (";" + str(p.get("props"))).contains(";" + pv + ";");
                }
                if (!all) continue;
            }
            if (withPrice) {
                double price = num(p.get("sell_price"));
                if (!empty(r.p("priceStart")) && price < num(r.p("priceStart"))) continue;
                if (!empty(r.p("priceEnd")) && price > num(r.p("priceEnd"))) continue;
            }
            out.add(p);
        }
        return out;
    }

    static Object productList(ShopServer.Req r) {
        List<Map<String, Object>> list = filter(r, true);
        String order = r.p("_order");
        if (!empty(order)) {
            Comparator<Map<String, Object>> c = Comparator.comparingDouble(p -> num(p.get(order)));
            // _sort "0" ascending, "1" descending
            list.sort("1".equals(r.p("_sort")) ? c.reversed() : c);
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> p : list) {
            rows.add(entity(r, p));
        }
        return ShopServer.ok(page(rows, r.i("page", 1)));
    }

    // ---------------------------------------------------------------- cart

    static void cart(ShopServer s) {
        s.on("buyer/cart/GetCartClass", r -> {
            if (r.user() == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("type", 0);
            c.put("name", "商城");
            List<Object> list = new ArrayList<>();
            list.add(c);
            return ShopServer.ok(list);
        });

        s.on("buyer/cart/Add", r -> {
            Map<String, Object> user = r.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> ext = r.store.find("product_ext", "product_ext_id", r.p("ext_id"));
            if (ext == null || !str(ext.get("product_id")).equals(r.p("pid"))) {
                return ShopServer.fail("商品规格不存在");
            }
            int num = r.i("num", 1);
            if (num < 1) {
                return ShopServer.fail("数量错误");
            }
            Map<String, Object> line = cartLine(r, user, r.p("ext_id"));
            int total = num + (line == null ? 0 : (int) num(line.get("num")));
            if (total > num(ext.get("stock_virtual"))) {
                return ShopServer.fail("库存不足");
            }
            if (line == null) {
                line = new LinkedHashMap<>();
                line.put("user_id", str(user.get("id")));
                line.put("product_id", r.p("pid"));
                line.put("product_ext_id", r.p("ext_id"));
                line.put("type", "0");
                line.put("video_type", r.p("video_type"));
                line.put("video_type_id", r.p("video_type_id"));
                line.put("num", String.valueOf(total));
                r.store.insert("cart", line);
            } else {
                line.put("num", String.valueOf(total));
            }
            return ShopServer.ok(str(line.get("id")));
        });

        s.on("buyer/cart/Lists", r -> {
            Map<String, Object> user = r.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> c : r.store.where("cart", "user_id", user.get("id"))) {
                if (!empty(r.p("type")) && !str(c.get("type")).equals(r.p("type"))) continue;
                Map<String, Object> ext = r.store.find("product_ext", "product_ext_id", c.get("product_ext_id"));
                Map<String, Object> p = r.store.find("product", "product_id", c.get("product_id"));
                if (ext == null || p == null) continue;
                String uid = str(p.get("user_id"));
                Map<String, Object> st = store(r, uid);
                Map<String, Object> g = groups.get(uid);
                if (g == null) {
                    g = new LinkedHashMap<>();
                    g.put("supply_id", uid);
                    g.put("sup_name", st == null ? "" : st.get("name"));
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("uid", uid);
                    d.put("yunfei_total", "0.00");
                    d.put("product_list", new ArrayList<>());
                    List<Object> dl = new ArrayList<>();
                    dl.add(d);
                    g.put("delivery_list", dl);
                    groups.put(uid, g);
                }
                @SuppressWarnings("unchecked")
                List<Object> lines = (List<Object>) ((Map<String, Object>) ((List<?>) g.get("delivery_list")).get(0)).get("product_list");
                lines.add(cartItem(r, c, p, ext, st));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("products", new ArrayList<>(groups.values()));
            return ShopServer.ok(m);
        });

        s.on("buyer/cart/Delete", r -> {
            Map<String, Object> user = r.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            int n = 0;
            for (String id : str(r.p("ids")).split(",")) {
                Map<String, Object> line = cartLine(r, user, id.trim());
                if (line != null) {
                    r.store.table("cart").remove(line);
                    n++;
                }
            }
            return n == 0 ? ShopServer.fail("购物车中没有该商品") : ShopServer.ok(n);
        });

        s.on("buyer/cart/Edit", r -> {
            Map<String, Object> user = r.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> line = cartLine(r, user, r.p("id"));
            if (line == null) {
                return ShopServer.fail("购物车中没有该商品");
            }
            String extId = empty(r.p("new_id")) ? r.p("id") : r.p("new_id");
            Map<String, Object> ext = r.store.find("product_ext", "product_ext_id", extId);
            if (ext == null || !str(ext.get("product_id")).equals(str(line.get("product_id")))) {
                return ShopServer.fail("商品规格不存在");
            }
            int num = r.i("num", 0);
            if (num < 1 || num > num(ext.get("stock_virtual"))) {
                return ShopServer.fail("库存不足");
            }
            Map<String, Object> other = cartLine(r, user, extId);
            if (other != null && other != line) {
                r.store.table("cart").remove(other);
            }
            line.put("product_ext_id", extId);
            line.put("num", String.valueOf(num));
            Map<String, Object> change = new LinkedHashMap<>();
            change.put("product_ext_id", extId);
            change.put("sell_price", str(ext.get("sell_price")));
            change.put("num", String.valueOf(num));
            List<Object> list = new ArrayList<>();
            list.add(change);
            return ShopServer.ok(list);
        });
    }

    static Map<String, Object> cartLine(ShopServer.Req r, Map<String, Object> user, String extId) {
        for (Map<String, Object> c : r.store.where("cart", "user_id", user.get("id"))) {
            if (str(c.get("product_ext_id")).equals(extId)) {
                return c;
            }
        }
        return null;
    }

    static Map<String, Object> cartItem(ShopServer.Req r, Map<String, Object> c, Map<String, Object> p,
                                        Map<String, Object> ext, Map<String, Object> st) {
        Map<String, Object> m = new LinkedHashMap<>();
        double num = num(c.get("num"));
        m.put("id", str(c.get("id")));
        m.put("product_id", str(p.get("product_id")));
        m.put("product_ext_id", str(ext.get("product_ext_id")));
        m.put("product_name", p.get("product_name"));
        m.put("image", p.get("image"));
        m.put("spec_name", str(ext.get("spec_name")));
        m.put("spec_value", str(ext.get("spec")));
        m.put("spec", clean(p.get("spec")));
        m.put("sell_price", str(ext.get("sell_price")));
        m.put("market_price", str(ext.get("market_price")));
        m.put("score", empty(str(ext.get("score"))) ? "0" : str(ext.get("score")));
        m.put("symbol_price", str(p.get("symbol_price")));
        m.put("stock", str(ext.get("stock_virtual")));
        m.put("total_num", String.valueOf((long) num));
        m.put("total_sell_price", money(num * num(ext.get("sell_price"))));
        m.put("total_score", money(num * num(ext.get("score"))));
        m.put("sell_type", clean(p.get("sell_type")));
        m.put("user_id", str(p.get("user_id")));
        m.put("sup_name", st == null ? "" : st.get("name"));
        m.put("tel", st == null ? "" : st.get("tel"));
        m.put("active", "");
        return m;
    }
}
