/*
 * Shows notice titles one per page in a flipping view and opens the notice list screen when the
 * flipper is tapped. bind stores the context used by the click handler, copies the notices into
 * the holder's list, replaces all flipper pages and then starts or stops flipping. When bind gets
 * a null or empty list it only updates the context, so the previous pages and flipping state stay.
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

public class NoticeOneLineHolder extends BaseViewItem<List<NoticeBean.DataBean>> {

    public ViewFlipper flipper;
    public List<NoticeBean.DataBean> notices = new ArrayList<NoticeBean.DataBean>();

    public NoticeOneLineHolder(View itemView) {
        super(itemView);
        flipper = (ViewFlipper) itemView.findViewById(IdRes.marquee_view);
        // Set once, but it reads boundContext at click time, so it uses the context from the latest
        // bind.
        flipper.setOnClickListener((v) -> {
                    Intent intent = new Intent(boundContext, GongGaoListActivity.class);
                    boundContext.startActivity(intent);
            }
        );
    }

    public static NoticeOneLineHolder create(Context context, ViewGroup parent, int type) {
        int layoutId = LayoutRes.one_line_notice_view_item;
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new NoticeOneLineHolder(itemView);
    }

    @Override
    public void bind(Context context, List<NoticeBean.DataBean> dataBeans) {
        boundContext = context;
        if (dataBeans == null || dataBeans.size() == 0) {
            return;
        }

        notices.clear();
        notices.addAll(dataBeans);
        // Earlier pages are removed so that each bind shows exactly one page per notice.
        flipper.removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            View view = View.inflate(context, LayoutRes.item_one_notify, null);
            TextView notify = (TextView) view.findViewById(IdRes.notify);
            notify.setText(notices.get(i).getTitle());
            flipper.addView(view);
        }
        // Flipping runs only when there are at least two pages, so a single notice stays still.
        // setAutoStart is set to match, so attaching the view to a window agrees with this choice.
        if (notices.size() > 1) {
            flipper.setAutoStart(true);
            flipper.startFlipping();
        } else {
            flipper.setAutoStart(false);
            flipper.stopFlipping();
        }
    }
}
