package com.chat.base.entity;

import java.util.List;

/**
 * One chat background offered by the server (/v1/common/chatbg).
 */
public class ChatBackground {
    public String url;
    public String cover;
    public int is_svg;
    public int is_blurred;
    public int is_deleted;
    public int gradient_angle;
    public List<String> light_colors;
    public List<String> dark_colors;
}
