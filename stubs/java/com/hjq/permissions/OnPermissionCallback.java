/* Stand-in for XXPermissions' OnPermissionCallback (the library is not served here; PathSelector needs it). */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every asked permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: the user asked not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
