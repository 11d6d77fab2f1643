/* Stand-in for the RLottie renderer's image view (not served here): shows the stand-in drawable;
   with no renderer there is nothing to play. */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.ImageView;

public class RLottieImageView extends ImageView {

    public RLottieImageView(Context context) {
        super(context);
    }

    public void setAutoRepeat(boolean autoRepeat) {
    }

    public void setAnimation(RLottieDrawable drawable) {
        setImageDrawable(drawable);
    }

    public void playAnimation() {
    }
}
