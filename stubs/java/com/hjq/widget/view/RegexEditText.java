/* Stand-in for the RegexEditText of the AndroidProject template's widget module (never published): a plain EditText. */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RegexEditText extends AppCompatEditText {
    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
