/* Stand-in for hjq ShapeView's ShapeButton (not served here): a button whose background the builder can recolour. */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeButton extends AppCompatButton {
    private final ShapeDrawableBuilder mBuilder = new ShapeDrawableBuilder(this);

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return mBuilder;
    }
}
