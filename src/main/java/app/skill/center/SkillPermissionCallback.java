/*
 * Forwards a granted permission request to ExChangeSkillActivity.onPermissionGranted with the
 * activity given at construction; a denial does nothing.
 */
package app.skill.center;

import app.ui.base.PermissionCallback;

import com.app.my.skill.ExChangeSkillActivity;

import java.util.List;

public class SkillPermissionCallback implements PermissionCallback {
    public final ExChangeSkillActivity activity;

    public SkillPermissionCallback(ExChangeSkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        ExChangeSkillActivity.onPermissionGranted(this.activity);
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
    }
}
