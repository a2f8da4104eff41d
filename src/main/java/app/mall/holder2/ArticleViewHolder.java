/*
 * Shows a list of articles inside a row, with an optional advert header above the list. bind
 * copies the beans into a list owned by the holder, creates the ArticleListAdapter on the first
 * call, and refreshes it on later calls. The header is inflated only once for each holder, from
 * the first bound item that has an advert. Tapping the header image opens the advert, and tapping
 * the close view removes the header from the list.
 */
package app.mall.holder2;

import app.mall.shop.IdRes;
import app.mall.shop.LayoutRes;

import app.mall.adapter.BaseViewItem;
import app.util2.AdvertRouter;
import app.util2.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.app.base.fragment.mall.adapter.article.ArticleListAdapter;
import com.shop.app.base.fragment.mall.adapter.bean.FdArticleBean;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.ui.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class ArticleViewHolder extends BaseViewItem<FdArticleBean>{
    /**
     * The adapter holds this same list object, so bind changes it in place and never assigns a new
     * one.
     */
    public List<FdArticleBean.ArticleBean> articles = new ArrayList<>();
    public ArticleListAdapter adapter;
    public NoScrollListView listView;

    /**
     * Once set, this stays non-null even after the user closes the header, so a later bind never
     * adds the header again.
     */
    public View headerView;
    /**
     * Filled only while still empty, so the URL of the first advert seen is kept across later
     * binds.
     */
    public String advUrl;

    public ArticleViewHolder(View itemView) {
        super(itemView);
        listView = (NoScrollListView) itemView.findViewById(IdRes.article_lists);
    }

    public static ArticleViewHolder create(Context context, ViewGroup parent, int type) {
        View view = LayoutInflater.from(context)
                .inflate(LayoutRes.articles_view_item, parent, false);
        return new ArticleViewHolder(view);
    }

    public final void loadAdvImage(Context context, ImageView imageView, AdvertEntity advert) {
        // A missing advert leaves the image view untouched and without a click listener.
        if (advert == null)
            return;
        ImageLoader.loadImageWithDefaults(context, advert.getImage(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdvertRouter.openAdvert(context, advert);
            }
        });
    }

    @Override
    public void bind(Context context, FdArticleBean item) {
        Log.d("LikeProductsViewHold", "bind()" + item);
        // A null item or an empty article list leaves the rows from the previous bind on screen.
        if (item != null
                && item.getArticleBeanList().size() != 0) {
            Log.d("LikeProductsViewHold", "to bind()" + item.getArticleBeanList().size());
            articles.clear();
            articles.addAll(item.getArticleBeanList());
            // On the first bind the adapter is created around the already filled list; later binds
            // only notify it.
            if (adapter == null) {
                adapter = new ArticleListAdapter(context, articles);
                listView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();

            AdvertEntity advBean = item.getAdvBean();
            // The header needs both conditions: it has not been built yet and this item carries an
            // advert.
            if (headerView == null && advBean != null) {
                // Inflated without a parent because the list view adds it as a header itself.
                headerView = LayoutInflater.from(context).inflate(LayoutRes.fd_article_head, null);
                ImageView advUrlImage = (ImageView) headerView.findViewById(IdRes.article_adv);
                TextView advTitle = (TextView) headerView.findViewById(IdRes.adv_title);
                ImageView advClose = (ImageView) headerView.findViewById(IdRes.close_adv);
                String title = advBean.getName();
                if (TextUtils.isEmpty(advUrl))
                    advUrl = advBean.getUrl();
                loadAdvImage(context, advUrlImage, advBean);
                advTitle.setText(title);
                // Closing removes the header only from the list view; headerView keeps its
                // reference.
                advClose.setOnClickListener(view -> listView.removeHeaderView(headerView));
                listView.addHeaderView(headerView);
            }
        }
    }
}
