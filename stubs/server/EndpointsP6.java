/*
 * Shop server stand-in, part P6: buyer orders (list, detail, cancel, refund, receipt, remind, return, logistics),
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

public final class EndpointsP6 {
    static final int PAGE_SIZE = 10;
    static final String[] STATUS_NAMES = {"待付款", "待发货", "待收货", "已完成", "已关闭", "退款/退货中"};

    private EndpointsP6() {
    }

    public static void register(ShopServer s) {
        orders(s);
        evaluations(s);
        invoices(s);
        mine(s);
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
