/*
 * Shop server stand-in: buyer orders (list, detail, cancel, refund, receipt, remind, return, logistics),
 * ratings and follow-up ratings, invoices, favourites, browsing history, notice detail.
 *
 * Tables: order (one row per order: user_id, status 0 unpaid / 1 paid / 2 shipped / 3 received / 4 closed /
 * 5 refund or return requested, money and time fields), order_product (order_id, product lines),
 * express (order_id, time, context: tracking entries), evaluation (one per rated order_product),
 * order_reject (return requests), reject_reason, invoice (user_id, order_no, the header fields).
 */
package server;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers request handlers on a ShopServer for buyer orders, ratings, invoices, favourites and
 * history, offline shops and affiliate items; each handler reads and edits rows of r.store in
 * place and answers through ShopServer.ok or ShopServer.fail. Order status moves go through
 * change, which uses myOrder to fetch the order named by the request's id and check that it
 * belongs to the logged-in user, then checks its status before a lambda edits the row or refuses
 * with a message. Flags written on rows, such as is_eval, is_open_invoice, is_remind and
 * zhui_content, make a repeated request fail. Lists are filtered, walked in reverse or sorted as
 * asked, then cut by page into slices of PAGE_SIZE, with the page clamped to at least 1 and an
 * empty slice past the end. Row values may be strings or numbers, so str and num normalise them:
 * num turns anything unparsable into 0, str prints whole doubles without a fraction, and times are
 * Unix seconds from now.
 */
public final class EndpointsOrders {
    static final int PAGE_SIZE = 10;
    static final String[] STATUS_NAMES = {"待付款", "待发货", "待收货", "已完成", "已关闭", "退款/退货中"};

    private EndpointsOrders() {
    }

    public static void register(ShopServer s) {
        orders(s);
        evaluations(s);
        invoices(s);
        mine(s);
        offline(s);
        tbk(s);
    }

    // ---------------------------------------------------------------- orders

    static void orders(ShopServer s) {
        s.on("buyer/order/GetOrderList", r -> {
            Map<String, Object> user = r.user();
            if (user == null) return ShopServer.fail("请先登录");
            String key = r.p("orderStatus");
            String type = r.p("active");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> mine = r.store.where("order", "user_id", user.get("id"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                Map<String, Object> o = mine.get(i);
                if (!empty(type) && !"null".equals(type) && !type.equals(str(o.get("order_type")))) continue;
                if (matches(o, key)) rows.add(orderInfo(r, o));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", page(rows, r.i("page", 1)));
            return ShopServer.ok(data);
        });
        s.on("buyer/order/View", r -> {
            Map<String, Object> o = myOrder(r);
            if (o == null) return ShopServer.fail("订单不存在");
            Map<String, Object> logistics = new LinkedHashMap<>();
            logistics.put("rec_name", o.get("rec_name"));
            logistics.put("rec_tel", o.get("rec_tel"));
            logistics.put("rec_addr", o.get("rec_addr"));
            Map<String, Object> supply = new LinkedHashMap<>();
            Map<String, Object> st = r.store.find("store", "user_id", o.get("supply_id"));
            supply.put("name", st != null ? st.get("name") : o.get("supply_name"));
            supply.put("tel", st != null ? st.get("tel") : "");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("logistics", logistics);
            data.put("supply", supply);
            data.put("order", orderInfo(r, o));
            data.put("orderStatus", statusName(o));
            data.put("order_list", products(r, o));
            return ShopServer.ok(data);
        });
        s.on("buyer/order/CloseOrder", r -> change(r, "0", o -> {
            o.put("status", "4");
            return null;
        }, "只能取消待付款的订单"));
        s.on("buyer/order/Refund", r -> change(r, "1", o -> {
            if (!"1".equals(str(o.get("is_refund")))) return "该订单不能退款";
            o.put("status", "5");
            o.put("app_time", now());
            return null;
        }, "只能对待发货的订单退款"));
        s.on("buyer/order/RemindOrderSend", r -> change(r, "1", o -> {
            if ("1".equals(str(o.get("is_remind")))) return "已提醒过卖家";
            o.put("is_remind", "1");
            return null;
        }, "只能提醒待发货的订单"));
        s.on("buyer/order/Receipt", r -> {
            Map<String, Object> user = r.user();
            if (user == null) return ShopServer.fail("请先登录");
            if (!md5(str(user.get("pay_password"))).equals(r.p("pay_pwd"))) return ShopServer.fail("支付密码错误");
            return change(r, "2", o -> {
                o.put("status", "3");
                o.put("confirm_time", now());
                return null;
            }, "只能确认待收货的订单");
        });
        s.on("buyer/order/GetRefundReasonConf", r -> ShopServer.ok(r.store.table("reject_reason")));
        s.on("buyer/order/Reject", r -> {
            Map<String, Object> o = myOrder(r);
            if (o == null) return ShopServer.fail("订单不存在");
            String status = str(o.get("status"));
            if (!"2".equals(status) && !"3".equals(status)) return ShopServer.fail("该订单不能退货");
            if (r.store.find("reject_reason", "flag", r.p("reason")) == null) return ShopServer.fail("请选择退货原因");
            BigDecimal money;
            try {
                money = new BigDecimal(r.p("money"));
            } catch (Exception e) {
                return ShopServer.fail("请输入正确的金额");
            }
            if (money.signum() <= 0 || money.compareTo(new BigDecimal(str(o.get("sell_price_total")))) > 0) {
                return ShopServer.fail("退款金额不能超过订单金额");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("order_id", o.get("id"));
            row.put("reason", r.p("reason"));
            row.put("money", money.toPlainString());
            row.put("remark", r.p("remark") == null ? "" : r.p("remark"));
            row.put("w_time", now());
            r.store.insert("order_reject", row);
            o.put("status", "5");
            o.put("return_time", now());
            return ShopServer.ok(null);
        });
        s.on("buyer/order/Express", r -> {
            Map<String, Object> o = myOrder(r);
            if (o == null) return ShopServer.fail("订单不存在");
            Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            List<Map<String, Object>> entries = r.store.where("express", "order_id", o.get("id"));
            for (int i = entries.size() - 1; i >= 0; i--) {
                Map<String, Object> e = entries.get(i);
                long time = (long) num(e.get("time"));
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("time", time);
                info.put("context", e.get("context"));
                byDay.computeIfAbsent(day.format(new Date(time * 1000L)), k -> new ArrayList<>()).add(info);
            }
            List<Map<String, Object>> lines = products(r, o);
            Map<String, Object> productInfo = new LinkedHashMap<>();
            productInfo.put("number_total", str(o.get("number_total")));
            productInfo.put("image", lines.isEmpty() ? "" : lines.get(0).get("image"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", entries.isEmpty() ? "暂无物流信息" : statusName(o));
            data.put("company", o.get("express_company"));
            data.put("tel", o.get("express_tel"));
            data.put("no", o.get("express_no"));
            data.put("product_info", productInfo);
            data.put("express", byDay);
            return ShopServer.ok(data);
        });
        s.on("buyer/order/GetOrderNum", r -> {
            Map<String, Object> user = r.user();
            if (user == null) return ShopServer.fail("请先登录");
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"waitPay", "waitSend", "waitConfirm", "waitRate"}) {
                int n = 0;
                for (Map<String, Object> o : r.store.where("order", "user_id", user.get("id"))) {
                    if (matches(o, key)) n++;
                }
                data.put(key, n);
            }
            return ShopServer.ok(data);
        });
    }

    interface Change {
        String apply(Map<String, Object> order);
    }

    /** Changes one of the user's orders that is in the given status; the change may refuse with a message. */
    static Map<String, Object> change(ShopServer.Req r, String status, Change c, String wrongStatus) {
        Map<String, Object> o = myOrder(r);
        if (o == null) return ShopServer.fail("订单不存在");
        if (!status.equals(str(o.get("status")))) return ShopServer.fail(wrongStatus);
        String error = c.apply(o);
        return error == null ? ShopServer.ok(null) : ShopServer.fail(error);
    }

    static boolean matches(Map<String, Object> o, String key) {
        String status = str(o.get("status"));
        if (key == null || key.isEmpty() || "null".equals(key)) return true;
        switch (key) {
            case "waitPay":
                return "0".equals(status);
            case "waitSend":
                return "1".equals(status);
            case "waitConfirm":
                return "2".equals(status);
            case "waitRate":
                return "3".equals(status) && !"1".equals(str(o.get("is_eval")));
            case "success":
                return "3".equals(status);
            default:
                return false;
        }
    }

    static Map<String, Object> myOrder(ShopServer.Req r) {
        Map<String, Object> user = r.user();
        Map<String, Object> o = r.store.find("order", "id", r.p("id"));
        return user == null || o == null || !ShopServer.Store.same(o.get("user_id"), user.get("id")) ? null : o;
    }

    static String statusName(Map<String, Object> o) {
        int status = (int) num(o.get("status"));
        return status >= 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "";
    }

    /** An order as the app reads it (com.shop.app.pojo.Order.OrderInfo). */
    static Map<String, Object> orderInfo(ShopServer.Req r, Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.get("id"));
        m.put("orderNo", o.get("order_no"));
        m.put("status", (int) num(o.get("status")));
        m.put("statusname", statusName(o));
        m.put("supplyId", o.get("supply_id"));
        m.put("supplyName", o.get("supply_name"));
        m.put("supplyUsername", o.get("supply_username"));
        m.put("numberTotal", str(o.get("number_total")));
        m.put("scoreTotal", o.get("score_total") == null ? "0" : str(o.get("score_total")));
        m.put("sellPriceTotal", str(o.get("sell_price_total")));
        m.put("yunfei", o.get("yunfei") == null ? "0.00" : str(o.get("yunfei")));
        m.put("desc", o.get("desc"));
        for (String[] t : new String[][]{{"wTime", "w_time"}, {"payTime", "pay_time"}, {"transTime", "trans_time"},
                {"appTime", "app_time"}, {"returnTime", "return_time"}, {"confirm_time", "confirm_time"}}) {
            m.put(t[0], (long) num(o.get(t[1])));
        }
        m.put("isRefund", (int) num(o.get("is_refund")));
        m.put("is_remind", (int) num(o.get("is_remind")));
        m.put("is_eval", (int) num(o.get("is_eval")));
        m.put("is_open_invoice", (int) num(o.get("is_open_invoice")));
        m.put("fill_price_difference_status", 0);
        m.put("ext", products(r, o));
        return m;
    }

    /** The order's lines as the app reads them (com.shop.app.pojo.Order.OrderProduct). */
    static List<Map<String, Object>> products(ShopServer.Req r, Map<String, Object> o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : r.store.where("order_product", "order_id", o.get("id"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            BigDecimal num = new BigDecimal(str(p.get("num")));
            BigDecimal price = new BigDecimal(str(p.get("sell_price")));
            BigDecimal score = new BigDecimal(p.get("score") == null ? "0" : str(p.get("score")));
            m.put("id", p.get("id"));
            m.put("orderId", o.get("id"));
            m.put("productId", p.get("product_id"));
            m.put("productExtId", p.get("product_ext_id"));
            m.put("productName", p.get("product_name"));
            m.put("specName", p.get("spec_name"));
            m.put("productNum", str(p.get("num")));
            m.put("score", score.toPlainString());
            m.put("scoreTotal", score.multiply(num).toPlainString());
            m.put("sellPrice", price.toPlainString());
            m.put("sellPriceTotal", price.multiply(num).toPlainString());
            m.put("image", p.get("image"));
            m.put("active", p.get("active") == null ? "" : p.get("active"));
            m.put("logisticsType", p.get("logistics_type"));
            m.put("can_refund", -1);
            m.put("eval_id", p.get("eval_id"));
            m.put("is_zhui", (int) num(p.get("is_zhui")));
            out.add(m);
        }
        return out;
    }

    // ---------------------------------------------------------------- ratings

    static void evaluations(ShopServer s) {
        s.on("buyer/evaluate/AddEvaluation", r -> {
            Map<String, Object> o = myOrder(r);
            if (o == null) return ShopServer.fail("订单不存在");
            if (!"3".equals(str(o.get("status"))) || "1".equals(str(o.get("is_eval")))) return ShopServer.fail("该订单不能评价");
            List<Map<String, Object>> contents = ShopServer.GSON.fromJson(r.p("eva"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (contents == null || contents.isEmpty()) return ShopServer.fail("请填写评价内容");
            for (Map<String, Object> c : contents) {
                Map<String, Object> line = r.store.find("order_product", "id", c.get("oeid"));
                if (line == null || !ShopServer.Store.same(line.get("order_id"), o.get("id"))) return ShopServer.fail("商品不在该订单中");
            }
            for (Map<String, Object> c : contents) {
                Map<String, Object> line = r.store.find("order_product", "id", c.get("oeid"));
                Map<String, Object> row = new LinkedHashMap<>(c);
                row.put("order_id", o.get("id"));
                row.put("product_id", line.get("product_id"));
                row.put("user_id", o.get("user_id"));
                row.put("w_time", now());
                r.store.insert("evaluation", row);
                line.put("eval_id", row.get("id"));
                line.put("is_zhui", "0");
            }
            o.put("is_eval", "1");
            return ShopServer.ok(null);
        });
        s.on("buyer/evaluate/GetEvaluation", r -> {
            Map<String, Object> o = myOrder(r);
            if (o == null) return ShopServer.fail("订单不存在");
            return ShopServer.ok(r.store.where("evaluation", "order_id", o.get("id")));
        });
        s.on("buyer/evaluate/ZhuiEvaluation", r -> {
            String error = zhui(r, r.p("eval_id"), r.p("zhui_content"), r.p("zhui_img"));
            return error == null ? ShopServer.ok(null) : ShopServer.fail(error);
        });
        s.on("buyer/evaluate/ZhuiEvaluations", r -> {
            List<Map<String, Object>> items = ShopServer.GSON.fromJson(r.p("eva_exts"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (items == null || items.isEmpty()) return ShopServer.fail("请填写追评内容");
            for (Map<String, Object> item : items) {
                String error = zhui(r, str(item.get("eval_id")), str(item.get("zhui_content")), item.get("zhui_img") == null ? "" : str(item.get("zhui_img")));
                if (error != null) return ShopServer.fail(error);
            }
            return ShopServer.ok(null);
        });
    }

    /** Adds a follow-up to one of the user's ratings that has none yet. */
    static String zhui(ShopServer.Req r, String evalId, String content, String images) {
        Map<String, Object> user = r.user();
        Map<String, Object> e = r.store.find("evaluation", "id", evalId);
        if (user == null || e == null || !ShopServer.Store.same(e.get("user_id"), user.get("id"))) return "评价不存在";
        if (empty(content)) return "请填写追评内容";
        if (!empty(str(e.get("zhui_content")))) return "已追评过";
        e.put("zhui_content", content);
        e.put("zhui_img", images == null ? "" : images);
        e.put("zhui_time", now());
        for (Map<String, Object> line : r.store.where("order_product", "eval_id", evalId)) {
            line.put("is_zhui", "1");
        }
        return null;
    }

    // ---------------------------------------------------------------- invoices

    static final String[] INVOICE_FIELDS = {"type", "header", "tax_no", "bank_name", "bank_account", "license_address", "company_phone"};

    static void invoices(ShopServer s) {
        s.on("user/invoice/HeaderLast", r -> {
            Map<String, Object> user = r.user();
            if (user == null) return ShopServer.fail("请先登录");
            List<Map<String, Object>> mine = r.store.where("invoice", "user_id", user.get("id"));
            return ShopServer.ok(mine.isEmpty() ? null : invoice(mine.get(mine.size() - 1)));
        });
        s.on("user/invoice/InvoiceApply", r -> {
            Map<String, Object> user = r.user();
            if (user == null) return ShopServer.fail("请先登录");
            Map<String, Object> o = r.store.find("order", "order_no", r.p("order_no"));
            if (o == null || !ShopServer.Store.same(o.get("user_id"), user.get("id"))) return ShopServer.fail("订单不存在");
            if (!"0".equals(str(o.get("is_open_invoice")))) return ShopServer.fail("该订单已申请过发票");
            String type = r.p("type");
            if (!"1".equals(type) && !"2".equals(type)) return ShopServer.fail("请选择发票类型");
            if (empty(r.p("header"))) return ShopServer.fail("请填写发票抬头");
            if ("2".equals(type) && (empty(r.p("tax_no")) || empty(r.p("bank_name")) || empty(r.p("bank_account"))
                    || empty(r.p("license_address")) || empty(r.p("company_phone")))) {
                return ShopServer.fail("请填写完整的单位开票信息");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", user.get("id"));
            row.put("order_no", o.get("order_no"));
            for (String f : INVOICE_FIELDS) {
                row.put(f, "1".equals(type) && !"type".equals(f) && !"header".equals(f) ? "" : r.p(f));
            }
            r.store.insert("invoice", row);
            o.put("is_open_invoice", "1");
            return ShopServer.ok(null);
        });
        s.on("user/invoice/InvoiceApplyView", r -> {
            Map<String, Object> user = r.user();
            if (user == null) return ShopServer.fail("请先登录");
            for (Map<String, Object> row : r.store.where("invoice", "order_no", r.p("order_no"))) {
                if (ShopServer.Store.same(row.get("user_id"), user.get("id"))) return ShopServer.ok(invoice(row));
            }
            return ShopServer.fail("发票不存在");
        });
    }

    static Map<String, Object> invoice(Map<String, Object> row) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_no", row.get("order_no"));
        for (String f : INVOICE_FIELDS) {
            m.put(f, "type".equals(f) ? (Object) (int) num(row.get(f)) : row.get(f));
        }
        return m;
    }

    // ---------------------------------------------------------------- favourites, history, notices, mall counts

    static void mine(ShopServer s) {
        // favType 0: products (product_id, product_name, image, sell_price); 1: shops (user_id, name, logo)
        s.on("user/favorite/Lists", r -> {
            Map<String, Object> user = r.user();
            if (user == null) return ShopServer.fail("请先登录");
            String type = r.p("favType");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : r.store.where("favorite", "user_id", user.get("id"))) {
                if (!ShopServer.Store.same(f.get("fav_type"), type)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", f.get("id"));
                if ("0".equals(type)) {
                    Map<String, Object> p = r.store.find("product", "product_id", f.get("fav_id"));
                    if (p == null) continue;
                    m.put("product_id", p.get("product_id"));
                    m.put("product_name", p.get("product_name"));
                    m.put("image", p.get("image"));
                    m.put("sell_price", p.get("sell_price"));
                } else {
                    Map<String, Object> st = r.store.find("store", "user_id", f.get("fav_id"));
                    if (st == null) continue;
                    m.put("user_id", st.get("user_id"));
                    m.put("name", st.get("name"));
                    m.put("logo", st.get("logo"));
                }
                rows.add(m);
            }
            return ShopServer.ok(page(rows, r.i("page", 1)));
        });
        // history rows: user_id, type "0" product / "1" shop, data_id, w_time (seconds); newest first
        s.on("user/history/Lists", r -> {
            Map<String, Object> user = r.user();
            if (user == null) return ShopServer.fail("请先登录");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> mine = r.store.where("history", "user_id", user.get("id"));
            mine.sort((a, b) -> Double.compare(num(b.get("w_time")), num(a.get("w_time"))));
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            for (Map<String, Object> h : mine) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", h.get("id"));
                m.put("type", str(h.get("type")));
                m.put("data_id", h.get("data_id"));
                m.put("w_time", day.format(new Date((long) num(h.get("w_time")) * 1000L)));
                if ("0".equals(str(h.get("type")))) {
                    Map<String, Object> p = r.store.find("product", "product_id", h.get("data_id"));
                    if (p == null) continue;
                    Map<String, Object> st = r.store.find("store", "user_id", p.get("user_id"));
                    m.put("product_name", p.get("product_name"));
                    m.put("product_image", p.get("image"));
                    m.put("product_price", p.get("sell_price"));
                    m.put("product_market_price", p.get("market_price"));
                    m.put("product_supply_name", st == null ? "" : st.get("name"));
                    m.put("active", "");
                } else {
                    Map<String, Object> st = r.store.find("store", "user_id", h.get("data_id"));
                    if (st == null) continue;
                    m.put("supply_id", st.get("user_id"));
                    m.put("supply_name", st.get("name"));
                    m.put("supply_logo", st.get("logo"));
                }
                rows.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", page(rows, r.i("page", 1)));
            return ShopServer.ok(data);
        });
        s.on("user/history/Delete", r -> {
            Map<String, Object> user = r.user();
            if (user == null) return ShopServer.fail("请先登录");
            List<String> deleted = new ArrayList<>();
            for (String id : str(r.p("ids")).split(",")) {
                Map<String, Object> h = r.store.find("history", "id", id.trim());
                if (h != null && ShopServer.Store.same(h.get("user_id"), user.get("id"))) {
                    r.store.table("history").remove(h);
                    deleted.add(id.trim());
                }
            }
            return deleted.isEmpty() ? ShopServer.fail("记录不存在") : ShopServer.ok(deleted);
        });
        s.on("basic/notice/Detail", r -> {
            Map<String, Object> n = r.store.find("notice", "id", r.p("id"));
            return n == null ? ShopServer.fail("公告不存在") : ShopServer.ok(n);
        });
        s.on("basic/product/GetMallNum", r -> {
            List<Map<String, Object>> products = r.store.table("product");
            long today = System.currentTimeMillis() / 1000 - 24 * 3600;
            int fresh = 0;
            List<Object> images = new ArrayList<>();
            for (Map<String, Object> p : products) {
                if ("1".equals(str(p.get("is_new"))) || num(p.get("w_time")) > today) fresh++;
                if (images.size() < 3) images.add(p.get("image"));
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("product_total", String.valueOf(products.size()));
            count.put("product_new_total", String.valueOf(fresh));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("product_count", count);
            data.put("product_images", images);
            return ShopServer.ok(data);
        });
    }

    // ---------------------------------------------------------------- offline shops

    static void offline(ShopServer s) {
        s.on("supply/industry/Lists", r -> ShopServer.ok(r.store.table("industry")));
        // sub-industries of one industry (table industry_sub: category_id, category_name, industry_id)
        s.on("supply/industry/SubLists", r -> {
            Map<String, Object> industry = r.store.find("industry", "id", r.p("industry_id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("industry_name", industry == null ? "全部" : industry.get("name"));
            data.put("list", empty(r.p("industry_id")) ? r.store.table("industry_sub") : r.store.where("industry_sub", "industry_id", r.p("industry_id")));
            return ShopServer.ok(data);
        });
        s.on("atds/index/GetTopGgs", r -> ShopServer.ok(r.store.where("atvert", "flag", "offline_top")));
        s.on("atds/index/GetMiddleGgs", r -> ShopServer.ok(r.store.where("atvert", "flag", "offline_middle")));
        // the filters of the shop lists: provinces with their cities, and the sort options
        s.on("supply/supply/GetListsFileterConditions", r -> {
            List<Map<String, Object>> provinces = new ArrayList<>();
            for (Map<String, Object> p : r.store.where("area", "type", "province")) {
                Map<String, Object> m = popBean(p, 1);
                List<Map<String, Object>> cities = new ArrayList<>();
                cities.add(popBean(Map.of("code", "", "name", "全部"), 2)); // row 0 is "all": the popup reports no district for it
                for (Map<String, Object> c : r.store.where("area", "pcode", p.get("code"))) {
                    cities.add(popBean(c, 2));
                }
                m.put("_child", cities);
                provinces.add(m);
            }
            List<Map<String, Object>> sorters = new ArrayList<>();
            String[] names = {"距离最近", "销量最高", "人气最高"};
            for (int i = 0; i < names.length; i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", names[i]);
                m.put("value", String.valueOf(i + 1));
                m.put("ischoose", 0);
                sorters.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("area", provinces);
            data.put("sorter", sorters);
            return ShopServer.ok(data);
        });
        // shops by industry, sub-industry (the industry it belongs to), keyword, city and district (in the address);
        // sort 1 distance from user_position, 2 sales, 3 favourites
        s.on("supply/supply/GuessYouLikeLists", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> st : r.store.table("store")) {
                if (!empty(r.p("industry_id")) && !ShopServer.Store.same(st.get("industry_id"), r.p("industry_id"))) continue;
                Map<String, Object> sub = empty(r.p("category_id")) ? null : r.store.find("industry_sub", "category_id", r.p("category_id"));
                if (sub != null && !ShopServer.Store.same(st.get("industry_id"), sub.get("industry_id"))) continue;
                if (!empty(r.p("keyword")) && !str(st.get("name")).contains(r.p("keyword"))) continue;
                if (!empty(r.p("city")) && !str(st.get("address")).contains(r.p("city").replace("市", ""))) continue;
                if (!empty(r.p("region")) && !str(st.get("address")).contains(r.p("region"))) continue;
                Map<String, Object> m = new LinkedHashMap<>(st);
                m.put("lat", num(st.get("lat")));
                m.put("lng", num(st.get("lng")));
                rows.add(m);
            }
            String sort = r.p("sort");
            if ("1".equals(sort)) {
                Map<String, Object> at = null;
                try {
                    at = ShopServer.GSON.fromJson(r.p("user_position"), new TypeToken<Map<String, Object>>() {
                    }.getType());
                } catch (Exception ignored) {
                }
                if (at != null) {
                    double lat = num(at.get("latitude")), lng = num(at.get("longitude"));
                    rows.sort((a, b) -> Double.compare(dist(a, lat, lng), dist(b, lat, lng)));
                }
            } else if ("2".equals(sort) || "3".equals(sort)) {
                String key = "2".equals(sort) ? "sell_num" : "fav_num";
                rows.sort((a, b) -> Double.compare(num(b.get(key)), num(a.get(key))));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", page(rows, r.i("page", 1)));
            return ShopServer.ok(data);
        });
        // a shop's album (table supply_album: supply_id, image) and its products for the shop page
        s.on("supply/album/GetSupplyAlbumImageCount", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", String.valueOf(r.store.where("supply_album", "supply_id", r.p("supplyid")).size()));
            return ShopServer.ok(data);
        });
        s.on("product/product/GuessYouLikeLists", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : r.store.where("product", "user_id", r.p("supplyid"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("product_id", p.get("product_id"));
                m.put("product_name", p.get("product_name"));
                m.put("image_thumb", p.get("image"));
                m.put("sell_price", p.get("sell_price"));
                m.put("look_num", str(p.get("look_num")));
                rows.add(m);
            }
            return ShopServer.ok(page(rows, r.i("page", 1)));
        });
        // the flash-sale products of the store pages (the groupbuy rows)
        s.on("supply/shareorder/Lists", r -> {
            long nowSec = System.currentTimeMillis() / 1000;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : r.store.table("groupbuy")) {
                Map<String, Object> m = new LinkedHashMap<>(g);
                m.put("remain", (int) num(g.get("remain")));
                m.put("begin_time", (long) num(g.get("begin_time")));
                m.put("end_time", (long) num(g.get("end_time")));
                m.put("current_time", nowSec);
                rows.add(m);
            }
            return ShopServer.ok(page(rows, r.i("page", 1)));
        });
        // ticket check at the shop: table ticket (ticket_no, status 0 unused / 1 used)
        s.on("supply/order/UseTicket", r -> {
            Map<String, Object> t = r.store.find("ticket", "ticket_no", r.p("ticket_no"));
            if (t == null) return ShopServer.fail("券码不存在");
            if ("1".equals(str(t.get("status")))) return ShopServer.fail("券码已使用");
            t.put("status", "1");
            t.put("use_time", now());
            return ShopServer.ok(null);
        });
        // the offline cart's order: product_list [{product_id, num}] of one shop -> an unpaid order
        s.on("buyer/waimaiorder/Create", r -> {
            Map<String, Object> user = r.user();
            if (user == null) return ShopServer.fail("请先登录");
            Map<String, Object> st = r.store.find("store", "user_id", r.p("supply_id"));
            if (st == null) return ShopServer.fail("店铺不存在");
            List<Map<String, Object>> lines = ShopServer.GSON.fromJson(r.p("product_list"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (lines == null || lines.isEmpty()) return ShopServer.fail("请选择商品");
            BigDecimal total = BigDecimal.ZERO;
            int count = 0;
            for (Map<String, Object> l : lines) {
                Map<String, Object> p = r.store.find("product", "product_id", l.get("product_id"));
                int n = (int) num(l.get("num"));
                if (p == null || !ShopServer.Store.same(p.get("user_id"), st.get("user_id")) || n < 1) return ShopServer.fail("商品不存在");
                total = total.add(new BigDecimal(str(p.get("sell_price"))).multiply(BigDecimal.valueOf(n)));
                count += n;
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("order_no", "W" + System.currentTimeMillis());
            o.put("user_id", user.get("id"));
            o.put("status", "0");
            o.put("order_type", "waimai");
            o.put("supply_id", st.get("user_id"));
            o.put("supply_name", st.get("name"));
            o.put("number_total", String.valueOf(count));
            o.put("sell_price_total", total.setScale(2).toPlainString());
            o.put("w_time", now());
            r.store.insert("order", o);
            for (Map<String, Object> l : lines) {
                Map<String, Object> p = r.store.find("product", "product_id", l.get("product_id"));
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("order_id", o.get("id"));
                line.put("product_id", p.get("product_id"));
                line.put("product_name", p.get("product_name"));
                line.put("num", String.valueOf((int) num(l.get("num"))));
                line.put("sell_price", p.get("sell_price"));
                line.put("image", p.get("image"));
                r.store.insert("order_product", line);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ids", o.get("id"));
            data.put("tname", "waimai");
            return ShopServer.ok(data);
        });
    }

    static Map<String, Object> popBean(Map<String, Object> area, int type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", area.get("code"));
        m.put("name", area.get("name"));
        m.put("type", type);
        m.put("chose", 0);
        return m;
    }

    static double dist(Map<String, Object> shop, double lat, double lng) {
        double dLat = num(shop.get("lat")) - lat, dLng = num(shop.get("lng")) - lng;
        return dLat * dLat + dLng * dLng;
    }

    // ---------------------------------------------------------------- affiliate (TBK) products

    static void tbk(ShopServer s) {
        // table tbk_item: num_iid, title, pict_url, small_images (list), zk_final_price, coupon_final_price, coupon,
        // coupon_click_url, volume, profit, cid, brand_id, user_type (1 Tmall), video, desc_images
        ShopServer.Handler list = r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            // the category comes as cid, or as type on the product lists ("1" = the home's own list: all)
            String cid = !empty(r.p("cid")) ? r.p("cid") : "1".equals(r.p("type")) ? "" : r.p("type");
            for (Map<String, Object> t : r.store.table("tbk_item")) {
                if (!empty(cid) && !"0".equals(cid) && !ShopServer.Store.same(t.get("cid"), cid)) continue;
                if (!empty(r.p("keyword")) && !str(t.get("title")).contains(r.p("keyword"))) continue;
                if ("1".equals(r.p("is_tmall")) && !"1".equals(str(t.get("user_type")))) continue;
                if ("1".equals(r.p("has_coupon")) && num(t.get("coupon")) <= 0) continue;
                if (!empty(r.p("brand_id")) && !ShopServer.Store.same(t.get("brand_id"), r.p("brand_id"))) continue;
                rows.add(tbkItem(t));
            }
            String order = r.p("order_type");
            if ("rand".equals(order)) {
                java.util.Collections.shuffle(rows);
            } else if (!empty(order)) {
                String key = "tk_rate".equals(order) ? "profit" : "total_sales".equals(order) ? "volume" : "coupon_final_price";
                java.util.Comparator<Map<String, Object>> by = java.util.Comparator.comparingDouble(t -> num(t.get(key)));
                rows.sort("des".equals(r.p("order")) ? by.reversed() : by);
            }
            int limit = r.i("limit", PAGE_SIZE);
            int from = Math.min(rows.size(), (Math.max(r.i("page", 1), 1) - 1) * limit);
            return ShopServer.ok(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit))));
        };
        s.on("buyer/tbk/TaobaoGuessLike", list);
        s.on("buyer/tbk/TaobaoSearch", list);
        s.on("buyer/tbk/TaobaoDetail", r -> {
            Map<String, Object> t = r.store.find("tbk_item", "num_iid", r.p("num_iid"));
            if (t == null) return ShopServer.fail("商品不存在");
            Map<String, Object> m = tbkItem(t);
            Map<String, Object> user = r.user();
            boolean fav = false;
            if (user != null) {
                for (Map<String, Object> f : r.store.where("tbk_fav", "user_id", user.get("id"))) {
                    fav |= ShopServer.Store.same(f.get("num_iid"), t.get("num_iid"));
                }
            }
            m.put("is_fav", fav ? "1" : "0");
            return ShopServer.ok(m);
        });
        s.on("buyer/tbk/TaobaoItem", r -> {
            Map<String, Object> t = r.store.find("tbk_item", "num_iid", r.p("num_iid"));
            if (t == null) return ShopServer.fail("商品不存在");
            List<Map<String, Object>> images = new ArrayList<>();
            Object desc = t.get("desc_images");
            if (desc instanceof List) {
                for (Object url : (List<?>) desc) {
                    Map<String, Object> img = new LinkedHashMap<>();
                    img.put("imgUrl", url);
                    img.put("width", 750);
                    img.put("height", 750);
                    images.add(img);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("imgList", images);
            return ShopServer.ok(data);
        });
        s.on("buyer/tbk/TaobaoAddFav", r -> {
            Map<String, Object> user = r.user();
            if (user == null) return ShopServer.fail("请先登录");
            Map<String, Object> t = r.store.find("tbk_item", "num_iid", r.p("num_iid"));
            if (t == null) return ShopServer.fail("商品不存在");
            for (Map<String, Object> f : r.store.where("tbk_fav", "user_id", user.get("id"))) {
                if (ShopServer.Store.same(f.get("num_iid"), t.get("num_iid"))) return ShopServer.fail("已收藏");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", user.get("id"));
            for (String k : new String[]{"num_iid", "title", "pict_url", "zk_final_price", "coupon_final_price", "coupon", "coupon_click_url", "profit"}) {
                row.put(k, t.get(k));
            }
            r.store.insert("tbk_fav", row);
            return ShopServer.ok(row.get("id"));
        });
        // the share code of a product; profit is shown only to a promoter (user row's adzone_id)
        s.on("buyer/tbk/TaobaoTpwd", r -> {
            Map<String, Object> t = r.store.find("tbk_item", "num_iid", r.p("num_iid"));
            if (t == null) return ShopServer.fail("商品不存在");
            Map<String, Object> user = r.user();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pwd", "￥" + Long.toString(Math.abs(str(t.get("num_iid")).hashCode()), 36).toUpperCase() + "￥");
            m.put("pict_url", t.get("pict_url"));
            m.put("profit", t.get("profit"));
            m.put("profit_title", "预估收益：");
            m.put("my_adzone_id", user == null || user.get("adzone_id") == null ? "0" : str(user.get("adzone_id")));
            return ShopServer.ok(m);
        });
        s.on("buyer/tbk/TaobaoPromotionUrl", r -> {
            Map<String, Object> user = r.user();
            if (user == null) return ShopServer.fail("请先登录");
            return ShopServer.ok("https://s.click.taobao.com/promotion?uid=" + user.get("id"));
        });
    }

    static Map<String, Object> tbkItem(Map<String, Object> t) {
        Map<String, Object> m = new LinkedHashMap<>(t);
        Map<String, Object> images = new LinkedHashMap<>();
        images.put("string", t.get("small_images") == null ? new ArrayList<>() : t.get("small_images"));
        m.put("small_images", images);
        m.remove("desc_images");
        return m;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> page(List<Map<String, Object>> rows, int page) {
        int p = Math.max(page, 1);
        int from = Math.min(rows.size(), (p - 1) * PAGE_SIZE);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", rows.size());
        m.put("per_page", PAGE_SIZE);
        m.put("current_page", p);
        m.put("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
        return m;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.floor((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? "" : String.valueOf(o);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static double num(Object o) {
        try {
            return Double.parseDouble(String.valueOf(o));
        } catch (Exception e) {
            return 0;
        }
    }
}
