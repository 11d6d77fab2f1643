/* Stand-in for the XPopup library (not served here): called for the cancel button of a confirm popup. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
