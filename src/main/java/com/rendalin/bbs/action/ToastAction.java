/*
 * Gives implementing classes default toast methods for plain text, string resource ids or any
 * object, each passed straight to ToastUtils.show.
 */
package com.rendalin.bbs.action;

import androidx.annotation.StringRes;

import com.hjq.toast.ToastUtils;

/**
 * 吐司框架意图
 */
public interface ToastAction {

    default void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    default void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    default void toast(Object object) {
        ToastUtils.show(object);
    }
}
