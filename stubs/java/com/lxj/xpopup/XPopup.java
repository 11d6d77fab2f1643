/* Stand-in for the XPopup library (not served here): XPopup.Builder makes the popups the apps use. Confirm,
 * bottom list and input popups are android.app.AlertDialogs (the list one at the bottom of the screen); loading,
 * image viewer and custom popups are BasePopupViews in their own Dialog. The builder's options become Dialog
 * settings; hasStatusBarShadow has none (the dialog's dim covers the window as Android draws it). */
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class XPopup {

    public static class Builder {

        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private boolean destroyOnDismiss;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasStatusBarShadow(boolean hasStatusBarShadow) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setPopupOptions(dismissOnBackPressed, dismissOnTouchOutside, destroyOnDismiss);
            return popupView;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                       CharSequence confirmText, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener, boolean isHideCancel) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                    .setPositiveButton(confirmText, (d, which) -> {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    });
            if (!isHideCancel) {
                dialog.setNegativeButton(cancelText, (d, which) -> {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                });
            }
            return alert(dialog, false);
        }

        /** {@code title} null: the list has no title. */
        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener selectListener) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context).setTitle(title)
                    .setItems(data, (d, which) -> selectListener.onSelect(which, data[which]));
            return alert(dialog, true);
        }

        public BasePopupView asInputConfirm(CharSequence title, CharSequence content, OnInputConfirmListener inputConfirmListener) {
            EditText input = new EditText(context);
            AlertDialog.Builder dialog = new AlertDialog.Builder(context).setTitle(title).setView(input)
                    .setPositiveButton(R.string.xpopup_ok, (d, which) -> inputConfirmListener.onConfirm(input.getText().toString()))
                    .setNegativeButton(R.string.xpopup_cancel, null);
            if (!TextUtils.isEmpty(content)) {
                dialog.setMessage(content);
            }
            return alert(dialog, false);
        }

        /**
         * The style argument is ignored: this stub's loading popup always shows a spinning
         * ProgressBar, while XPopup draws the style that is asked for.
         */
        public BasePopupView asLoading(CharSequence title, LoadingPopupView.Style style) {
            return asCustom(new LoadingPopupView(context, title));
        }

        /**
         * srcView is ignored here; XPopup animates the viewer open from that thumbnail and back
         * into it on close, which this stub never does.
         */
        public BasePopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls,
                                           OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
            return asCustom(new ImageViewerPopupView(context, currentPosition, urls, srcViewUpdateListener, imageLoader));
        }

        private BasePopupView alert(AlertDialog.Builder builder, boolean atBottom) {
            return asCustom(new BasePopupView(context) {
                private AlertDialog dialog;

                @Override
                protected Dialog createDialog() {
                    // made once: its views (the input's EditText) belong to this dialog
                    if (dialog == null) {
                        dialog = builder.create();
                        if (atBottom) {
                            dialog.getWindow().setGravity(Gravity.BOTTOM);
                        }
                    }
                    return dialog;
                }
            });
        }
    }
}
