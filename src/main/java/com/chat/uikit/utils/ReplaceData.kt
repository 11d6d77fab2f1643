/*
 * Holds a start and end position with the text that replaces that span.
 */
package com.chat.uikit.utils

class ReplaceData(val start: Int, val end: Int, val replace: String)
