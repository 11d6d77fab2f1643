/* Stand-in for the AddImageView library (not served here): a three-column grid of picked images
   with an add cell after them while fewer than the maximum are picked. Image cells come from a
   registered item delegate; with drag on, a long press moves an image to another place. */
package me.simple.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AddImageView extends RecyclerView {

    private static final int COLUMNS = 3;
    private static final int TYPE_ADD = -1;

    private final List<String> items = new ArrayList<>();
    private int maxCount = 9;
    private int itemGap;
    private boolean enableDrag;
    private ItemViewDelegate<ViewHolder> delegate;
    private Function1<Integer, Unit> onAddViewClickListener;

    public AddImageView(@NonNull Context context) {
        this(context, null);
    }

    public AddImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setAdapter(new GridAdapter());
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                outRect.set(itemGap / 2, itemGap / 2, itemGap / 2, itemGap / 2);
            }
        });
        new ItemTouchHelper(new DragCallback()).attachToRecyclerView(this);
    }

    public void setItemGap(int itemGap) {
        this.itemGap = itemGap;
        invalidateItemDecorations();
    }

    public void setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyChanged();
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyChanged();
    }

    public List<String> getItems() {
        return items;
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyChanged();
    }

    @SuppressWarnings("unchecked")
    public void registerItemViewDelegate(ItemViewDelegate<?> delegate) {
        this.delegate = (ItemViewDelegate<ViewHolder>) delegate;
        notifyChanged();
    }

    /**
     * The listener gets how many more images may be added.
     */
    public void setOnAddViewClickListener(Function1<Integer, Unit> listener) {
        this.onAddViewClickListener = listener;
    }

    private void notifyChanged() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes and binds the cell of one picked image.
     */
    public abstract static class ItemViewDelegate<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent);

        public abstract void onBindViewHolder(VH holder, String data, AddImageView addImageView);
    }

    private class GridAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return position < items.size() ? 0 : TYPE_ADD;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != TYPE_ADD) {
                return delegate.onCreateViewHolder(parent);
            }
            TextView addView = new TextView(parent.getContext());
            addView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView.setText("+");
            addView.setTextSize(32);
            addView.setTextColor(Color.DKGRAY);
            addView.setGravity(Gravity.CENTER);
            addView.setBackgroundColor(0xFFEEEEEE);
            return new ViewHolder(addView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int width = getLayoutManager() == null ? 0 : getLayoutManager().getWidth();
            if (width > 0) {
                holder.itemView.getLayoutParams().height = width / COLUMNS - itemGap;
            }
            if (position < items.size()) {
                delegate.onBindViewHolder(holder, items.get(position), AddImageView.this);
            } else {
                holder.itemView.setOnClickListener(v -> {
                    if (onAddViewClickListener != null) {
                        onAddViewClickListener.invoke(maxCount - items.size());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size() < maxCount ? items.size() + 1 : items.size();
        }
    }

    private class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
            boolean image = holder.getBindingAdapterPosition() < items.size();
            int directions = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(enableDrag && image ? directions : 0, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder from, @NonNull ViewHolder to) {
            int fromPosition = from.getBindingAdapterPosition();
            int toPosition = to.getBindingAdapterPosition();
            if (toPosition >= items.size() || fromPosition >= items.size()) {
                return false;
            }
            Collections.swap(items, fromPosition, toPosition);
            getAdapter().notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull ViewHolder holder, int direction) {
        }
    }
}
