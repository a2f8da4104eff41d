/*
 * Stand-in endpoints of the home screens: (menu, notices, adverts, recommended products), the pin-order centre,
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

public final class EndpointsHome {
    private EndpointsHome() {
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
        // filters as the mall's screens send them (EndpointsMall.filter): cid/category_id with subcategories, uid, scateId, keyword,
        // brand_id list, recommend (4 = new), stype/sell_type, ppath, priceStart/priceEnd; _order rand or a field, _sort "1" descending
        s.on("basic/product/Listss", req -> {
            List<Map<String, Object>> rows = new ArrayList<>(EndpointsMall.filter(req, true));
            String order = req.p("_order");
            if ("rand".equals(order)) {
                Collections.shuffle(rows);
            } else if (!empty(order)) {
                Comparator<Map<String, Object>> by = Comparator.comparingDouble(r -> num(r.get(order)));
                rows.sort("1".equals(req.p("_sort")) ? by.reversed() : by);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                out.add(EndpointsMall.entity(req, row));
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
            // This stub makes the challenge locally from the hex of System.nanoTime() and gives a
            // fixed gt while still reporting success 1. With Geetest, success 1 means the server
            // got its challenge from Geetest's register service for the site's own captcha ID; a
            // locally made challenge goes with success 0.
            conf.put("challenge", Long.toHexString(System.nanoTime()));
            return ShopServer.ok(conf);
        });
        // SMS codes: the stand-in keeps the code it "sends" in table sms_code
        // the "my" area's bind screens send account instead (empty: the logged-in user's own number)
        s.on("user/verify/GetSmsVerify", req -> {
            Map<String, Object> user = req.user();
            String mobile = !empty(req.p("mobile")) ? req.p("mobile")
                    : empty(req.p("account")) && user != null ? java.util.Objects.toString(user.get("mobile"), null) : req.p("account");
            if (empty(mobile)) {
                return ShopServer.fail("请输入手机号");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("mobile", mobile);
            row.put("code", String.format("%06d", (int) (Math.random() * 1000000)));
            req.store.insert("sms_code", row);
            return ShopServer.ok(true);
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


        // a new login ("1") or pay ("2") password after the code of the retrieval way: phone or 5 e-mail (sms_code,
        // where EndpointsMy's GetEmailVerify keeps e-mail codes too), 6 security questions (question_code); codes are kept by account in "mobile"
        s.on("user/password/FindPwd", req -> {
            Map<String, Object> user = userByName(req, req.p("account"));
            if (user == null && !empty(req.p("account"))) {
                user = req.store.find("user", "email", req.p("account"));
            }
            if (user == null) {
                return ShopServer.fail("账号不存在");
            }
            String table = "6".equals(req.p("operator")) ? "question_code" : "sms_code";
            List<Map<String, Object>> codes = req.store.where(table, "mobile", req.p("account"));
            if (empty(req.p("verify")) || codes.isEmpty() || !req.p("verify").equals(codes.get(codes.size() - 1).get("code"))) {
                return ShopServer.fail("验证码错误");
            }
            req.store.table(table).removeAll(codes);
            user.put("2".equals(req.p("method")) ? "pay_password_md5" : "password_md5", req.p("passwd"));
            return ShopServer.ok(true);
        });


        // security questions answered right (EndpointsMy's pwd_question rows) give a code for FindPwd
        s.on("user/password/CheckPwdQuestion", req -> {
            Map<String, Object> user = req.store.find("user", "username", req.p("username"));
            if (user == null) {
                return ShopServer.fail("用户不存在");
            }
            List<Map<String, Object>> answers = ShopServer.GSON.fromJson(String.valueOf(req.p("question")),
                    new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() {}.getType());
            List<Map<String, Object>> set = req.store.where("pwd_question", "user_id", user.get("id"));
            if (answers == null || set.isEmpty() || answers.size() != set.size()) {
                return ShopServer.fail("密保答案错误");
            }
            for (Map<String, Object> q : set) {
                boolean right = false;
                for (Map<String, Object> a : answers) {
                    right |= String.valueOf(q.get("q")).equals(String.valueOf(a.get("q"))) && String.valueOf(q.get("a")).equals(String.valueOf(a.get("a")));
                }
                if (!right) {
                    return ShopServer.fail("密保答案错误");
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("mobile", req.p("username"));
            row.put("code", String.format("%06d", (int) (Math.random() * 1000000)));
            req.store.insert("question_code", row);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("code", row.get("code"));
            return ShopServer.ok(out);
        });


        // quick-pay bank card: jd_bank (banks), jd_card (a user's bound card), jd_bind (pending bindings; the code goes to sms_code)
        s.on("jdservice/common/BindBankList", req -> ShopServer.ok(sorted(req.store.table("jd_bank"))));
        s.on("jdservice/common/BindBankInfo", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> card = req.store.find("jd_card", "user_id", user.get("id"));
            return ShopServer.ok(card == null ? new LinkedHashMap<>() : card);
        });
        s.on("jdservice/common/ApplyBindCard", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            for (String k : new String[]{"cardNo", "phone", "payerName", "bankname", "idCardNo"}) {
                if (empty(req.p(k))) {
                    return ShopServer.fail("请完整填写银行卡信息");
                }
            }
            Map<String, Object> bind = new LinkedHashMap<>(req.params);
            bind.put("user_id", user.get("id"));
            bind.put("orderNo", "JD" + System.nanoTime());
            req.store.insert("jd_bind", bind);
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("mobile", req.p("phone"));
            code.put("code", String.format("%06d", (int) (Math.random() * 1000000)));
            req.store.insert("sms_code", code);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("orderNo", bind.get("orderNo"));
            return ShopServer.ok(out);
        });
        s.on("jdservice/common/ConfirmBindCard", req -> {
            Map<String, Object> bind = req.store.find("jd_bind", "orderNo", req.p("orderNo"));
            if (bind == null) {
                return ShopServer.fail("绑卡申请不存在");
            }
            if (!takeCode(req, String.valueOf(bind.get("phone")), req.p("validateCode"))) {
                return ShopServer.fail("验证码错误");
            }
            req.store.table("jd_card").removeAll(req.store.where("jd_card", "user_id", bind.get("user_id")));
            Map<String, Object> card = new LinkedHashMap<>();
            for (String k : new String[]{"user_id", "cardNo", "bankname", "payerName", "phone"}) {
                card.put(k, bind.get(k));
            }
            req.store.insert("jd_card", card);
            return ShopServer.ok(null);
        });

        // experience coupons: experience (on sale), experience_order (bought by a user), experience_receive (received)
        s.on("yipin/experience/ExperienceList", req -> ShopServer.ok(page(sorted(req.store.table("experience")), req)));
        s.on("yipin/experience/CreatExperienceOrder", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> e = req.store.find("experience", "id", req.p("id"));
            int num = req.i("num", 0);
            if (e == null) {
                return ShopServer.fail("体验券不存在");
            }
            if (num < 1 || num > num(e.get("stock")) || (num(e.get("limit")) > 0 && num > num(e.get("limit")))) {
                return ShopServer.fail("购买数量不正确");
            }
            e.put("stock", num(e.get("stock")) - num);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("user_id", user.get("id"));
            order.put("experience_id", e.get("id"));
            order.put("name", e.get("name"));
            order.put("image", e.get("image"));
            order.put("num", String.valueOf(num));
            order.put("money", String.format("%.2f", num(e.get("money")) * num));
            order.put("can_send", 1);
            order.put("pay_status", 0);
            req.store.insert("experience_order", order);
            order.put("order_id", order.get("id"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("order_id", order.get("id"));
            out.put("money", order.get("money"));
            out.put("order_type", "experience");
            return ShopServer.ok(out);
        });
        // these two answer one page as a plain list
        s.on("yipin/experience/BuyerExperienceList", req -> mineList(req, "experience_order"));
        s.on("yipin/experience/ReceiveExperienceList", req -> mineList(req, "experience_receive"));
        s.on("yipin/experience/SharePage", req -> {
            Map<String, Object> order = req.store.find("experience_order", "id", req.p("order_id"));
            if (order == null) {
                return ShopServer.fail("订单不存在");
            }
            Map<String, Object> e = req.store.find("experience", "id", order.get("experience_id"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("image_list", e == null ? "" : e.get("share_images"));
            return ShopServer.ok(out);
        });
        s.on("yipin/ad/AdConfig", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            List<Map<String, Object>> conf = req.store.table("ad_config");
            out.put("watch_ad_limit_day", conf.isEmpty() ? "" : String.valueOf(EndpointsMall.clean(conf.get(0).get("watch_ad_limit_day"))));
            int today = 0;
            for (Map<String, Object> w : req.store.where("ad_watch", "user_id", user.get("id"))) {
                today += java.time.LocalDate.now().toString().equals(w.get("day")) ? 1 : 0;
            }
            out.put("watch_num", today);
            return ShopServer.ok(out);
        });

        s.on("yipin/ad/WatchLog", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("user_id", user.get("id"));
            w.put("ad_id", req.p("ad_id"));
            w.put("day", java.time.LocalDate.now().toString());
            req.store.insert("ad_watch", w);
            return ShopServer.ok(null);
        });

        // adoption certificates and equity: renyang_cert rows of a user, guquan settings
        s.on("renyangshu/common/GuQuanInfo", req -> {
            List<Map<String, Object>> conf = req.store.table("guquan");
            return conf.isEmpty() ? ShopServer.fail("暂无股权信息") : ShopServer.ok(conf.get(0));
        });
        s.on("renyangshu/common/MineLingYangShuList", req -> mine(req, "renyang_cert"));
        s.on("renyangshu/common/MineLingYangShu", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> cert = req.store.find("renyang_cert", "2".equals(req.p("from")) ? "order_id" : "id", req.p("id"));
            if (cert == null || !String.valueOf(cert.get("user_id")).equals(String.valueOf(user.get("id")))) {
                return ShopServer.fail("证书不存在");
            }
            Map<String, Object> out = new LinkedHashMap<>(cert);
            out.put("nick_name", user.get("nickname"));
            return ShopServer.ok(out);
        });
        // product-zone videos: cpzq rows {product_id, product_name, video}, by keyword in the product name
        s.on("chanpinzq/common/CpzqList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : sorted(req.store.table("cpzq"))) {
                if (empty(req.p("keyword")) || String.valueOf(v.get("product_name")).contains(req.p("keyword"))) {
                    rows.add(v);
                }
            }
            return ShopServer.ok(page(rows, req));
        });
        // trainee-merchant application (chuying_apply rows); applying needs the pay password
        s.on("chuying/common/ChuyingSupplyInfo", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            Map<String, Object> row = req.store.find("chuying_apply", "user_id", user.get("id"));
            return ShopServer.ok(row == null ? new LinkedHashMap<>() : row);
        });
        s.on("chuying/common/ChuyingSupply", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return ShopServer.fail("请先登录");
            }
            if (empty(req.p("xing_ming")) || empty(req.p("mobile")) || empty(req.p("team_name"))) {
                return ShopServer.fail("请完整填写申请信息");
            }
            if (!hash(user, "pay_password").equals(req.p("pay_pwd"))) {
                return ShopServer.fail("支付密码错误");
            }
            req.store.table("chuying_apply").removeAll(req.store.where("chuying_apply", "user_id", user.get("id")));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", user.get("id"));
            row.put("xing_ming", req.p("xing_ming"));
            row.put("mobile", req.p("mobile"));
            row.put("team_name", req.p("team_name"));
            row.put("status", 0);
            row.put("remark", "审核中");
            req.store.insert("chuying_apply", row);
            return ShopServer.ok(null);
        });


        // registration: the form rules (register_config, first row), the system introducers (users with is_introducer 1)
        s.on("user/register/RegisterInfo", req -> {
            Map<String, Object> info = new LinkedHashMap<>();
            List<Map<String, Object>> conf = req.store.table("register_config");
            if (!conf.isEmpty()) {
                info.putAll((Map<String, Object>) EndpointsMall.clean(conf.get(0)));
            }
            info.put("introducer", introducers(req));
            return ShopServer.ok(info);
        });
        s.on("user/register/GetIntroducer", req -> ShopServer.ok(introducers(req)));
        s.on("user/register/Register", req -> {
            String mobile = req.p("mobile");
            String name = empty(req.p("username")) ? mobile : req.p("username");
            if (empty(name) || empty(req.p("passwd_one"))) {
                return ShopServer.fail("请填写账号和密码");
            }
            if (!req.p("passwd_one").equals(req.p("passwd_two"))) {
                return ShopServer.fail("两次输入的密码不一致");
            }
            if (userByName(req, name) != null || (!empty(mobile) && userByName(req, mobile) != null)) {
                return ShopServer.fail("该账号已注册");
            }
            if (!empty(mobile) && !takeCode(req, mobile, req.p("verify_sms"))) {
                return ShopServer.fail("验证码错误");
            }
            if (!empty(req.p("intro")) && userByName(req, req.p("intro")) == null) {
                return ShopServer.fail("推荐人不存在");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("username", newUser(req, name, mobile).get("username"));
            return ShopServer.ok(out);
        });
        s.on("user/login/Logout", req -> {
            Map<String, Object> user = req.user();
            if (user != null) {
                user.put("token", "");
            }
            return ShopServer.ok(true);
        });
        // third-party sign-in: third_bind rows {type, openid, user_id}; a WeChat code stands for the openid "wx_" + code
        s.on("user/login/ThirdLogin", req -> {
            String openid = "weixin".equals(req.p("type")) ? "wx_" + req.p("code") : req.p("openid");
            Map<String, Object> user = boundUser(req, req.p("type"), openid);
            if (user != null) {
                return ShopServer.ok(session(user, String.valueOf(user.get("username"))));
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("status", 0);
            a.put("openid", openid);
            a.put("unionid", "weixin".equals(req.p("type")) ? openid : "");
            a.put("type", req.p("type"));
            return ShopServer.ok(a);
        });
        s.on("user/login/ThirdVerifyPhone", req -> {
            if (empty(req.p("openid")) || empty(req.p("name"))) {
                return ShopServer.fail("请输入手机号");
            }
            boolean exists = userByName(req, req.p("name")) != null;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("bind_status", exists ? "user_exist" : "user_new_register");
            b.put("bind_msg", exists ? "该手机号已注册，是否绑定到此账号？" : "该手机号未注册，是否注册新账号并绑定？");
            return ShopServer.ok(b);
        });
        s.on("user/login/ThirdBind", req -> {
            String mobile = empty(req.p("name")) ? req.p("mobile") : req.p("name");
            if (empty(req.p("openid")) || empty(mobile)) {
                return ShopServer.fail("绑定信息不完整");
            }
            if (boundUser(req, req.p("type"), req.p("openid")) != null) {
                return ShopServer.fail("该账号已绑定");
            }
            String code = empty(req.p("verify")) ? req.p("verify_sms") : req.p("verify");
            Map<String, Object> user = userByName(req, mobile);
            if ("0".equals(req.p("iscreate")) && empty(code)) {   // BindExsitAccountFragment: the account's password instead of a code
                if (user == null || !hash(user, "password").equals(req.p("pass"))) {
                    return ShopServer.fail("账号或密码错误");
                }
            } else if (!takeCode(req, mobile, code)) {
                return ShopServer.fail("验证码错误");
            }
            if (user == null) {
                user = newUser(req, empty(req.p("username")) ? mobile : req.p("username"), mobile);
            }
            Map<String, Object> bind = new LinkedHashMap<>();
            bind.put("type", req.p("type"));
            bind.put("openid", req.p("openid"));
            bind.put("user_id", user.get("id"));
            req.store.insert("third_bind", bind);
            return ShopServer.ok(session(user, mobile));
        });


        // one-click phone login: the SDK secret, and the carrier token (table phonenumber_token {token, mobile}) for a session
        s.on("user/phonenumber/GetAuthInfo", req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("app_android_secret", "stand-in-secret");
            return ShopServer.ok(out);
        });
        s.on("user/phonenumber/Login", req -> {
            Map<String, Object> t = req.store.find("phonenumber_token", "token", req.p("token"));
            Map<String, Object> user = t == null ? null : userByName(req, String.valueOf(t.get("mobile")));
            return user == null ? ShopServer.fail("一键登录失败") : ShopServer.ok(session(user, String.valueOf(user.get("mobile"))));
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


    static Object mineList(ShopServer.Req req, String table) {
        Object paged = mine(req, table);
        Map<String, Object> m = (Map<String, Object>) paged;
        return m.get("data") instanceof Map ? ShopServer.ok(((Map<String, Object>) m.get("data")).get("data")) : paged;
    }

    /** The logged-in user's rows of a table, paged. */
    static Object mine(ShopServer.Req req, String table) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return ShopServer.fail("请先登录");
        }
        return ShopServer.ok(page(req.store.where(table, "user_id", user.get("id")), req));
    }


    static List<Object> introducers(ShopServer.Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : req.store.table("user")) {
            if (num(u.get("is_introducer")) == 1) {
                out.add(u.get("username"));
            }
        }
        return out;
    }

    /** A new user row from a registration form (passwords arrive as md5 hex). */
    static Map<String, Object> newUser(ShopServer.Req req, String name, String mobile) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("username", name);
        u.put("mobile", mobile == null ? "" : mobile);
        u.put("password_md5", empty(req.p("passwd_one")) ? req.p("pass") : req.p("passwd_one"));   // NewAccountFragment sends pass
        if (!empty(req.p("pay_password"))) {
            u.put("pay_password_md5", req.p("pay_password"));
        }
        u.put("nickname", empty(req.p("nickname")) ? name : req.p("nickname"));
        u.put("intro", req.p("intro"));
        u.put("email", "");
        u.put("avatar", empty(req.p("logo")) ? "" : req.p("logo"));
        u.put("token", "");
        return req.store.insert("user", u);
    }

    static Map<String, Object> boundUser(ShopServer.Req req, String type, String openid) {
        for (Map<String, Object> b : req.store.where("third_bind", "openid", openid)) {
            if (String.valueOf(b.get("type")).equals(type)) {
                return req.store.find("user", "id", b.get("user_id"));
            }
        }
        return null;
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
        out.put("data", EndpointsMall.clean(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)))));
        return out;
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
