/* Stand-in for the XPopup library (not served here): a centred dialog with a spinning ProgressBar and a title. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.R;
import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {

    public enum Style {
        ProgressBar
    }

    private CharSequence title;

    public LoadingPopupView(Context context, CharSequence title) {
        super(context);
        this.title = title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_loading;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setTitle(title);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (getPopupImplView() != null) {
            ((TextView) findViewById(R.id.xpopup_loading_title)).setText(title);
        }
    }
}
