/*
 * Shop server stand-in, the mall: products, categories, brands, stores, cart, order confirmation,
 * flash sales, notices, receipt codes.
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static handlers and helpers. register wires each route group into the given
 * ShopServer. Every handler reads the request through Req: p for a string field, i for an int with
 * a default, and user(), which the handlers treat as not logged in when it is null. Rows come from
 * r.store as string-keyed maps.
 */
public final class EndpointsMall {
    /**
     * Rows per page in every list built by page(); page 3 covers rows 20 to 29.
     */
    static final int PAGE_SIZE = 10;

    private EndpointsMall() {
    }

    /**
     * The six groups register disjoint paths, so the order of these calls does not change which
     * handler answers a path.
     */
    public static void register(ShopServer s) {
        products(s);
        cart(s);
        categories(s);
        orders(s);
        promotions(s);
        receipts(s);
    }

    // ---------------------------------------------------------------- helpers

    /** Numbers read from data.json are Doubles; whole ones go out as whole numbers. */
    static Object clean(Object o) {
        // rint equal to the value means a whole number, so 12.0 becomes 12L and prints as "12",
        // while 12.5 stays a Double; an infinite value also passes and becomes Long.MAX_VALUE or
        // MIN_VALUE. Maps are rebuilt with string keys and lists are copied at every level, so
        // callers can edit the result without changing the maps and lists they passed in.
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

    /**
     * Going through clean first makes 3.0 read as "3" rather than "3.0". That keeps comparisons
     * such as str(p.get("user_id")).equals(uid) working against string parameters. null becomes
     * "".
     */
    static String str(Object o) {
        Object c = clean(o);
        return c == null ? "" : String.valueOf(c);
    }

    /**
     * Anything that does not parse counts as 0, including null (which str turns into "") and the
     * text "null", so a missing stock or price compares as zero instead of throwing.
     */
    static double num(Object o) {
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The literal text "null" counts as empty too, so a parameter sent as that word is treated as
     * missing.
     */
    static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    /**
     * Two decimals with String.format's default locale: 3 × 12.5 gives "37.50".
     */
    static String money(double d) {
        return String.format("%.2f", d);
    }

    /**
     * Page numbers below 1 are read as 1. from is clamped to the row count, so a page past the end
     * gives an empty data list with the real total. With 23 rows, page 3 gives rows 20 to 22 and
     * page 5 gives none. The slice is copied and cleaned, so edits to the response leave the row
     * maps alone.
     */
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

    /**
     * A shop row is found by its owner's user_id, so a product's user_id serves as its shop key.
     * Returns null when the owner has no store row.
     */
    static Map<String, Object> store(ShopServer.Req r, Object userId) {
        return r.store.find("store", "user_id", userId);
    }

    /** A product row as the list screens read it (ProductEntity). */
    static Map<String, Object> entity(ShopServer.Req r, Map<String, Object> p) {
        // Works on a cleaned copy and drops spec and desc. It adds the first spec row's id, or ""
        // when the product has no spec rows. The supply_ fields are added only when the owner has
        // a store row.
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

    /**
     * The first spec row in store order stands for the product here, in entity and in the detail's
     * product_ext_id and spec_value. Returns null when the product has none.
     */
    static Map<String, Object> firstExt(ShopServer.Req r, Object productId) {
        List<Map<String, Object>> exts = r.store.where("product_ext", "product_id", productId);
        return exts.isEmpty() ? null : exts.get(0);
    }

    /** "1:12;2:21" and "2:21;1:12" (or comma separated) name the same spec. */
    static String specKey(String spec) {
        // Blank pieces left by doubled or trailing separators are dropped and the rest are sorted
        // as text, so "2:21;1:12;" gives "1:12;2:21". Sorting is textual, so "10:1" comes before
        // "2:5".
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

    /**
     * Three tries in order. First, an exact match after specKey normalises both sides. Second, a
     * match on value ids alone, where each stored "name:value" pair is cut to its value. Third,
     * the only spec row when no spec was sent. Example: stored "1:12;2:21" with request "21,12"
     * gives key "12;21"; this fails the first pass and matches the second.
     */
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
        // With no spec sent and several spec rows, nothing is chosen and the caller answers with a
        // failure.
        return exts.size() == 1 && key.isEmpty() ? exts.get(0) : null;
    }

    /**
     * Climbs from the product's category through parent_id until it meets cid, reaches a root "0"
     * or an empty parent, or finds no category row. A product in category 15 under parent 3
     * therefore matches cid 3. A cid of "0" never matches, because the loop stops before comparing
     * it.
     */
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
        // Filters without the price bounds. It then collects each distinct brand of the matching
        // products in first-seen order, skipping brand ids that have no brand row. It also
        // collects every property whose category contains at least one match; the break lists such
        // a property once.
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
            // The view count is written into the found product map before it is cleaned, so the
            // returned info already carries the new count.
            p.put("look_num", (long) num(p.get("look_num")) + 1);
            @SuppressWarnings("unchecked")
            Map<String, Object> info = (Map<String, Object>) clean(p);
            info.remove("desc");
            Map<String, Object> ext = firstExt(r, p.get("product_id"));
            if (ext != null) {
                info.put("product_ext_id", str(ext.get("product_ext_id")));
                info.put("spec_value", str(ext.get("spec")));
            }
            List<Map<String, Object>> evals = new ArrayList<>();
            for (Map<String, Object> e : r.store.where("evaluation", "product_id", p.get("product_id"))) {
                evals.add(EndpointsMisc.review(r, e));
            }
            // The rating defaults to 5 when there are no reviews. Otherwise it is the mean of each
            // review's ms_lev as returned by EndpointsMisc.review: levels 5, 4 and 3 give 4.0.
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
            // A level of 4.5 counts as good, 3.5 as normal and 2 as bad. img counts reviews with a
            // non-empty pic, apart from the level buckets.
            int img = 0, good = 0, normal = 0, bad = 0;
            for (Map<String, Object> e : evals) {
                double lev = num(e.get("ms_lev"));
                img += empty(str(e.get("pic"))) ? 0 : 1;
                good += lev >= 4 ? 1 : 0;
                normal += lev >= 3 && lev < 4 ? 1 : 0;
                bad += lev < 3 ? 1 : 0;
            }
            sum.put("sum", evals.size());
            sum.put("img", img);
            sum.put("good", good);
            sum.put("normal", normal);
            sum.put("bad", bad);
            // Shop ratings are fixed: all four keys point at one shared map whose score is "5.0".
            Map<String, Object> lev = new LinkedHashMap<>();
            lev.put("score", "5.0");
            Map<String, Object> supplyEva = new LinkedHashMap<>();
            for (String k : Arrays.asList("wl_lev", "ms_lev", "fh_lev", "fw_lev")) {
                supplyEva.put(k, lev);
            }
            Map<String, Object> user = r.user();
            // The product is a favourite when any of the caller's favorite rows has fav_type "0"
            // and a fav_id equal to this product's id. A caller with no user gets 0.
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
            // Only the first two reviews go into the detail, while productEvaSum counts all of
            // them.
            d.put("productEvaluation", clean(evals.subList(0, Math.min(2, evals.size()))));
            d.put("productEvaSum", sum);
            d.put("supplyEvaluation", supplyEva);
            d.put("isFavorite", fav ? 1 : 0);
            d.put("sendAddress", st == null ? "" : st.get("address"));
            // The QR payload is plain text, e.g. "product:7" for product 7.
            d.put("productQrcode", "product:" + str(p.get("product_id")));
            return ShopServer.ok(d);
        });

        s.on("basic/product/Desc", r -> {
            Map<String, Object> p = r.store.find("product", "product_id", r.p("product_id"));
            // The data is the bare description string rather than a map; a product without desc
            // gives "".
            return p == null ? ShopServer.fail("商品不存在") : ShopServer.ok(str(p.get("desc")));
        });

        s.on("supply/product/GetSupplyProductInfo", r -> {
            // supply_id is the owner's user id, used both to select the products and to find the
            // store row. productNumNew counts products whose is_new is "1".
            List<Map<String, Object>> list = r.store.where("product", "user_id", r.p("supply_id"));
            int fresh = 0;
            for (Map<String, Object> p : list) {
                fresh += "1".equals(str(p.get("is_new"))) ? 1 : 0;
            }
            Map<String, Object> st = store(r, r.p("supply_id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("productNumAll", list.size());
            m.put("productNumNew", fresh);
            // followers are counted on the store row (user/favorite/SetFavorite keeps fav_num)
            m.put("favNumSupply", st == null ? 0 : (long) num(st.get("fav_num")));
            return ShopServer.ok(m);
        });

        s.on("supply/product/GetRecommendProductList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : r.store.where("product", "user_id", r.p("supply_id"))) {
                // sell_type narrows the list only when it is sent. Each kept product is shaped by
                // entity and paged ten at a time.
                if (empty(r.p("sell_type")) || str(p.get("sell_type")).equals(r.p("sell_type"))) {
                    list.add(entity(r, p));
                }
            }
            return ShopServer.ok(page(list, r.i("page", 1)));
        });

        s.on("user/promotion/Info", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            // An unknown type gives empty content rather than a failure.
            Map<String, Object> rule = r.store.find("promotion_rule", "type", r.p("type"));
            m.put("content", rule == null ? "" : str(rule.get("content")));
            return ShopServer.ok(m);
        });

        s.on("basic/product_ext/Info", r -> {
            // id is the product id, and spec the chosen spec in any form extBySpec accepts. The
            // answer is the spec row with the product's name, sell type and owner added.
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
            // the spec panel's AttributeBean and ProductExtBean read the stock as "stock"
            m.put("stock", clean(e.get("stock_virtual")));
            return ShopServer.ok(m);
        });
    }

    /**
     * Every parameter is optional, and an empty one sets no limit. cid falls back to category_id,
     * and stype to sell_type. Category matching climbs the tree (inCategory), scateId uses the
     * shop's own tree (inStoreCategory), brand_id may list several ids separated by commas, and
     * keyword is a plain substring of the name. withPrice adds priceStart and priceEnd as
     * inclusive bounds on sell_price.
     */
    static List<Map<String, Object>> filter(ShopServer.Req r, boolean withPrice) {
        List<Map<String, Object>> out = new ArrayList<>();
        String cid = empty(r.p("cid")) ? r.p("category_id") : r.p("cid");
        String keyword = r.p("keyword"), uid = r.p("uid"), brands = r.p("brand_id");
        String ppath = r.p("ppath"), recommend = r.p("recommend");
        String stype = empty(r.p("stype")) ? r.p("sell_type") : r.p("stype");
        String scate = r.p("scateId");
        for (Map<String, Object> p : r.store.table("product")) {
            if (!empty(cid) && !inCategory(r, p.get("category_id"), cid)) continue;
            if (!empty(keyword) && !str(p.get("product_name")).contains(keyword)) continue;
            if (!empty(uid) && !str(p.get("user_id")).equals(uid)) continue;
            if (!empty(scate) && !inStoreCategory(r, str(p.get("product_id")), scate)) continue;
            if (!empty(brands) && !Arrays.asList(brands.split(",")).contains(str(p.get("brand_id")))) continue;
            // recommend 4: new products; other values name the recommend flag
            if ("4".equals(recommend) && !"1".equals(str(p.get("is_new"))) && !"4".equals(str(p.get("recommend")))) continue;
            if (!empty(recommend) && !"4".equals(recommend) && !recommend.equals(str(p.get("recommend")))) continue;
            if (!empty(stype) && !str(p.get("sell_type")).equals(stype)) continue;
            // ppath tokens are separated by ";" and empty ones are ignored. Each remaining token
            // must appear in props followed by a ";", with the start of props counting as a
            // leading ";".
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

    // ---------------------------------------------------------------- cart

    static void cart(ShopServer s) {
        s.on("buyer/cart/GetCartClass", r -> {
            // Any logged-in caller gets the same single class with type 0; Add inserts every cart
            // line with type "0".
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
            // The spec row must belong to pid, and num must be at least 1 (1 when it is not sent).
            if (ext == null || !str(ext.get("product_id")).equals(r.p("pid"))) {
                return ShopServer.fail("商品规格不存在");
            }
            int num = r.i("num", 1);
            if (num < 1) {
                return ShopServer.fail("数量错误");
            }
            Map<String, Object> line = cartLine(r, user, r.p("ext_id"));
            // The stock check counts what is already in the cart. With 2 in the cart, adding 3
            // against a stock_virtual of 4 fails because 5 > 4.
            int total = num + (line == null ? 0 : (int) num(line.get("num")));
            if (total > num(ext.get("stock_virtual"))) {
                return ShopServer.fail("库存不足");
            }
            // A second add of the same spec raises the existing line's num instead of inserting
            // another row. The data is the line's id field, read after insert.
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
            // Groups the caller's lines by product owner in first-seen order. Each group holds one
            // delivery entry whose product_list receives the lines. Lines whose spec or product
            // row is gone are skipped, type keeps only lines of that cart type when it is sent,
            // and freight is fixed at "0.00".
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
            // ids is a comma list of spec ids, not cart line ids, because cartLine matches on
            // product_ext_id. The data is how many lines were removed; the request fails only when
            // none were.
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
            // id names the line by its current spec id, and new_id the spec to switch to, which
            // must be of the same product.
            String extId = empty(r.p("new_id")) ? r.p("id") : r.p("new_id");
            Map<String, Object> ext = r.store.find("product_ext", "product_ext_id", extId);
            if (ext == null || !str(ext.get("product_id")).equals(str(line.get("product_id")))) {
                return ShopServer.fail("商品规格不存在");
            }
            // num is the new absolute quantity and must run from 1 to the spec's stock. It
            // defaults to 0, so a request without num fails with the stock message.
            int num = r.i("num", 0);
            if (num < 1 || num > num(ext.get("stock_virtual"))) {
                return ShopServer.fail("库存不足");
            }
            // If the caller already has a line for the new spec, that line is dropped. Switching
            // spec 12 to 21 therefore leaves one line for 21 with the sent num, not the sum of the
            // two lines.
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

    /**
     * Matches on product_ext_id, and the first match in store order wins. Add and Edit keep at
     * most one line per spec for a user.
     */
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
        // Prices come from the spec row rather than the product, and totals multiply them by the
        // line's num: num 3 at sell_price 12.5 gives total_sell_price "37.50". A missing score
        // shows as "0", and its total as "0.00".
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

    // ---------------------------------------------------------------- categories, brands, areas

    static boolean inStoreCategory(ShopServer.Req r, String productId, String scate) {
        // A product belongs to a shop category when its id is in that category's comma-separated
        // product_ids, or in a descendant's, searched depth first. Ids compare as whole list
        // items, so "1" does not match "12".
        Map<String, Object> c = r.store.find("supply_category", "category_id", scate);
        if (c == null) {
            return false;
        }
        if (Arrays.asList(str(c.get("product_ids")).split(",")).contains(productId)) {
            return true;
        }
        for (Map<String, Object> child : r.store.where("supply_category", "parent_id", scate)) {
            if (inStoreCategory(r, productId, str(child.get("category_id")))) {
                return true;
            }
        }
        return false;
    }

    /** Levels from this store category down: a leaf is 1. */
    static int storeCategoryDepth(ShopServer.Req r, String categoryId) {
        int depth = 0;
        // A category with a child that has a grandchild gives 3: the grandchild is 1 and the child
        // is 2.
        for (Map<String, Object> child : r.store.where("supply_category", "parent_id", categoryId)) {
            depth = Math.max(depth, storeCategoryDepth(r, str(child.get("category_id"))));
        }
        return depth + 1;
    }

    static List<Object> childCategories(ShopServer.Req r, String parentId, boolean tree) {
        List<Object> list = new ArrayList<>();
        // An empty parent id means the top level "0". With tree set, each entry gets its direct
        // children under subdata, one level only, because the nested call passes false. pic
        // repeats the row's logo.
        for (Map<String, Object> c : r.store.where("category", "parent_id", empty(parentId) ? "0" : parentId)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) clean(c);
            m.put("pic", c.get("logo"));
            if (tree) {
                m.put("subdata", childCategories(r, str(c.get("category_id")), false));
            }
            list.add(m);
        }
        return list;
    }

    static void categories(ShopServer s) {
        // is_tree turns the tree off only when it is exactly "no"; Listss always builds it.
        s.on("basic/category/Lists", r -> ShopServer.ok(childCategories(r, r.p("category_id"), !"no".equals(r.p("is_tree")))));
        s.on("basic/category/Listss", r -> ShopServer.ok(childCategories(r, r.p("category_id"), true)));

        s.on("basic/brand/Lists", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : r.store.table("brand")) {
                // keyword is a substring test on brand_name. Rows go to page uncleaned, and page
                // cleans the slice it returns.
                if (empty(r.p("keyword")) || str(b.get("brand_name")).contains(r.p("keyword"))) {
                    list.add(b);
                }
            }
            return ShopServer.ok(page(list, r.i("page", 1)));
        });

        s.on("supply/category/GetAllCategory", r -> {
            List<Object> list = new ArrayList<>();
            // Lists one shop's categories (uid) under parent_id, with the top level "0" when
            // parent_id is empty. ceng counts the levels from each category down, itself included.
            String parent = empty(r.p("parent_id")) ? "0" : r.p("parent_id");
            for (Map<String, Object> c : r.store.where("supply_category", "user_id", r.p("uid"))) {
                if (str(c.get("parent_id")).equals(parent)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("category_id", str(c.get("category_id")));
                    m.put("category_name", c.get("category_name"));
                    m.put("ceng", storeCategoryDepth(r, str(c.get("category_id"))));
                    list.add(m);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", list);
            return ShopServer.ok(m);
        });

        // Areas whose is_hot is "1", cleaned and not paged.
        s.on("basic/area/GetHotArea", r -> ShopServer.ok(clean(r.store.where("area", "is_hot", "1"))));
    }

    // ---------------------------------------------------------------- order confirmation

    /** The order lines asked for: [product row, ext row, quantity]. */
    static List<Object[]> orderLines(ShopServer.Req r, boolean byType) {
        // There are two request shapes. The list shape has op_ids as comma-separated spec ids and
        // num as matching quantities. The single shape names one product by id and ext, with
        // quantity 1. Confirm (byType) takes the list when type is 0, 2, 3 or empty; Create takes
        // it whenever op_ids is sent. The quantity is boxed as an Integer, which orderPreview and
        // both handlers cast back.
        List<Object[]> lines = new ArrayList<>();
        String type = r.p("type");
        if (byType ? "0".equals(type) || "2".equals(type) || "3".equals(type) || empty(type) : !empty(r.p("op_ids"))) {
            String[] ids = str(r.p("op_ids")).split(",");
            String[] nums = str(r.p("num")).split(",");
            for (int i = 0; i < ids.length; i++) {
                Map<String, Object> ext = r.store.find("product_ext", "product_ext_id", ids[i].trim());
                // Unknown spec ids are skipped. A missing or unparsable quantity becomes 1,
                // because num gives 0 and Math.max lifts it: op_ids "5,6" with num "2" gives
                // quantities 2 and 1.
                if (ext == null) continue;
                Map<String, Object> p = r.store.find("product", "product_id", ext.get("product_id"));
                int n = i < nums.length ? (int) num(nums[i].trim()) : 1;
                lines.add(new Object[]{p, ext, Math.max(n, 1)});
            }
        } else {
            Map<String, Object> p = r.store.find("product", "product_id", r.p("id"));
            Map<String, Object> ext = r.store.find("product_ext", "product_ext_id", r.p("ext"));
            if (p != null && ext != null) {
                lines.add(new Object[]{p, ext, 1});
            }
        }
        return lines;
    }

    /** A JSON object sent as a form field (logtype, desc ...), or an empty map. */
    static Map<?, ?> json(String value) {
        // Malformed JSON, or JSON that is not an object, gives an empty map, so a bad desc or
        // logtype field does not fail the order. Numbers inside come from Gson as Doubles.
        try {
            Map<?, ?> m = empty(value) ? null : ShopServer.GSON.fromJson(value, Map.class);
            return m == null ? new LinkedHashMap<>() : m;
        } catch (RuntimeException e) {
            return new LinkedHashMap<>();
        }
    }

    /**
     * The first row flagged is_default "1" wins. Otherwise the caller's first address is used, or
     * null when there is none.
     */
    static Map<String, Object> defaultAddress(ShopServer.Req r, Map<String, Object> user) {
        Map<String, Object> first = null;
        for (Map<String, Object> a : r.store.where("address", "user_id", user.get("id"))) {
            if ("1".equals(str(a.get("is_default")))) {
                return a;
            }
            first = first == null ? a : first;
        }
        return first;
    }

    /**
     * One delivery option as orderPreview lists it: id, name and whether it starts selected.
     */
    static Map<String, Object> logis(String id, String name, boolean select) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("logis_id", id);
        m.put("logis_name", name);
        m.put("isselect", select);
        return m;
    }

    static Map<String, Object> orderPreview(ShopServer.Req r, List<Object[]> lines) {
        // Groups lines by product owner as the cart list does, adding delivery options: express
        // "1" always and selected, and pickup "2" only when the shop has ziti rows. Running totals
        // are kept as Doubles under num, price and score, then swapped for formatted total_
        // fields. Lines of 2 × 10.00 and 1 × 5.50 give total_num "3" and total_sell_price "25.50".
        // Freight is always "0.00".
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        double priceTotal = 0, scoreTotal = 0;
        for (Object[] line : lines) {
            @SuppressWarnings("unchecked")
            Map<String, Object> p = (Map<String, Object>) line[0];
            @SuppressWarnings("unchecked")
            Map<String, Object> ext = (Map<String, Object>) line[1];
            int n = (Integer) line[2];
            String uid = str(p.get("user_id"));
            Map<String, Object> g = groups.get(uid);
            if (g == null) {
                Map<String, Object> st = store(r, uid);
                g = new LinkedHashMap<>();
                g.put("supply_id", uid);
                g.put("sup_uid", uid);
                g.put("sup_name", st == null ? "" : st.get("name"));
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("uid", uid);
                d.put("yunfei_total", "0.00");
                List<Object> logis = new ArrayList<>();
                logis.add(logis("1", "快递", true));
                if (!r.store.where("ziti", "user_id", uid).isEmpty()) {
                    logis.add(logis("2", "自提", false));
                }
                d.put("logis_type", logis);
                d.put("product_list", new ArrayList<>());
                List<Object> dl = new ArrayList<>();
                dl.add(d);
                g.put("delivery_list", dl);
                g.put("num", 0.0);
                g.put("price", 0.0);
                g.put("score", 0.0);
                groups.put(uid, g);
            }
            double price = num(ext.get("sell_price")), score = num(ext.get("score"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("product_id", str(p.get("product_id")));
            item.put("user_id", uid);
            item.put("product_name", p.get("product_name"));
            item.put("product_ext_id", str(ext.get("product_ext_id")));
            item.put("spec_name", str(ext.get("spec_name")));
            item.put("stock", str(ext.get("stock_virtual")));
            item.put("total_num", String.valueOf(n));
            item.put("sell_price", money(price));
            item.put("total_sell_price", money(price * n));
            item.put("score", money(score));
            item.put("image", p.get("image"));
            item.put("symbol_price", str(p.get("symbol_price")));
            item.put("sell_type", clean(p.get("sell_type")));
            @SuppressWarnings("unchecked")
            List<Object> items = (List<Object>) ((Map<String, Object>) ((List<?>) g.get("delivery_list")).get(0)).get("product_list");
            items.add(item);
            g.put("num", (Double) g.get("num") + n);
            g.put("price", (Double) g.get("price") + price * n);
            g.put("score", (Double) g.get("score") + score * n);
            priceTotal += price * n;
            scoreTotal += score * n;
        }
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> g : groups.values()) {
            g.put("total_num", String.valueOf(((Double) g.remove("num")).longValue()));
            g.put("total_sell_price", money((Double) g.remove("price")));
            g.put("total_score", money((Double) g.remove("score")));
            g.put("yunfei_total", "0.00");
            products.add(g);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("products", products);
        list.put("sell_price_total", money(priceTotal));
        list.put("yunfei_total", "0.00");
        list.put("score_total", money(scoreTotal));
        return list;
    }

    static void orders(ShopServer s) {
        s.on("buyer/order/Confirm", r -> {
            Map<String, Object> user = r.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            List<Object[]> lines = orderLines(r, true);
            if (lines.isEmpty()) {
                return ShopServer.fail("请选择商品");
            }
            for (Object[] line : lines) {
                // Every line is checked against its spec's stock_virtual before any preview is
                // built, and the first short line fails the whole request.
                if ((Integer) line[2] > num(((Map<?, ?>) line[1]).get("stock_virtual"))) {
                    return ShopServer.fail("库存不足");
                }
            }
            // address_id comes back null when no address is found, either by the sent id or as the
            // caller's default.
            Map<String, Object> address = empty(r.p("address_id")) ? defaultAddress(r, user)
                    : r.store.find("address", "id", r.p("address_id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", orderPreview(r, lines));
            m.put("address_id", address == null ? null : str(address.get("id")));
            m.put("is_can_invoice", 1);
            return ShopServer.ok(m);
        });

        s.on("buyer/order/GetUsableCoupon", r -> {
            Map<String, Object> user = r.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : r.store.where("order_coupon", "user_id", user.get("id"))) {
                // A coupon is offered when its status is "0" and its limit_amount is at most the
                // price sent. A missing price reads as 0, so then only coupons with a limit of 0
                // or less qualify.
                if ("0".equals(str(c.get("status"))) && num(c.get("limit_amount")) <= num(r.p("price"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", clean(c.get("id")));
                    m.put("limit_amount_str", c.get("limit_amount_str"));
                    m.put("amount", str(c.get("amount")));
                    list.add(m);
                }
            }
            return ShopServer.ok(list);
        });

        s.on("user/address/GetDefault", r -> {
            Map<String, Object> user = r.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> a = defaultAddress(r, user);
            // Uses the same choice as defaultAddress and fails when the caller has no address.
            return a == null ? ShopServer.fail("暂无收货地址") : ShopServer.ok(clean(a));
        });

        s.on("user/address/Info", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> a = r.store.find("address", "id", r.p("id"));
            // Another user's address gets the same not-found failure as a missing one.
            if (user == null || a == null || !str(a.get("user_id")).equals(str(user.get("id")))) {
                return ShopServer.fail("收货地址不存在");
            }
            return ShopServer.ok(clean(a));
        });

        s.on("buyer/order/Create", r -> {
            Map<String, Object> user = r.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            // Checks run in a fixed order: login, an address owned by the caller, at least one
            // line, stock for every line, the referral fields for sell type 13, and the coupon.
            // Order rows are inserted only after all of them pass, so a failed check writes
            // nothing here.
            Map<String, Object> address = r.store.find("address", "id", r.p("address_id"));
            if (address == null || !str(address.get("user_id")).equals(str(user.get("id")))) {
                return ShopServer.fail("请选择收货地址");
            }
            List<Object[]> lines = orderLines(r, false);
            if (lines.isEmpty()) {
                return ShopServer.fail("请选择商品");
            }
            for (Object[] line : lines) {
                if ((Integer) line[2] > num(((Map<?, ?>) line[1]).get("stock_virtual"))) {
                    return ShopServer.fail("库存不足");
                }
            }
            // service packages (sell type 13) need a referral code and a service code from a user who has none yet
            for (Object[] line : lines) {
                if ("13".equals(str(((Map<?, ?>) line[0]).get("sell_type"))) && !"1".equals(str(user.get("isanzhi")))
                        && (empty(r.p("tuijianma")) || empty(r.p("anzhima")))) {
                    return ShopServer.fail("请填写推荐码和服务码");
                }
            }
            Map<String, Object> coupon = empty(r.p("deduction_coupon_user_id")) ? null
                    : r.store.find("order_coupon", "id", r.p("deduction_coupon_user_id"));
            // A coupon must belong to the caller and still have status "0". A sent coupon id with
            // no row is ignored rather than failing the order.
            if (coupon != null && (!str(coupon.get("user_id")).equals(str(user.get("id"))) || !"0".equals(str(coupon.get("status"))))) {
                return ShopServer.fail("优惠券不可用");
            }
            Map<?, ?> desc = json(r.p("desc"));
            Map<?, ?> logtype = json(r.p("logtype"));
            Map<?, ?> pickup = json(r.p("logtype_duid"));
            long now = System.currentTimeMillis() / 1000;
            // One order per shop: lines are grouped by product owner. A shop's first line creates
            // and inserts its order before the order_product rows read o.get("id").
            Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
            for (Object[] line : lines) {
                @SuppressWarnings("unchecked")
                Map<String, Object> p = (Map<String, Object>) line[0];
                @SuppressWarnings("unchecked")
                Map<String, Object> ext = (Map<String, Object>) line[1];
                int n = (Integer) line[2];
                String uid = str(p.get("user_id"));
                Map<String, Object> o = orders.get(uid);
                if (o == null) {
                    Map<String, Object> st = store(r, uid);
                    o = new LinkedHashMap<>();
                    // order_no is "M", then the time in seconds, then the order table's size plus
                    // one. A second shop in the same request gets the next suffix because the
                    // first shop's order has already been inserted.
                    o.put("order_no", "M" + now + (r.store.table("order").size() + 1));
                    o.put("user_id", str(user.get("id")));
                    o.put("status", "0");
                    o.put("supply_id", uid);
                    o.put("supply_name", st == null ? "" : st.get("name"));
                    o.put("supply_username", st == null ? "" : str(st.get("user_id")));
                    o.put("number_total", "0");
                    o.put("sell_price_total", "0.00");
                    o.put("score_total", "0.00");
                    o.put("yunfei", "0.00");
                    // desc is keyed by shop id. logtype and logtype_duid are nested as {uid: {uid:
                    // value}}, with the shop id used as both keys. Any other shape leaves express
                    // "1" and no pickup user. A number there arrives from Gson as a Double, so 2
                    // is stored as "2.0".
                    o.put("desc", desc.get(uid) == null ? "" : String.valueOf(desc.get(uid)));
                    Object logis = logtype.get(uid) instanceof Map ? ((Map<?, ?>) logtype.get(uid)).get(uid) : null;
                    o.put("logistics_type", logis == null ? "1" : String.valueOf(logis));
                    Object ziti = pickup.get(uid) instanceof Map ? ((Map<?, ?>) pickup.get(uid)).get(uid) : null;
                    o.put("ziti_user_id", ziti == null ? "" : String.valueOf(ziti));
                    o.put("rec_name", address.get("name"));
                    o.put("rec_tel", address.get("mobile"));
                    // The address parts are joined without separators.
                    o.put("rec_addr", str(address.get("province")) + str(address.get("city")) + str(address.get("county"))
                            + str(address.get("town")) + str(address.get("detail")));
                    o.put("is_private", r.p("is_private"));
                    o.put("is_invoice", r.p("is_invoice"));
                    o.put("tuijianma", r.p("tuijianma"));
                    o.put("anzhima", r.p("anzhima"));
                    o.put("w_time", now);
                    r.store.insert("order", o);
                    orders.put(uid, o);
                }
                double price = num(ext.get("sell_price"));
                Map<String, Object> op = new LinkedHashMap<>();
                op.put("order_id", str(o.get("id")));
                op.put("product_id", str(p.get("product_id")));
                op.put("product_ext_id", str(ext.get("product_ext_id")));
                op.put("product_name", p.get("product_name"));
                op.put("spec_name", str(ext.get("spec_name")));
                op.put("num", String.valueOf(n));
                op.put("sell_price", money(price));
                op.put("score", money(num(ext.get("score"))));
                op.put("image", p.get("image"));
                op.put("logistics_type", o.get("logistics_type"));
                r.store.insert("order_product", op);
                // Totals are kept as formatted strings and parsed again for each line.
                // Stock_virtual on the spec row drops by n, and the product's sell_num rises by n.
                o.put("number_total", String.valueOf((long) num(o.get("number_total")) + n));
                o.put("sell_price_total", money(num(o.get("sell_price_total")) + price * n));
                o.put("score_total", money(num(o.get("score_total")) + num(ext.get("score")) * n));
                ext.put("stock_virtual", String.valueOf((long) (num(ext.get("stock_virtual")) - n)));
                p.put("sell_num", (long) num(p.get("sell_num")) + n);
                // With buy_type "2", the caller's cart line for this spec is removed once it is
                // ordered.
                if ("2".equals(r.p("buy_type"))) {
                    Map<String, Object> cartLine = cartLine(r, user, str(ext.get("product_ext_id")));
                    if (cartLine != null) {
                        r.store.table("cart").remove(cartLine);
                    }
                }
            }
            // The coupon is marked used, and its whole amount comes off the first shop's order
            // only, floored at 0: a 30.00 total with a 50 coupon becomes "0.00".
            if (coupon != null) {
                coupon.put("status", "1");
                Map<String, Object> first = orders.values().iterator().next();
                first.put("coupon_id", str(coupon.get("id")));
                first.put("sell_price_total", money(Math.max(0, num(first.get("sell_price_total")) - num(coupon.get("amount")))));
            }
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> o : orders.values()) {
                ids.add(str(o.get("id")));
            }
            // The data is the new order ids joined by commas, one per shop.
            return ShopServer.ok(String.join(",", ids));
        });

        // Pickup points of the shop whose user id is suid.
        s.on("buyer/order/GetZitiList", r -> ShopServer.ok(clean(r.store.where("ziti", "user_id", r.p("suid")))));
    }

    // ---------------------------------------------------------------- flash sales

    static void promotions(ShopServer s) {
        s.on("buyer/groupbuy/Lists", r -> {
            long now = System.currentTimeMillis() / 1000;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : r.store.table("groupbuy")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) clean(g);
                // begin_time and end_time go out as whole seconds, together with current_time in
                // seconds from this server.
                m.put("begin_time", (long) num(g.get("begin_time")));
                m.put("end_time", (long) num(g.get("end_time")));
                m.put("current_time", now);
                list.add(m);
            }
            return ShopServer.ok(page(list, r.i("page", 1)));
        });
    }

    // ---------------------------------------------------------------- receipt codes and quick orders

    static void receipts(ShopServer s) {
        // a personal receipt code: paying it creates a quick order for this user with the amount and remark
        s.on("user/quickorder/CreateQrcode", r -> receiptCode(r, "user", r.p("remark")));
        // a shop's fixed-amount code: "fixed" is the part of the total that gets no discount
        s.on("supply/quickorder/CreateQrcode", r -> receiptCode(r, "supply", r.p("fixed")));

        s.on("user/quickorder/GetQuickOrderList", r -> {
            Map<String, Object> user = r.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            List<Object> rows = new ArrayList<>();
            double paid = 0;
            // Lists quick orders paid to the caller, walking the store list backwards so the last
            // stored comes first. pay_sum adds price_pay over every paid (status "1") order,
            // whatever the pay filter.
            List<Map<String, Object>> mine = r.store.where("quick_order", "payee_id", user.get("id"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                Map<String, Object> q = mine.get(i);
                paid += "1".equals(str(q.get("status"))) ? num(q.get("price_pay")) : 0;
                // With pay "2" only paid rows are kept, and with any other non-empty value only
                // unpaid ones. The == compares the two booleans.
                if (empty(r.p("pay")) || "2".equals(r.p("pay")) == "1".equals(str(q.get("status")))) {
                    // the "my" area's quick-pay records (RapidPayBean) also read the payer's name and logo, tname, pay_no, price_discount
                    Map<String, Object> row = new LinkedHashMap<>(q);
                    Map<String, Object> payer = r.store.find("user", "id", q.get("user_id"));
                    row.put("name", payer == null ? "" : str(payer.get("nickname")));
                    row.put("logo", payer == null ? "" : str(payer.get("avatar")));
                    row.put("tname", "quick_order");
                    row.put("pay_no", str(q.get("order_no")));
                    // For orders made by CreateQuickOrder, price_pay equals price_total, so this
                    // gives "0.00".
                    row.put("price_discount", money(num(q.get("price_total")) - num(q.get("price_pay"))));
                    rows.add(row);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pay_sum", money(paid));
            m.put("list", page(rows, r.i("page", 1)));
            return ShopServer.ok(m);
        });

        s.on("buyer/quickorder/CreateQuickOrder", r -> {
            Map<String, Object> user = r.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            // a shop (supply_name = its user id) or a person (uid = user name)
            String payee = r.p("supply_name");
            if (empty(payee)) {
                Map<String, Object> person = r.store.find("user", "username", r.p("uid"));
                // An unknown user name leaves payee null, and the payee check below fails.
                payee = person == null ? null : str(person.get("id"));
            }
            // pay_total wins over total when both are sent.
            String total = empty(r.p("pay_total")) ? r.p("total") : r.p("pay_total");
            // The payee must be a user id or own a store row, and the amount must be above zero.
            // price_pay is set to the full total, so no discount is applied here.
            if (empty(payee) || (r.store.find("user", "id", payee) == null && store(r, payee) == null)) {
                return ShopServer.fail("收款方不存在");
            }
            if (num(total) <= 0) {
                return ShopServer.fail("请输入付款金额");
            }
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("order_no", "Q" + System.currentTimeMillis());
            q.put("user_id", str(user.get("id")));
            q.put("payee_id", payee);
            q.put("price_total", money(num(total)));
            q.put("price_fixed", money(num(r.p("price_fixed"))));
            q.put("price_pay", money(num(total)));
            q.put("remark", empty(r.p("remark")) ? "" : r.p("remark"));
            q.put("status", "0");
            q.put("pay_time", 0);
            r.store.insert("quick_order", q);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_id", str(q.get("id")));
            m.put("table_name", "quick_order");
            return ShopServer.ok(m);
        });
    }

    /**
     * Shared by both CreateQrcode routes: kind is "user" or "supply", and note is what that route
     * passes. The code text joins kind, user id, the new row's id and the formatted total with
     * colons, e.g. "receipt:user:7:3:25.00" for a total of 25 from user 7.
     */
    static Object receiptCode(ShopServer.Req r, String kind, String note) {
        Map<String, Object> user = r.user();
        if (user == null) {
            return ShopServer.fail("请先登录");
        }
        if (num(r.p("total")) <= 0) {
            return ShopServer.fail("请输入金额");
        }
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("user_id", str(user.get("id")));
        code.put("kind", kind);
        code.put("total", money(num(r.p("total"))));
        code.put("note", note == null ? "" : note);
        r.store.insert("receipt_code", code);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("qrcode", "receipt:" + kind + ":" + str(user.get("id")) + ":" + str(code.get("id")) + ":" + code.get("total"));
        return ShopServer.ok(m);
    }
}
