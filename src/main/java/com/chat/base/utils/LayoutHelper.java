/*
 * Builds LinearLayout.LayoutParams from sizes and margins in dp, converting each with
 * AndroidUtilities.dp. The shorter overloads set no margins or add a weight.
 */
package com.chat.base.utils;

import android.widget.LinearLayout;

/**
 * LinearLayout params from sizes and margins in dp; MATCH_PARENT and WRAP_CONTENT pass through.
 */
public class LayoutHelper {

    private LayoutHelper() {
    }

    private static int size(int size) {
        // Negative sizes are the MATCH_PARENT (-1) and WRAP_CONTENT (-2) constants and pass
        // through unchanged; for example, 48 becomes 48 dp in pixels, while -1 stays -1.
        return size < 0 ? size : AndroidUtilities.dp(size);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size(width), size(height));
        params.gravity = gravity;
        params.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin), AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return params;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight, int gravity) {
        // The weight is passed on unscaled; with a width of 0 the weight alone sets the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size(width), size(height), weight);
        params.gravity = gravity;
        return params;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity) {
        return createLinear(width, height, gravity, 0, 0, 0, 0);
    }
}
