/* Stand-in for the ByRecyclerView library (not served here): a coloured gap below each item of a vertical list,
 * except for the first and last items named by setNoShowDivider (refresh header, header views, footer). */
package me.jingbin.library.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint paint = new Paint();
    private int headerNoShowSize;
    private int footerNoShowSize;
    private int size;
    private int marginStart;
    private int marginEnd;

    /** {@code orientation}: the callers' lists are all vertical (1). */
    public SpacesItemDecoration(Context context, int orientation) {
        this.context = context;
    }

    public SpacesItemDecoration setNoShowDivider(int headerNoShowSize, int footerNoShowSize) {
        this.headerNoShowSize = headerNoShowSize;
        this.footerNoShowSize = footerNoShowSize;
        return this;
    }

    /** Gap colour, gap size and the gap's margins at both ends, in px. */
    public SpacesItemDecoration setParam(int colorRes, int size, int marginStart, int marginEnd) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        this.size = size;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        return this;
    }

    private boolean hasGap(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && position >= headerNoShowSize && position < count - footerNoShowSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasGap(view, parent) ? size : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasGap(child, parent)) {
                int top = child.getBottom() + (int) child.getTranslationY();
                c.drawRect(parent.getPaddingLeft() + marginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, top + size, paint);
            }
        }
    }
}
