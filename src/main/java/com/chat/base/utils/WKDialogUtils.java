/*
 * Builds the app's dialogs in code: an AlertDialog around one text field, a BottomSheetDialog
 * whose rows all come from sheetRow, and an XPopup image viewer that loads its images through
 * GlideUtils. Each method shows its dialog at once and reports choices through its callback or the
 * row's iClick.
 */
package com.chat.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.base.entity.BottomSheetItem;
import com.chat.base.glide.GlideUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class WKDialogUtils {

    private WKDialogUtils() {
    }

    private static class WKDialogUtilsBinder {
        static final WKDialogUtils utils = new WKDialogUtils();
    }

    public static WKDialogUtils getInstance() {
        return WKDialogUtilsBinder.utils;
    }

    /**
     * A dialog with one text field, filled with defaultText; OK hands the text to the callback.
     */
    public void showInputDialog(Context context, String title, String content, String defaultText, String hint, int maxLength, IInputBack back) {
        EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint(hint);
        // The length filter caps typed and pasted input at maxLength characters. setText runs
        // after the filter is set, so a longer defaultText is cut to maxLength as well.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setText(defaultText);
        // Places the cursor after the default text.
        editText.setSelection(editText.getText().length());
        LinearLayout layout = new LinearLayout(context);
        int padding = AndroidUtilities.dp(20);
        layout.setPadding(padding, 0, padding, 0);
        layout.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> back.onInput(editText.getText().toString().trim()))
                .show();
    }

    /**
     * A sheet of rows (icon and text); a tap closes it and runs the row's action.
     */
    public void showBottomSheet(Context context, String title, boolean showCancel, List<BottomSheetItem> items) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            // The title row passes icon 0, which draws no icon, and it gets no click listener.
            TextView titleTv = sheetRow(context, title, 0);
            titleTv.setTextColor(Color.GRAY);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            layout.addView(titleTv);
        }
        for (BottomSheetItem item : items) {
            TextView row = sheetRow(context, item.text, item.icon);
            row.setOnClickListener(v -> {
                // The sheet is closed first; an item without iClick only closes it.
                dialog.dismiss();
                if (item.iClick != null) {
                    item.iClick.onClick();
                }
            });
            layout.addView(row);
        }
        if (showCancel) {
            // Cancel is added last, below every item row.
            TextView cancel = sheetRow(context, context.getString(android.R.string.cancel), 0);
            cancel.setOnClickListener(v -> dialog.dismiss());
            layout.addView(cancel);
        }
        dialog.setContentView(layout);
        dialog.show();
    }

    private TextView sheetRow(Context context, String text, int icon) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(Color.BLACK);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Each row is at least 52 dp high; longer text wraps and makes the row taller.
        row.setMinHeight(AndroidUtilities.dp(52));
        row.setPadding(AndroidUtilities.dp(20), 0, AndroidUtilities.dp(20), 0);
        row.setCompoundDrawablePadding(AndroidUtilities.dp(14));
        // icon is a drawable resource id drawn at the start side, which is the left in
        // left-to-right layouts; 0 leaves the row without an icon.
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        return row;
    }

    /**
     * XPopup's full-screen viewer over the images (URLs), opened at index; a tap closes it. The
     * source views only tell where the images came from; the viewer opens without an animation.
     */
    public void showImagePopup(Context context, List<?> images, List<ImageView> srcViews, ImageView srcView, int index,
                               List<?> editImages, String channelID, Byte channelType) {
        // The images are copied into a new ArrayList for XPopup. For each position the loader
        // turns the image into a string, empty for null, and hands it to GlideUtils.
        new XPopup.Builder(context).asImageViewer(srcView, index, new ArrayList<>(images), null,
                (position, image, imageView) -> GlideUtils.getInstance().showImg(context, image == null ? "" : image.toString(), imageView))
                .show();
    }

    public interface IInputBack {
        void onInput(String text);
    }
}
