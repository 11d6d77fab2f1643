/* Stand-in for the SubmitButton of the AndroidProject template's widget module (never published): a button with a
 * success state (green, 成功) and an error state (red, 失败) that returns to normal after the given time. */
package com.hjq.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

public class SubmitButton extends AppCompatButton {
    private CharSequence mNormalText;
    private ColorStateList mNormalColors;
    private final Runnable mReset = this::reset;

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showSucceed() {
        show("✔ 成功", Color.rgb(0x2E, 0x7D, 0x32));
    }

    public void showError(long delay) {
        show("✖ 失败", Color.rgb(0xC6, 0x28, 0x28));
        postDelayed(mReset, delay);
    }

    private void show(CharSequence text, int color) {
        removeCallbacks(mReset);
        if (mNormalText == null) {
            mNormalText = getText();
            mNormalColors = getTextColors();
        }
        setText(text);
        setTextColor(Color.WHITE);
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color));
    }

    private void reset() {
        if (mNormalText == null) return;
        setText(mNormalText);
        mNormalText = null;
        setTextColor(mNormalColors);
        ViewCompat.setBackgroundTintList(this, null);
    }
}
