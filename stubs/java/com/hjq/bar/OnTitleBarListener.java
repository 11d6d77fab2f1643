/* Stand-in for hjq's TitleBar listener (the TitleBar library is not served here): clicks on the left and right
 * parts, each a no-op unless overridden. */
package com.hjq.bar;

public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
