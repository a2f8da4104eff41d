/*
 * Base activity with a lazily created loading dialog, a login check on AppContext's account, a
 * route to the login fragment and a runtime-permission helper. requestRuntimePermisssions stores
 * its callback in mListener and either answers at once or asks the system.
 * onRequestPermissionsResult later reports to that same stored callback, so a second request made
 * before the first one answers replaces the listener. onDestroy dismisses any dialog that is still
 * open.
 */
package com.shop.app.taobaoke.base;

import app.bus.AppContext;
import app.ui.base.PermissionCallback;
import app.ui.widget.LoadingDialog;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import common.app.ActivityRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity base of the affiliate screens: loading dialog, login check and runtime permissions.
 */
public class SupperActivity extends AppCompatActivity {
    /**
     * Every request made through this class uses this code. Results that arrive with any other
     * code are ignored.
     */
    public static final int PERMISSIONREQUSTCODE = 1;
    public LoadingDialog loadingTool;
    public PermissionCallback mListener;

    public Activity getActivity() {
        return this;
    }

    public void showLoading() {
        if (loadingTool == null) {
            // The dialog is created on demand and set back to null in disLoading, so each
            // showLoading after a dismiss builds a new dialog.
            loadingTool = new LoadingDialog(this, "");
        }
        // Calling showLoading again while the dialog is showing does nothing.
        if (!loadingTool.isShowing()) {
            loadingTool.show();
        }
    }

    public void disLoading() {
        if (loadingTool != null) {
            loadingTool.dismiss();
            loadingTool = null;
        }
    }

    public boolean isLogined() {
        return AppContext.getInstance().getAccount() != null;
    }

    public void goLogin() {
        ActivityRouter.startEmptyContentActivity(this, "com.app.lg4e.ui.fragment.login.LoginFragment");
    }

    public void requestRuntimePermisssions(String[] permissions, PermissionCallback listener) {
        mListener = listener;
        // Below API 23 the permission check is skipped, and onGranted fires synchronously from
        // inside this call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onGranted();
            return;
        }
        // Only permissions that are not yet granted are requested. If all of them are already
        // granted, onGranted fires immediately and no system dialog appears.
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (permissionList.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), PERMISSIONREQUSTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array triggers no callback, neither granted nor denied.
        if (requestCode == PERMISSIONREQUSTCODE && mListener != null && grantResults.length > 0) {
            List<String> denied = new ArrayList<>();
            // permissions and grantResults are parallel arrays. For example, results [GRANTED,
            // DENIED] for [CAMERA, STORAGE] give denied = [STORAGE], which is passed to onDenied.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (denied.isEmpty()) {
                mListener.onGranted();
            } else {
                mListener.onDenied(denied);
            }
        }
    }

    @Override
    public void onDestroy() {
        disLoading();
        super.onDestroy();
    }
}
