/*
 * Backs a list of product specifications, with one row per bean. Each row shows the bean's name
 * and a grid of its child values, plus buttons to rename the spec, delete it, add a value or
 * delete the checked values. On confirm, each action posts to a product endpoint through a new
 * OkHttps client stored in the shared okHttps field, which EditSpecConfirmListener also sets
 * through setHttps. Renaming and whole-spec deletion change the local data and refresh. Adding or
 * deleting values only reports the row position to the ItemActionCallback.
 */
package app.merchants.adapter;

import app.merchants.IdRes;
import app.merchants.LayoutRes;
import app.merchants.StringRes;
import app.dialog2.SettingDialog;
import app.merchants.api.ApiUrls;
import app.share.ConfirmDialog;
import app.ui.callback.ItemActionCallback;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.shop.app.merchants.merchants.beans.CommoditySpecificationBean;

import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.ui.view.NoScrollGridView;

import java.util.List;

public class SpecificationAdapter extends BaseAdapter {

    private List<CommoditySpecificationBean> specifications;
    private Context context;
    /**
     * Must be set through setListener before an add-value or delete-values request returns, since
     * both success paths call it directly.
     */
    private ItemActionCallback listener;
    /**
     * All four actions replace this with a new client, so it only ever holds the most recent one.
     */
    private OkHttps okHttps;

    public void setListener(ItemActionCallback listener) {
        this.listener = listener;
    }

    /**
     * These package-private accessors let the edit listeners in this package use the adapter's
     * context and client.
     */
    Context getContext() {
        return context;
    }

    OkHttps getHttps() {
        return okHttps;
    }

    void setHttps(OkHttps okHttps) {
        this.okHttps = okHttps;
    }

    public SpecificationAdapter(Context ctx, List<CommoditySpecificationBean> data) {
        this.specifications = data;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return specifications.size();
    }

    @Override
    public Object getItem(int i) {
        return specifications.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {

        private NoScrollGridView gridView;
        private TextView nameView;
        private TextView editButton;
        private TextView deleteButton;
        private TextView addSpecButton;
        private TextView deleteSpecButton;

    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(LayoutRes.commodityspecification_item, viewGroup, false);

            holder.gridView = (NoScrollGridView) view.findViewById(IdRes.gridview);
            holder.nameView = (TextView) view.findViewById(IdRes.nameTextView);
            holder.editButton = (TextView) view.findViewById(IdRes.bianjiButton);
            holder.deleteButton = (TextView) view.findViewById(IdRes.shanchuButton);
            holder.addSpecButton = (TextView) view.findViewById(IdRes.addguigezhiButton);
            holder.deleteSpecButton = (TextView) view.findViewById(IdRes.zhishanchuButton);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every listener is attached again on each bind because rows are recycled; otherwise a
        // reused view would act on the bean it showed before.
        final CommoditySpecificationBean bean = specifications.get(position);

        holder.nameView.setText(bean.getName());
        // A new child adapter is built on each bind so the grid shows this bean's values, not
        // those of the recycled row.
        holder.gridView.setAdapter(new CommoditySpecificationAdapter(context, bean.getChild()));
        holder.editButton.setOnClickListener(new EditSpecClickListener(this, bean));

        holder.deleteButton.setOnClickListener(v -> {
            final ConfirmDialog confirmDialog = new ConfirmDialog(context, context.getString(StringRes.suredelete_guige));
            confirmDialog.show();
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                    okHttps = new OkHttps(context);
                    okHttps.addResponseListener(new BusinessResponse() {
                        @Override
                        public void OnMessageResponse(int what, String string) {
                            // Any non-null response counts as success; a null one leaves the list
                            // as it was.
                            if (string != null) {
                                // List.remove(Object) finds the bean by equality, so the right row
                                // is removed even if positions moved while the request was
                                // pending.
                                specifications.remove(bean);
                                notifyDataSetChanged();
                            }
                        }
                    });
                    String[] name = {"spec_id"};
                    String[] value = {bean.getId()};
                    okHttps.httppost(ApiUrls.productDeleteSpecUrl, okHttps.getCanshuPaixu(name, value), true, 1);
                }

                @Override
                public void onCancel() {
                    // Cancelling only closes the dialog; no request is sent.
                    confirmDialog.dismiss();
                }
            });
        });

        holder.addSpecButton.setOnClickListener(v -> {
            final SettingDialog settingDialog = new SettingDialog(context, context.getString(StringRes.app_string_237));
            settingDialog.setPositiveListnner(clicked -> {
                // New values follow the same 1-to-25-character rule as renaming; an invalid entry
                // keeps the dialog open and shows a toast.
                if (!TextUtils.isEmpty(settingDialog.getInputText())
                        && settingDialog.getInputText().length() <= 25) {
                    settingDialog.dismiss();

                    okHttps = new OkHttps(context);
                    okHttps.addResponseListener(new BusinessResponse() {
                        @Override
                        public void OnMessageResponse(int what, String string) {
                            if (string != null) {
                                // The new value is not added to the bean here; only the row
                                // position goes to the callback.
                                listener.setEdit(position);
                            }
                        }
                    });

                    String[] name = {"spec_value_name", "spec_id"};
                    String[] value = {settingDialog.getInputText(), bean.getId()};
                    okHttps.httppost(ApiUrls.productInsertSpecValueUrl, okHttps.getCanshuPaixu(name, value), true, 1);
                } else {
                    Toast.makeText(context, context.getResources().getString(StringRes.register_content_err), Toast.LENGTH_SHORT).show();
                }
            });
            settingDialog.show();
        });


        holder.deleteSpecButton.setOnClickListener(v -> {
            // Comma-separated ids of the checked values
            String str = "";
            // Each checked child appends its id and a comma; with checked ids 4 and 9 this builds
            // "4,9,".
            for (int i = 0; i < bean.getChild().size(); i++) {
                if (bean.getChild().get(i).isCheck()) {
                    str = str + bean.getChild().get(i).getId() + ",";
                }
            }
            // buffer is final so the confirm callback can capture it.
            final String buffer;
            if (str.length() > 0) {
                // Drops the trailing comma, so "4,9," becomes "4,9"; if nothing is checked, the
                // toast asks for a selection and no dialog opens.
                buffer = str.substring(0, str.length() - 1);
            } else {
                Toast.makeText(context, context.getString(StringRes.choose_guige), Toast.LENGTH_SHORT).show();
                return;
            }

            final ConfirmDialog confirmDialog = new ConfirmDialog(context, context.getString(StringRes.suredelete_guigevalue));
            confirmDialog.show();
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();

                    okHttps = new OkHttps(context);
                    okHttps.addResponseListener(new BusinessResponse() {
                        @Override
                        public void OnMessageResponse(int what, String string) {
                            if (string != null) {
                                listener.setEdit(position);
                            }
                        }
                    });
                    // spec_value_id carries the whole comma-joined list, so a single request
                    // deletes every checked value.
                    String[] name = {"spec_id", "spec_value_id"};
                    String[] value = {bean.getId(), buffer};
                    okHttps.httppost(ApiUrls.productDeleteSpecValueUrl, okHttps.getCanshuPaixu(name, value), true, 1);

                }

                @Override
                public void onCancel() {
                    // Cancelling only closes the dialog; no request is sent and the checked values
                    // stay checked.
                    confirmDialog.dismiss();
                }
            });
        });


        return view;
    }
}
