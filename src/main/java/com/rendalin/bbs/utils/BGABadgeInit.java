/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.rendalin.bbs.utils;

public class BGABadgeInit {

}
