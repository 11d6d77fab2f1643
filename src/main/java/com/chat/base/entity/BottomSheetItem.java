/*
 * Holds one row's text, icon id and the callback run when it is clicked; all three are final and
 * set once in the constructor.
 */
package com.chat.base.entity;

/**
 * One row of WKDialogUtils.showBottomSheet.
 */
public class BottomSheetItem {
    public final String text;
    public final int icon;
    public final IBottomSheetClick iClick;

    public BottomSheetItem(String text, int icon, IBottomSheetClick iClick) {
        this.text = text;
        this.icon = icon;
        this.iClick = iClick;
    }

    public interface IBottomSheetClick {
        void onClick();
    }
}
