/*
 * Shop server stand-in: articles and their comments, share data, affiliate (Taobao) favourites and the
 * AdaPay payment query.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EndpointsMisc {
    static final int PAGE_SIZE = 10;

    private EndpointsMisc() {
    }

    public static void register(ShopServer s) {
        articles(s);
        share(s);
        tbkFavourites(s);
        adapay(s);
        skills(s);
        ratings(s);
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page of rows, newest first, as {data: [...], current_page, total}. */
    static Map<String, Object> page(List<Map<String, Object>> rows, int page) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Long.compare(num(b.get("id")), num(a.get("id"))));
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        List<Map<String, Object>> out = from >= sorted.size() ? new ArrayList<>()
                : sorted.subList(from, Math.min(sorted.size(), from + PAGE_SIZE));
        return row("data", out, "current_page", page, "total", rows.size());
    }

    static long num(Object o) {
        try {
            return Long.parseLong(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String name(Map<String, Object> user) {
        return user == null ? "" : String.valueOf(user.get("nickname"));
    }

    static void bump(Map<String, Object> rowToCount, String key, int by) {
        rowToCount.put(key, String.valueOf(num(rowToCount.get(key)) + by));
    }

    // ---------------------------------------------------------------- articles

    static void articles(ShopServer s) {
        s.on("basic/article/Info", req -> {
            Map<String, Object> a = req.store.find("article", "id", req.p("id"));
            if (a == null) {
                return ShopServer.fail("文章不存在");
            }
            bump(a, "look_num", 1);
            return ShopServer.ok(articleOut(req, a));
        });
        s.on("user/article/Info", req -> {
            Map<String, Object> a = req.store.find("article", "id", req.p("id"));
            return a == null ? ShopServer.fail("文章不存在") : ShopServer.ok(a);
        });
        s.on("user/article/Lists", req -> {
            Map<String, Object> u = req.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            return ShopServer.ok(page(req.store.where("article", "user_id", u.get("id")), req.i("page", 1)));
        });
        s.on("user/grouparticle/ListsMy", req -> {
            Map<String, Object> u = req.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> a : req.store.where("article", "user_id", u.get("id"))) {
                if (!"0".equals(String.valueOf(a.get("group_id")))) {
                    mine.add(a);
                }
            }
            return ShopServer.ok(page(mine, req.i("page", 1)));
        });
        ShopServer.Handler add = req -> {
            Map<String, Object> u = req.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            if (empty(req.p("title")) || empty(req.p("content"))) {
                return ShopServer.fail("标题和内容不能为空");
            }
            Map<String, Object> a = req.store.insert("article", row("title", req.p("title"), "content", req.p("content"),
                    "cover", str(req.p("cover")), "group_id", empty(req.p("group_id")) ? "0" : req.p("group_id"),
                    "user_id", u.get("id"), "nickname", name(u), "look_num", "0", "like_num", "0", "remark_num", "0",
                    "add_time", now()));
            return ShopServer.ok(row("id", a.get("id")));
        };
        s.on("user/article/Add", add);
        s.on("user/grouparticle/Add", add);
        ShopServer.Handler edit = req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> a = req.store.find("article", "id", req.p("id"));
            if (u == null || a == null || !ShopServer.Store.same(a.get("user_id"), u.get("id"))) {
                return ShopServer.fail("无权修改该文章");
            }
            for (String k : new String[]{"title", "content", "cover", "group_id"}) {
                if (req.p(k) != null) {
                    a.put(k, req.p(k));
                }
            }
            return ShopServer.ok(row("id", a.get("id")));
        };
        s.on("user/article/Edit", edit);
        s.on("user/grouparticle/Edit", edit);
        s.on("user/article/Del", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> a = req.store.find("article", "id", req.p("id"));
            if (u == null || a == null || !ShopServer.Store.same(a.get("user_id"), u.get("id"))) {
                return ShopServer.fail("无权删除该文章");
            }
            req.store.table("article").remove(a);
            return ShopServer.ok(null);
        });
        s.on("basic/article/ArticleOperate", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> a = req.store.find("article", "id", req.p("article_id"));
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            if (a == null) {
                return ShopServer.fail("文章不存在");
            }
            // one vote per user and article: operate 1 sets type (1 up, 2 down) in place of any other, 0 takes it back
            for (Map<String, Object> v : req.store.where("article_vote", "article_id", a.get("id"))) {
                if (ShopServer.Store.same(v.get("user_id"), u.get("id"))
                        && ("1".equals(req.p("operate")) || ShopServer.Store.same(v.get("type"), req.p("type")))) {
                    req.store.table("article_vote").remove(v);
                }
            }
            if ("1".equals(req.p("operate"))) {
                req.store.insert("article_vote", row("article_id", a.get("id"), "user_id", u.get("id"), "type", req.p("type")));
            }
            return ShopServer.ok(votes(req, a));
        });
        s.on("basic/article/ArticleLike", req -> {
            String table = "reply".equals(req.p("type")) ? "article_reply" : "remark".equals(req.p("type")) ? "article_remark" : "article";
            Map<String, Object> r = req.store.find(table, "id", req.p("id"));
            if (r == null) {
                return ShopServer.fail("内容不存在");
            }
            bump(r, "like_num", 1);
            return ShopServer.ok(row("like_num", r.get("like_num")));
        });
        s.on("basic/article/ArticleRemark", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> a = req.store.find("article", "id", req.p("id"));
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            if (a == null || empty(req.p("content"))) {
                return ShopServer.fail("评论内容不能为空");
            }
            Map<String, Object> r = req.store.insert("article_remark", row("article_id", a.get("id"), "user_id", u.get("id"),
                    "nickname", name(u), "logo", str(u.get("avatar")), "content", req.p("content"), "like_num", "0",
                    "reply_num", "0", "w_time", now()));
            bump(a, "remark_num", 1);
            return ShopServer.ok(r);
        });
        s.on("basic/article/ArticleRemarkLists", req ->
                ShopServer.ok(page(req.store.where("article_remark", "article_id", req.p("id")), req.i("page", 1))));
        s.on("basic/article/ArticleRemarkInfo", req -> {
            Map<String, Object> r = req.store.find("article_remark", "id", req.p("id"));
            return r == null ? ShopServer.fail("评论不存在") : ShopServer.ok(r);
        });
        s.on("basic/article/ArticleRemarkDelete", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> r = req.store.find("article_remark", "id", req.p("id"));
            if (u == null || r == null || !ShopServer.Store.same(r.get("user_id"), u.get("id"))) {
                return ShopServer.fail("无权删除该评论");
            }
            req.store.table("article_remark").remove(r);
            req.store.table("article_reply").removeAll(req.store.where("article_reply", "remark_id", r.get("id")));
            Map<String, Object> a = req.store.find("article", "id", r.get("article_id"));
            if (a != null) {
                bump(a, "remark_num", -1);
            }
            return ShopServer.ok(null);
        });
        // a reply to a comment (id = comment) or to a reply (id = reply, answered in the same comment)
        s.on("basic/article/ArticleReply", req -> reply(req, req.store.find("article_remark", "id", req.p("id")), null));
        s.on("basic/article/ArticleReplyReply", req -> {
            Map<String, Object> to = req.store.find("article_reply", "id", req.p("id"));
            return reply(req, to == null ? null : req.store.find("article_remark", "id", to.get("remark_id")), to);
        });
        s.on("basic/article/ArticleReplyLists", req ->
                ShopServer.ok(page(req.store.where("article_reply", "remark_id", req.p("id")), req.i("page", 1))));
        s.on("basic/article/ArticleReplyDelete", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> r = req.store.find("article_reply", "id", req.p("id"));
            if (u == null || r == null || !ShopServer.Store.same(r.get("user_id"), u.get("id"))) {
                return ShopServer.fail("无权删除该回复");
            }
            req.store.table("article_reply").remove(r);
            Map<String, Object> remark = req.store.find("article_remark", "id", r.get("remark_id"));
            if (remark != null) {
                bump(remark, "reply_num", -1);
            }
            return ShopServer.ok(null);
        });
    }

    /** The article as the article page reads it (ArticleInfoBean): writer from the user table, time and votes. */
    static Map<String, Object> articleOut(ShopServer.Req req, Map<String, Object> a) {
        Map<String, Object> writer = req.store.find("user", "id", a.get("user_id"));
        Map<String, Object> m = new LinkedHashMap<>(a);
        m.put("author", name(writer));
        m.put("avatar", writer == null ? "" : str(writer.get("avatar")));
        m.put("w_time", a.get("add_time"));
        m.putAll(votes(req, a));
        return m;
    }

    /** up_num / down_num counted from the stored votes; is_updown the viewer's own (0 none, 1 up, 2 down). */
    static Map<String, Object> votes(ShopServer.Req req, Map<String, Object> a) {
        Map<String, Object> u = req.user();
        int up = 0;
        int down = 0;
        long mine = 0;
        for (Map<String, Object> v : req.store.where("article_vote", "article_id", a.get("id"))) {
            up += num(v.get("type")) == 1 ? 1 : 0;
            down += num(v.get("type")) == 2 ? 1 : 0;
            if (u != null && ShopServer.Store.same(v.get("user_id"), u.get("id"))) {
                mine = num(v.get("type"));
            }
        }
        return row("up_num", up, "down_num", down, "is_updown", mine);
    }

    static Object reply(ShopServer.Req req, Map<String, Object> remark, Map<String, Object> to) {
        Map<String, Object> u = req.user();
        if (u == null) {
            return ShopServer.fail("请先登录");
        }
        if (remark == null || empty(req.p("content"))) {
            return ShopServer.fail("回复内容不能为空");
        }
        Map<String, Object> r = req.store.insert("article_reply", row("remark_id", remark.get("id"), "user_id", u.get("id"),
                "nickname", name(u), "logo", str(u.get("avatar")), "type", to == null ? 1 : 2,
                "to_nickanme", to == null ? "" : to.get("nickname"), "content", req.p("content"), "like_num", "0", "w_time", now()));
        bump(remark, "reply_num", 1);
        return ShopServer.ok(r);
    }

    // ---------------------------------------------------------------- share data

    static void share(ShopServer s) {
        s.on("user/share/GetShareData", req -> {
            String type = str(req.p("type"));
            String target = str(req.p("target"));
            String base = "https://m.jinxiufeiyi.com/wap/#/";
            Map<String, Object> u = req.user();
            String invite = u == null ? "" : "?invite=" + u.get("id");
            Map<String, Object> data;
            if ("article".equals(type)) {
                Map<String, Object> a = req.store.find("article", "id", target);
                if (a == null) {
                    return ShopServer.fail("文章不存在");
                }
                data = row("title", a.get("title"), "content", a.get("content"), "logo", a.get("cover"),
                        "url", base + "article/detail/" + target + invite, "data_table", "article", "data_id", target);
            } else if ("product".equals(type)) {
                Map<String, Object> p = req.store.find("product", "id", target);
                if (p == null) {
                    return ShopServer.fail("商品不存在");
                }
                data = row("title", empty(req.p("title")) ? p.get("product_name") : req.p("title"), "content", p.get("product_name"),
                        "logo", empty(req.p("pict_url")) ? p.get("image") : req.p("pict_url"),
                        "url", base + "product/detail/" + target + invite, "data_table", "product", "data_id", target);
            } else {
                data = row("title", empty(req.p("title")) ? "锦绣飞艺" : req.p("title"), "content", "邀请你一起来逛锦绣飞艺",
                        "logo", str(req.p("pict_url")), "url", base + "register" + invite, "data_table", type, "data_id", target);
            }
            data.put("qrcode", data.get("url"));
            data.put("bg_app_share", "");
            return ShopServer.ok(data);
        });
    }

    // ---------------------------------------------------------------- affiliate favourites

    static void tbkFavourites(ShopServer s) {
        s.on("buyer/tbk/TaobaoFavList", req -> {
            Map<String, Object> u = req.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            return ShopServer.ok(page(req.store.where("tbk_fav", "user_id", u.get("id")), req.i("page", 1)));
        });
        s.on("buyer/tbk/TaobaoDelFav", req -> {
            Map<String, Object> u = req.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            int removed = 0;
            for (Map<String, Object> f : req.store.where("tbk_fav", "user_id", u.get("id"))) {
                if (ShopServer.Store.same(f.get("id"), req.p("id")) || ShopServer.Store.same(f.get("num_iid"), req.p("id"))) {
                    req.store.table("tbk_fav").remove(f);
                    removed++;
                }
            }
            return removed == 0 ? ShopServer.fail("收藏不存在") : ShopServer.ok(null);
        });
    }

    // ---------------------------------------------------------------- AdaPay

    /** The charge's query_url: GET adapay/query?id=... answers the payment's status as AdaPay does. */
    static void adapay(ShopServer s) {
        s.on("adapay/query", req -> {
            // the app appends "?" and its own parameters to query_url, which already ends in "?id=..."
            String id = str(req.p("id"));
            Map<String, Object> p = req.store.find("adapay_payment", "id", id.contains("?") ? id.substring(0, id.indexOf('?')) : id);
            if (p == null) {
                return row("status", "failed", "failure_msg", "payment not found");
            }
            return row("id", p.get("id"), "status", p.get("status"), "failure_msg", str(p.get("failure_msg")));
        });
    }

    // ---------------------------------------------------------------- skills

    static void skills(ShopServer s) {
        // the catalogue; isHas tells whether the user has the skill
        s.on("user/skill/Lists", req -> {
            Map<String, Object> u = req.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> k : req.store.table("skill")) {
                boolean has = false;
                for (Map<String, Object> mine : req.store.where("user_skill", "user_id", u.get("id"))) {
                    has |= ShopServer.Store.same(mine.get("skill_name"), k.get("skill_name"));
                }
                out.add(row("id", k.get("id"), "skill_name", k.get("skill_name"), "isHas", has ? 1 : 0));
            }
            return ShopServer.ok(out);
        });
        // the user's own skills
        s.on("user/skill/CanLists", req -> {
            Map<String, Object> u = req.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> mine : req.store.where("user_skill", "user_id", u.get("id"))) {
                out.add(row("id", mine.get("id"), "skill_name", mine.get("skill_name"), "isHas", 1));
            }
            return ShopServer.ok(out);
        });
        // replaces the user's skills with the comma-separated skill_str
        s.on("user/skill/SetCanLists", req -> {
            Map<String, Object> u = req.user();
            if (u == null) {
                return ShopServer.fail("请先登录");
            }
            if (empty(req.p("skill_str"))) {
                return ShopServer.fail("请选择技能");
            }
            req.store.table("user_skill").removeAll(req.store.where("user_skill", "user_id", u.get("id")));
            for (String name : req.p("skill_str").split(",")) {
                if (!name.trim().isEmpty()) {
                    req.store.insert("user_skill", row("user_id", u.get("id"), "skill_name", name.trim()));
                }
            }
            return ShopServer.ok(null);
        });
        // skill-exchange posts, newest first, filtered by keywords (skill, text or author)
        s.on("user/skill/CenterLists", req -> {
            String kw = str(req.p("keywords"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : req.store.table("skill_exchange")) {
                if (kw.isEmpty() || str(e.get("skill_name")).contains(kw) || str(e.get("content")).contains(kw)
                        || str(e.get("nickname")).contains(kw)) {
                    rows.add(e);
                }
            }
            return ShopServer.ok(page(rows, req.i("page", 1)));
        });
    }

    // ---------------------------------------------------------------- a product's ratings

    /** A product's (pid) or a shop's (supplyid: its orders') ratings; type: all, img (with pictures), good (4-5 stars),
     * normal (3), bad (1-2); newest first, paged. */
    static void ratings(ShopServer s) {
        s.on("buyer/evaluate/GetEvaluationByType", req -> {
            String type = empty(req.p("type")) ? "all" : req.p("type");
            String shop = req.p("supplyid");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : empty(shop) ? req.store.where("evaluation", "product_id", req.p("pid")) : req.store.table("evaluation")) {
                Map<String, Object> order = req.store.find("order", "id", e.get("order_id"));
                if (!empty(shop) && (order == null || !ShopServer.Store.same(order.get("supply_id"), shop))) {
                    continue;
                }
                Map<String, Object> review = review(req, e);
                double stars = (double) review.get("ms_lev");
                boolean pics = !str(review.get("pic")).isEmpty();
                boolean keep = "all".equals(type) || ("img".equals(type) && pics) || ("good".equals(type) && stars >= 4)
                        || ("normal".equals(type) && stars >= 3 && stars < 4) || ("bad".equals(type) && stars < 3);
                if (!keep) {
                    continue;
                }
                rows.add(review);
            }
            Map<String, Object> page = page(rows, req.i("page", 1));
            page.put("per_page", PAGE_SIZE);
            return ShopServer.ok(page);
        });
    }

    /** A rating as the app's review rows read it (ProductCommandBean): stars, the rater's name and logo, pictures joined. */
    static Map<String, Object> review(ShopServer.Req req, Map<String, Object> e) {
        double stars = Double.parseDouble(str(e.get("ms_lev")).isEmpty() ? "5" : str(e.get("ms_lev")));
        Object img = e.get("img");
        Map<String, Object> u = req.store.find("user", "id", e.get("user_id"));
        return row("id", e.get("id"), "ms_lev", stars, "nickname", u == null ? "" : u.get("nickname"),
                "logo", u == null ? "" : str(u.get("avatar")), "w_time", e.get("w_time"), "comments", e.get("comments"),
                "pic", img instanceof List ? String.join(",", (List<String>) img) : str(img), "reply", str(e.get("reply")),
                "is_private", (int) num(e.get("is_private")), "zhui_content", str(e.get("zhui_content")),
                "zhui_time", str(e.get("zhui_time")), "zhui_img", str(e.get("zhui_img")));
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static String str(Object v) {
        return v == null ? "" : String.valueOf(v);
    }
}
