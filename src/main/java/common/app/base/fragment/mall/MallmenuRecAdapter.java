/*
 * Shows NavBean entries as menu rows in a RecyclerView, each with a loaded logo, a name and a
 * click target. onBindViewHolder reads the entry at the row's position from items, and a tap
 * passes that entry and the adapter's context to AdvertRouter.openNavBean.
 */
package common.app.base.fragment.mall;

import app.bus.LayoutRes;
import app.util2.AdvertRouter;
import app.util2.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.fragment.mall.model.NavBean;

import java.util.ArrayList;
import java.util.List;

public class MallmenuRecAdapter extends RecyclerView.Adapter<MallmenuRecAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    public List<NavBean> items = new ArrayList<>();
    public Context context;

    public MallmenuRecAdapter(Context context) {
        this.context = context;
    }

    public static Context getContext(MallmenuRecAdapter adapter) {
        return adapter.context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View itemView = inflater.inflate(LayoutRes.mall_menu_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // final so the click listener keeps this bind's entry; a recycled holder gets a new
        // listener on its next bind.
        final NavBean item = items.get(position);

        ImageLoader.loadImageWithDefaults(context, item.getLogo(), holder.menuLogo);

        holder.menuName.setText(item.getName());

        holder.menuBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertRouter.openNavBean(getContext(MallmenuRecAdapter.this), item);

            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Swaps the list reference only and sends no change notification, and later edits to the
     * passed list show up directly in items.
     */
    public void setItems(List<NavBean> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(3755)
        public ImageView menuLogo;
        @BindView(3756)
        public TextView menuName;
        @BindView(3753)
        public LinearLayout menuBody;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
