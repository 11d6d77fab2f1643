/*
 * Shows ranking rows on item_ranking. Each row has a circular avatar, a 1-based rank number, the
 * nickname, and the money value after "财富值：". The first three ranks get medal images, and all
 * later ranks have their medal cleared.
 */
package com.rendalin.bbs.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rendalin.bbs.R;
import com.rendalin.bbs.bean.RankingBean;

import java.util.List;

import me.jingbin.library.adapter.BaseByViewHolder;
import me.jingbin.library.adapter.BaseRecyclerAdapter;

/**
 * 榜单适配器
 */
public class RanKingAdapter extends BaseRecyclerAdapter<RankingBean.Data> {

    public RanKingAdapter(List<RankingBean.Data> list) {
        super(R.layout.item_ranking, list);
    }

    @Override
    protected void bindView(BaseByViewHolder<RankingBean.Data> holder, RankingBean.Data bean, int position) {
        // Shifting the position makes ranks start at 1. Item 0 shows "1" and gets ic_rank_1, and
        // item 3 shows "4" and gets no medal.
        position++;
        ImageView iv = holder.getView(R.id.iv_avatar);
        Glide.with(iv).load(bean.getUsertx()).circleCrop().into(iv);
        ImageView medals = holder.getView(R.id.iv_medals);
        holder.setText(R.id.tv_number, position + "");
        holder.setText(R.id.tv_nick_name, bean.getNickname());
        holder.setText(R.id.tv_desc, "财富值：" + bean.getMoney());
        if (position == 1) {
            Glide.with(medals).load(R.mipmap.ic_rank_1).into(medals);
        } else if (position == 2) {
            Glide.with(medals).load(R.mipmap.ic_rank_2).into(medals);
        } else if (position == 3) {
            Glide.with(medals).load(R.mipmap.ic_rank_3).into(medals);
        } else {
            // The medal view is cleared for rank 4 and below. Without this, a recycled row could
            // keep a medal that was loaded for an earlier top-three row.
            Glide.with(medals).clear(medals);
        }
    }

}
