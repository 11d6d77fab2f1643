/* Stand-in for the SettingBar of the AndroidProject template's widget module (never published): a settings row with
 * a left text (from the layout's bar_leftText, stubs/res/values/widget.xml, or the setter) and a right text. */
package com.hjq.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.widget.R;

public class SettingBar extends LinearLayout {
    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (50 * density));
        setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        TypedValue ripple = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)) {
            setBackgroundResource(ripple.resourceId);
        }
        mLeftView = new TextView(context);
        mLeftView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        mLeftView.setTextSize(15);
        addView(mLeftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightView = new TextView(context);
        mRightView.setTextColor(Color.GRAY);
        mRightView.setTextSize(14);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        // This stub reads only bar_leftText from the layout, while the template's SettingBar also
        // takes further attributes such as bar_rightText, which are ignored here.
        mLeftView.setText(array.getText(R.styleable.SettingBar_bar_leftText));
        array.recycle();
    }

    public SettingBar setLeftText(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public SettingBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public SettingBar setRightTextColor(int color) {
        mRightView.setTextColor(color);
        return this;
    }
}
