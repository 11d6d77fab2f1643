/* Stand-in for the ByRecyclerView library (not served here): an adapter over a list that binds through its
 * BaseByViewHolder and knows the ByRecyclerView it is shown in (to end refresh and load-more as pages come). */
package me.jingbin.library.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.ByRecyclerView;

public abstract class BaseByRecyclerViewAdapter<T, K extends BaseByViewHolder<T>> extends RecyclerView.Adapter<K> {

    private List<T> data;
    private ByRecyclerView recyclerView;

    public BaseByRecyclerViewAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        holder.onBaseBindView(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItemData(int position) {
        return data.get(position);
    }

    /** Replaces the list: a refresh that was running ends, and load-more may start again. */
    public void setNewData(List<T> list) {
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
            recyclerView.loadMoreComplete();
        }
    }

    public void addData(List<T> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    /**
     * A first page replaces the list (shown as the state view {@code emptyLayoutId} when empty); a later page is
     * appended, and an empty one ends load-more.
     */
    public void setPageData(boolean isFirstPage, List<T> list, int emptyLayoutId) {
        if (isFirstPage) {
            setNewData(list);
            if (data.isEmpty() && recyclerView != null) {
                recyclerView.setStateView(emptyLayoutId);
            }
        } else if (list == null || list.isEmpty()) {
            if (recyclerView != null) {
                recyclerView.loadMoreEnd();
            }
        } else {
            addData(list);
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
        }
    }

    public ByRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (recyclerView instanceof ByRecyclerView) {
            this.recyclerView = (ByRecyclerView) recyclerView;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }
}
