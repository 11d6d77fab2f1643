/* Stand-in for hjq ShapeView's ShapeDrawableBuilder (not served here): a rounded solid background for its view. */
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeDrawableBuilder {
    private final View mView;
    private int mSolidColor;

    public ShapeDrawableBuilder(View view) {
        mView = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mSolidColor);
        drawable.setCornerRadius(4 * mView.getResources().getDisplayMetrics().density);
        mView.setBackground(drawable);
    }
}
