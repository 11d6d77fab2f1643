/* Stand-in for the NineGridView library's ImageAdapter (not served here): one ImageView cell per
   item, bound by the caller's function; taps go to the item and "+n" listeners. */
package me.simple.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class ImageAdapter<T> extends NineGridView.Adapter {

    private final List<T> items;
    private final Function3<ImageView, T, Integer, Unit> onBindView;
    private Function2<T, Integer, Unit> onItemViewClick;
    private Function1<Integer, Unit> onExtraViewClick;

    public ImageAdapter(List<T> items, Function3<ImageView, T, Integer, Unit> onBindView) {
        this.items = items;
        this.onBindView = onBindView;
    }

    public void setOnItemViewClick(Function2<T, Integer, Unit> onItemViewClick) {
        this.onItemViewClick = onItemViewClick;
    }

    public void setOnExtraViewClick(Function1<Integer, Unit> onExtraViewClick) {
        this.onExtraViewClick = onExtraViewClick;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public View onCreateItemView(ViewGroup parent) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBindItemView(View itemView, int position) {
        onBindView.invoke((ImageView) itemView, items.get(position), position);
    }

    @Override
    public void onItemClick(int position) {
        if (onItemViewClick != null) {
            onItemViewClick.invoke(items.get(position), position);
        }
    }

    @Override
    public void onExtraClick(int extraCount) {
        if (onExtraViewClick != null) {
            onExtraViewClick.invoke(extraCount);
        }
    }
}
