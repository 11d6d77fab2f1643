/* Stand-in for the ByRecyclerView library (not served here): a view holder that inflates its layout, finds and
 * caches views, and sends clicks on chosen child views to the ByRecyclerView's child-click listener. */
package me.jingbin.library.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import me.jingbin.library.ByRecyclerView;

public abstract class BaseByViewHolder<T> extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final ViewGroup parent;

    public BaseByViewHolder(ViewGroup viewGroup, int layoutId) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
        parent = viewGroup;
    }

    protected abstract void onBaseBindView(BaseByViewHolder<T> holder, T bean, int position);

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A click on this child goes to ByRecyclerView's OnItemChildClickListener with the data position. */
    public void addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(v -> {
            ByRecyclerView recyclerView = getByRecyclerView();
            int position = getBindingAdapterPosition();
            if (recyclerView != null && recyclerView.getOnItemChildClickListener() != null
                    && position != RecyclerView.NO_POSITION) {
                recyclerView.getOnItemChildClickListener().onItemChildClick(v, position);
            }
        });
    }

    public ByRecyclerView getByRecyclerView() {
        return parent instanceof ByRecyclerView ? (ByRecyclerView) parent : null;
    }
}
