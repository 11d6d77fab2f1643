/* Stand-in for the XPopup library (not served here): called for a row chosen in a bottom list. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
