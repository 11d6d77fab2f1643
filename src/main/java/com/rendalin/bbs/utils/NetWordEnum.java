/*
 * Three named network error cases: general, refresh and add.
 */
package com.rendalin.bbs.utils;

public enum NetWordEnum {
    NetWord_Error,
    NETWORD_Refresh_ERROR,
    NETWORD_ADD_ERROR,
}
