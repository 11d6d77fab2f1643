/* Stand-in for the CountdownView of the AndroidProject template's widget module (never published): start() disables
 * the view and counts 60 seconds down in its text, then restores the text and enables it again. */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountdownView extends AppCompatTextView implements Runnable {
    private static final int TOTAL_SECOND = 60;
    private int mCurrentSecond;
    private CharSequence mRecordText;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (mCurrentSecond == 0) mRecordText = getText();
        removeCallbacks(this);
        mCurrentSecond = TOTAL_SECOND;
        setEnabled(false);
        run();
    }

    private void stop() {
        removeCallbacks(this);
        mCurrentSecond = 0;
        setText(mRecordText);
        setEnabled(true);
    }

    @Override
    public void run() {
        if (mCurrentSecond == 0) {
            stop();
            return;
        }
        setText(mCurrentSecond + " 秒");
        mCurrentSecond--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
