/*
 * Binds each plate entry to an item_plate row. It loads the plate icon through Glide without any
 * transformation and shows the plate name; no click handling is added.
 */
package com.rendalin.bbs.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rendalin.bbs.R;
import com.rendalin.bbs.bean.PlateBean;

import java.util.List;

import me.jingbin.library.adapter.BaseByViewHolder;
import me.jingbin.library.adapter.BaseRecyclerAdapter;

/**
 * @描述: 板块列表适配器
 */
public class PlateListAdapter extends BaseRecyclerAdapter<PlateBean.Data> {

    public PlateListAdapter(List<PlateBean.Data> data) {
        super(R.layout.item_plate, data);
    }

    @Override
    protected void bindView(BaseByViewHolder<PlateBean.Data> holder, PlateBean.Data bean, int position) {
        ImageView imageView = holder.getView(R.id.iv_icon);
        Glide.with(imageView).load(bean.getPlateicon()).into(imageView);
        holder.setText(R.id.tv_name, bean.getPlatename());
    }

}
