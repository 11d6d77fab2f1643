/*
 * Shows the admin-info entries of a plate's details as circular-cropped avatars, one
 * item_admininfo row per entry. Only the avatar url is bound; no text or click handling is set on
 * the row.
 */
package com.rendalin.bbs.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rendalin.bbs.R;
import com.rendalin.bbs.bean.PlateDetailsBean;

import java.util.List;

import me.jingbin.library.adapter.BaseByViewHolder;
import me.jingbin.library.adapter.BaseRecyclerAdapter;

public class ModeratorListAdapter extends BaseRecyclerAdapter<PlateDetailsBean.DataBean.AdmininfoBean> {

    public ModeratorListAdapter(List<PlateDetailsBean.DataBean.AdmininfoBean> data) {
        super(R.layout.item_admininfo, data);
    }

    @Override
    protected void bindView(BaseByViewHolder<PlateDetailsBean.DataBean.AdmininfoBean> holder, PlateDetailsBean.DataBean.AdmininfoBean bean, int position) {
        ImageView imageView = holder.getView(R.id.iv_usertx);
        Glide.with(imageView).load(bean.getUsertx()).circleCrop().into(imageView);
    }

}
