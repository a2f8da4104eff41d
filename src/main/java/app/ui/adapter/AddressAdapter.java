/*
 * Shows a list of saved addresses, one row per entry, and lets the user edit, delete or mark one
 * as default from each row. getView binds each row and reads the row's position from view tags
 * when a button is tapped. Edit opens the NewAddress screen with the address attached. Delete
 * first asks for confirmation, then calls DataRepository. Setting a default also goes through
 * DataRepository. The repository callbacks change the shared addresses list in place and call
 * notifyDataSetChanged, and only a successful delete also notifies the OnAddressChangedListener.
 */
package app.ui.adapter;

import app.share.ConfirmDialog;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.app.model.DataRepository;
import com.app.my.NewAddress;
import com.jinxiufeiyi.app.R;

import common.app.base.model.http.bean.Result;
import common.app.pojo.Address;

import java.util.List;

import app.ui.widget.LoadingDialog;

/**
 * 收获地址管理适配器
 */

public class AddressAdapter extends BaseAdapter {
    /**
     * The constructor keeps the caller's list as given, so removals and default flags changed here
     * also show in the caller's list, and row positions index straight into it.
     */
    public List<Address> addresses;
    public Context context;
    /**
     * Optional; it is told only after a successful delete, and it is checked for null first.
     */
    public OnAddressChangedListener listener;
    /**
     * Built once in the constructor and reused for every delete request.
     */
    public LoadingDialog loadingDialog;

    public AddressAdapter(Context context, List<Address> addresses) {
        this.addresses = addresses;
        this.context = context;

        loadingDialog = new LoadingDialog(context, context.getString(R.string.hold_on));
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return addresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself, so ids shift after an earlier address is deleted.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // Child views are looked up only when a new row is inflated; recycled rows get them back
        // from the holder stored in the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.address_item, viewGroup, false);
            viewHolder.setNameView((TextView) view.findViewById(R.id.name));
            viewHolder.setMobileView((TextView) view.findViewById(R.id.mobile));
            viewHolder.setAreaView((TextView) view.findViewById(R.id.area));
            viewHolder.setDefaultCheck((CheckBox) view.findViewById(R.id.default_adrr));
            viewHolder.setDeleteView((TextView) view.findViewById(R.id.delete));
            viewHolder.setEditView((TextView) view.findViewById(R.id.edit));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //设置上值绑定数据
        Address address = addresses.get(i);
        viewHolder.getNameView().setText(address.getName());
        viewHolder.getMobileView().setText(address.getMobile());

        //显示地址
        viewHolder.getAreaView().setText(address.getArea() + "(" + address.getDetail() + ")");
        // Only an is_default value of 1 counts as default; any other value leaves the box
        // unchecked.
        viewHolder.getDefaultCheck().setChecked(address.getIs_default() == 1);

        // The position is written to the tag on every bind because a recycled row may still carry
        // an older position, and the click handlers read the tag at click time.
        viewHolder.getEditView().setTag(i);
        viewHolder.getEditView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = (int) view.getTag();
                editAddress(addresses.get(i));
            }
        });

        viewHolder.getDeleteView().setTag(i);
        viewHolder.getDeleteView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = (int) view.getTag();
                confirmDelete(addresses.get(i));
            }
        });

        viewHolder.getDefaultCheck().setTag(i);
        viewHolder.getDefaultCheck().setOnClickListener(v -> {

            if (v instanceof CompoundButton) {
                CompoundButton cb = (CompoundButton) v;
                int position = (int) v.getTag();
                Address addr = addresses.get(position);

                boolean isCheck = cb.isChecked();

                // The box has already toggled when this runs. Tapping an unchecked, non-default
                // row makes isCheck true and sends the request. Tapping the checked default row
                // makes it false, and the next branch reverts it.
                if (isCheck && addr.getIs_default() != 1) {
                    setDefault(addresses.get(position));

                } else if (!isCheck && addr.getIs_default() == 1) {
                    // The current default cannot be cleared by tapping it; another address must be
                    // made default instead.
                    cb.setChecked(true);
                }

            }
        });

        return view;
    }

    public class ViewHolder {
        TextView nameView;
        TextView mobileView;
        TextView areaView;
        CheckBox defaultCheck;
        TextView deleteView;
        TextView editView;

        public TextView getNameView() {
            return nameView;
        }

        public void setNameView(TextView nameView) {
            this.nameView = nameView;
        }

        public TextView getMobileView() {
            return mobileView;
        }

        public void setMobileView(TextView mobileView) {
            this.mobileView = mobileView;
        }

        public TextView getAreaView() {
            return areaView;
        }

        public void setAreaView(TextView areaView) {
            this.areaView = areaView;
        }

        public CheckBox getDefaultCheck() {
            return defaultCheck;
        }

        public void setDefaultCheck(CheckBox defaultCheck) {
            this.defaultCheck = defaultCheck;
        }

        public TextView getDeleteView() {
            return deleteView;
        }

        public void setDeleteView(TextView deleteView) {
            this.deleteView = deleteView;
        }

        public TextView getEditView() {
            return editView;
        }

        public void setEditView(TextView editView) {
            this.editView = editView;
        }
    }

    /**
     * Shows the loading dialog, asks the repository to delete by id, and updates the list only
     * when the result reports success.
     */
    public final void deleteAddress(Address address) {
        DataRepository module = DataRepository.getInstance();
        Consumer<Result> callback = result -> {
            loadingDialog.dismiss();
            // A null result only closes the dialog: the list stays unchanged and no message is
            // shown.
            if (result != null) {
                if (result.isSuccess()) {
                    // Removal goes by object equality, not by position, so the correct entry is
                    // removed even if rows moved while the request was pending.
                    addresses.remove(address);
                    notifyDataSetChanged();
                    showToast(context.getString(R.string.addr_del_success));

                    if (listener != null) {
                        listener.onAddressChanged();
                    }
                } else {
                    showToast(result.getInfo());
                }
            }
        };
        loadingDialog.show();
        module.delAddr(address.getId(), callback);
    }

    /**
     * Deletion happens only from onConfirm; cancelling just closes the dialog.
     */
    public final void confirmDelete(Address address) {
        ConfirmDialog dialog = new ConfirmDialog(context, context.getString(R.string.addr_del_dialog_msg));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                deleteAddress(address);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void editAddress(Address address) {
        Intent intent = new Intent(context, NewAddress.class);
        Bundle bundle = new Bundle();
        // NewAddress receives the address as a Parcelable under the key "addr".
        bundle.putParcelable("addr", address);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Unlike delete, this shows no loading dialog, and the row's checkbox stays as the user left
     * it until the result arrives.
     */
    public final void setDefault(Address address) {
        DataRepository module = DataRepository.getInstance();
        Consumer<Result> callback = result -> {

            if (result != null) {
                if (result.isSuccess()) {
                    // Every flag is cleared before the chosen one is set, so only one row shows as
                    // default after the refresh.
                    for (Address a : addresses) {
                        a.setIs_default(0);
                    }

                    address.setIs_default(1);
                    notifyDataSetChanged();

                    showToast(context.getString(R.string.addr_set_default_success));
                } else {
                    showToast(result.getInfo());
                }
            }
        };
        module.setDeafultAddr(address.getId(), callback);
    }

    public void setListener(OnAddressChangedListener listener) {
        this.listener = listener;
    }

    public final void showToast(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    public interface OnAddressChangedListener {
        void onAddressChanged();
    }
}
