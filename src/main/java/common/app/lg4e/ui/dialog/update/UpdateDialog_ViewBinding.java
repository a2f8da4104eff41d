/*
 * Binds the UpdateDialog's update-info list view and update button from its root view by id when
 * constructed, and unbind nulls those fields and drops the target.
 */
package common.app.lg4e.ui.dialog.update;

import app.bus.IdRes;
import app.update.dialog.UpdateDialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UpdateDialog_ViewBinding implements Unbinder {
    public UpdateDialog target;

    public UpdateDialog_ViewBinding(UpdateDialog updateDialog, View view) {
        this.target = updateDialog;
        // The ids must exist with the given types, because findRequiredViewAsType throws when a
        // required view is missing or of another type.
        updateDialog.mUpdateInfo = Utils.findRequiredViewAsType(view, IdRes.update_info, "field 'mUpdateInfo'", ListView.class);
        updateDialog.mBtUpdate = Utils.findRequiredViewAsType(view, IdRes.bt_update, "field 'mBtUpdate'", Button.class);
    }

    @Override
    public void unbind() {
        UpdateDialog updateDialog = this.target;
        if (updateDialog != null) {
            this.target = null;
            updateDialog.mUpdateInfo = null;
            updateDialog.mBtUpdate = null;
            return;
        }
        // Reached only on a second unbind, because the first call clears target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
