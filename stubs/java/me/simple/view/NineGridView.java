/* Stand-in for the NineGridView library (not served here): a grid of up to nine square cells in
   three columns, made and bound by its adapter. With more items than nine, the ninth cell also
   shows "+n" for the rest and a tap on it reports n. */
package me.simple.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NineGridView extends ViewGroup {

    private static final int MAX_CELLS = 9;
    private static final int COLUMNS = 3;

    private final int gap;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < Math.min(count, MAX_CELLS); i++) {
            int position = i;
            View item = adapter.onCreateItemView(this);
            adapter.onBindItemView(item, position);
            int extra = count - MAX_CELLS;
            if (i == MAX_CELLS - 1 && extra > 0) {
                FrameLayout cell = new FrameLayout(getContext());
                cell.addView(item, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                TextView more = new TextView(getContext());
                more.setText("+" + extra);
                more.setTextColor(Color.WHITE);
                more.setTextSize(20);
                more.setGravity(Gravity.CENTER);
                more.setBackgroundColor(0x88000000);
                cell.addView(more, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                cell.setOnClickListener(v -> adapter.onExtraClick(extra));
                addView(cell);
            } else {
                item.setOnClickListener(v -> adapter.onItemClick(position));
                addView(item);
            }
        }
        requestLayout();
    }

    private int cellSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = cellSize(width);
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(size, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * size + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (size + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (size + gap);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }

    /**
     * Makes and binds the grid's cells and hears their taps.
     */
    public abstract static class Adapter {
        public abstract int getItemCount();

        public abstract View onCreateItemView(ViewGroup parent);

        public abstract void onBindItemView(View itemView, int position);

        public abstract void onItemClick(int position);

        public abstract void onExtraClick(int extraCount);
    }
}
