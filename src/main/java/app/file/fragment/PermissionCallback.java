/*
 * Reports a permission request outcome: granted, or denied with the denied permission names.
 */
package app.file.fragment;

import java.util.List;

public interface PermissionCallback {

    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
