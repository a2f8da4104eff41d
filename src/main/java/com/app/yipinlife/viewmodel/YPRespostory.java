/*
 * Wraps a set of server endpoints for the yipin screens. Each public method builds a sorted
 * parameter map and passes it with an endpoint path to the inherited toRequestApi. The typed reply
 * then goes back through sendData or sendError under one fixed key string per method. Callers get
 * no return value and must watch for that key, and failures arrive under the same key as
 * successes. Paged endpoints forward only the unwrapped getData() of their PageData reply. The
 * ACache handle is the only shared state; loadBanner uses it to replay the last home banner before
 * fetching a fresh one.
 */
package com.app.yipinlife.viewmodel;

import app.bus.AppContext;
import app.util2.ACache;
import base.lib.util.crypto.PasswordUtil;
import app.album.loader.StringUtil;

import com.google.gson.Gson;
import app.ui.base3.DataRepository2;

import com.app.pojo.Bank;
import com.app.pojo.WalletInfo;
import com.app.yipinlife.bean.AdConfigBean;
import com.app.yipinlife.bean.ApplyBindBean;
import com.app.yipinlife.bean.CanyuPinTuanDetailBean;
import com.app.yipinlife.bean.ChuYingDetailBean;
import com.app.yipinlife.bean.GuQuanInfoBean;
import com.app.yipinlife.bean.JingDongBankInfoBean;
import com.app.yipinlife.bean.MyPindanBean;
import com.app.yipinlife.bean.MyTiYanQuanBuyBean;
import com.app.yipinlife.bean.MyTiYanQuanGetBean;
import com.app.yipinlife.bean.OrderPayBean;
import com.app.yipinlife.bean.PindanCenterBean;
import com.app.yipinlife.bean.ProductImgBean;
import common.app.base.share.bean.ShareData;
import com.app.yipinlife.bean.TiYanQuanBean;
import com.app.yipinlife.bean.TuiGuangJiluBean;
import com.app.yipinlife.bean.VideoBean;
import com.app.yipinlife.bean.ZhengShuBean;
import com.app.yipinlife.bean.ZhengShuItemBean;
import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.mall.bean.BaseAdverEntity;

import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class YPRespostory extends DataRepository2
{
    /**
     * Cache handle held by this instance. In this class only loadBanner reads and writes it, under
     * the key "homebanner", so other methods always go straight to the network.
     */
    public ACache mAcache;

    public Gson gson;

    /**
     * Looks up the cache through ACache.getInstance with the context from AppContext, so that
     * context must be available when the repository is built. No request is sent at construction
     * time.
     */
    public YPRespostory()
    {
        mAcache = ACache.getInstance(AppContext.getContext());

        gson = new Gson();
    }


    /**
     * 获取首页公告
     */
    public void getNotice()
    {
        // No parameters are needed, but an empty TreeMap is still passed so every call to
        // toRequestApi has the same shape.
        Map<String,Object> data = new TreeMap<>();

        toRequestApi("basic/notice/Lists", data, new ApiNetResponse<PageData<NoticeBean.DataBean>>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                // Transport-level failures report the throwable's message, while onFaile reports
                // the server error code. Both arrive as plain strings under API_NOTICE, so a
                // listener sees one error key whichever path fired. t.getMessage() can be null for
                // a throwable built without a message. Every method in this class follows this
                // same error pattern.
                sendError("API_NOTICE",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, PageData<NoticeBean.DataBean> result, Throwable t)
            {
                sendError("API_NOTICE",errorCode);
            }

            @Override
            public void onSuccess(PageData<NoticeBean.DataBean> result)
            {
                // Only result.getData() is forwarded, so listeners under API_NOTICE receive the
                // notice data itself rather than the PageData wrapper around it.
                sendData("API_NOTICE",result.getData());
            }

        });

    }

    /**
     * 获取拼团协议
     */
    public void getPinTuanXieYi()
    {

        Map<String,Object> data = new TreeMap<>();
        // The agreement is requested with type "pindan", the same value that noticePinDanTishi
        // later sends to HaveShowAgreement. The reply is parsed as a plain String and forwarded
        // unchanged.
        data.put("type","pindan");

        toRequestApi("user/user/GetAgreement", data, new ApiNetResponse<String>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_PINTUAN_XIEYI",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, String result, Throwable t)
            {
                sendError("API_PINTUAN_XIEYI",errorCode);
            }

            @Override
            public void onSuccess(String result)
            {
                sendData("API_PINTUAN_XIEYI",result);
            }

        });

    }

    /**
     * 获取分享相关数据
     */
    public void getShareData()
    {

        Map<String,Object> data = new TreeMap<>();
        // Sends type "share" and forwards the whole ShareData object, not just one part of it.
        data.put("type","share");

        toRequestApi("user/share/GetShareData", data, new ApiNetResponse<ShareData>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_GET_SHARE_DATA",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, ShareData result, Throwable t)
            {
                sendError("API_GET_SHARE_DATA",errorCode);
            }

            @Override
            public void onSuccess(ShareData result)
            {
                sendData("API_GET_SHARE_DATA",result);
            }

        });

    }



    /**
     * 获取分享页面要显示的图片
     */
    public void getShareProductImgList(String order_id)
    {

        Map<String,Object> data = new TreeMap<>();
        // order_id is stored exactly as given. TreeMap accepts null values, so a null id is not
        // rejected before the request goes out.
        data.put("order_id",order_id);

        toRequestApi("yipin/experience/SharePage", data, new ApiNetResponse<ProductImgBean>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_GET_SHARE_PRODUCT_IMG_LIST",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, ProductImgBean result, Throwable t)
            {
                sendError("API_GET_SHARE_PRODUCT_IMG_LIST",errorCode);
            }

            @Override
            public void onSuccess(ProductImgBean result)
            {

                // The full ProductImgBean is forwarded under API_GET_SHARE_PRODUCT_IMG_LIST with
                // no unwrapping.
                sendData("API_GET_SHARE_PRODUCT_IMG_LIST",result);
            }

        });

    }


    /**
     * 获取广告配置
     */
    public void getAdConfig()
    {

        Map<String,Object> data = new TreeMap<>();

        // Takes no parameters and forwards the full AdConfigBean. The related watchAd call reports
        // a viewed ad separately, under its own key.
        toRequestApi("yipin/ad/AdConfig", data, new ApiNetResponse<AdConfigBean>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_GET_AD_CONFIG",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, AdConfigBean result, Throwable t)
            {
                sendError("API_GET_AD_CONFIG",errorCode);
            }

            @Override
            public void onSuccess(AdConfigBean result)
            {
                sendData("API_GET_AD_CONFIG",result);
            }

        });

    }

    /**
     * 获取钱包信息
     */
    public void getWalletList()
    {

        Map<String,Object> data = new TreeMap<>();

        // Takes no parameters. The whole WalletInfo reply goes out under API_GET_WALLET_LIST.
        toRequestApi("user/money/Wallet", data, new ApiNetResponse<WalletInfo>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_GET_WALLET_LIST",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, WalletInfo result, Throwable t)
            {
                sendError("API_GET_WALLET_LIST",errorCode);
            }

            @Override
            public void onSuccess(WalletInfo result)
            {
                sendData("API_GET_WALLET_LIST",result);
            }

        });

    }


    /**
     * 获取视频列表
     */
    public void getVideoList(int page,String keyword)
    {

        Map<String,Object> data = new TreeMap<>();
        // Page numbers are sent as strings, so page 2 becomes "2". Every paged method in this
        // class converts the page this way.
        data.put("page",page+"");

        // keyword is added only when StringUtil.isEmpty reports it non-empty. An empty or absent
        // search therefore sends just the page, and the request carries no keyword key at all.
        if(!StringUtil.isEmpty(keyword))
        {
            data.put("keyword",keyword);
        }

        toRequestApi("chanpinzq/common/CpzqList", data, new ApiNetResponse<PageData<VideoBean>>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_GET_VIDEO_LIST",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, PageData<VideoBean> result, Throwable t)
            {
                sendError("API_GET_VIDEO_LIST",errorCode);
            }

            @Override
            public void onSuccess(PageData<VideoBean> result)
            {
                // Only the data part of the page is forwarded. A listener paging through videos
                // receives the bare page content under API_GET_VIDEO_LIST.
                sendData("API_GET_VIDEO_LIST",result.getData());
            }

        });

    }

    /**
     * 获取股权信息
     */
    public void getGuQuanInfo()
    {

        Map<String,Object> data = new TreeMap<>();

        // Takes no parameters and forwards the whole GuQuanInfoBean.
        toRequestApi("renyangshu/common/GuQuanInfo", data, new ApiNetResponse<GuQuanInfoBean>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_GET_GUQUAN_INFO",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, GuQuanInfoBean result, Throwable t)
            {
                sendError("API_GET_GUQUAN_INFO",errorCode);
            }

            @Override
            public void onSuccess(GuQuanInfoBean result)
            {
                sendData("API_GET_GUQUAN_INFO",result);
            }

        });

    }

    /**
     * 获取证书列表
     */
    public void getZhengShuList(int page)
    {

        Map<String,Object> data = new TreeMap<>();
        data.put("page",page+"");

        // The reply is typed as PageData of ZhengShuItemBean, and only getData() is forwarded
        // under API_GET_ZHENGSHU_LIST.
        toRequestApi("renyangshu/common/MineLingYangShuList", data, new ApiNetResponse<PageData<ZhengShuItemBean>>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_GET_ZHENGSHU_LIST",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, PageData<ZhengShuItemBean> result, Throwable t)
            {
                sendError("API_GET_ZHENGSHU_LIST",errorCode);
            }

            @Override
            public void onSuccess(PageData<ZhengShuItemBean> result)
            {
                sendData("API_GET_ZHENGSHU_LIST",result.getData());
            }

        });

    }

    /**
     * 获取证书详情，有 id 时按 id 查询，否则按订单号查询
     */
    public void getZhengShu(String id,String order_id)
    {

        Map<String,Object> data = new TreeMap<>();
        // The same "id" key carries either value, and "from" tells which one was sent. For
        // example, id "7" sends id=7, from=1, while an empty id with order_id "A1" sends id=A1,
        // from=2. When id is non-empty, order_id is ignored even if it is set.
        if(!StringUtil.isEmpty(id))
        {
            data.put("id",id);
            data.put("from","1");
        }
        else
        {
            // If order_id is also null, null is stored as the id value, which TreeMap permits.
            data.put("id",order_id);
            data.put("from","2");
        }


        toRequestApi("renyangshu/common/MineLingYangShu", data, new ApiNetResponse<ZhengShuBean>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_GET_ZHENGSHU_DETAIL",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, ZhengShuBean result, Throwable t)
            {
                sendError("API_GET_ZHENGSHU_DETAIL",errorCode);
            }

            @Override
            public void onSuccess(ZhengShuBean result)
            {
                sendData("API_GET_ZHENGSHU_DETAIL",result);
            }

        });

    }

    /**
     * 获取我的社群列表
     */
    public void getMySheQunList(int page)
    {

        Map<String,Object> data = new TreeMap<>();
        data.put("page",page+"");

        // Uses TuiKuangList2 with the same TuiGuangJiluBean page type as getTuiGungJiluList, which
        // calls TuiKuangList. Only the endpoint and the key API_MY_SHEQUN_LIST tell the two
        // replies apart for a listener.
        toRequestApi("block/common/TuiKuangList2", data, new ApiNetResponse<PageData<TuiGuangJiluBean>>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_MY_SHEQUN_LIST",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, PageData<TuiGuangJiluBean> result, Throwable t)
            {
                sendError("API_MY_SHEQUN_LIST",errorCode);
            }

            @Override
            public void onSuccess(PageData<TuiGuangJiluBean> result)
            {
                sendData("API_MY_SHEQUN_LIST",result.getData());
            }

        });

    }

    /**
     * 获取推广记录列表
     */
    public void getTuiGungJiluList(int page)
    {

        Map<String,Object> data = new TreeMap<>();
        data.put("page",page+"");

        // Same request shape as getMySheQunList, but sent to TuiKuangList and reported under
        // API_TUIGUANG_JILU.
        toRequestApi("block/common/TuiKuangList", data, new ApiNetResponse<PageData<TuiGuangJiluBean>>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_TUIGUANG_JILU",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, PageData<TuiGuangJiluBean> result, Throwable t)
            {
                sendError("API_TUIGUANG_JILU",errorCode);
            }

            @Override
            public void onSuccess(PageData<TuiGuangJiluBean> result)
            {
                sendData("API_TUIGUANG_JILU",result.getData());
            }

        });

    }

    /**
     * 获取拼单中心列表
     */
    public void getPindanCenterList(int page)
    {

        Map<String,Object> data = new TreeMap<>();
        data.put("page",page+"");

        // Sends only the page. The unwrapped PindanCenterBean data goes out under
        // API_PINDAN_CENTER_LIST.
        toRequestApi("block/common/BlockSubList", data, new ApiNetResponse<PageData<PindanCenterBean>>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_PINDAN_CENTER_LIST",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, PageData<PindanCenterBean> result, Throwable t)
            {
                sendError("API_PINDAN_CENTER_LIST",errorCode);
            }

            @Override
            public void onSuccess(PageData<PindanCenterBean> result)
            {
                sendData("API_PINDAN_CENTER_LIST",result.getData());
            }

        });

    }

    /**
     * 获取我的拼单列表
     */
    public void getMyPindanList(int page,int type)
    {

        Map<String,Object> data = new TreeMap<>();
        data.put("page",page+"");
        // type is sent as a string next to page. For example, page 1 with type 0 yields the map
        // {page="1", type="0"}.
        data.put("type",type+"");

        toRequestApi("block/common/BlockOrderList", data, new ApiNetResponse<PageData<MyPindanBean>>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_MYPINDAN_LIST",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, PageData<MyPindanBean> result, Throwable t)
            {
                sendError("API_MYPINDAN_LIST",errorCode);
            }

            @Override
            public void onSuccess(PageData<MyPindanBean> result)
            {
                sendData("API_MYPINDAN_LIST",result.getData());
            }

        });

    }

    /**
     * 获取拼单中心详情
     */
    public void getCanyuPinTuanDetail(String id)
    {

        Map<String,Object> data = new TreeMap<>();
        // Fetches a single BlockSubInfo record by id and forwards the whole
        // CanyuPinTuanDetailBean, not a list.
        data.put("id",id);

        toRequestApi("block/common/BlockSubInfo", data, new ApiNetResponse<CanyuPinTuanDetailBean>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_CANYU_PINTUAN_DETAIL",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, CanyuPinTuanDetailBean result, Throwable t)
            {
                sendError("API_CANYU_PINTUAN_DETAIL",errorCode);
            }

            @Override
            public void onSuccess(CanyuPinTuanDetailBean result)
            {
                sendData("API_CANYU_PINTUAN_DETAIL",result);
            }

        });

    }

    /**
     * 加载首页广告图，先发送缓存数据，再请求最新数据并写入缓存
     */
    public void loadBanner()
    {

        // The cached JSON is replayed before any network call. A listener can therefore receive
        // API_GET_BANNER twice: first the cached copy, then the fresh reply.
        String json = mAcache.getString("homebanner");
        // A null string, or one of four characters or fewer, is skipped, and no cached event is
        // sent for it.
        if(json!=null && json.length()>4)
        {
            // The cached JSON is parsed with a new Gson into BaseAdverEntity. Malformed cached
            // JSON makes fromJson throw at this point, before the network request is sent.
            sendData("API_GET_BANNER",new Gson().fromJson(json, BaseAdverEntity.class));
        }

        Map<String,Object> data = new TreeMap<>();
        // Three slot flags are joined into one comma-separated flag_str value, so a single reply
        // covers all three.
        data.put("flag_str","mobile_index_slide,mobile_index_left_up,mobile_index_left_down");
        toRequestApi("basic/atvert/Lists", data, new ApiNetResponse<BaseAdverEntity>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                // Errors and failures leave the cache untouched, so the last good banner is
                // replayed again on the next call.
                sendError("API_GET_BANNER",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, BaseAdverEntity result, Throwable t)
            {
                sendError("API_GET_BANNER",errorCode);
            }

            @Override
            public void onSuccess(BaseAdverEntity result)
            {

                // The fresh result is sent first. Only after that is it serialized back into the
                // cache under "homebanner", replacing the copy replayed at the start.
                sendData("API_GET_BANNER",result);

                mAcache.putString("homebanner",new Gson().toJson(result));
            }

        });
    }

    /**
     * 获取首页导航
     */
    public void getMenuList()
    {

        Map<String,Object> data = new TreeMap<>();
        // Requests type mobile_index with limit "100" in a single call. This method has no page
        // parameter.
        data.put("type","mobile_index");
        data.put("limit","100");
        toRequestApi("basic/nav/Lists", data, new ApiNetResponse<List<NavBean>>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_MENU_LIST",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, List<NavBean> result, Throwable t)
            {
                sendError("API_MENU_LIST",errorCode);
            }

            @Override
            public void onSuccess(List<NavBean> result)
            {
                sendData("API_MENU_LIST",result);
            }

        });

    }

    /**
     * 商品列表
     */
    public void getProductList(int page)
    {

        Map<String,Object> data = new TreeMap<>();
        // Besides page, every call fixes recommend to "1" and _order to "rand". The caller can
        // change only the page.
        data.put("recommend","1");
        data.put("_order","rand");
        data.put("page",page+"");
        toRequestApi("basic/product/Listss", data, new ApiNetResponse<PageData<ProductEntity>>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_PRODUCT_LIST",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, PageData<ProductEntity> result, Throwable t)
            {
                sendError("API_PRODUCT_LIST",errorCode);
            }

            @Override
            public void onSuccess(PageData<ProductEntity> result)
            {
                sendData("API_PRODUCT_LIST",result.getData());
            }

        });
    }

    /**
     * 获取分类导航列表
     */
    public void getNavList(Map<String, Object> data)
    {


        // The caller builds the whole parameter map, and it is passed on without any keys added
        // here. Unlike every other method in this class, that map may not be a TreeMap.
        toRequestApi("basic/category/Lists", data, new ApiNetResponse<List<CategoryBean>>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_GET_NAV_LIST",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, List<CategoryBean> result, Throwable t)
            {
                sendError("API_GET_NAV_LIST",errorCode);
            }

            @Override
            public void onSuccess(List<CategoryBean> result)
            {
                sendData("API_GET_NAV_LIST",result);
            }

        });

    }

    /**
     * 获取试用券列表
     */
    public void getTiYanQuanList(int page)
    {

        Map<String,Object> data = new TreeMap<>();
        // Only getData() of the PageData reply is forwarded under API_GET_TIYANQUAN_LIST.
        data.put("page",page+"");
        toRequestApi("yipin/experience/ExperienceList", data, new ApiNetResponse<PageData<TiYanQuanBean>>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_GET_TIYANQUAN_LIST",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, PageData<TiYanQuanBean> result, Throwable t)
            {
                sendError("API_GET_TIYANQUAN_LIST",errorCode);
            }

            @Override
            public void onSuccess(PageData<TiYanQuanBean> result)
            {
                sendData("API_GET_TIYANQUAN_LIST",result.getData());
            }

        });

    }

    /**
     * 获取我领取的试用券列表
     */
    public void getMyGetQuanList(int page)
    {

        Map<String,Object> data = new TreeMap<>();
        data.put("page",page+"");
        // A page is sent, but the reply is typed as a plain List rather than PageData. It is
        // forwarded whole, with no getData() unwrapping.
        toRequestApi("yipin/experience/ReceiveExperienceList", data, new ApiNetResponse<List<MyTiYanQuanGetBean>>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_GET_MYGET_QUAN_LIST",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, List<MyTiYanQuanGetBean> result, Throwable t)
            {
                sendError("API_GET_MYGET_QUAN_LIST",errorCode);
            }

            @Override
            public void onSuccess(List<MyTiYanQuanGetBean> result)
            {
                sendData("API_GET_MYGET_QUAN_LIST",result);
            }

        });

    }

    /**
     * 获取我的购买的试用券列表
     */
    public void getMyBuyQuanList(int page)
    {

        Map<String,Object> data = new TreeMap<>();
        data.put("page",page+"");
        // Same request shape as getMyGetQuanList, using the BuyerExperienceList endpoint and a
        // List of MyTiYanQuanBuyBean forwarded whole.
        toRequestApi("yipin/experience/BuyerExperienceList", data, new ApiNetResponse<List<MyTiYanQuanBuyBean>>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_GET_MY_BUY_QUAN_LIST",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, List<MyTiYanQuanBuyBean> result, Throwable t)
            {
                sendError("API_GET_MY_BUY_QUAN_LIST",errorCode);
            }

            @Override
            public void onSuccess(List<MyTiYanQuanBuyBean> result)
            {
                sendData("API_GET_MY_BUY_QUAN_LIST",result);
            }

        });

    }

    /**
     * 生成购买试用券订单
     */
    public void buyQuan(String id,String channelId)
    {

        Map<String,Object> data = new TreeMap<>();
        data.put("id",id);
        // The second argument, named channelId, is sent under the key "num". The OrderPayBean
        // reply is forwarded whole under API_BUY_QUAN.
        data.put("num",channelId);

        toRequestApi("yipin/experience/CreatExperienceOrder", data, new ApiNetResponse<OrderPayBean>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_BUY_QUAN",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, OrderPayBean result, Throwable t)
            {
                sendError("API_BUY_QUAN",errorCode);
            }

            @Override
            public void onSuccess(OrderPayBean result)
            {
                sendData("API_BUY_QUAN",result);
            }

        });
    }

    /**
     * 标记拼单协议提示已显示
     */
    public void noticePinDanTishi()
    {
        Map<String,Object> data = new TreeMap<>();
        // Sends type "pindan" to HaveShowAgreement, the same type that getPinTuanXieYi requests.
        // The reply is an untyped Object and is forwarded as it is.
        data.put("type","pindan");
        toRequestApi("user/user/HaveShowAgreement", data, new ApiNetResponse<Object>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_NOTICE_PINTUAN_TISHI",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, Object result, Throwable t)
            {
                sendError("API_NOTICE_PINTUAN_TISHI",errorCode);
            }

            @Override
            public void onSuccess(Object result)
            {
                sendData("API_NOTICE_PINTUAN_TISHI",result);
            }

        });

    }


    /**
     * 记录观看广告
     */
    public void watchAd(String ad_id)
    {
        Map<String,Object> data = new TreeMap<>();
        // ad_id is sent as given. The untyped reply goes out under API_WATCH_AD, so a listener can
        // only tell success from failure by which callback fired.
        data.put("ad_id",ad_id);
        toRequestApi("yipin/ad/WatchLog", data, new ApiNetResponse<Object>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_WATCH_AD",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, Object result, Throwable t)
            {
                sendError("API_WATCH_AD",errorCode);
            }

            @Override
            public void onSuccess(Object result)
            {
                sendData("API_WATCH_AD",result);
            }

        });

    }

    /**
     * 提交出英申请
     */
    public void chuYingApply(String xing_ming,String mobile,String team_name,String pay_pwd)
    {
        Map<String,Object> data = new TreeMap<>();
        data.put("xing_ming",xing_ming);
        data.put("mobile",mobile);
        data.put("team_name",team_name);
        // The pay password goes through PasswordUtil.encrypt before it enters the map. The name,
        // mobile and team name are sent as given.
        data.put("pay_pwd", PasswordUtil.encrypt(pay_pwd));
        toRequestApi("chuying/common/ChuyingSupply", data, new ApiNetResponse<Object>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_CHUYING_APPLY",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, Object result, Throwable t)
            {
                sendError("API_CHUYING_APPLY",errorCode);
            }

            @Override
            public void onSuccess(Object result)
            {
                sendData("API_CHUYING_APPLY",result);
            }

        });

    }

    /**
     * 实名绑卡
     */
    public void applyBindCard(String idCardNo, String phone,String payerName,String bankname,String cardNo)
    {
        // Parameters are inserted in a different order from the method signature, but TreeMap
        // orders them by key, so insertion order has no effect. submitBindCard is the confirming
        // step, sending orderNo and validateCode.
        Map<String,Object> data = new TreeMap<>();
        data.put("cardNo",cardNo);
        data.put("phone",phone);
        data.put("payerName",payerName);
        data.put("bankname",bankname);
        data.put("idCardNo",idCardNo);
        toRequestApi("jdservice/common/ApplyBindCard", data, new ApiNetResponse<ApplyBindBean>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_APPLY_BIND_CARD",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, ApplyBindBean result, Throwable t)
            {
                sendError("API_APPLY_BIND_CARD",errorCode);
            }

            @Override
            public void onSuccess(ApplyBindBean result)
            {
                // The whole ApplyBindBean is forwarded under API_APPLY_BIND_CARD.
                sendData("API_APPLY_BIND_CARD",result);
            }

        });
    }


    /**
     * 测试领取体验券，结果不做处理
     */
    public void test()
    {

        Map<String,Object> data = new TreeMap<>();
        // Sends a fixed order_id of "21". All three callbacks are empty, so neither sendData nor
        // sendError fires and no listener hears the outcome.
        data.put("order_id","21");

        toRequestApi("yipin/experience/ReceiveExperience", data, new ApiNetResponse<Object>(null)
        {
            @Override
            public void onError(Throwable t)
            {

            }

            @Override
            public void onFaile(String errorCode, Object result, Throwable t)
            {

            }

            @Override
            public void onSuccess(Object result)
            {

            }

        });

    }


    /**
     * 提交绑卡验证码，确认绑卡
     */
    public void submitBindCard(String orderNo, String validateCode)
    {
        Map<String,Object> data = new TreeMap<>();
        // Both values are sent as given, without encryption, under the keys orderNo and
        // validateCode. The untyped reply goes out under API_SUBMIT_BIND_CARD.
        data.put("orderNo",orderNo);
        data.put("validateCode",validateCode);
        toRequestApi("jdservice/common/ConfirmBindCard", data, new ApiNetResponse<Object>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_SUBMIT_BIND_CARD",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, Object result, Throwable t)
            {
                sendError("API_SUBMIT_BIND_CARD",errorCode);
            }

            @Override
            public void onSuccess(Object result)
            {
                sendData("API_SUBMIT_BIND_CARD",result);
            }

        });
    }


    /**
     * 获取京东绑卡信息
     */
    public void getJingDongBankInfo()
    {
        Map<String,Object> data = new TreeMap<>();
        // Takes no parameters and forwards the whole JingDongBankInfoBean.
        toRequestApi("jdservice/common/BindBankInfo", data, new ApiNetResponse<JingDongBankInfoBean>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_GET_JINGDONG_BANK_INFO",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, JingDongBankInfoBean result, Throwable t)
            {
                sendError("API_GET_JINGDONG_BANK_INFO",errorCode);
            }

            @Override
            public void onSuccess(JingDongBankInfoBean result)
            {
                sendData("API_GET_JINGDONG_BANK_INFO",result);
            }

        });
    }


    /**
     * 获取京东绑卡列表
     */
    public void getBankList()
    {
        Map<String,Object> data = new TreeMap<>();
        // Takes no parameters. The reply is a plain List of Bank forwarded whole, not a PageData.
        toRequestApi("jdservice/common/BindBankList", data, new ApiNetResponse<List<Bank>>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_GET_BANK_LIST",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, List<Bank> result, Throwable t)
            {
                sendError("API_GET_BANK_LIST",errorCode);
            }

            @Override
            public void onSuccess(List<Bank> result)
            {
                sendData("API_GET_BANK_LIST",result);
            }

        });
    }



    /**
     * 获取出英申请详情
     */
    public void chuYingDetail()
    {
        Map<String,Object> data = new TreeMap<>();
        // Takes no parameters and forwards ChuYingDetailBean under API_CHUYING_DETAIL, a key
        // separate from the one chuYingApply uses.
        toRequestApi("chuying/common/ChuyingSupplyInfo", data, new ApiNetResponse<ChuYingDetailBean>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_CHUYING_DETAIL",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, ChuYingDetailBean result, Throwable t)
            {
                sendError("API_CHUYING_DETAIL",errorCode);
            }

            @Override
            public void onSuccess(ChuYingDetailBean result)
            {
                sendData("API_CHUYING_DETAIL",result);
            }

        });


    }


    /**
     * 预约加入拼单
     */
    public void yuyuePindan(String id,String password)
    {
        Map<String,Object> data = new TreeMap<>();
        data.put("id",id);
        // Uses the same id plus encrypted-password shape as pindanSubmit. Only the endpoint,
        // BlockSubYuYue, and the key differ. The raw password never enters the map.
        data.put("password", PasswordUtil.encrypt(password));
        toRequestApi("block/common/BlockSubYuYue", data, new ApiNetResponse<Object>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_YUYUE_PINDAN",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, Object result, Throwable t)
            {
                sendError("API_YUYUE_PINDAN",errorCode);
            }

            @Override
            public void onSuccess(Object result)
            {
                sendData("API_YUYUE_PINDAN",result);
            }

        });

    }


    /**
     * 提交拼单
     */
    public void pindanSubmit(String id,String password)
    {
        Map<String,Object> data = new TreeMap<>();
        data.put("id",id);
        // Mirrors yuyuePindan but posts to BlockSubBuy and reports under API_PINDAN_SUBMIT. The
        // password again passes through PasswordUtil.encrypt first.
        data.put("password", PasswordUtil.encrypt(password));
        toRequestApi("block/common/BlockSubBuy", data, new ApiNetResponse<Object>(null)
        {
            @Override
            public void onError(Throwable t)
            {
                sendError("API_PINDAN_SUBMIT",t.getMessage());
            }

            @Override
            public void onFaile(String errorCode, Object result, Throwable t)
            {
                sendError("API_PINDAN_SUBMIT",errorCode);
            }

            @Override
            public void onSuccess(Object result)
            {
                sendData("API_PINDAN_SUBMIT",result);
            }

        });

    }

}
