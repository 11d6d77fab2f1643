package com.chat.base.emoji;

/**
 * One emoji of the table: its group tag (e.g. "0_1") and its Unicode text.
 */
public class EmojiEntry {
    private final String tag;
    private final String text;

    public EmojiEntry(String tag, String text) {
        this.tag = tag;
        this.text = text;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }
}
