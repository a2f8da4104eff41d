/*
 * Feeds an AdapterView with article rows from a caller-supplied list, reusing each row's
 * ViewHolder through the view tag. For every row getView fills image, publish time, read count and
 * title from the bean, and attaches a click listener that opens the Web activity on that article's
 * detail page. On each click the shared accessToken field is refreshed from the current account
 * before it goes into the URL, so the link reflects the login state at click time, not at bind
 * time.
 */
package com.shop.app.base.fragment.mall.adapter.article;

import app.bus.AppContext;
import app.util2.ImageLoader;
import app.util2.TimeFormat;

import shop.module.res.LayoutRes;
import shop.module.res.StringRes;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.base.fragment.mall.adapter.bean.FdArticleBean;

import common.app.base.model.http.config.HttpMethods;
import common.app.base.view.RoundImageView;
import common.app.lg4e.entity.Account;
import common.app.my.Web;

import java.util.List;

public class ArticleListAdapter extends BaseAdapter {
    public Context context;
    /**
     * Backing list read directly by getCount, getItem and getView; it is kept by reference, so the
     * caller's later changes show up after notifyDataSetChanged.
     */
    public List<FdArticleBean.ArticleBean> articles;
    // sent as the "device" parameter; replaced by the access token when logged in
    public String accessToken = "app";

    public ArticleListAdapter(Context context, List<FdArticleBean.ArticleBean> articles){
        this.context = context;
        this.articles = articles;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not follow an article when the list changes.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no row to recycle: inflate one without attaching it, since
        // the list adds it, and cache its holder in the tag; otherwise the tag already holds the
        // holder made earlier.
        if (view == null){
            view = LayoutInflater.from(context).inflate(LayoutRes.article_item,parent,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final FdArticleBean.ArticleBean bean = articles.get(i);
        String image = "";
        // A null image URL is replaced by an empty string before loading.
        if(null == bean.getImage()){
            image = "";
        }else{
            image = bean.getImage();
        }
        if (null != bean) {
            if(null != image){
                ImageLoader.loadImageWithDefaults(context,image,holder.mImage);
            }
            // The stored time is multiplied by 1000 before formatting, e.g. 5 becomes 5000.
            holder.mPublishTime.setText(TimeFormat.formatDate(bean.getU_time()*1000));
            // The read count is followed by a localized suffix string.
            holder.mReadCount.setText(bean.getLook_num()+context.getString(StringRes.shop_string_0));
            holder.mTitle.setText(bean.getTitle());
        }
        // A new listener is set on every bind, replacing the one from the row's previous use, so a
        // recycled row opens its current article.
        holder.rtlayout_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Use the account's token when logged in with a non-empty one; otherwise fall back
                // to "app".
                Account account = AppContext.getInstance().getAccount();
                if(account != null && !TextUtils.isEmpty(account.getAccessToken()))
                    accessToken = account.getAccessToken();
                else
                    accessToken = "app";
                Intent intent = new Intent(context,Web.class);
                // Needed for startActivity when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title",context.getString(StringRes.shop_string_1));
                // E.g. article id 42 while logged out gives BASE_SITE followed by
                // /wap/#/crowdfund/article/detail/42?device=app.
                intent.putExtra("url", HttpMethods.BASE_SITE+"/wap/#/crowdfund/article/detail/"+bean.getArticle_id()+"?device="+accessToken);
                context.startActivity(intent);

            }
        });
        return view;
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the fields through the generated binding
     * class.
     */
    public static class ViewHolder {
        @BindView(4518)
        public RelativeLayout rtlayout_article;
        @BindView(3847)
        public RoundImageView mImage;
        @BindView(4737)
        public TextView mTitle;
        @BindView(4418)
        public TextView mPublishTime;
        @BindView(4447)
        public TextView mReadCount;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
