package com.rendalin.bbs.bean;

/**
 * Answer of /api/getunreadMessage. No field of it is read.
 */
public class MessageBean {
}
