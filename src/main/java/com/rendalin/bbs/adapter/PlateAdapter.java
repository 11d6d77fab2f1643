/*
 * Lists plates to choose from on item_choose_plate rows. Each row shows the plate icon with
 * 10-pixel rounded corners, the plate name and the plate description. Taps on the choose button
 * are handed to the adapter's child-click callback.
 */
package com.rendalin.bbs.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.rendalin.bbs.R;
import com.rendalin.bbs.bean.PlateBean;

import java.util.List;

import me.jingbin.library.adapter.BaseByViewHolder;
import me.jingbin.library.adapter.BaseRecyclerAdapter;

public class PlateAdapter extends BaseRecyclerAdapter<PlateBean.Data> {

    public PlateAdapter(List<PlateBean.Data> list) {
        super(R.layout.item_choose_plate, list);
    }

    @Override
    protected void bindView(BaseByViewHolder<PlateBean.Data> holder, PlateBean.Data bean, int position) {
        ImageView avatar = holder.getView(R.id.iv_topic_cover);
        Glide.with(avatar).load(bean.getPlateicon()).transform(new RoundedCorners(10)).into(avatar);
        holder.setText(R.id.tv_topic_name, bean.getPlatename());
        holder.setText(R.id.tv_topic_desc, bean.getPlateontent());
        // No handler is attached here. Registering the button id routes its taps to whatever
        // child-click listener the owner sets on this adapter.
        holder.addOnClickListener(R.id.btn_choose);
    }

}
