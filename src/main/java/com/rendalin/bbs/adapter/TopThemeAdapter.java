/*
 * Shows pinned post entries on item_top_notice rows, binding only each item's title. The other
 * fields of the item are not displayed.
 */
package com.rendalin.bbs.adapter;

import com.rendalin.bbs.R;
import com.rendalin.bbs.bean.ThemeBean;

import java.util.List;

import me.jingbin.library.adapter.BaseByViewHolder;
import me.jingbin.library.adapter.BaseRecyclerAdapter;

/**
 * @描述: 置顶帖子公告适配器
 */
public class TopThemeAdapter extends BaseRecyclerAdapter<ThemeBean.Data> {

    public TopThemeAdapter(List<ThemeBean.Data> data) {
        super(R.layout.item_top_notice, data);
    }

    @Override
    protected void bindView(BaseByViewHolder<ThemeBean.Data> holder, ThemeBean.Data bean, int position) {
        holder.setText(R.id.tv_title, bean.getTitle());
    }

}
