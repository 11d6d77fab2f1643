/* Stand-in for hjq's TitleBar (not served here): a bar with a left part (返回 when the layout gives neither a left text nor icon), a
 * centred title and a right part, text or icon; the left and right parts call the OnTitleBarListener. Layout
 * attributes: title, leftTitle, rightTitle, leftIcon (stubs/res/values/titlebar.xml). */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TitleBar extends FrameLayout {
    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftView = addPart(Gravity.START | Gravity.CENTER_VERTICAL);
        mTitleView = addPart(Gravity.CENTER);
        mRightView = addPart(Gravity.END | Gravity.CENTER_VERTICAL);
        mTitleView.setTextSize(17);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        int leftIcon = array.getResourceId(R.styleable.TitleBar_leftIcon, 0);
        // With neither leftTitle nor leftIcon in the layout, this stub shows the text 返回 on the
        // left, whereas hjq's TitleBar shows the back-arrow icon its bar style supplies.
        setPart(mLeftView, array.hasValue(R.styleable.TitleBar_leftTitle) || leftIcon != 0
                ? array.getText(R.styleable.TitleBar_leftTitle) : "返回", leftIcon);
        setPart(mTitleView, array.getText(R.styleable.TitleBar_title), 0);
        setPart(mRightView, array.getText(R.styleable.TitleBar_rightTitle), 0);
        array.recycle();

        mLeftView.setOnClickListener(v -> {
            if (mListener != null) mListener.onLeftClick(this);
        });
        mRightView.setOnClickListener(v -> {
            if (mListener != null) mListener.onRightClick(this);
        });
    }

    private TextView addPart(int gravity) {
        TextView view = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        view.setTextSize(15);
        view.setCompoundDrawablePadding(padding / 3);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** A part with neither text nor icon is hidden. */
    private void setPart(TextView view, CharSequence text, int iconId) {
        view.setText(text);
        Drawable icon = iconId == 0 ? null : ContextCompat.getDrawable(getContext(), iconId);
        if (icon != null) {
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            icon.setBounds(0, 0, size, size);
        }
        view.setCompoundDrawablesRelative(icon, null, null, null);
        view.setVisibility(TextUtils.isEmpty(text) && icon == null ? View.INVISIBLE : View.VISIBLE);
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        setPart(mTitleView, title, 0);
        return this;
    }

    public TitleBar setRightIcon(int id) {
        setPart(mRightView, mRightView.getText(), id);
        return this;
    }

    public TextView getRightView() {
        return mRightView;
    }
}
