/*
 * Hosts a WebView that loads a rich-text editor page from the app assets, seeds it with the markup
 * passed under "desc", and drives it through RichEditorAction from a toolbar of format buttons and
 * a few fixed actions. Saving or previewing sets returnResult and asks the page for its markup,
 * which comes back through EditorJsInterface.returnHtml. From there local image sources are parsed
 * out, compressed, uploaded and swapped for their uploaded URLs before submitContent either
 * returns the markup to the caller or opens a preview. htmlContent, imgSrcs and returnResult carry
 * state between these asynchronous steps, and keyboard height reports from SoftInputPopupWindow
 * size the action panel.
 */
package common.app.mall;

import app.bus.ColorRes;
import app.bus.DrawableRes;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.ui.base.PermissionCallback;
import app.util2.ImageFiles;
import app.util2.Logger;
import app.bus.util2.loader.UploadCallback;
import app.ui.popup.OnSizeChangeListener;
import app.ui.popup.SoftInputPopupWindow;
import app.bus.widget.keyboard.popup.SoftInputUtils;

import androidx.fragment.app.FragmentTransaction;

import com.even.mricheditor.RichEditorAction;
import com.even.mricheditor.RichEditorCallback;
import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.core.BatchFileCompressEngine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.even.mricheditor.ActionType;
import com.even.mricheditor.ui.ActionImageView;
import com.google.gson.Gson;
import com.zxy.tiny.Tiny;

import common.app.ActivityRouter;
import common.app.mall.bean.ImgSrc;
import common.app.mall.richtext.fragment.EditHyperlinkFragment;
import common.app.mall.richtext.fragment.EditTableFragment;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.Common;
import common.app.model.net.okhttps.OkHttps;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * html富文本编辑器
 */
@SuppressLint("SetJavaScriptEnabled")
public class RichEditorActivity extends BaseActivity implements OnSizeChangeListener,
        BusinessResponse, View.OnClickListener{

    public WebView webView;
    public FrameLayout actionFrame;
    public TitleBarView titleBar;
    public LinearLayout actionBarContainer;

    /**
     * Created after loadUrl in initViews and used by every toolbar button, dialog callback and the
     * first-load content insertion.
     */
    public RichEditorAction richEditorAction;
    public RichEditorCallback jsInterface;

    /**
     * Reports keyboard height changes to onSizeChanged while the activity is resumed; it is shown
     * only once fl_container has been laid out, and released in onDestroy.
     */
    public SoftInputPopupWindow lifecycleHelper;
    /**
     * Written by onSizeChanged and read by onClick to decide whether the keyboard must be hidden
     * before the action panel opens.
     */
    public boolean keyboardVisible;
    public int editType;//类型

    //是否返回结果, true:返回结果  false: 预览
    public boolean returnResult;

    /**
     * Holds the launching intent while the content is seeded, and is later replaced by the
     * outgoing result or preview intent.
     */
    public Intent editIntent;
    /**
     * The latest markup from the page; uploadImages rewrites its image sources before
     * submitContent sends it on.
     */
    public String htmlContent;
    /**
     * Set once the initial markup has been inserted, so a second 100% progress report does not
     * insert it again.
     */
    private boolean contentInserted;

    /**
     * Parallel to actionIcons: the toolbar loop reads both lists by the same index, so the two
     * lists must keep the same length and order (25 entries each).
     */
    public List<ActionType> actionTypes = Arrays.asList(
            ActionType.BOLD, ActionType.ITALIC, ActionType.UNDERLINE, ActionType.STRIKETHROUGH,
            ActionType.SUBSCRIPT, ActionType.SUPERSCRIPT, ActionType.NORMAL, ActionType.H1, ActionType.H2,
            ActionType.H3, ActionType.H4, ActionType.H5, ActionType.H6, ActionType.INDENT, ActionType.OUTDENT,
            ActionType.JUSTIFY_LEFT, ActionType.JUSTIFY_CENTER, ActionType.JUSTIFY_RIGHT, ActionType.JUSTIFY_FULL,
            ActionType.ORDERED, ActionType.UNORDERED, ActionType.LINE, ActionType.BLOCK_CODE,
            ActionType.BLOCK_QUOTE, ActionType.CODE_VIEW);

    public List<Integer> actionIcons = Arrays.asList(
            DrawableRes.ic_format_bold,
            DrawableRes.ic_format_italic,
            DrawableRes.ic_format_underlined,
            DrawableRes.ic_format_strikethrough,
            DrawableRes.ic_format_subscript,
            DrawableRes.ic_format_superscript,
            DrawableRes.ic_format_para,
            DrawableRes.ic_format_h1,
            DrawableRes.ic_format_h2,
            DrawableRes.ic_format_h3,
            DrawableRes.ic_format_h4,
            DrawableRes.ic_format_h5,
            DrawableRes.ic_format_h6,
            DrawableRes.ic_format_indent_decrease,
            DrawableRes.ic_format_indent_increase,
            DrawableRes.ic_format_align_left,
            DrawableRes.ic_format_align_center,
            DrawableRes.ic_format_align_right,
            DrawableRes.ic_format_align_justify,
            DrawableRes.ic_format_list_numbered,
            DrawableRes.ic_format_list_bulleted,
            DrawableRes.ic_line,
            DrawableRes.ic_code_block,
            DrawableRes.ic_format_quote,
            DrawableRes.ic_code_review);

    /**
     * Filled in returnHtml from the page markup; uploadImages matches uploaded URLs to these
     * entries by index.
     */
    public List<ImgSrc> imgSrcs;//本地路径集合
    public OkHttps httpClient;
    /**
     * Requested together before the image picker opens; nothing happens if either is denied.
     */
    public String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};


    @Override
    public void onSizeChanged(int y, int keyboardHeight) {
        // A positive y means the keyboard is up; zero means it has gone.
        keyboardVisible = y > 0;
        // While the keyboard is open, the hidden panel takes the keyboard's height, so showing it
        // later fills the same space; e.g. y = 600 gives an INVISIBLE frame 600 px tall.
        if (y != 0) {
            actionFrame.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = actionFrame.getLayoutParams();
            params.height = y;
            actionFrame.setLayoutParams(params);
        } else if (actionFrame.getVisibility() != View.VISIBLE){
            actionFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_richeditor);
    }

    @Override
    public void initViews() {
        super.initViews();
        webView = (WebView) findViewById(IdRes.wv_container);
        actionFrame = (FrameLayout) findViewById(IdRes.fl_action);
        actionBarContainer = (LinearLayout) findViewById(IdRes.ll_action_bar_container);
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        findViewById(IdRes.iv_action).setOnClickListener(this);
        findViewById(IdRes.iv_action_txt_color).setOnClickListener(this);
        findViewById(IdRes.iv_action_txt_bg_color).setOnClickListener(this);
        findViewById(IdRes.iv_action_line_height).setOnClickListener(this);
        findViewById(IdRes.iv_action_insert_image).setOnClickListener(this);
        findViewById(IdRes.iv_action_insert_link).setOnClickListener(this);
        findViewById(IdRes.iv_action_table).setOnClickListener(this);

        //设置title
        editType = getIntent().getIntExtra("type", 0);
        // Type 2 swaps in the article-body title; every other value keeps the layout's default
        // title.
        if (editType == 2) {
            titleBar.setText(getString(StringRes.edit_article_body));
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are handed to another app, so only the editor page loads in this WebView.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true stops the WebView itself from loading the URL, even when no app
                // can open it and the exception is only printed.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // This can report 100% more than once, so the content is inserted only the first
                // time.
                if (100==newProgress && !contentInserted) {
                    contentInserted = true;
                    editIntent = getIntent();
                    String text;
                    text = editIntent.getStringExtra("desc");
                    if (!TextUtils.isEmpty(text)) {
                        //传数据
                        // Markup with no text or image, such as "<p></p>" for an empty article, gets
                        // the empty paragraph; anything else is inserted as it is.
                        if (TextUtils.isEmpty(Html.fromHtml(text).toString().trim())) {
                            // Html.fromHtml strips the tags, so "<p> </p>" becomes an empty string
                            // after trim and is replaced here.
                            text = "<p><br><p></p></p>";
                        }
                        richEditorAction.insertHtml(text);
                    } else {
                        // A missing or empty "desc" extra starts the editor with the same empty
                        // paragraph.
                        richEditorAction.insertHtml("<p><br><p></p></p>");
                    }
                }
            }
        });
        // The editor page is script-driven, and DOM storage is turned on alongside script.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        jsInterface = new EditorJsInterface();
        // The page calls back into Java under the name "MRichEditor", which is how returnHtml and
        // notifyFontStyleChange are reached.
        webView.addJavascriptInterface(jsInterface, "MRichEditor");

        webView.loadUrl("file:///android_asset/richEditor.html");
        // Assigned right after loadUrl starts the asynchronous load; the progress callback that
        // uses it runs later on the main thread.
        richEditorAction = new RichEditorAction(webView);
        //构造
        lifecycleHelper = new SoftInputPopupWindow(this);
        // Deferred with post so the popup is shown only after fl_container is laid out and
        // attached to a window.
        findViewById(IdRes.fl_container).post(new Runnable() {
            @Override
            public void run() {
                lifecycleHelper.showAtParent();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The left button discards edits by finishing with no result; the right button is the save
        // path.
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The flag must be set before refreshHtml is called. submitContent reads it only after
                // the asynchronous parse, compress and upload chain ends.
                returnResult = true;
                richEditorAction.refreshHtml(jsInterface);
            }
        });

        // Converts dp to pixels for the button size and padding, truncating the result; on a
        // density of 3.0, 40 dp is 120 px and 9 dp is 27 px.
        int espaceSize40 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());  //dp--> px
        int espaceSize9 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());  //dp--> px
        // Builds one toolbar button per action type, pairing each with the icon at the same index
        // in actionIcons.
        for (int i = 0, len = actionTypes.size(); i < len; i++) {
            final ActionImageView actionView = new ActionImageView(this);
            actionView.setLayoutParams(new LinearLayout.LayoutParams(espaceSize40, espaceSize40));
            actionView.setPadding(espaceSize9, espaceSize9, espaceSize9, espaceSize9);
            actionView.setActionType(actionTypes.get(i));
            // The tag is the ActionType so EditorJsInterface.notifyFontStyleChange can find this view with
            // findViewWithTag.
            actionView.setTag(actionTypes.get(i));
            // The library view switches between these two colours as notifyFontStyleChange reports
            // whether the style is active at the cursor.
            actionView.setActivatedColor(ColorRes.colorAccent);
            actionView.setDeactivatedColor(ColorRes.tintColor);
            actionView.setRichEditorAction(richEditorAction);
            actionView.setBackgroundResource(DrawableRes.btn_colored_material);
            actionView.setImageResource(actionIcons.get(i));

            // Each button runs its own command through the RichEditorAction it was given above.
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionView.command();
                }
            });
            actionBarContainer.addView(actionView);
        }

        // Preview uses the same markup request as save, but clears returnResult so submitContent
        // opens the preview screen instead of finishing.
        findViewById(IdRes.iv_action_yulan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult = false;
                richEditorAction.refreshHtml(jsInterface);
            }
        });
        // Registered as listener, but OnMessageResponse does nothing with the responses.
        httpClient = new OkHttps(this);
        httpClient.addResponseListener(this);
    }



    @Override
    public void onPause() {
        super.onPause();
        // Detached while paused so keyboard reports do not resize the panel in the background;
        // onResume attaches it again.
        lifecycleHelper.setOnSizeChangeListener(null);
        // An INVISIBLE frame still holds its keyboard-sized height; it is collapsed to GONE so no
        // blank gap remains.
        if(actionFrame.getVisibility() == View.INVISIBLE){
            actionFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.setOnSizeChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the popup created in initViews.
        lifecycleHelper.release();
    }

    @Override
    public void OnMessageResponse(int responseId, final String jo) {



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with request code 0, from pickImage, changes the document;
        // cancels and other codes are ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0:
                        String path;
                        Uri uri = data.getData();
                        String uriPath = uri.getPath();
                        // On API 29 and up the content URI string itself goes into the image tag;
                        // below that the URI's path is used, and compressImages later resolves
                        // each form to a file to upload.
                        if (Build.VERSION.SDK_INT>=29) {
                            path = uri.toString();
                        } else {
                            path = uriPath;
                        }
                        Logger.logMessage("zzz", "选中的图片路径"+uri.toString()+"   "+uri.getPath());
                        // The inserted source does not start with "http", so parseImgSrcs will
                        // later pick it out for upload.
                        richEditorAction.insertImageUrl(path);
                        break;

                    default:
                        break;
                }
                break;
            case RESULT_CANCELED:

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == IdRes.iv_action) {
            // The action button toggles the panel; opening it hides the keyboard first, so the
            // panel shows where the keyboard was.
            if (actionFrame.getVisibility() == View.VISIBLE) {
                actionFrame.setVisibility(View.GONE);
            } else {
                if (keyboardVisible) {
                    SoftInputUtils.hideInputKeyboard(this);
                }
                actionFrame.setVisibility(View.VISIBLE);
            }

        } else if (i == IdRes.iv_action_txt_color) {
            // Text colour, background colour and line height use fixed values rather than a
            // picker.
            richEditorAction.foreColor("blue");

        } else if (i == IdRes.iv_action_txt_bg_color) {
            richEditorAction.backColor("red");

        } else if (i == IdRes.iv_action_line_height) {
            richEditorAction.lineHeight(20);

        } else if (i == IdRes.iv_action_insert_image) {
            pickImage();

        } else if (i == IdRes.iv_action_insert_link) {
            insertLink();

        } else if (i == IdRes.iv_action_table) {
            insertTable();

        } else if (i == IdRes.iv_action) {

        } else {
        }
    }

    //选择图片
    public final void pickImage() {
        // On grant, the gallery picker opens with request code 0, which onActivityResult handles;
        // a denial is ignored.
        requestRuntimePermisssions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent pickIntent=new Intent(Intent.ACTION_PICK);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//相片类型
                startActivityForResult(pickIntent, 0);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });
    }

    /**
     * 压缩图片后上传
     */
    public final void compressImages(List<ImgSrc> imgSrcs) {
        // Shows the progress dialog that submitContent dismisses once the chain ends.
        if (imgSrcs == null) return;
        Logger.logMessage("zzz", new Gson().toJson(imgSrcs));
        progressDialog.show();
        final List<String> paths = new ArrayList<>();
        for (int i = 0, len = imgSrcs.size(); i < len; i++) {
            // From API 29 the stored source is a content URI, so it is resolved through ImageFiles
            // to a file path the compressor and uploader can read; older versions already stored a
            // path.
            if (Build.VERSION.SDK_INT>=29) {

                String filePath = imgSrcs.get(i).localSrc;
                Uri sourceFile = Uri.parse(filePath);
                String path = ImageFiles.getFileFromUri(this, sourceFile).toString();
                paths.add(path);

                Logger.logMessage("zzz", sourceFile.toString()+"      "+sourceFile.getPath()+"    "+path);
            } else {
                paths.add(imgSrcs.get(i).localSrc);
            }
        }
        try {
            Logger.logMessage("logN", "执行压缩");
            // The compressor takes an array, so the collected paths are copied into one of the
            // same size.
            String[] images = new String[paths.size()];
            paths.toArray(images);
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            options.config = Bitmap.Config.ARGB_8888;
            BatchFileCompressEngine compressor = Tiny.getInstance().source(images).batchAsFile();
            compressor.withOptions(options);
            compressor.batchCompress(new FileBatchCallback() {
                        @Override
                        public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                            // If compression returns no files, the uncompressed paths are uploaded
                            // instead, so a compression failure never blocks saving.
                            if (outfile != null) {
                                List<String> list = Arrays.asList(outfile);
                                uploadImages(list);
                            } else {
                                Logger.logMessage("logN", "压缩失败了");
                                uploadImages(paths);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("logN", "压缩失败了");
            // Any exception while setting up compression also falls back to uploading the original
            // paths.
            uploadImages(paths);
        }

    }

    /**
     * 上传图片
     */
    public final void uploadImages(List<String> paths){
        // With no local images there is nothing to upload, so the markup goes straight to
        // submitContent.
        if (paths.size()>0) {
            ImageFiles.uploadFiles(this, "product", paths, new UploadCallback() {
                @Override
                public void onAllSuccess(List<String> urls) {
                    String url;
                    // URLs are matched to imgSrcs by position, so the i-th uploaded URL is taken
                    // to belong to the i-th local image found in the markup.
                    for (int i = 0, size = urls.size(); i < size; i++) {
                        url = urls.get(i);
                        // A URL not starting with "http" is treated as relative and prefixed with
                        // Common.IMGURl.
                        if (!url.startsWith("http")) {
                            url = Common.IMGURl+url;
                        }
                        if (imgSrcs.size()>i) {
                            imgSrcs.get(i).setUrlSrc(url);
                        } else {
                            // An extra URL beyond the parsed entries gets an entry whose old and
                            // new values are the same URL.
                            imgSrcs.add(new ImgSrc(url, url));
                        }
                    }
                    // This uses the field imgSrcs filled in returnHtml, not the list passed to
                    // compressImages. The field is the one whose entries were just updated above.
                    htmlContent = replaceImgSrcsIn(htmlContent, imgSrcs);
                    submitContent();
                }
            });
        } else {
            submitContent();
        }
    }


    //表格
    public final void insertTable() {
        // The keyboard is hidden first so the table dialog is not covered.
        SoftInputUtils.hideInputKeyboard(this);
        EditTableFragment fragment = new EditTableFragment();
        fragment.setOnTableListener(new EditTableFragment.OnTableListener() {
            @Override
            public void onInsertTable(int rows, int columns) {
                richEditorAction.insertTable(rows, columns);
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is laid over fl_container without a back-stack entry; the chosen size comes
        // back through onInsertTable.
        transaction.add(IdRes.fl_container, fragment, EditHyperlinkFragment.class.getName());
        transaction.commit();
    }

    //链接
    public final void insertLink() {
        //必现关闭键盘
        SoftInputUtils.hideInputKeyboard(this);
        // Collects a link address and its text, then passes them to createLink in the order shown
        // below.
        EditHyperlinkFragment fragment = new EditHyperlinkFragment();
        fragment.setOnHyperlinkListener(new EditHyperlinkFragment.OnHyperlinkListener() {
            @Override
            public void onInsertHyperlink(String href, String content) {
                richEditorAction.createLink(content, href);
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(IdRes.fl_container, fragment, EditHyperlinkFragment.class.getName());
        transaction.commit();
    }


    /**
     * Receives callbacks from the editor page: the full markup on request and style changes at the
     * cursor.
     */
    public class EditorJsInterface extends RichEditorCallback {

        public EditorJsInterface() {

        }

        @Override
        public void returnHtml(final String html) {
            htmlContent = html;
            imgSrcs = parseImgSrcs(htmlContent);

            // Compression shows a dialog and touches views, so it is posted to the UI thread
            // rather than run in this callback's thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //压缩图片
                    List<ImgSrc> srcs = parseImgSrcs(htmlContent);
                    compressImages(srcs);
                }
            });
        }

        @Override
        public void notifyFontStyleChange(final ActionType type, final String value) {
            // Finds the toolbar button by the ActionType tag set in initData; style types with no
            // button find nothing and are skipped.
            final ActionImageView tagView = (ActionImageView) actionBarContainer.findViewWithTag(type);
            if (tagView != null) {

                tagView.notifyFontStyleChange(type, value);
            }
        }

    }


    public final List<ImgSrc> parseImgSrcs(String html) {
        // Group 5 is the source value between quotes and group() is the whole tag; e.g. <img
        // src="/sdcard/a.jpg"> yields the tag and "/sdcard/a.jpg". Only all-lower or all-upper tag
        // and attribute names match.
        String patternImg = "<(img|IMG)(.*?)(src|SRC)=(\\\"|\\')(.*?)(\\\"|\\')(.*?)(/>|></img>|>)";
        Pattern p_img2 = Pattern.compile(patternImg);
        Matcher m_img = p_img2.matcher(html);
        List<ImgSrc> lines = new ArrayList<>();
        // Each match is one tag; tags whose source is empty or starts with "http" are already
        // online and are left out.
        while (m_img.find()) {
            String middle = m_img.group();
            String src = m_img.group(5);
            //不上传在线图片
            if (!TextUtils.isEmpty(src)&&!src.startsWith("http")) {
                // The whole tag text is kept so replaceImgSrcsIn can later find and replace that
                // exact text.
                lines.add(new ImgSrc(middle, src));
            }
        }
        return lines;
    }

    //返回结果
    public final void submitContent() {
        // Reached at the end of every save or preview, with or without images.
        progressDialog.dismiss();
        // Save returns the markup and closes the editor; preview leaves the editor open underneath
        // the preview screen.
        if (returnResult) {
            editIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("html", htmlContent);
            editIntent.putExtras(bundle);
            // The caller reads the edited markup under the key "html".
            setResult(RESULT_OK, editIntent);
            finish();
        } else {
            //预览，融合了产品详情界面
            editIntent = ActivityRouter.getIntent(this, "com.shop.app.merchants.merchants.ui.ProductWeb");
            Bundle bundle = new Bundle();
            bundle.putString("diary", htmlContent);
            editIntent.putExtras(bundle);
            startActivity(editIntent);
        }
    }

    /**
     * 替换图片
     */
    public final String replaceImgSrcsIn(String html, List<ImgSrc> imgSrcs) {
        // A null or empty list returns the markup unchanged.
        if (imgSrcs != null&&imgSrcs.size()>0) {
            for (ImgSrc src : imgSrcs) {
                // String.replace swaps every copy of the tag, so two identical tags are both
                // rewritten by the first matching entry and later identical entries find nothing
                // left to replace.
                html = html.replace(src.img, src.newImg);
            }
        }
        return html;
    }
}
