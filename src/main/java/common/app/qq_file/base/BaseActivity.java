/*
 * Base for screens that fix portrait orientation, hide the title bar and bind views: onCreate
 * inflates the layout from getLayoutId, binds it, then calls initViews, so subclasses can use
 * bound views there, and they are released in onDestroy. It also turns results of permission
 * request 1 into PermissionCallback calls and, in onStart and onStop, manages a floating debug
 * view and posts a ResultCode event.
 */
package common.app.qq_file.base;

import app.bus.RxBus;
import app.ui.base.PermissionCallback;
import app.model.bean.ResultCode;
import app.ui.widget.FloatWindowManager;
import app.util2.AppSettings;
import app.util2.CommonUtils;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    protected Unbinder unbinder;
    public PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before binding, and binding must finish before initViews, or the
        // bound fields would still be null.
        setContentView(this.getLayoutId());
        this.unbinder = ButterKnife.bind(this);
        this.initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; an empty result, as when a request is interrupted, calls
        // neither callback.
        if (requestCode == 1) {
            if (grantResults != null && grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();

                for (int i = 0; i < grantResults.length; ++i) {
                    // 0 is PackageManager.PERMISSION_GRANTED, so any other value counts as denied,
                    // and the name at the same index is collected.
                    if (grantResults[i] != 0) {
                        deniedPermissions.add(permissions[i]);
                    }
                }

                if (deniedPermissions.isEmpty()) {
                    // permissionCallback is read without a null check, so it has to be assigned
                    // before request 1 is made.
                    permissionCallback.onGranted();
                } else {
                    permissionCallback.onDenied(deniedPermissions);
                }
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (AppSettings.isDebug()) {
            FloatWindowManager.refreshFloatView(this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hidden only when the whole app has left the foreground, not when moving between its own
        // screens.
        if (!CommonUtils.isAppInForeground(this)) {
            FloatWindowManager.hideFloatView(this);
        }

        if (CommonUtils.isAppInForeground(this) || getClass().getSimpleName().equals("CommodityDetails")) {
            RxBus.getInstance().post(new ResultCode(10011));
        }

    }
}
