/*
 * Binds freight cost rows to a list, one row per AddLogisticsCostBean, with titles taken from up
 * to four freight type beans set through setFreightTypes. Rows are not filled from their beans
 * until that list is non-empty. After that, each bind fills the area label, the four edit fields
 * and the titles, and shows extra blocks for the third and fourth types. Row 0 is a fixed default
 * area that can neither be deleted nor re-picked. Other rows can be deleted: unsaved ones straight
 * from the list, and saved ones after a confirm dialog and a delete request to the server.
 */
package app.merchants.adapter;

import app.merchants.api.ApiUrls;
import app.share.ConfirmDialog;
import app.ui.callback.ItemActionCallback;
import shop.merchants.app.main.LayoutIds;
import shop.merchants.app.main.StringIds;
import shop.merchants.app.main.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shop.app.merchants.merchants.beans.AddLogisticsCostBean;
import com.shop.app.merchants.merchants.beans.FreightTypeClassBean;
import com.shop.app.merchants.merchants.ui.LogisticsCompany;

import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;

import java.util.List;

public class LogisticsCostAdapter extends BaseAdapter {

    /**
     * The caller's list, held as is, so rows removed here disappear from it for the caller too.
     */
    public List<AddLogisticsCostBean> costs;
    public Context context;
    public ItemActionCallback checkListener;
    /**
     * Replaced with a new client on each confirmed delete; in this class only the delete request
     * uses it.
     */
    public OkHttps httpClient;
    /**
     * Null until setFreightTypes is called; its size decides how many title views and optional
     * blocks each row shows.
     */
    public List<FreightTypeClassBean> freightTypes;

    public void setCheckListener(ItemActionCallback checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Rows bound before this call were returned without their bean values, so the notify call
     * rebinds them with the types.
     */
    public void setFreightTypes(List<FreightTypeClassBean> freightTypes) {
        this.freightTypes = freightTypes;
        notifyDataSetChanged();
    }

    public LogisticsCostAdapter(Context context, List<AddLogisticsCostBean> costs) {
        this.costs=costs;
        this.context=context;
    }

    @Override
    public int getCount() {
        return costs.size();
    }

    @Override
    public Object getItem(int position) {
        return costs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when a row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogisticsCostViewHolder holder;
        // Each inflated row has its child views looked up once and stored in a holder on the tag,
        // and recycled rows read that holder back in the else branch.
        if (convertView == null) {
            holder=new LogisticsCostViewHolder();
            convertView= LayoutInflater.from(context).inflate(LayoutIds.addlogisticscost_item,parent,false);
            holder.setCheckTextView((TextView) convertView.findViewById(ViewIds.checkTextView));
            holder.setCheckTextViews((TextView) convertView.findViewById(ViewIds.checkTextViews));
            holder.setRedcheckTextView((TextView) convertView.findViewById(ViewIds.redcheckTextView));
            holder.setWuliuTextView((TextView) convertView.findViewById(ViewIds.wuliuTextView));
            holder.setDiquTextView((TextView) convertView.findViewById(ViewIds.diquTextView));
            holder.setFirstEditText((EditText) convertView.findViewById(ViewIds.firstEditText));
            holder.setLastEditText((EditText) convertView.findViewById(ViewIds.lastEditText));
            holder.setDeleteTextView((TextView) convertView.findViewById(ViewIds.deleteTextView));

            holder.setShouzhongEditText((EditText) convertView.findViewById(ViewIds.shouzhongEditText));
            holder.setCizhongEditText((EditText) convertView.findViewById(ViewIds.cizhongEditText));

            holder.setCheckDanweiTextView((TextView) convertView.findViewById(ViewIds.check_danweiTextView));
            holder.setCheckDanweisTextView((TextView) convertView.findViewById(ViewIds.check_danweisTextView));
            holder.setShouzhongDanweiTextView((TextView) convertView.findViewById(ViewIds.shouzhong_danweiTextView));

            holder.setShoufeiTextView((TextView) convertView.findViewById(ViewIds.shoufei));
            holder.setXufeiTextView((TextView) convertView.findViewById(ViewIds.xufei));

            holder.setShouzhongLinearLayout((LinearLayout) convertView.findViewById(ViewIds.shouzhongLinearLayout));
            holder.setCizhongLinearLayout((LinearLayout) convertView.findViewById(ViewIds.cizhongLinearLayout));
            holder.setCizhonglin((LinearLayout) convertView.findViewById(ViewIds.cizhonglin));

            convertView.setTag(holder);

        } else {
            holder=(LogisticsCostViewHolder) convertView.getTag();
        }
        // Without freight types the row is returned as inflated or recycled, with none of this
        // bean's values. A recycled view keeps whatever its last bind put there.
        if (freightTypes==null||freightTypes.size()<1){
            return convertView;
        }
        final AddLogisticsCostBean cost=costs.get(position);

        // Set for every row, then replaced for row 0 by the fixed string below.
        holder.getDiquTextView().setText(cost.getArea_name());
        // The first row is fixed: it cannot be deleted and its area is not selectable
        if (position==0){
            holder.getDeleteTextView().setVisibility(View.GONE);
            holder.getDiquTextView().setText(context.getString(StringIds.app_string_330));
            // A disabled view does not pass taps to its click listener, so row 0 never reports a
            // position through the area listener set further down.
            holder.getDiquTextView().setEnabled(false);
        }else {
            // Re-enabled explicitly because a recycled view may have been row 0 before.
            holder.getDiquTextView().setEnabled(true);
            holder.getDeleteTextView().setVisibility(View.VISIBLE);
            holder.getDeleteTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved rows are deleted on the server after confirmation; unsaved rows only locally
                    if (cost.isEdit()){
                        // Only saved rows reach this dialog, and cancelling just closes it and
                        // leaves the list unchanged.
                        final ConfirmDialog dialog=  new ConfirmDialog(context,context.getString(StringIds.sure_delete));
                        dialog.show();
                        dialog.setListener(new ConfirmDialog.ConfirmListener() {

                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                httpClient=new OkHttps(context);
                                httpClient.addResponseListener(new BusinessResponse() {
                                    @Override
                                    public void OnMessageResponse(int action, String response) {
                                        // Any non-null response counts as success, and the body
                                        // and action code are not checked. A null response leaves
                                        // the row in place without a message.
                                        if (response!=null){
                                            Toast.makeText(context,context.getResources().getString(StringIds.caozuo_success),Toast.LENGTH_SHORT).show();
                                            // The entry itself is removed, wherever it now sits.
                                            // The notify call rebinds every row, so later
                                            // rows get their new indices.
                                            costs.remove(cost);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                                // The server is told which row to delete by the bean's id under
                                // this single key.
                                String[] keys=new String[]{"freightExtId"};
                                String[] values=new String[]{cost.getId()};
                                httpClient.httppost(ApiUrls.freightDeleteUrl,httpClient.getCanshuPaixu(keys,values),true,1);
                            }

                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        });
                    }else {
                        // Removes by the position captured at bind time. After the notify call
                        // every row is bound again, so the listeners on later rows get their
                        // shifted positions.
                        costs.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }
        // Both optional blocks are hidden first, because a recycled row may have shown them for an
        // earlier list of types.
        holder.getCizhonglin().setVisibility(View.GONE);
        holder.getCizhongLinearLayout().setVisibility(View.GONE);
        // With three freight types, indexes 0, 1 and 2 fill three title views and the cizhonglin
        // block is shown. cizhongLinearLayout stays hidden because no fourth type exists, and a
        // fifth or later type is never shown.
        if (freightTypes.size()>0){
            holder.getCheckTextView().setText(freightTypes.get(0).getTitle());
        }
        if (freightTypes.size()>1){
            holder.getShoufeiTextView().setText(freightTypes.get(1).getTitle());

        }
        if (freightTypes.size()>2){
            holder.getCheckTextViews().setText(freightTypes.get(2).getTitle());
            holder.getCizhonglin().setVisibility(View.VISIBLE);
        }
        if (freightTypes.size()>3){
            holder.getXufeiTextView().setText(freightTypes.get(3).getTitle());
            holder.getCizhongLinearLayout().setVisibility(View.VISIBLE);
        }
        // The four fields are refilled from the bean on every bind, which also overwrites text
        // left in a recycled row.
        holder.getFirstEditText().setText(cost.getFirst());
        holder.getLastEditText().setText(cost.getLast());
        holder.getShouzhongEditText().setText(cost.getFirst_price());
        holder.getCizhongEditText().setText(cost.getLast_price());
        // Starts the LogisticsCompany activity with startActivity, so no result comes back to this
        // adapter.
        holder.getWuliuTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,LogisticsCompany.class);
                context.startActivity(intent);
            }
        });

        holder.getDiquTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the tapped row's position to the callback, so setCheckListener must have
                // been called first; row 0 is excluded by its disabled state.
                checkListener.setChecked(position);
            }
        });
        return convertView;
    }

   /**
    * Holds the child views of one row; each setter stores the view it is given and returns it
    * unchanged.
    */
   public class LogisticsCostViewHolder{
        public TextView checkTextView, checkTextViews,redcheckTextView,wuliuTextView,diquTextView,deleteTextView;
        public EditText firstEditText,lastEditText,shouzhongEditText,cizhongEditText;
        public TextView check_danweiTextView,check_danweisTextView,shouzhong_danweiTextView,shoufeiTextView,xufeiTextView;
        public LinearLayout shouzhongLinearLayout,cizhongLinearLayout,cizhonglin;

        public TextView getCheckTextView() {
            return checkTextView;
        }

        public EditText getCizhongEditText() {
            return cizhongEditText;
        }

        public EditText setCizhongEditText(EditText cizhongEditText) {
            this.cizhongEditText = cizhongEditText;
            return cizhongEditText;
        }

        public TextView setCheckTextView(TextView checkTextView) {
            this.checkTextView = checkTextView;
            return checkTextView;
        }

        public TextView setCheckDanweisTextView(TextView check_danweisTextView) {
            this.check_danweisTextView = check_danweisTextView;
            return check_danweisTextView;
        }

        public TextView setCheckDanweiTextView(TextView check_danweiTextView) {
            this.check_danweiTextView = check_danweiTextView;
            return check_danweiTextView;
        }

        public TextView setShouzhongDanweiTextView(TextView shouzhong_danweiTextView) {
            this.shouzhong_danweiTextView = shouzhong_danweiTextView;
            return shouzhong_danweiTextView;
        }

        public TextView getShoufeiTextView() {
            return shoufeiTextView;
        }

        public TextView getXufeiTextView() {
            return xufeiTextView;
        }

        public TextView setXufeiTextView(TextView xufeiTextView) {
            this.xufeiTextView = xufeiTextView;
            return xufeiTextView;
        }

        public TextView setShoufeiTextView(TextView shoufeiTextView) {
            this.shoufeiTextView = shoufeiTextView;
            return shoufeiTextView;
        }

        public LinearLayout setShouzhongLinearLayout(LinearLayout shouzhongLinearLayout) {
            this.shouzhongLinearLayout = shouzhongLinearLayout;
            return shouzhongLinearLayout;
        }

        public LinearLayout setCizhongLinearLayout(LinearLayout cizhongLinearLayout) {
            this.cizhongLinearLayout = cizhongLinearLayout;
            return cizhongLinearLayout;
        }

        public LinearLayout getCizhongLinearLayout() {
            return cizhongLinearLayout;
        }

        public LinearLayout getCizhonglin() {
            return cizhonglin;
        }

        public LinearLayout setCizhonglin(LinearLayout cizhonglin) {
            this.cizhonglin = cizhonglin;
            return cizhonglin;
        }

        public TextView setCheckTextViews(TextView checkTextViews) {
            this.checkTextViews = checkTextViews;
            return checkTextViews;
        }

        public TextView getCheckTextViews() {
            return checkTextViews;
        }

        public TextView setRedcheckTextView(TextView redcheckTextView) {
            this.redcheckTextView = redcheckTextView;
            return redcheckTextView;
        }

        public EditText getFirstEditText() {
            return firstEditText;
        }

        public TextView setWuliuTextView(TextView wuliuTextView) {
            this.wuliuTextView = wuliuTextView;
            return wuliuTextView;
        }

        public TextView getWuliuTextView() {
            return wuliuTextView;
        }

        public TextView getDiquTextView() {
            return diquTextView;
        }

        public TextView setDiquTextView(TextView diquTextView) {
            this.diquTextView = diquTextView;
            return diquTextView;
        }

        public EditText getLastEditText() {
            return lastEditText;
        }

        public EditText setFirstEditText(EditText firstEditText) {
            this.firstEditText = firstEditText;
            return firstEditText;
        }

        public EditText setLastEditText(EditText lastEditText) {
            this.lastEditText = lastEditText;
            return lastEditText;
        }

        public TextView setDeleteTextView(TextView deleteTextView) {
            this.deleteTextView = deleteTextView;
            return deleteTextView;
        }

        public TextView getDeleteTextView() {
            return deleteTextView;
        }

        public EditText getShouzhongEditText() {
            return shouzhongEditText;
        }

        public EditText setShouzhongEditText(EditText shouzhongEditText) {
            this.shouzhongEditText = shouzhongEditText;
            return shouzhongEditText;
        }

    }
}
