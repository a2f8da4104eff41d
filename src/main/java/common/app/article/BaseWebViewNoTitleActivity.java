/*
 * Shows an article in a WebView inside a pull-to-refresh scroll view, with an author header, a
 * like button, a paged comment list and share buttons below it. initViews reads the "url" and "id"
 * extras and configures the WebView. It then either replays HTML cached in ACache under the key
 * url + "1", or loads the url; after each page finishes, JsSourceBridge receives the page markup
 * and stores it under that key if the key is empty. The refresh listener runs initData, which
 * loads a comment page and the article info. Comment, reply, like and delete requests then update
 * commandList, page and articleInfo on the main thread and redraw. Two Timers switch between the
 * big and small share-button rows and scroll the bottom strip back once scrolling stops.
 */
package common.app.article;

import app.bus.AppContext;
import app.bus.DrawableRes;
import app.bus.DrawableResIds;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.article.api.ArticleRepository;
import app.net.error.ErrorObserver;
import share.sdk.QqShare;
import share.sdk.ShareDialog;
import share.sdk.ShareListener;
import share.sdk.SharePresenter;
import share.sdk.WeChatShare;
import app.util.BitmapUtils;
import app.util.ToastUtil;
import app.util2.ACache;
import app.util2.AppSettings;
import app.util2.CommonUtils;
import app.util2.ImageLoader;
import app.util2.Logger;
import app.util2.ShareHelper;
import app.util2.ThreadPools;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.tauth.UiError;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.share.bean.ShareData;
import common.app.im.pojo.Share2Con;
import common.app.mall.BaseActivity;
import common.app.my.view.CircularImage;
import common.app.pojo.ArticleInfoBean;
import common.app.pojo.BaseCommandBean;
import common.app.pojo.CommandEntity;
import common.app.ui.view.HorizontalScrollScrollView;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableScrollView;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * Relies on BaseActivity for initLayout and progressDialog; every write request shows
 * progressDialog first and dismisses it in handleNext.
 */
public class BaseWebViewNoTitleActivity extends BaseActivity {

    @BindView(3354)
    public PullableScrollView contentView;
    @BindView(3457)
    public NoScrollListView findCommandList;//find页面评论列表
    @BindView(3211)
    public CircularImage avatar;
    @BindView(4322)
    public TextView username;
    @BindView(4372)
    public TextView zanNum;
    @BindView(3406)
    public LinearLayout dianzanLin;
    @BindView(3405)
    public ImageView dianzan;
    @BindView(3183)
    public TextView allpinglun;
    @BindView(3964)
    public PullToRefreshLayout refreshView;
    @BindView(3814)
    public TextView nodata;
    @BindView(3327)
    public TextView commandSum;  //评论数
    @BindView(4062)
    public TextView sendCommand;
    @BindView(3230)
    public LinearLayout bigLabel;
    @BindView(4083)
    public LinearLayout smallLabel;
    @BindView(3246)
    public HorizontalScrollScrollView bottomLin;
    @BindView(4201)
    public LinearLayout topLin;
    @BindView(3378)
    public TextView creatTime; //创建时间
    @BindView(3465)
    public ImageView findShareWxPyq;
    @BindView(3323)
    public ImageView command;

    /**
     * Looked up by id in initViews rather than bound by ButterKnife, and destroyed in onDestroy,
     * so it must not be touched after that.
     */
    public WebView webView;
    /**
     * Holds the captured page HTML under the key url + "1"; initViews reads it to pick the cache
     * mode and what to load, and JsSourceBridge writes it.
     */
    public ACache cacheManager;
    // 本页面被打开时的url
    public String url = "";
    /**
     * Server payloads arrive as generic objects in entity.getData(); they are serialized back to
     * JSON and parsed again to get typed beans such as ArticleInfoBean and ShareData.
     */
    public Gson gson = new Gson();
    /**
     * Also sent as "target" when fetching share data and as "article_id" when voting.
     */
    public String articleId;  //文章详情的ID，用于获取评论列表
    /**
     * show(0, "", "") opens it for a new comment, answered through onSubmit; show(1, nickname, id)
     * opens it as a reply to one comment, answered through onReply.
     */
    public FindCommandDialog commandDialog;// 发送评论DIALOG
    public ArticleRepository apiService = new ArticleRepository();
    /**
     * Shared by reference with commandAdapter, so every change here must be followed by
     * notifyDataSetChanged; adapter positions index straight into this list.
     */
    public List<CommandEntity> commandList = new ArrayList<>();  //评论数据
    public FindCommandAdapter commandAdapter;
    /**
     * Counts down 3 seconds after the last horizontal scroll of bottomLin before the small label
     * row is shown.
     */
    public Timer smallLabelTimer;
    public TimerTask smallLabelTask;
    /**
     * Counts down 500 ms before bottomLin is scrolled back to the start and scrolling is cleared.
     */
    public Timer scrollTimer;
    public TimerTask scrollTask;
    /**
     * Next comment page to request. It is reset to 1 on refresh and after posting, and it advances
     * only when a non-empty page arrives. For example, after pages 1 and 2 both return items it is
     * 3, and an empty page 3 leaves it at 3.
     */
    public int page = 1;
    /**
     * True from the first horizontal scroll of bottomLin until scheduleScrollReset runs; it
     * decides whether a touch on the body switches to the small label row.
     */
    public boolean scrolling = false;
    /**
     * Replaced only when a non-null bitmap is loaded, so a logo from an earlier share stays here
     * until a new one arrives.
     */
    public Bitmap shareLogo;
    /**
     * Null until the first article-info response in initData; the like button checks it, and the
     * comment counters and vote logic read and update it in place.
     */
    public ArticleInfoBean articleInfo;  //文章详情信息


    /**
     * Given to every ErrorObserver and disposed in onDestroy, so callbacks that have not yet run
     * do not reach destroyed views.
     */
    public CompositeDisposable progressController = new CompositeDisposable();
    /**
     * No-op callbacks passed to the share SDK calls in shareByChannel; results of those shares are
     * ignored.
     */
    public ShareListener shareListener=new ShareListener() {
        @Override
        public void onShareError(UiError uiError) {

        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onShareComplete() {

        }
    };
    /**
     * Fallback sharer used when no app key for the matching share SDK is configured.
     */
    public ShareHelper shareHelper;

    /**
     * Binds views, reads the intent extras, configures and loads the WebView, and wires every
     * listener on the page; the adapter and dialog listeners call back into the request methods
     * further down.
     */
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        cacheManager = ACache.getInstance(this);
        shareHelper=new ShareHelper(this);
        //获取参数
        url = getIntent().getStringExtra("url");
        // Null or missing extras are not checked here; the rest of the activity assumes url and
        // articleId are set.
        articleId = getIntent().getStringExtra("id");
        Logger.logMessage("logN", url);
        //设置webview相关设置
        webView = (WebView) findViewById(IdRes.baseweb_webview);
        WebSettings websettings = webView.getSettings();
        websettings.setJavaScriptEnabled(true);//支持js这句话必须加
        webView.setWebChromeClient(new WebChromeClient());
        websettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        websettings.setUseWideViewPort(false);
        websettings.setAllowFileAccess(false);
        // 设置内置的缩放控件->false
        websettings.setBuiltInZoomControls(false);
        // 通过设置为false，可以让WevView读取到image
        websettings.setBlockNetworkImage(false);
        websettings.setBlockNetworkLoads(false);
        // 启用HTML5 DOM storage 特性
        websettings.setDomStorageEnabled(true);
        // 自适应
        websettings.setLoadWithOverviewMode(true);
        websettings.setAppCacheEnabled(true);
        // A non-empty value means a previous visit captured this page's HTML.
        String cache = cacheManager.getString(url + "1");

        // The name "java_obj" must match the window.java_obj call injected in onPageFinished, or
        // the markup is never captured.
        webView.addJavascriptInterface(new JsSourceBridge(), "java_obj");
        websettings.setDatabaseEnabled(true);

        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        websettings.setDatabasePath(dir);
        // With cached HTML, the WebView prefers its own cached resources over the network;
        // otherwise it uses the default cache policy.
        if (cache != null && !TextUtils.isEmpty(cache)) {
            websettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // 1024 * 1024 * 12 = 12,582,912 bytes allowed for the application cache.
        websettings.setAppCacheMaxSize(1024 * 1024 * 12);
        websettings.setAppCacheEnabled(true);

        String cacheDirPath = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        websettings.setAppCachePath(cacheDirPath);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Passes the innerHTML of the html element, meaning the head and body markup
                // without the html tag itself, to JsSourceBridge.showSource after every page load,
                // including link navigations.
                view.loadUrl("javascript:window.java_obj.showSource("
                        + "document.getElementsByTagName('html')[0].innerHTML" + ");");
                super.onPageFinished(view, url); // 调用父类

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                // Every link is loaded in this same WebView; returning true tells the WebView that
                // the navigation has been handled here.
                view.loadUrl(urls);
                return true;
            }
        });
        // Cached text shorter than 6 characters counts as no cache. For example, a 5-character
        // "<br/>" is ignored and the page is loaded afresh through loadContent.
        if (TextUtils.isEmpty(cache) || cache.length() < 6) {
            loadContent();
        } else {
            // The prepended style keeps images, iframes and videos within the page width.
            String c = "<style type=\"text/css\">\n" +
                    "img,iframe,video {height:auto; max-width:100%; word-break:break-all;} \n" +
                    "</style>\n" + cache;
            webView.loadDataWithBaseURL("", c, "text/html", "UTF-8", null);  //加载缓存的网页内容
        }

        commandAdapter = new FindCommandAdapter(this, commandList);
        // The adapter reports type 1 for liking a comment, 2 for replying to or opening it, and 3
        // for deleting it.
        commandAdapter.setOnActionListener(new FindCommandAdapter.OnActionListener() {
            @Override
            public void onAction(int position, int type) {
                if (type == 1) {  //点赞事件
                    toggleLike(position, commandList.get(position).getId());
                } else if (type == 2) {
                    // A comment that already has replies opens CommantDetailActivity with its id;
                    // otherwise the dialog opens in reply mode, and its onReply later calls
                    // postReply with that id.
                    if (commandList.get(position).getReply_num() > 0) {
                        Intent intent = new Intent(BaseWebViewNoTitleActivity.this, CommantDetailActivity.class);
                        intent.putExtra("id", commandList.get(position).getId());
                        startActivity(intent);
                    } else {
                        commandDialog.show(1, commandList.get(position).getNickname(), commandList.get(position).getId());
                    }
                } else if (type == 3) {
                    deleteCommand(position, commandList.get(position).getId());
                }

            }
        });
        findCommandList.setAdapter(commandAdapter);
        refreshView.autoRefresh();
        refreshView.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Loads the page number currently held in page, which the previous successful
                // non-empty load advanced.
                loadCommands();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting page first makes loadCommands clear commandList before adding the
                // fresh first page.
                page = 1;
                initData();
            }
        });
        commandDialog = new FindCommandDialog(this);
        commandDialog.setOnReplyListener(new FindCommandDialog.OnReplyListener() {
            @Override
            public void onReply(String aid, String content) {
                // The dialog is dismissed before the request starts, so the progress dialog is not
                // shown on top of it.
                commandDialog.dismiss();
                postReply(aid, content);
            }

            @Override
            public void onSubmit(String content) {
                commandDialog.dismiss();
                submitComment(content);
            }
        });
        bottomLin.setScrollViewListener(new HorizontalScrollScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(HorizontalScrollScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Only the first scroll of a burst switches back to the big row; later scroll
                // events find scrolling already true.
                if (!scrolling) {
                    bigLabel.setVisibility(View.VISIBLE);
                    smallLabel.setVisibility(View.GONE);
                }
                // Each scroll cancels the pending 3-second countdown and starts a new one, so the
                // small row appears 3 seconds after the last scroll event.
                if (smallLabelTimer == null) {
                    scheduleSmallLabel();
                } else {
                    smallLabelTimer.cancel();
                    scheduleSmallLabel();
                }
                scrolling = true;
            }
        });
        bottomLin.setOnClickListener(v -> {
        });
        findViewById(IdRes.body).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the page body during a strip scroll switches to the small row right
                // away and scrolls the strip back after 500 ms.
                if (scrolling) {
                    smallLabel.setVisibility(View.VISIBLE);
                    bigLabel.setVisibility(View.GONE);
                    scheduleScrollReset();
                }
                // Returning false leaves the touch unconsumed, so the views underneath still
                // receive it.
                return false;
            }
        });
        sendCommand.setOnClickListener(view -> {
            // Commenting needs a logged-in account; without one the login screen is opened by
            // class name, and any failure to open it is ignored.
            if (AppContext.getInstance().getAccount() != null) {
                commandDialog.show(0, "", "");
            } else {
                try{
                    ActivityRouter.startEmptyContentActivity(this,"com.app.lg4e.ui.fragment.login.LoginFragment");
                }catch (Exception e){}
            }
        });

        findViewById(IdRes.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back through the WebView history first, and closes the activity only when
                // there is none.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // Scrolls the outer scroll view so that the top of the comment list is at the top of the
        // screen.
        command.setOnClickListener(view -> contentView.scrollTo(0, findCommandList.getTop()));

        findViewById(IdRes.share).setOnClickListener(view -> onShareClicked());
        contentView.setScrollViewListener(new PullableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(PullableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The vertical offset is converted from pixels to dp, so the 305 threshold is the
                // same on every screen density; past it, the top bar and avatar appear.
                int h = CommonUtils.pxToDp(BaseWebViewNoTitleActivity.this, y);
                if (h > 305) {
                    topLin.setVisibility(View.VISIBLE);
                    avatar.setVisibility(View.VISIBLE);
                } else {
                    topLin.setVisibility(View.GONE);
                    avatar.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 初始化数据，查询评论列表数据以及文章信息
     */
    @Override
    public void initData() {
        // Runs on the IO pool; both requests are started from there and their results are
        // delivered on the main thread through observeOn.
        ThreadPools.getIoPool().execute(new Runnable() {
            @Override
            public void run() {
                // Uses the current page value, so callers reset page to 1 before calling initData
                // to reload from the start.
                loadCommands();
                Map<String, Object> params = new TreeMap<>();
                params.put("id", articleId);
                // The response to likeArticle is read as the article's info bean: counts, like
                // state, time, author and avatar.
                apiService.likeArticle(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(BaseWebViewNoTitleActivity.this, progressController) {
                    @Override
                    public void handleNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            articleInfo = gson.fromJson(gson.toJson(entity.getData()), ArticleInfoBean.class);
                            // The badge is shown only for a positive remark count, and the "all
                            // comments" heading appends the count only then.
                            if (articleInfo.getRemark_num() > 0) {
                                commandSum.setVisibility(View.VISIBLE);
                                commandSum.setText(articleInfo.getRemark_num() + "");
                                allpinglun.setText(getString(StringRes.all_comments) + " " + articleInfo.getRemark_num());
                            } else {
                                commandSum.setVisibility(View.GONE);
                                allpinglun.setText(getString(StringRes.all_comments));
                            }
                            // Must come after articleInfo is assigned, since it reads getIs_updown
                            // from it.
                            refreshZanView();
                            creatTime.setText(CommonUtils.formatTimeAgo("" + articleInfo.getW_time()));  //设置文章创建时间
                            username.setText(articleInfo.getAuthor());  //设置文章作者
                            ImageLoader.loadImageWithDefaults(BaseWebViewNoTitleActivity.this, articleInfo.getAvatar(), avatar);
                        } else {
                            ToastUtil.showToast(entity.getInfo());
                        }
                    }
                });

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set through BaseActivity.initLayout rather than setContentView.
        initLayout(LayoutRes.activity_webview_notitlet);
    }

    /**
     * 加载web网页内容，不是http开头时按HTML内容加载
     */
    public void loadContent() {
        if (!url.startsWith("http")) {
            String c = "<style type=\"text/css\">\n" +
                    "img,iframe,video {height:auto; max-width:100%; word-break:break-all;} \n" +
                    "</style>\n" + url;
            webView.loadDataWithBaseURL("", c, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(url);
        }

    }

    /**
     * Exposed to page JavaScript as java_obj; its only job is to capture the page markup into
     * cacheManager.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final class JsSourceBridge {
        /**
         * Only methods with this annotation can be called from JavaScript.
         */
        @JavascriptInterface
        public void showSource(String data) {
            // Only the first capture for a url is kept; later loads never overwrite it, so the
            // cache holds the first markup seen.
            String cache = cacheManager.getString(url + "1");
            if (cache == null || TextUtils.isEmpty(cache)) {
                cacheManager.putString(url + "1", data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is hidden, emptied of child views and destroyed before the pending requests
        // are disposed.
        this.webView.setVisibility(View.GONE);
        this.webView.removeAllViews();
        this.webView.destroy();
        if (progressController != null) {
            progressController.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key walks the WebView history before falling back to the default
        // behaviour, matching the back button in initViews.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling the timers stops pending label and scroll tasks from running while the
        // activity is not visible.
        if (smallLabelTimer != null) {
            smallLabelTimer.cancel();
        }
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }
        // Passing false clears only the in-memory cache; cached files on disk are kept.
        this.webView.clearCache(false);
    }

    @OnClick({3406, 3465, 3464, 3462, 3461, 3463, 3460, 3236, 3235, 3233, 3232, 3234, 3231})
    public void onViewClicked(View view) {
        // Each share channel has a button in both the small and the big label rows; both map to
        // the same channel number passed to shareArticle.
        int i = view.getId();
        if (i == IdRes.find_share_wx_pyq || i == IdRes.bigfind_share_wx_pyq) {
            shareArticle(1);
        } else if (i == IdRes.find_share_wx || i == IdRes.bigfind_share_wx) { // 好友
            shareArticle(2);
        } else if (i == IdRes.find_share_qzone || i == IdRes.bigfind_share_qzone) {  // 空间
            shareArticle(3);
        } else if (i == IdRes.find_share_qq || i == IdRes.bigfind_share_qq) {  // QQ
            shareArticle(4);
        } else if (i == IdRes.find_share_squ || i == IdRes.bigfind_share_squ) {   // 社群
            shareArticle(5);
        } else if (i == IdRes.find_share_lxr || i == IdRes.bigfind_share_lxr) {  //聊天软件
            shareArticle(6);
        } else if (i == IdRes.dianzan_lin && articleInfo != null) {   //点赞事件 0点了没有赞。1点了已经点赞了
            if (AppContext.getInstance().getAccount() != null) {
                // Always votes type 1 (like) and passes the current state, so voteArticle treats a
                // second tap on an already-liked article as an undo.
                voteArticle(1, articleInfo.getIs_updown());  //点赞事件
            } else {
                ActivityRouter.startEmptyContentActivity(this,"com.app.lg4e.ui.fragment.login.LoginFragment");
            }
        }

    }

    /**
     * 获取分享数据，然后分享到不同的平台
     */
    public final void shareArticle(int type) {
        // Fetches share data for this article, fills an empty content with the title, then hands
        // it to shareByChannel with the given channel; channel 0 shows the share dialog.
        Map<String, Object> params = new TreeMap<>();
        params.put("type", "article");
        params.put("target", articleId);
        progressDialog.show();
        // The response to deleteArticleReply is parsed as ShareData.
        apiService.deleteArticleReply(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(BaseWebViewNoTitleActivity.this, progressController) {
            @Override
            public void handleNext(BaseEntity entity) {
                progressDialog.dismiss();
                if (entity.getStatus() == 1) {
                    ShareData data = gson.fromJson(gson.toJson(entity.getData()), ShareData.class);
                    if (data.content == null || TextUtils.isEmpty(data.content)) {
                        data.content = data.title;
                    }
                    shareByChannel(data, type);
                } else {
                    ToastUtil.showToast(entity.getInfo());
                }
            }
        });
    }

    /**
     * Each call creates a fresh Timer and overwrites the field; the task runs on the timer thread,
     * which is why the view changes go through runOnUiThread.
     */
    public final void scheduleSmallLabel() {
        smallLabelTimer = new Timer();
        smallLabelTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    smallLabel.setVisibility(View.VISIBLE);
                    bigLabel.setVisibility(View.GONE);
                });
                // Chains the 500 ms reset after the 3-second wait, so the strip scrolls back about
                // 3.5 seconds after the last scroll.
                scheduleScrollReset();
            }
        };
        smallLabelTimer.schedule(smallLabelTask, 3000);
    }

    public final void scheduleScrollReset() {
        scrollTimer = new Timer();
        scrollTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    bottomLin.scrollTo(0, 0);
                    // Runs on the UI thread together with the scroll, so the scroll listener and
                    // touch listener see scrolling change only there.
                    scrolling = false;
                });
            }
        };
        scrollTimer.schedule(scrollTask, 500);
    }

    /**
     * 刷新点赞状态
     */
    public final void refreshZanView() {
        // Only is_updown 1 shows the liked style; 0 and 2 both show the unliked style.
        if (articleInfo.getIs_updown() == 1) {// 点了赞
            dianzan.setImageResource(DrawableResIds.wallet_find_good_big);
            dianzanLin.setBackgroundResource(DrawableRes.lin_dedede_bg);
            zanNum.setText(getString(StringRes.click_zaned));
            zanNum.setTextColor(0xff999999);
        } else {
            dianzanLin.setBackgroundResource(DrawableRes.lin_3d4370_bg2);
            dianzan.setImageResource(DrawableResIds.wallet_find_nogood_big);
            zanNum.setText(getString(StringRes.click_zan));
            zanNum.setTextColor(0xffffffff);
        }
    }
    /**
     * 分享事件
     */
    public final void onShareClicked() {
        // If either share SDK has an app key, SharePresenter handles fetching and opening the
        // share UI; otherwise the share data is fetched here and shown in ShareDialog through
        // channel 0.
        if ((AppSettings.getShareQq() != null && !TextUtils.isEmpty(AppSettings.getShareQq())) ||
                (AppSettings.getShareWx() != null && !TextUtils.isEmpty(AppSettings.getShareWx()))) {
            new SharePresenter(this, 1).shareAndOpen("article", articleId, new ShareListener() {
                @Override
                public void onShareError(UiError uiError) {
                    ToastUtil.showToast(uiError.errorDetail);
                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onShareComplete() {
                }
            });
        } else {
            shareArticle(0);
        }
    }

    //type:1为点赞，2为点踩,uptype表示当前文章的点赞点踩状态0为都没操作过，1为顶点操作过，2为踩点操作过
    public final void voteArticle(int type, int uptype) {
        // type 1 is a like and 2 a dislike; uptype is the current state (0 none, 1 liked, 2
        // disliked). The request is sent through replyArticle with operate 0 to undo when type
        // equals uptype, and operate 1 otherwise.
        Map<String, Object> params = new TreeMap<>();
        params.put("article_id", articleId);
        params.put("type", type);
        if (type == uptype) {
            params.put("operate", 0);
        } else {
            params.put("operate", 1);
        }
        progressDialog.show();
        apiService.replyArticle(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(BaseWebViewNoTitleActivity.this, progressController) {
            @Override
            public void handleNext(BaseEntity entity) {
                progressDialog.dismiss();
                if (entity.getStatus() == 1) {
                    // Local counters change only after the server accepts. For example, with
                    // is_updown 1 and up_num 10, voting type 1 undoes the like: is_updown becomes
                    // 0 and up_num 9.
                    if (type == uptype) {
                        articleInfo.setIs_updown(0);
                        if (type == 1) {
                            articleInfo.setUp_num(new BigDecimal(articleInfo.getIntUp_num() - 1));
                        } else if (type == 2) {
                            articleInfo.setDown_num(new BigDecimal(articleInfo.getIntDown_num() - 1));
                        }
                    } else {
                        articleInfo.setIs_updown(type);
                        if (type == 1) {
                            articleInfo.setUp_num(new BigDecimal(articleInfo.getIntUp_num() + 1));
                        } else if (type == 2) {
                            articleInfo.setDown_num(new BigDecimal(articleInfo.getIntDown_num() + 1));
                        }
                    }
                    refreshZanView();
                } else {
                    ToastUtil.showToast(entity.getInfo());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The progress dialog is dismissed on failure too; most other write requests
                // dismiss it only in handleNext.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 加载评论列表
     */
    public final void loadCommands() {
        // Requests the page held in page for this article; the reply carries a BaseCommandBean
        // whose own data is the comment list.
        Map<String, Object> params = new TreeMap<>();
        params.put("id", articleId);
        params.put("page", page);
        apiService.getArticleRemarkInfo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(BaseWebViewNoTitleActivity.this, progressController) {
            @Override
            public void handleNext(BaseEntity entity) {
                // The refresh or load-more animation is finished as succeeded whenever a response
                // arrives, even if its status is not 1.
                refreshView.finishRefresh(PullToRefreshLayout.SUCCEED);
                if (entity.getStatus() == 1) {
                    List<CommandEntity> list = gson.fromJson(gson.toJson(entity.getData()), BaseCommandBean.class).getData();
                    // Page 1 replaces the list, so a refresh never shows stale comments appended
                    // after new ones.
                    if (page == 1) {
                        commandList.clear();
                    }
                    // page advances only after a non-empty page, so a later load-more asks for the
                    // same page again.
                    if (list != null && list.size() > 0) {//上拉加载更多
                        page++;
                        commandList.addAll(list);
                    }
                    // An empty list after the update shows the empty-state text instead of the
                    // list.
                    if (commandList == null || commandList.size() < 1) {
                        nodata.setVisibility(View.VISIBLE);
                        findCommandList.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.GONE);
                        findCommandList.setVisibility(View.VISIBLE);
                        commandAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToast(entity.getInfo());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The null check guards the case where the view is no longer bound when the error
                // arrives.
                if (refreshView != null) {
                    refreshView.finishRefresh(PullToRefreshLayout.FAIL);
                }

            }
        });
    }

    /**
     * 回复文章里面的某个回复。
     */
    // id:评论ID    content：回复的文字
    public final void postReply(String id, String content) {
        // id is the comment being answered; it is sent through editGroupArticle, and success
        // reloads page 1 of the comments together with the article info.
        Map<String, Object> params = new TreeMap<>();
        params.put("content", content);
        params.put("id", id);
        progressDialog.show();
        apiService.editGroupArticle(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(BaseWebViewNoTitleActivity.this, progressController) {
            @Override
            public void handleNext(BaseEntity entity) {
                progressDialog.dismiss();
                if (entity.getStatus() == 1) {
                    page = 1;
                    initData();
                } else {
                    ToastUtil.showToast(entity.getInfo());
                }
            }
        });
    }

    /**
     * 删除文章里面的评论
     */
    public final void deleteCommand(int position, String id) {
        // Deletes the comment through listArticleRemarks, then removes it by the adapter position
        // captured when the button was pressed.
        Map<String, Object> params = new TreeMap<>();
        params.put("id", id);
        progressDialog.show();
        apiService.listArticleRemarks(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(BaseWebViewNoTitleActivity.this, progressController) {
            @Override
            public void handleNext(BaseEntity entity) {
                progressDialog.dismiss();
                if (entity.getStatus() == 1) {
                    commandList.remove(position);
                    commandAdapter.notifyDataSetChanged();
                    // The remark count is lowered locally instead of refetching. For example, a
                    // count of 1 becomes 0, which hides the badge and leaves "all comments 0" in
                    // the heading.
                    int num = articleInfo.getRemark_num() - 1;
                    articleInfo.setRemark_num(num);
                    if (num == 0) {
                        commandSum.setVisibility(View.GONE);
                    }
                    commandSum.setText(num + "");
                    allpinglun.setText(getString(StringRes.all_comments) + " " + num);
                } else {
                    ToastUtil.showToast(entity.getInfo());
                }
            }
        });
    }
    /**
     * 点赞评论
     */
    public final void toggleLike(int position, String cid) {
        // Toggles the like on one comment through listArticleReplies with type "remark"; the local
        // state flips only after the server accepts.
        Map<String, Object> params = new TreeMap<>();
        params.put("type", "remark");
        params.put("id", cid);
        progressDialog.show();
        apiService.listArticleReplies(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(BaseWebViewNoTitleActivity.this, progressController) {
            @Override
            public void handleNext(BaseEntity entity) {
                progressDialog.dismiss();
                if (entity.getStatus() == 1) {
                    // For example, is_ilike 0 with like_num 4 becomes is_ilike 1 with like_num 5;
                    // tapping again returns it to 0 and 4.
                    if (commandList.get(position).getIs_ilike() == 0) {
                        commandList.get(position).setIs_ilike(1);
                        commandList.get(position).setLike_num(commandList.get(position).getLike_num() + 1);
                    } else {
                        commandList.get(position).setIs_ilike(0);
                        commandList.get(position).setLike_num(commandList.get(position).getLike_num() - 1);
                    }
                    commandAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(entity.getInfo());
                }
            }
        });
    }

    /**
     * 发送评论，提交评论到服务器
     */
    public final void submitComment(String ccontent) {
        Map<String, Object> params = new TreeMap<>();
        params.put("content", ccontent);
        params.put("id", articleId);
        progressDialog.show();
        // The new comment is sent through getShareData with the article id.
        apiService.getShareData(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(BaseWebViewNoTitleActivity.this, progressController) {
            @Override
            public void handleNext(BaseEntity entity) {
                progressDialog.dismiss();
                if (entity.getStatus() == 1) {
                    page = 1;
                    // initData only queues network work, so its response is handled after this
                    // callback returns; the locally raised count below is shown at once and later
                    // replaced by the server's article info.
                    initData();
                    int num = articleInfo.getRemark_num() + 1;
                    articleInfo.setRemark_num(num);
                    commandSum.setVisibility(View.VISIBLE);
                    commandSum.setText(num + "");
                    allpinglun.setText(getString(StringRes.all_comments) + " " + num);
                } else {
                    ToastUtil.showToast(entity.getInfo());
                }
            }
        });
    }

    /**
     * Channel 0 opens ShareDialog, 1 and 2 use WeChatShare, 3 and 4 use QqShare, 5 opens a group
     * chat screen and 6 forwards to a chat; without an SDK app key, 1 to 4 fall back to
     * shareHelper.
     */
    public final void shareByChannel(ShareData data, int channel) {
        if (channel == 0) {  //分享弹窗
            new ShareDialog(this,data).show();
        } else if (channel == 1) { // 朋友圈
            // The logo is loaded in the background and stored in shareLogo, resized to 48×48;
            // shareWebpage receives whatever shareLogo holds at the moment it is called.
            if (!TextUtils.isEmpty(data.logo)) {
                ImageLoader.loadBitmapWithoutError(this, data.logo, null, bitmap -> {
                    if (bitmap != null) {
                        shareLogo = bitmap;
                    }
                    if (shareLogo != null && shareLogo.getByteCount() > 0) {
                        shareLogo = BitmapUtils.resizeBitmap(shareLogo, 48, 48);
                    }
                });
            }
            if (AppSettings.getShareWx() != null && !TextUtils.isEmpty(AppSettings.getShareWx())) {
                new WeChatShare(this, AppSettings.getShareWx()).shareWebpage(4, data.title, data.content, data.getUrl(), shareLogo, this, shareListener);
            } else {
                // Without a WeChat key, the logo is downloaded and saved on the compute pool,
                // because fetchBitmap blocks on the network. The image chooser is then opened on
                // the UI thread with that file.
                ThreadPools.getComputePool().execute(new Runnable() {
                    @Override
                    public void run() {
                        final String path = app.share.ShareHelper.saveBitmap(fetchBitmap(data.logo), "shareapp");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                shareHelper.shareImageChooser(data.title + data.content, data.getUrl(), path);
                            }
                        });
                    }
                });
            }

        } else if (channel == 2) {  // 好友
            if (AppSettings.getShareWx() != null && !TextUtils.isEmpty(AppSettings.getShareWx())) {
                WeChatShare weChatShare = new WeChatShare(this, AppSettings.getShareWx());
                if (!TextUtils.isEmpty(data.logo)) {
                    ImageLoader.loadBitmapWithoutError(this, data.logo, null, bitmap -> {
                        if (bitmap != null) {
                            shareLogo = bitmap;
                        }
                        if (shareLogo != null && shareLogo.getByteCount() > 0) {
                            shareLogo = BitmapUtils.resizeBitmap(shareLogo, 48, 48);
                        }
                    });
                }
                weChatShare.shareWebpage(3, data.title, data.content, data.getUrl(), shareLogo, this, shareListener);
            } else {
                // Without a WeChat key, this channel falls back to a plain text share of title +
                // content with the url.
                shareHelper.shareToWeChat(data.title + data.content, data.getUrl(), ShareHelper.typeText, null);
            }
        } else if (channel == 3) {  // 空间
            if (AppSettings.getShareQq() != null && !TextUtils.isEmpty(AppSettings.getShareQq())) {
                new QqShare(this, AppSettings.getShareQq()).shareWebToQq(2, data.title, data.content, data.getUrl(), data.logo, this, shareListener);
            } else {
                shareHelper.shareToNews(data.title + data.content, data.getUrl(), ShareHelper.typeText, null);
            }
        } else if (channel == 4) { // QQ
            if (AppSettings.getShareQq() != null && !TextUtils.isEmpty(AppSettings.getShareQq())) {
                new QqShare(this, AppSettings.getShareQq()).shareWebToQq(1, data.title, data.content, data.getUrl(), data.logo, this, shareListener);
            } else {
                shareHelper.shareToQQ(data.title + data.content, data.getUrl(), ShareHelper.typeText, null);
            }
        } else if (channel == 5) { //群
            try {
                String text = data.title + " " + data.getUrl();
                ArrayList<String> logoList = new ArrayList<>();
                if (!TextUtils.isEmpty(data.logo)) {
                    logoList.add(data.logo);
                }
                // The group chat screen is looked up by class name at run time; if the class is
                // missing or starting it fails, the exception is swallowed and nothing happens.
                Class<?> groupchatClass = Class.forName("com.newsc.app.im.ui.fragment.new_chat.GroupChat");
                Intent intent = new Intent(this, groupchatClass);
                intent.putExtra("sharetext", text.trim());
                // Unlike the text, the share url is built from this page's own url with "/inapp"
                // appended.
                intent.putExtra("shareurl", url.trim() + "/inapp");
                intent.putStringArrayListExtra("imglist", logoList);
                startActivity(intent);
            } catch (Exception e) {

            }
        } else if (channel == 6) {//消息
            try {
                // The chat payload carries the logo, the share url with "/inapp" appended, the
                // title and the content; any failure is swallowed.
                ShareDialog.forwardToChat(this, new Share2Con(data.logo, data.getUrl() + "/inapp", data.title, data.content));
            } catch (Exception e) {

            }
        }

    }

    /**
     * Blocks while connecting and reading, so it must run off the main thread. It returns null
     * when the url is malformed, the connection fails or the stream cannot be decoded as an image.
     */
    public static Bitmap fetchBitmap(String url) {
        Bitmap BitMap = null;
        try {
            URL u = new URL(url);
            URLConnection c = u.openConnection();
            c.connect();
            InputStream is = c.getInputStream();
            BitMap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return BitMap;
    }

}
