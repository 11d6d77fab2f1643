package com.chat.base.msgitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chat.base.utils.AndroidUtilities;
import com.chat.base.utils.WKToastUtils;

/**
 * Draws one message content type in a chat list: the list asks it for a cell (createView) and
 * binds each message of its item view type to that cell (bindView).
 */
public abstract class WKChatBaseProvider {

    private Context context;

    public abstract int getItemViewType();

    protected abstract View getChatViewItem(ViewGroup parent, WKChatIteMsgFromType from);

    protected abstract void setData(int position, View view, WKUIChatMsgItemEntity data, WKChatIteMsgFromType from);

    public void resetCellListener(int position, View cellView, WKUIChatMsgItemEntity msgModel, WKChatIteMsgFromType from) {
    }

    public View createView(ViewGroup parent, WKChatIteMsgFromType from) {
        context = parent.getContext();
        return getChatViewItem(parent, from);
    }

    public void bindView(int position, View view, WKUIChatMsgItemEntity data, WKChatIteMsgFromType from) {
        setData(position, view, data, from);
        resetCellListener(position, view, data, from);
    }

    public Context getContext() {
        return context;
    }

    /**
     * A message cell's width: the screen width less room for the avatar and the other side.
     */
    protected int getViewWidth(WKChatIteMsgFromType from, WKUIChatMsgItemEntity data) {
        return context.getResources().getDisplayMetrics().widthPixels - AndroidUtilities.dp(110);
    }

    /**
     * A long press copies the message's text.
     */
    protected void addLongClick(View view, WKUIChatMsgItemEntity data) {
        view.setOnLongClickListener(v -> {
            if (data == null || data.wkMsg == null || data.wkMsg.baseContentMsgModel == null) {
                return false;
            }
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("", data.wkMsg.baseContentMsgModel.getDisplayContent()));
            WKToastUtils.getInstance().showToastNormal(context.getString(android.R.string.copy));
            return true;
        });
    }
}
