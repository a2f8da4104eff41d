/*
 * Shows notices in a flipping view, two titles per page, and opens the notice list screen when the
 * flipper is tapped. bind records the context for the click handler, copies the notices, rebuilds
 * all pages and starts flipping only when there is more than one page. A null or empty list keeps
 * the pages and flipping state of the previous bind.
 */
package app.mall.holder2;

import app.mall.adapter.BaseViewItem;

import app.IdRes;
import app.LayoutRes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.shop.app.mall.GongGaoListActivity;

import common.app.base.fragment.mall.model.NoticeBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeHolder extends BaseViewItem<List<NoticeBean.DataBean>> {

    public ViewFlipper flipper;
    public List<NoticeBean.DataBean> notices = new ArrayList<NoticeBean.DataBean>();

    public NoticeHolder(View itemView) {
        super(itemView);
        flipper = (ViewFlipper) itemView.findViewById(IdRes.marquee_view);
        // Reads boundContext at click time. bind sets it before any early return.
        flipper.setOnClickListener((v) -> {
                    Intent intent = new Intent(boundContext, GongGaoListActivity.class);
                    boundContext.startActivity(intent);
        }
        );
    }

    public static NoticeHolder create(Context context, ViewGroup parent, int type) {
        int layoutId = LayoutRes.notice_view_item;
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new NoticeHolder(itemView);
    }

    @Override
    public void bind(Context context, List<NoticeBean.DataBean> dataBeans) {
        boundContext = context;
        if (dataBeans == null || dataBeans.size() == 0) {
            return;
        }

        notices.clear();
        notices.addAll(dataBeans);

        // Each page shows two notices; pages of an earlier bind are dropped first
        flipper.removeAllViews();
        // The loop index moves by two per page: i+=1 below takes the second notice and the loop's
        // i++ moves past it. With 5 notices the pages hold (0,1), (2,3) and (4), and the last page
        // has its second line hidden.
        for (int i = 0; i < notices.size(); i++) {
            View view = View.inflate(context, LayoutRes.item_notify, null);
            TextView notify = (TextView) view.findViewById(IdRes.notify);
            notify.setText(notices.get(i).getTitle());

            TextView notify2 = (TextView) view.findViewById(IdRes.notify2);
            i += 1;
            if (i < notices.size()) {
                notify2.setVisibility(View.VISIBLE);
                notify2.setText(notices.get(i).getTitle());
            } else {
                notify2.setVisibility(View.GONE);
            }
            flipper.addView(view);
        }
        // More than two notices means at least two pages. With exactly two there is one page, so
        // flipping is stopped.
        if (notices.size() > 2) {
            flipper.setAutoStart(true);
            flipper.startFlipping();
        } else {
            flipper.setAutoStart(false);
            flipper.stopFlipping();
        }
    }
}
