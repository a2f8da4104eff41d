/*
 * Fetches share data for a target from the server, and through shareAndOpen opens the share dialog
 * with it. requestShareData shows a loading dialog, observes on the main thread through an
 * ErrorObserver tied to requestTracker, and hands the parsed ShareData to a ShareCallback. The
 * title and picture from setShareInfo are sent only on the non-article path. The constructor's
 * shareType stamps each result, but shareAndOpen then overrides it with 1.
 */
package share.sdk;

import app.bus.StringRes;
import app.article.api.ArticleRepository;
import app.util2.Logger;
import app.net.error.ErrorObserver;
import app.share.ShareHelper;
import app.ui.widget.LoadingDialog;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.share.bean.ShareData;

import java.util.Map;
import java.util.TreeMap;

public class SharePresenter {

    public Gson gson = new Gson();
    public ArticleRepository shareApi;
    public Activity activity;
    public LoadingDialog progressDialog;
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    public int shareType = 0;
    public String title, picUrl;
    public CompositeDisposable requestTracker = new CompositeDisposable();

    public SharePresenter(Activity activity) {
        this.activity = activity;
        progressDialog = new LoadingDialog(activity,activity.getString(StringRes.hold_on));
    }

    public SharePresenter(Activity activity, int sharetype) {
        this.activity = activity;
        progressDialog = new LoadingDialog(activity,activity.getString(StringRes.hold_on));
        this.shareType = sharetype;
    }

    /**
     * These values are sent only when title is non-empty, and picUrl then goes along even if it is
     * null.
     */
    public void setShareInfo(String title,String pictUrl){
        this.title = title;
        this.picUrl = pictUrl;
    }
    /**
     * The "article" type and every other type both ask user/share/GetShareData. Status 1 gives the callback a ShareData stamped with shareType. Any other
     * status shows the server message and gives null. On a request error the callback is never
     * called; only the dialog is dismissed.
     */
    public void requestShareData(String type, String uid, final ShareCallback callback) {
        // This branch matches the one below, except that it never sends title or pict_url and
        // keeps its repository in a local variable instead of the shareApi field.
        if ("article".equals(type)){
            ArticleRepository articleApi = new ArticleRepository();
            Map<String, Object> params = new TreeMap<>();
            params.put("type", type);
            params.put("target", uid);
            // Both handleNext and onError dismiss this dialog, so either outcome closes it.
            progressDialog.show();
            articleApi.deleteArticleReply(params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(this.activity, requestTracker) {
                @Override
                public void handleNext(BaseEntity baseEntity) {
                    progressDialog.dismiss();
                    if (baseEntity.getStatus()==1){
                        Logger.logMessage("AppShare", new Gson().toJson(baseEntity.getData()));
                        // Round-trip through JSON to turn the untyped data into ShareData
                        ShareData data = gson.fromJson(gson.toJson(baseEntity.getData()), ShareData.class);
                        // Any type parsed from the server JSON is replaced by the presenter's
                        // shareType.
                        data.type=shareType;
                        callback.onResult(data);
                    }else {
                        Toast.makeText(activity, baseEntity.getInfo(), Toast.LENGTH_SHORT).show();
                        callback.onResult(null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // ErrorObserver's own handling runs first, then the dialog closes. The
                    // callback is never invoked on this path.
                    super.onError(e);
                    progressDialog.dismiss();
                }
            });
        }else {
            shareApi = new ArticleRepository();
            Map<String, Object> params = new TreeMap<>();
            params.put("type", type);
            params.put("target", uid);
            // Both keys depend on title alone, so a picture without a title is never sent.
            if(!TextUtils.isEmpty(title)){
                params.put("title", title);
                params.put("pict_url",picUrl);
            }
            progressDialog.show();
            shareApi.deleteArticleReply(params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ErrorObserver<BaseEntity>(this.activity, requestTracker) {
                        @Override
                        public void handleNext(BaseEntity baseEntity) {
                            progressDialog.dismiss();
                            if (baseEntity.getStatus()==1){
                                Logger.logMessage("AppShare", new Gson().toJson(baseEntity.getData()));
                                ShareData data = gson.fromJson(gson.toJson(baseEntity.getData()), ShareData.class);
                                data.type = shareType;
                                callback.onResult(data);
                            }else{
                                Toast.makeText(activity,baseEntity.getInfo(),Toast.LENGTH_SHORT).show();
                                callback.onResult(null);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            progressDialog.dismiss();
                        }
                    });
        }


    }

    public void shareAndOpen(String type, String uid,final ShareListener listener) {
        requestShareData(type, uid, new ShareCallback() {
            @Override
            public void onResult(ShareData data) {
                // A null result means the server returned a status other than 1. The toast already
                // shown is the only feedback, and no dialog opens.
                if (data != null) {
                    // Type is forced to 1, whatever shareType the presenter holds.
                    data.type = 1;
                    // A null or empty content falls back to the title, so the shared text is not
                    // blank when a title exists.
                    if(data.content==null || TextUtils.isEmpty(data.content)){
                      data.content = data.title;
                    }
                    ShareHelper helper = new ShareHelper(activity, data);
                    // A null listener is not passed to the helper.
                    if(listener != null){
                        helper.setShareCallback(listener);
                    }
                    helper.showShareDialog();
                }
            }
        });
    }

    /**
     * Receives the parsed ShareData, or null when the status is not 1. It is not invoked when the
     * request itself fails.
     */
    public interface ShareCallback {
        void onResult(ShareData data);
    }
}
