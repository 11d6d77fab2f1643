/*
 * Binds each ChatToolBarMenu to one wk_item_chat_tool_bar row, dimming the icon when the entry is
 * disabled and swapping in the selected icon when it is selected.
 */
package com.chat.uikit.chat.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.endpoint.entity.ChatToolBarMenu;
import com.chat.uikit.R;

public class WKChatToolBarAdapter extends BaseQuickAdapter<ChatToolBarMenu, BaseViewHolder> {

    public WKChatToolBarAdapter() {
        super(R.layout.wk_item_chat_tool_bar);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ChatToolBarMenu model) {
        ImageView imageView = holder.getView(R.id.imageView);
        // Alpha 100 of 255 dims disabled entries; enabled ones are fully opaque.
        imageView.setImageAlpha(model.isDisable ? 100 : 255);
        if (model.isSelected) {
            // A selected icon id of 0 means none was set, so the normal icon is reused.
            if(model.toolBarImageSelectedRecourseID != 0){
                imageView.setImageResource(model.toolBarImageSelectedRecourseID);
            }else {
                imageView.setImageResource(model.toolBarImageRecourseID);
            }
        } else {
            imageView.setImageResource(model.toolBarImageRecourseID);
        }
    }
}
