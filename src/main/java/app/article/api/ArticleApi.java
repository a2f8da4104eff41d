/*
 * Declares the form-encoded POST endpoints that the article screens use: articles, group
 * (mass-sent) articles, comments, replies, likes, article operations and share data. Retrofit
 * builds the implementation; each method sends its map as the form body and emits the server's
 * reply as a BaseEntity. Paths fall under either a user/ or a basic/ prefix. They are relative, so
 * they are resolved against the base URL of whichever Retrofit instance creates this interface.
 */
package app.article.api;

import common.app.base.fragment.mall.model.BaseEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ArticleApi {

    /* 编辑群发文章 */
    @FormUrlEncoded
    @POST("user/grouparticle/Edit")
    Observable<BaseEntity> editGroupArticle(@FieldMap Map<String, Object> params);

    /* 用户文章编辑查看 */
    @FormUrlEncoded
    @POST("user/article/Edit")
    Observable<BaseEntity> editArticle(@FieldMap Map<String, Object> params);

    /* 用户文章列表 */
    @FormUrlEncoded
    @POST("user/article/Lists")
    Observable<BaseEntity> listUserArticles(@FieldMap Map<String, Object> params);

    /* 用户群发文章列表 */
    @FormUrlEncoded
    @POST("user/grouparticle/ListsMy")
    Observable<BaseEntity> listMyGroupArticles(@FieldMap Map<String, Object> params);

    /* 文章评论列表 */
    @FormUrlEncoded
    @POST("basic/article/ArticleRemarkLists")
    Observable<BaseEntity> listArticleRemarks(@FieldMap Map<String, Object> params);

    /* 删除文章评论 */
    @FormUrlEncoded
    @POST("basic/article/ArticleRemarkDelete")
    Observable<BaseEntity> deleteArticleRemark(@FieldMap Map<String, Object> params);

    /* 文章评论 */
    @FormUrlEncoded
    @POST("basic/article/ArticleRemark")
    Observable<BaseEntity> addArticleRemark(@FieldMap Map<String, Object> params);

    /* 发布用户文章 */
    @FormUrlEncoded
    @POST("user/article/Add")
    Observable<BaseEntity> addArticle(@FieldMap Map<String, Object> params);

    /* 删除用户文章 */
    @FormUrlEncoded
    @POST("user/article/Del")
    Observable<BaseEntity> deleteArticle(@FieldMap Map<String, Object> params);

    /* 文章回复列表 */
    @FormUrlEncoded
    @POST("basic/article/ArticleReplyLists")
    Observable<BaseEntity> listArticleReplies(@FieldMap Map<String, Object> params);

    /* 文章点赞 */
    @FormUrlEncoded
    @POST("basic/article/ArticleLike")
    Observable<BaseEntity> likeArticle(@FieldMap Map<String, Object> params);

    /* 文章评论信息 */
    @FormUrlEncoded
    @POST("basic/article/ArticleRemarkInfo")
    Observable<BaseEntity> getArticleRemarkInfo(@FieldMap Map<String, Object> params);

    /* 添加群发文章 */
    @FormUrlEncoded
    @POST("user/grouparticle/Add")
    Observable<BaseEntity> addGroupArticle(@FieldMap Map<String, Object> params);

    /* 回复文章回复 */
    @FormUrlEncoded
    @POST("basic/article/ArticleReplyReply")
    Observable<BaseEntity> replyArticleReply(@FieldMap Map<String, Object> params);

    /* 回复文章 */
    @FormUrlEncoded
    @POST("basic/article/ArticleReply")
    Observable<BaseEntity> replyArticle(@FieldMap Map<String, Object> params);

    /* 文章信息 */
    @FormUrlEncoded
    @POST("basic/article/Info")
    Observable<BaseEntity> getArticleInfo(@FieldMap Map<String, Object> params);

    /* 获取用户文章详情 */
    @FormUrlEncoded
    @POST("user/article/Info")
    Observable<BaseEntity> getUserArticleInfo(@FieldMap Map<String, Object> params);

    /* 文章操作 */
    @FormUrlEncoded
    @POST("basic/article/ArticleOperate")
    Observable<BaseEntity> operateArticle(@FieldMap Map<String, Object> params);

    /* 删除文章回复 */
    @FormUrlEncoded
    @POST("basic/article/ArticleReplyDelete")
    Observable<BaseEntity> deleteArticleReply(@FieldMap Map<String, Object> params);

    /* 获取分享数据 */
    @FormUrlEncoded
    @POST("user/share/GetShareData")
    Observable<BaseEntity> getShareData(@FieldMap Map<String, Object> params);

}
