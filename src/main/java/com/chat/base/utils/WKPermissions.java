/*
 * checkPermissions answers true at once when every permission is already granted, and false when
 * the activity can't host a support fragment. Otherwise it adds a headless RequestFragment that
 * asks for the permissions once started and reports the combined answer. On refusal a dialog shows
 * the rationale: Cancel reports clickResult(true), and the other button reports clickResult(false)
 * and then opens the app's details page in system settings.
 */
package com.chat.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Checks runtime permissions: held ones are granted at once, missing ones are asked for through
 * the activity. A refusal shows the caller's reason and offers the app's system settings.
 */
public class WKPermissions {

    private static final String FRAGMENT_TAG = "wk_permissions";

    private WKPermissions() {
    }

    private static class WKPermissionsBinder {
        static final WKPermissions permissions = new WKPermissions();
    }

    public static WKPermissions getInstance() {
        return WKPermissionsBinder.permissions;
    }

    public void checkPermissions(IPermissionResult result, Activity activity, String rationale, String... permissions) {
        boolean held = true;
        for (String permission : permissions) {
            // Every permission must be granted; for example, camera granted and microphone denied
            // makes held false. An empty permissions array counts as held.
            held &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            result.onResult(true);
            return;
        }
        // The request needs a support FragmentManager, so any other activity gets false without
        // being asked.
        if (!(activity instanceof FragmentActivity)) {
            result.onResult(false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // Asking is deferred to onStart, because the fragment can only request permissions once it
        // is attached to the activity.
        fragment.request = () -> fragment.requestPermissions(permissions, 1);
        fragment.answer = granted -> {
            result.onResult(granted);
            // onResult(false) is delivered before the rationale dialog appears.
            if (!granted) {
                showRationale(activity, rationale, result);
            }
        };
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private void showRationale(Activity activity, String rationale, IPermissionResult result) {
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> result.clickResult(true))
                .setPositiveButton("去设置", (dialog, which) -> {
                    result.clickResult(false);
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                })
                .show();
    }

    public interface IPermissionResult {
        void onResult(boolean result);

        void clickResult(boolean isCancel);
    }

    /**
     * Asks once it is attached and removes itself with the answer.
     */
    public static class RequestFragment extends Fragment {
        Runnable request;
        Answer answer;

        interface Answer {
            void onAnswer(boolean granted);
        }

        @Override
        public void onStart() {
            super.onStart();
            // request is cleared after it runs, so a later onStart, such as when the permission
            // dialog closes, doesn't ask again.
            if (request != null) {
                request.run();
                request = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array, as when the request is interrupted, counts as refused;
            // otherwise every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before answering, so no fragment stays attached after
            // its request.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (answer != null) {
                answer.onAnswer(granted);
            }
        }
    }
}
