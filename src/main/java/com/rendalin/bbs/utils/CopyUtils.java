/*
 * Copies plain text to the system clipboard through the Context's clipboard service, then reads
 * the first item back when a clip is present.
 */
package com.rendalin.bbs.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 描述:复制文本消息
 */
public class CopyUtils {

    /**
     * 复制文本到剪贴板
     * @param context
     * @param text 文本
     */
    public static void write(Context context, String text){
        // 复制内容到剪贴板
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        // getSystemService can return null; then nothing is copied and no error is reported.
        if (clipboard != null) {
            // The clip label is null, so only the text itself is stored.
            ClipData clip = ClipData.newPlainText(null, text);
            clipboard.setPrimaryClip(clip);

            // 检查剪贴内容
            if(clipboard.hasPrimaryClip()){
                clipboard.getPrimaryClip().getItemAt(0).getText();
            }
        }
    }

}
