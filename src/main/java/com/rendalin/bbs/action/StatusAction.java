/*
 * Default methods switch the implementer's StatusLayout between loading, empty and error faces.
 * Each show call makes the layout visible, sets an icon and a hint, and sets or clears the retry
 * listener, while showComplete hides it again.
 */
package com.rendalin.bbs.action;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.rendalin.bbs.R;
import com.rendalin.bbs.widget.StatusLayout;

/**
 * 状态意图: loading, empty, error and custom states on the implementer's StatusLayout.
 */
public interface StatusAction {

    StatusLayout getStatusLayout();

    default void showLoading() {
        StatusLayout layout = getStatusLayout();
        layout.show();
        layout.setIcon(R.mipmap.loading);
        layout.setHint("加载中…");
        // Clears any retry listener left by an earlier error state.
        layout.setOnRetryListener(null);
    }

    default void showComplete() {
        StatusLayout layout = getStatusLayout();
        // Hides only when shown, and tolerates a missing layout, unlike the show methods.
        if (layout != null && layout.isShow()) {
            layout.hide();
        }
    }

    default void showEmpty() {
        showLayout(R.drawable.status_empty_ic, R.string.status_layout_no_data, null);
    }

    /**
     * No network: status_network_ic; otherwise the request failed: status_error_ic.
     */
    default void showError(StatusLayout.OnRetryListener listener) {
        Context context = getStatusLayout().getContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no active network, which counts as offline
        // here.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            showLayout(R.drawable.status_network_ic, R.string.status_layout_error_network, listener);
        } else {
            showLayout(R.drawable.status_error_ic, R.string.status_layout_error_request, listener);
        }
    }

    default void showLayout(@DrawableRes int drawableId, @StringRes int stringId, StatusLayout.OnRetryListener listener) {
        StatusLayout layout = getStatusLayout();
        layout.show();
        layout.setIcon(drawableId);
        // The hint string is resolved through the layout's own context.
        layout.setHint(layout.getContext().getString(stringId));
        layout.setOnRetryListener(listener);
    }
}
