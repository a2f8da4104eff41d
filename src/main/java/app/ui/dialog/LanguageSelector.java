/*
 * Shows a single-choice language dialog and reports a new choice. show() rebuilds one
 * RadioListItemBean per language code, taking its label from the resource at the same index and
 * checking the item equal to currentValue. It then hands the list to a RadioListDialog. Tapping a
 * different code updates currentValue and notifies the listener, and any tap closes the dialog.
 */
package app.ui.dialog;

import app.bus.IdRes;
import app.bus.StringRes;

import android.content.Context;
import android.widget.RadioButton;

import common.app.base.model.RadioListItemBean;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelector {
    public String[] values;
    public int[] labelResIds;
    public String currentValue;
    public OnLanguageSelectedListener listener;
    public Context context;
    public List<RadioListItemBean> languageItems = new ArrayList<>();

    /**
     * 构造器
     *
     * @param context       上下文
     * @param currentValue  当前语言代码
     * @param values        语言代码数组
     * @param labelResIds   语言显示名称的资源ID数组
     * @param listener      选择监听器
     */
    public LanguageSelector(Context context, String currentValue,
                           String[] values, int[] labelResIds,
                           OnLanguageSelectedListener listener) {
        this.context = context;
        this.currentValue = currentValue;
        this.values = values;
        this.labelResIds = labelResIds;
        this.listener = listener;
    }

    /**
     * 显示语言选择弹窗
     */
    public void show() {
        // Cleared first so that calling show() again does not append a second copy of every item.
        languageItems.clear();

        // 构建语言选项列表
        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            RadioListItemBean item = new RadioListItemBean();
            item.id = value;

            // A null entry in values throws NullPointerException here.
            if (value.equals(currentValue)) {
                item.checked = true;
            } else {
                item.checked = false;
            }

            String displayName = context.getString(labelResIds[i]);
            item.content = displayName;
            languageItems.add(item);
        }

        RadioListDialog dialog = new RadioListDialog(
                context,
                context.getString(StringRes.change_language),
                languageItems
        );

        dialog.setOnItemClickListener((parent, v, position, id) -> {
            RadioListItemBean selectedItem = languageItems.get(position);
            // Tapping the already current code skips the update and the listener, but the dialog
            // still closes.
            if (!selectedItem.id.equals(currentValue)) {
                // 更新UI显示
                if (v != null) {
                    // The tapped row's radio button is checked at once, before the dialog is
                    // dismissed.
                    RadioButton radioButton = v.findViewById(IdRes.radio_btn);
                    if (radioButton != null) {
                        radioButton.setChecked(true);
                    }
                }
                // 更新当前值并通知监听器
                currentValue = selectedItem.id;
                if (listener != null) {
                    listener.onLanguageSelected(currentValue);
                }
            }
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * 语言选择监听器接口
     */
    public interface OnLanguageSelectedListener {
        void onLanguageSelected(String languageCode);
    }

}
