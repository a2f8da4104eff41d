/*
 * Shows the version line and release notes, and turns the button press and a cancel into mode
 * numbers for the listener. The downloading flag, set through setDownloadState, decides both the
 * mode the button reports and whether setProgress updates its text.
 */
package app.update.dialog;

import app.bus.AppStyles;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import common.app.base.fragment.mall.model.VersionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * New-version dialog. Its button reports mode 0 (update) while idle and mode 2 (stop) while
 * downloading; closing it reports mode 1. A forced update cannot be closed.
 */
public class UpdateDialog extends Dialog {
    public ListView mUpdateInfo;
    public Button mBtUpdate;
    public OnModeChangeListener listener;
    public boolean downloading;

    public interface OnModeChangeListener {
        void onModeChange(int mode);
    }

    public UpdateDialog(Context context, VersionBean version) {
        super(context, AppStyles.dialogDim);
        setContentView(LayoutRes.update_dialog);
        mUpdateInfo = findViewById(IdRes.update_info);
        mBtUpdate = findViewById(IdRes.bt_update);
        // The version line, then one line per line of the release notes.
        List<String> lines = new ArrayList<>();
        lines.add(context.getString(StringRes.update_new_version, version.getClient_version()));
        // When there are no notes, only the version line is shown.
        if (version.getClient_desc() != null) lines.addAll(Arrays.asList(version.getClient_desc().split("\n")));
        mUpdateInfo.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, lines));
        // A force-update value of 1 makes the dialog non-cancelable, so back presses never reach
        // the cancel listener and mode 1 is never reported.
        setCancelable(version.getClient_force_update() != 1);
        setOnCancelListener(d -> {
            // Without a listener set, cancels and clicks are ignored.
            if (listener != null) listener.onModeChange(1);
        });
        mBtUpdate.setOnClickListener(v -> {
            if (listener != null) listener.onModeChange(downloading ? 2 : 0);
        });
        // Starts idle (any state other than 0), so the button first shows the update-now text.
        setDownloadState(1);
    }

    public void setListener(OnModeChangeListener listener) {
        this.listener = listener;
    }

    // 0 = downloading, anything else = waiting for the user
    public void setDownloadState(int state) {
        downloading = state == 0;
        // The downloading text starts with 0 as its progress; setProgress later supplies the real
        // value.
        mBtUpdate.setText(downloading ? getContext().getString(StringRes.update_downloading, 0) : getContext().getString(StringRes.update_now));
    }

    public void setProgress(int progress) {
        // Progress is ignored unless downloading, so a late value cannot overwrite the idle text.
        if (downloading) mBtUpdate.setText(getContext().getString(StringRes.update_downloading, progress));
    }
}
