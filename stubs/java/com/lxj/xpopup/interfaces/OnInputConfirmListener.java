/* Stand-in for the XPopup library (not served here): called for the confirm button of an input popup, with the text typed. */
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
