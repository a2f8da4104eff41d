package app.article.api;

import app.mall.api.JsonHelper;

import io.reactivex.schedulers.Schedulers;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.config.HttpMethods;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Thin wrapper over ArticleApi. Every method passes the caller's map through signer.sign and
 * subscribes on Schedulers.OooO0O0(). Nothing is requested until the returned Observable is
 * subscribed, and the observing thread is left to the caller.
 */
public class ArticleRepository {

    /**
     * Each repository holds its own signer. sign runs on the caller's thread when the method is
     * called, not at subscription.
     */
    public JsonHelper signer = new JsonHelper();
    /**
     * Built once per repository at construction, from whatever getArticleRetrofit() returns then.
     * A Retrofit swapped in later is not picked up by this instance.
     */
    public ArticleApi api = HttpMethods.getInstance().getArticleRetrofit().create(ArticleApi.class);

    /**
     * This subscribeOn sits closest to the source, so it decides where the request runs. A
     * subscribeOn added by the caller downstream has no effect on that.
     */
    public Observable<BaseEntity> editArticle(Map<String, Object> params) {
        return api.editArticle(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> addArticleRemark(Map<String, Object> params) {
        return api.addArticleRemark(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> replyArticle(Map<String, Object> params) {
        return api.replyArticle(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> replyArticleReply(Map<String, Object> params) {
        return api.replyArticleReply(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> addArticle(Map<String, Object> params) {
        return api.addArticle(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> deleteArticleRemark(Map<String, Object> params) {
        return api.deleteArticleRemark(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> addGroupArticle(Map<String, Object> params) {
        return api.addGroupArticle(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> deleteArticleReply(Map<String, Object> params) {
        return api.deleteArticleReply(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> deleteArticle(Map<String, Object> params) {
        return api.deleteArticle(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> editGroupArticle(Map<String, Object> params) {
        return api.editGroupArticle(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> likeArticle(Map<String, Object> params) {
        return api.likeArticle(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> getArticleInfo(Map<String, Object> params) {
        return api.getArticleInfo(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> listArticleRemarks(Map<String, Object> params) {
        return api.listArticleRemarks(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> getArticleRemarkInfo(Map<String, Object> params) {
        return api.getArticleRemarkInfo(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> listArticleReplies(Map<String, Object> params) {
        return api.listArticleReplies(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> operateArticle(Map<String, Object> params) {
        return api.operateArticle(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> listUserArticles(Map<String, Object> params) {
        return api.listUserArticles(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> getUserArticleInfo(Map<String, Object> params) {
        return api.getUserArticleInfo(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    public Observable<BaseEntity> listMyGroupArticles(Map<String, Object> params) {
        return api.listMyGroupArticles(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

    /**
     * Although the path is under user/share, this uses the same article Retrofit and signing as
     * the other calls.
     */
    public Observable<BaseEntity> getShareData(Map<String, Object> params) {
        return api.getShareData(signer.sign(params)).subscribeOn(Schedulers.OooO0O0());
    }

}
