/*
 * Mutable scroll settings whose position defaults to -1, with animation enabled by default.
 */
package com.chat.uikit.utils

data class ScrollParams (
    var scrollPosition: Int = -1,
    var scrollType: Int = 0,
    var scrollAnim: Boolean = true,
    var scrollOffset: Int = 0,
    var isFromAddItem: Boolean = false
)
