/*
 * Turns an advert or navigation entry into navigation. openAdvert reads the entry's url, link_in
 * and link_objid, picks a target screen or web page, and starts it; openNavBean copies a NavBean
 * into an AdvertEntity and takes the same path. Store, product, category and offline-store targets
 * read an id from link_objid as JSON, and isInvalidId checks that JSON before it is used. Several
 * targets need a signed-in account and open the login screen instead when there is none. An entry
 * that matches no branch starts nothing.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;

import app.bus.AppContext;
import app.bus.RxBus;
import app.bus.StringRes;
import app.region.IdHolder;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.model.http.config.HttpMethods;
import common.app.my.Web;
import common.app.pojo.AdClickUtilBean;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

public class AdvertRouter {


    /**
     * Branch order matters. An http url longer than 5 characters wins over any link_in. Any other
     * url longer than 5 characters wins over the link_in values tested after "dazhuanpan". For
     * example, link_in "ticket" with a six-character non-http url opens that url in the web screen
     * instead of the ticket list.
     */
    public static void openAdvert(Context context, AdvertEntity entity) {
        if (entity == null) return;

        String accessToken = null;
        if (AppContext.getInstance().getAccount() != null)
            accessToken = AppContext.getInstance().getAccount().getAccessToken();

        String lang = HttpMethods.getNowSettingLanguage();

        Gson helper = new Gson();
        String linkObj = entity.getLink_objid();
        // The trimmed copy is only used for JSON parsing. The list targets pass the raw link_objid
        // instead.
        linkObj = linkObj == null ? "" : linkObj.trim();

        Intent intent = null;
        if (entity.getUrl() != null && entity.getUrl().length() > 5 && entity.getUrl().startsWith("http")) {
            intent = Web.createIntent(context, entity.getUrl(), entity.getName(), null);
        } else if ("store".equals(entity.getLink_in())) {
            // An empty link_objid, or one that helper.fromJson fails to parse, ends the call
            // without navigating.
            if (isInvalidId(linkObj)) return;
            intent = ActivityRouter.getIntent(context, "com.shop.app.mall.StoreDetails");
            AdClickUtilBean adAble = helper.fromJson(linkObj, AdClickUtilBean.class);
            // Stores use the uid field of the parsed JSON, while products and categories use its
            // id field.
            intent.putExtra("shopId", adAble.uid);
        } else if ("product".equals(entity.getLink_in())) {
            if (isInvalidId(linkObj)) return;
            intent = ActivityRouter.getIntent(context, "com.shop.app.mall.CommodityDetails");
            AdClickUtilBean adAble = helper.fromJson(linkObj, AdClickUtilBean.class);
            intent.putExtra("productId", adAble.id);
        } else if ("productlists".equals(entity.getLink_in())) {
            intent = ActivityRouter.getIntent(context, "com.app.yipinlife.ui.activity.CommodListActivity");
            intent.putExtra("fromActivity", "productlists");
            intent.putExtra("name", entity.getName());
            // Passes link_objid untrimmed as the list's parameters.
            intent.putExtra("params", entity.getLink_objid());
        } else if ("category".equals(entity.getLink_in())) {
            if (isInvalidId(linkObj)) return;
            intent = ActivityRouter.getIntent(context, "com.shop.app.mall.Category");
            AdClickUtilBean adAble = helper.fromJson(linkObj, AdClickUtilBean.class);
            intent.putExtra("cid", adAble.id);
        } else if ("brand".equals(entity.getLink_in())) {
            intent = ActivityRouter.getIntent(context, "com.shop.app.mall.BrandActivity");
        } else if ("web".equals(entity.getLink_in())) {
            intent = Web.createIntent(context, entity.getUrl(), entity.getName(), null);
        } else if ("order".equals(entity.getLink_in())) {
            intent = ActivityRouter.getIntent(context, "com.shop.app.my.Orders");
            // The Orders screen receives pd = 0.
            intent.putExtra("pd", 0);
        } else if ("storelists".equals(entity.getLink_in())) {
            intent = ActivityRouter.getIntent(context, "com.shop.app.mall.ShopList");
        } else if ("cart".equals(entity.getLink_in())) {
            // The cart is a fragment, so it is wrapped through getEmptyContentIntent instead of
            // getIntent.
            intent = ActivityRouter.getEmptyContentIntent(context, "com.shop.app.mall.shoppingcart.ShoppingCartFragment");
        } else if ("offline".equals(entity.getLink_in())) {
            intent = ActivityRouter.getIntent(context, "com.shop.app.offlineshop.business.BusinessActivity");
        } else if ("offlinestore".equals(entity.getLink_in())) {  //线下商家
            if (isInvalidId(linkObj)) return;
            AdClickUtilBean adAble = helper.fromJson(linkObj, AdClickUtilBean.class);
            // The web route is built from BASE_SITE, the offline supply-detail path and the store
            // uid. The header map's "from" entry tells the page where it was opened from.
            String url = HttpMethods.BASE_SITE + "wap/#/offline/supplydetail/" + adAble.uid;
            Map<String, String> iHeaderMap = new HashMap<String, String>();
            iHeaderMap.put("from", "offlinePage");
            intent = Web.createIntent(context, url, entity.getName(), iHeaderMap);
        } else if ("offlinestorelists".equals(entity.getLink_in())) {
            intent = ActivityRouter.getIntent(context, "com.shop.app.offlineshop.businesslist.ZenmeLixList");
            intent.putExtra("mIndustryId", entity.getLink_objid());
        } else if ("productlistsbook".equals(entity.getLink_in())) {//线下预约
            // When there is no account, this branch opens the login fragment and returns without
            // building an intent; the other login checks below work the same way.
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context, "com.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            String url = HttpMethods.BASE_SITE + "wap/#/booking/list";
            intent = Web.createIntent(context, url, context.getString(StringRes.common_3_7_string_60), null);
        } else if ("collect".equals(entity.getLink_in())) { //众筹
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context, "com.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            String url = HttpMethods.BASE_SITE + "wap/#/crowdfund/list";
            Map<String, String> iHeaderMap = new HashMap<String, String>();
            iHeaderMap.put("from", "zhongchouPage");
            intent = Web.createIntent(context, url, context.getString(StringRes.common_3_7_string_61), iHeaderMap);
        } else if ("seckill".equals(entity.getLink_in())) {//秒杀
            intent = ActivityRouter.getIntent(context, "com.shop.app.mall.miaosha.MiaoShaListActivity");
        } else if ("groupby".equals(entity.getLink_in())) {//拼团
            intent = ActivityRouter.getIntent(context, "com.shop.app.mall.groupbuy.GroupBuyListActivity");
        } else if ("groupbuy".equals(entity.getLink_in())) {
            // link_in itself becomes the web route, giving BASE_SITE + "wap/#/groupbuy".
            String url = HttpMethods.BASE_SITE + "wap/#/" + entity.getLink_in();
            intent = Web.createIntent(context, url, entity.getName(), null);
        } else if ("electvoucher".equals(entity.getLink_in())) {//电子券
            String url = HttpMethods.BASE_SITE + "wap/#/ticket/publicityPlatform/";
            intent = Web.createIntent(context, url, entity.getName(), null);
        } else if ("dazhuanpan".equals(entity.getLink_in())) {//大转盘
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context, "com.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            String url = HttpMethods.BASE_SITE + "wap/#/" + entity.getLink_in();
            intent = Web.createIntent(context, url, entity.getName(), null);
        } else if (entity.getUrl() != null && entity.getUrl().length() > 5) {
            intent = Web.createIntent(context, entity.getUrl(), entity.getName(), null);
        } else if ("tbkindex".equals(entity.getLink_in())) {
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context, "com.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            intent = ActivityRouter.getIntent(context, "com.shop.app.taobaoke.tbkbasemall.MallFragmentTbkActivity");
        } else if ("ticket".equals(entity.getLink_in())) {
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context, "com.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            intent = ActivityRouter.getIntent(context, "com.app.yipinlife.ui.activity.TiYanQuanListActivity");
        } else if ("traffic_dividend".equals(entity.getLink_in())) {
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context, "com.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            intent = ActivityRouter.getIntent(context, "com.app.yipinlife.ui.activity.LiuLiangHongLiActivity");//流量红利
        } else if ("data_rights".equals(entity.getLink_in())) {
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context, "com.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            // Signed-in users go to the data-rights home screen once they have agreed to the
            // privacy terms, and to the agreement screen otherwise.
            if (AppSettings.isDataPrivacyAgreed()){
                intent = ActivityRouter.getIntent(context, "com.app.yipinlife.ui.activity.SJQYHomeActivity");//数据权益
            }else{
                intent = ActivityRouter.getIntent(context, "com.app.yipinlife.ui.activity.SJQYXieYiActivity");
            }
        } else if ("tbkproductlists".equals(entity.getLink_in())) {
            intent = ActivityRouter.getIntent(context, "com.shop.app.taobaoke.malltab.CommodityListTbk");
            intent.putExtra("fromActivity", "productlists");
            intent.putExtra("title", entity.getName());
            // Unlike productlists, the name is sent under the "title" extra here.
            intent.putExtra("params", entity.getLink_objid());
        } else if ("fuliqushare".equals(entity.getLink_in())) {
            intent = ActivityRouter.getIntent(context, "com.app.yipinlife.ui.activity.ShareActivity");
        }
        else if ("pindanrukou".equals(entity.getLink_in())) {  //拼单入口，需要登录
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context, "com.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            // No intent is built: IdHolder(102) is posted on RxBus for a subscriber to handle, so
            // intent stays null and nothing is started below.
            RxBus.getInstance().post(new IdHolder(102));
        }

        // intent is null when no branch matched or a branch only posted an event.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static void openNavBean(Context context, NavBean navBean) {
        if (navBean == null) return;
        // Maps name, logo, url, link_in and link_objid straight across, so navigation entries
        // follow the same routing rules as adverts.
        AdvertEntity advertEntity = new AdvertEntity(navBean.getName(), navBean.getLogo(), navBean.getUrl(), navBean.getLink_in(), navBean.getLink_objid());
        openAdvert(context, advertEntity);

    }

    /**
     * A value is valid only when it is non-empty and helper.fromJson parses it as AdClickUtilBean
     * without throwing. Any exception marks it invalid.
     */
    public static boolean isInvalidId(String linkObj) {
        if (linkObj == null || linkObj.length() < 1) return true;
        boolean invalid = false;
        Gson helper = new Gson();
        try {
            // The parsed result is discarded, and the callers parse the same string again.
            helper.fromJson(linkObj, AdClickUtilBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            invalid = true;
        }
        return invalid;
    }


}
