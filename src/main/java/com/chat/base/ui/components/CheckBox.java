package com.chat.base.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The chat app's check box (the log-in and register screens' agreement box).
 */
public class CheckBox extends AppCompatCheckBox {
    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
