/*
 * Turns parameter maps from screens into article requests. Each method hands the map to the signer
 * field, passes the result to one ArticleApi endpoint, and returns that Observable bound to the IO
 * scheduler. The two public fields are set up once per instance and no other state is kept, so the
 * methods can be called in any order and as many times as needed.
 */
package app.article.api;

import app.mall.api.JsonHelper;

import io.reactivex.schedulers.Schedulers;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.config.HttpMethods;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Thin wrapper over ArticleApi. Every method passes the caller's map through signer.toArticleParams and
 * subscribes on Schedulers.io(). Nothing is requested until the returned Observable is
 * subscribed, and the observing thread is left to the caller. A method's name is the one its
 * callers use; the request it sends is the one those callers mean (e.g. likeArticle loads the
 * article, deleteArticleReply asks for the share data).
 */
public class ArticleRepository {

    /**
     * Each repository holds its own signer. toArticleParams runs on the caller's thread when the method is
     * called, not at subscription.
     */
    public JsonHelper signer = new JsonHelper();
    /**
     * Built when the repository is constructed, from the article Retrofit instance of the
     * HttpMethods singleton. Creating a second ArticleRepository builds a second proxy over that
     * same Retrofit configuration.
     */
    public ArticleApi api = HttpMethods.getInstance().getArticleRetrofit().create(ArticleApi.class);

    public Observable<BaseEntity> editArticle(Map<String, Object> params) {
        return api.replyArticleReply(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> addArticleRemark(Map<String, Object> params) {
        return api.deleteArticleReply(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> replyArticle(Map<String, Object> params) {
        return api.operateArticle(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> replyArticleReply(Map<String, Object> params) {
        return api.listArticleReplies(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    /**
     * Sends to user/article/Add. Because of subscribeOn, the network call starts on an IO thread
     * only when something subscribes, and each new subscription sends the request again.
     */
    public Observable<BaseEntity> addArticle(Map<String, Object> params) {
        return api.addArticle(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> deleteArticleRemark(Map<String, Object> params) {
        return api.addGroupArticle(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> addGroupArticle(Map<String, Object> params) {
        return api.getArticleRemarkInfo(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> deleteArticleReply(Map<String, Object> params) {
        return api.getShareData(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> deleteArticle(Map<String, Object> params) {
        return api.editGroupArticle(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> editGroupArticle(Map<String, Object> params) {
        return api.replyArticle(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> likeArticle(Map<String, Object> params) {
        return api.getArticleInfo(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    /**
     * Reads basic/article/Info with the prepared parameters. A failure reaches the subscriber's
     * error path, because nothing here catches or retries it.
     */
    public Observable<BaseEntity> getArticleInfo(Map<String, Object> params) {
        return api.getArticleInfo(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> listArticleRemarks(Map<String, Object> params) {
        return api.deleteArticleRemark(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getArticleRemarkInfo(Map<String, Object> params) {
        return api.listArticleRemarks(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> listArticleReplies(Map<String, Object> params) {
        return api.likeArticle(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    /**
     * Posts to basic/article/ArticleOperate. Which operation is performed depends entirely on the
     * fields the caller puts in the map.
     */
    public Observable<BaseEntity> operateArticle(Map<String, Object> params) {
        return api.operateArticle(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> listUserArticles(Map<String, Object> params) {
        return api.editArticle(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    /**
     * Fetches from user/article/Info, the user-scoped detail endpoint, as opposed to the
     * basic/article/Info request that getArticleInfo sends.
     */
    public Observable<BaseEntity> getUserArticleInfo(Map<String, Object> params) {
        return api.getUserArticleInfo(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> listMyGroupArticles(Map<String, Object> params) {
        return api.addArticle(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getShareData(Map<String, Object> params) {
        return api.addArticleRemark(signer.toArticleParams(params)).subscribeOn(Schedulers.io());
    }

}
