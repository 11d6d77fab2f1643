/* Stand-in for the XXPermissions library (not served here; PathSelector needs it): asks for runtime permissions
 * through a headless fragment of the FragmentActivity, and for the all-files permission (MANAGE_EXTERNAL_STORAGE,
 * Android 11+) through its settings page, then reports what is granted and what is denied. */
package com.hjq.permissions;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Skips the check that the manifest declares the permissions (the stand-in makes none). */
    public XXPermissions unchecked() {
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!granted(context, permission)) return false;
        }
        return true;
    }

    private static boolean granted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // what Environment.isExternalStorageManager() asks, without its look-up of the package by uid
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || ((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                    .unsafeCheckOpNoThrow("android:manage_external_storage", Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The settings page where the user grants the permissions by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        context.startActivity(settings(context, permissions));
    }

    private static Intent settings(Context context, List<String> permissions) {
        Uri app = Uri.parse("package:" + context.getPackageName());
        Intent intent = permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, app)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app);
        if (!(context instanceof FragmentActivity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(mContext, mPermissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = mPermissions;
        fragment.mCallback = callback;
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    /** Asks once, reports, and removes itself. */
    public static final class RequestFragment extends Fragment {
        private List<String> mPermissions;
        private OnPermissionCallback mCallback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null) { // recreated by the system: nobody waits for it
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (mPermissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)) {
                startActivityForResult(settings(requireContext(), mPermissions), 1);
            } else {
                requestPermissions(mPermissions.toArray(new String[0]), 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            report();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            report();
        }

        private void report() {
            List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
            for (String permission : mPermissions) {
                (granted(requireContext(), permission) ? granted : denied).add(permission);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) mCallback.onGranted(granted, denied.isEmpty());
            // The never flag is always false in this stub, unlike XXPermissions, which sets it to
            // true when the user has chosen not to be asked again for a denied permission.
            if (!denied.isEmpty()) mCallback.onDenied(denied, false);
        }
    }
}
