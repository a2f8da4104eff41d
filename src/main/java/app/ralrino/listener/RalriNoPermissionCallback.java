/*
 * On permission grant, this triggers the activity's add-photo handling.
 */
package app.ralrino.listener;

import app.ui.base.PermissionCallback;

import com.app.my.bugsubmit.RalriNoActivity;

import java.util.List;

public class RalriNoPermissionCallback implements PermissionCallback {
    public final RalriNoActivity activity;
    public RalriNoPermissionCallback(RalriNoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onGranted() {
        activity.handleAddPhotoClick();
    }


    /**
     * A denial is ignored, so no photo flow starts.
     */
    @Override
    public void onDenied(List<String> deniedList) {
    }
}
