/*
 * A drag-reorderable image grid that grows to the full height of its items instead of scrolling
 * inside its parent. It draws each image path as a rounded, center-cropped thumbnail with a delete
 * button. All three constructors funnel into init(), which sets the gap and drag mode and
 * registers the item delegate. A delete tap removes the item through the owning view, then on a
 * later loop pass rebinds the grid and hands a copy of the remaining items to the optional
 * listener.
 */
package com.chat.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chat.forum.utils.ForumUrlUtils;

import java.util.ArrayList;
import java.util.List;

import me.simple.view.AddImageView;
import me.simple.view.R;

public class ExpandAddImageView extends AddImageView {

    /**
     * Optional callback; while it is null, deletions still update the grid but nobody is told.
     */
    private OnItemsChangedListener onItemsChangedListener;

    public ExpandAddImageView(@NonNull Context context) {
        super(context);
        init();
    }

    public ExpandAddImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandAddImageView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after the superclass constructor so these settings override its defaults; nested
     * scrolling is off because the view expands to full height and leaves scrolling to its parent.
     */
    private void init() {
        setNestedScrollingEnabled(false);
        setHasFixedSize(false);
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // The gap is given in dp and converted to pixels, e.g. at density 3.0 this passes 18.
        setItemGap(dp(6));
        setEnableDrag(true);
        registerItemViewDelegate(new ForumImageItemDelegate());
    }

    public void setOnItemsChangedListener(@Nullable OnItemsChangedListener onItemsChangedListener) {
        this.onItemsChangedListener = onItemsChangedListener;
    }

    /**
     * Rebinds every item and re-measures, since onMeasure derives the height from the current
     * number of rows.
     */
    public void refreshItems() {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        requestLayout();
    }

    /**
     * Does no filtering of its own; it just performs the same full refresh as refreshItems().
     */
    public void showOnlySelectedItems() {
        refreshItems();
    }

    /**
     * The listener gets its own ArrayList, so changing it does not touch the grid's list; in the
     * code here this fires only after a delete.
     */
    private void dispatchItemsChanged() {
        if (onItemsChangedListener != null) {
            onItemsChangedListener.onItemsChanged(new ArrayList<>(getItems()));
        }
    }

    /**
     * Height is measured AT_MOST a very large bound so the grid lays out every row; the value is
     * shifted right by 2 so it fits in the size bits of a MeasureSpec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST
        );
        super.onMeasure(widthMeasureSpec, expandHeightMeasureSpec);
        // Writing the measured height into the layout params makes the parent reserve the full
        // expanded height on its next layout.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = getMeasuredHeight();
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public interface OnItemsChangedListener {
        void onItemsChanged(List<String> items);
    }

    /**
     * Builds and binds the thumbnail cells; it is static, so it reaches the grid only through the
     * AddImageView passed to each bind.
     */
    private static class ForumImageItemDelegate
            extends ItemViewDelegate<ImageHolder> {

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.aiv_item_image, parent, false);
            return new ImageHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, String data,
                                     AddImageView addImageView) {
            // The corner radius is converted with the cell's own resources because this static
            // class cannot call the outer dp(); the same placeholder covers both loading and
            // failure, and dontAnimate skips the fade on rebinds.
            Glide.with(holder.coverIv)
                    .load(ForumUrlUtils.displayUrl(data))
                    .transform(new CenterCrop(), new RoundedCorners(dp(holder.coverIv, 10)))
                    .placeholder(com.chat.forum.R.drawable.forum_image_placeholder)
                    .error(com.chat.forum.R.drawable.forum_image_placeholder)
                    .dontAnimate()
                    .into(holder.coverIv);
            holder.deleteIv.setOnClickListener(v -> {
                // The position is read at click time, not bind time, so it reflects any earlier
                // removals; NO_POSITION means the holder is already detached, and the click is
                // ignored rather than removing the wrong index.
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                addImageView.removeItem(position);
                // The refresh and the callback are posted so they run after removeItem and the
                // current click have finished.
                addImageView.post(() -> {
                    // The delegate only sees the base type, so the refresh and notification apply
                    // only when it sits inside this subclass.
                    if (addImageView instanceof ExpandAddImageView) {
                        ExpandAddImageView expandView = (ExpandAddImageView) addImageView;
                        expandView.refreshItems();
                        expandView.dispatchItemsChanged();
                    }
                });
            });
        }

        private int dp(View view, int value) {
            return Math.round(value * view.getResources().getDisplayMetrics().density);
        }
    }

    /**
     * Looks up the cover and delete views by the library's item layout ids, once per inflated
     * cell.
     */
    private static class ImageHolder extends RecyclerView.ViewHolder {

        final ImageView coverIv;
        final ImageView deleteIv;

        ImageHolder(@NonNull View itemView) {
            super(itemView);
            coverIv = itemView.findViewById(R.id.ivCover);
            deleteIv = itemView.findViewById(R.id.ivDel);
        }
    }
}
