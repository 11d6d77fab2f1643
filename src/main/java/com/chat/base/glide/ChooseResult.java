package com.chat.base.glide;

/**
 * One picked file: path is the file to use, sourcePath what the picker gave (a content: URI or a
 * path).
 */
public class ChooseResult {
    public ChooseResultModel model;
    public String path;
    public String sourcePath;
}
