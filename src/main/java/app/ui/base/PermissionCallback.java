/*
 * Reports a permission request outcome: onGranted on success, otherwise onDenied with the denied
 * permissions.
 */
package app.ui.base;

import java.util.List;

public interface PermissionCallback {

    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
