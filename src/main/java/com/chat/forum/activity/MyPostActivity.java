/*
 * Declares an empty activity class with no fields or methods.
 */
package com.chat.forum.activity;

public class MyPostActivity {

}
