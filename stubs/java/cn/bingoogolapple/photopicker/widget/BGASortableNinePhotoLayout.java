/* Stand-in for BGAPhotoPicker's BGASortableNinePhotoLayout (the served build needs the old support library): a
 * 3-column grid of the photos (local paths or URLs, loaded by Glide), each with a delete mark, then an add cell while
 * fewer than 9; long-press drags a photo to a new place. Every tap and move goes to the Delegate with the layout's
 * own list. */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

public class BGASortableNinePhotoLayout extends RecyclerView {
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout layout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    /**
     * The limit is fixed at 9 and the grid at 3 columns here, and attrs is never read. The
     * library's layout instead takes such settings from its XML attributes, with a maximum item
     * count of 9 by default.
     */
    private static final int MAX_COUNT = 9;
    private static final int ADD = 1;
    private ArrayList<String> mData = new ArrayList<>();
    private Delegate mDelegate;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new PhotoAdapter());
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView view, @NonNull ViewHolder holder) {
                return holder.getItemViewType() == ADD ? 0 : super.getMovementFlags(view, holder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView view, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                if (to.getItemViewType() == ADD) return false;
                int fromPosition = from.getAdapterPosition(), toPosition = to.getAdapterPosition();
                Collections.swap(mData, fromPosition, toPosition);
                getAdapter().notifyItemMoved(fromPosition, toPosition);
                if (mDelegate != null) mDelegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, fromPosition, toPosition, mData);
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        mData = photos == null ? new ArrayList<>() : new ArrayList<>(photos);
        getAdapter().notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mData.remove(position);
        getAdapter().notifyDataSetChanged();
    }

    private class PhotoAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return mData.size() < MAX_COUNT ? mData.size() + 1 : mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position == mData.size() ? ADD : 0;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int margin = (int) (4 * getResources().getDisplayMetrics().density);
            FrameLayout cell = new FrameLayout(context) {
                @Override
                protected void onMeasure(int widthSpec, int heightSpec) {
                    super.onMeasure(widthSpec, widthSpec);
                }
            };
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            cell.setLayoutParams(params);
            if (viewType == ADD) {
                TextView add = new TextView(context);
                add.setText("+ 添加");
                add.setGravity(Gravity.CENTER);
                add.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
                add.setTextColor(Color.DKGRAY);
                cell.addView(add, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            } else {
                ImageView photo = new ImageView(context);
                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photo.setBackgroundColor(Color.LTGRAY);
                cell.addView(photo, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                TextView delete = new TextView(context);
                delete.setText("✕");
                delete.setGravity(Gravity.CENTER);
                delete.setTextColor(Color.WHITE);
                delete.setBackgroundColor(Color.rgb(0xC6, 0x28, 0x28));
                int size = (int) (22 * getResources().getDisplayMetrics().density);
                cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            return new ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ViewGroup cell = (ViewGroup) holder.itemView;
            if (holder.getItemViewType() == ADD) {
                cell.setOnClickListener(v -> {
                    if (mDelegate != null) mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, holder.getAdapterPosition(), mData);
                });
                return;
            }
            Glide.with(cell).load(mData.get(position)).into((ImageView) cell.getChildAt(0));
            cell.setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                if (mDelegate != null && at >= 0) mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, at, mData.get(at), mData);
            });
            cell.getChildAt(1).setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                if (mDelegate != null && at >= 0) mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, at, mData.get(at), mData);
            });
        }
    }
}
