/*
 * Shows a post's images as tiles. For each item, its toString() is loaded as a bitmap with a
 * loading placeholder and center-cropped, then drawn with 12-pixel rounded corners. Tapping a tile
 * opens an XPopup image viewer over the whole list, starting at that tile's position. The
 * constructor keeps the context and the list so the click handler can build the viewer from the
 * same data the adapter shows.
 */
package com.rendalin.bbs.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.rendalin.bbs.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.List;

import me.jingbin.library.adapter.BaseByViewHolder;
import me.jingbin.library.adapter.BaseRecyclerAdapter;

public class NinePhotoAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * Used for the Glide request, for the resources that build the rounded drawable, and for the
     * popup builder.
     */
    private Context context;
    /**
     * The same list handed to the base class. The viewer receives it so that paging covers every
     * image in the adapter.
     */
    private List<Object> list;

    public NinePhotoAdapter(Context context, List<Object> item) {
        super(R.layout.item_image, item);
        this.context = context;
        this.list = item;
    }

    @Override
    protected void bindView(BaseByViewHolder<Object> holder, Object bean, int position) {
        final ImageView imageView = holder.getView(R.id.img);
        // 居中裁剪，圆角在 setResource 中处理
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop());
        Glide.with(context)
                .asBitmap()
                .load(bean.toString())
                .placeholder(R.mipmap.loading)
                .apply(requestOptions)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The super call shows the plain bitmap first. The rounded drawable built
                        // next then replaces it. The radius of 12 is in pixels, not dp.
                        super.setResource(resource);
                        RoundedBitmapDrawable roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        roundedBitmapDrawable.setCornerRadius(12);
                        imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
        //查看大图
        imageView.setOnClickListener(view -> {
            new XPopup.Builder(context)
                    .asImageViewer(imageView, position, list, (popupView, itemPosition) -> {
                            // As the viewer pages, it looks up the RecyclerView child at the new
                            // index as the source view, so the closing animation returns to that
                            // tile.
                            ImageView srcView = (ImageView) getRecyclerView().getChildAt(itemPosition);
                            popupView.updateSrcView(srcView);
                    }, new SmartGlideImageLoader(true, 0))
                    .show();
        });
        // Marking the holder non-recyclable keeps each bound tile's view, with its pending load
        // and click listener, from being reused for another item.
        holder.setIsRecyclable(false);
    }

}
