/* Stand-in for the XPopup library (not served here): a popup is a FrameLayout shown in an android.app.Dialog.
 * On the first show the subclass's getImplLayoutId() is inflated into it and onCreate() runs once; the popups
 * built by XPopup.Builder from AlertDialog override createDialog(). */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    private Dialog dialog;
    private View implView;
    private boolean created;
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private boolean destroyOnDismiss;

    public BasePopupView(Context context) {
        super(context);
    }

    /** 0: nothing to inflate. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the layout was inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    /** The dialog that shows this popup: by default a plain one, with this view as its content. */
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        return dialog;
    }

    /** The options of XPopup.Builder; "destroy" drops the dialog when dismissed (a later show builds a new one). */
    public void setPopupOptions(boolean dismissOnBackPressed, boolean dismissOnTouchOutside, boolean destroyOnDismiss) {
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.destroyOnDismiss = destroyOnDismiss;
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                addView(implView);
            }
            onCreate();
        }
        if (dialog == null) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog = createDialog();
            dialog.setCancelable(dismissOnBackPressed || dismissOnTouchOutside);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            if (!dismissOnBackPressed) {
                dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            }
            final Dialog shown = dialog;
            dialog.setOnDismissListener((DialogInterface d) -> {
                if (destroyOnDismiss && dialog == shown) {
                    dialog = null;
                }
            });
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public View getPopupImplView() {
        return implView;
    }
}
