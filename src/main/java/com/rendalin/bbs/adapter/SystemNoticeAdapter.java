/*
 * Shows notices on item_system_notice rows. Each row has a title, a time, and content converted to
 * emoticon spans by SpanStringUtils. A dot badge marks notices whose state is 0.
 */
package com.rendalin.bbs.adapter;

import android.text.SpannableString;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeView;

import com.rendalin.bbs.R;
import com.rendalin.bbs.bean.NoticeBean;
import com.rendalin.bbs.utils.SpanStringUtils;

import java.util.List;

import me.jingbin.library.adapter.BaseByViewHolder;
import me.jingbin.library.adapter.BaseRecyclerAdapter;

public class SystemNoticeAdapter extends BaseRecyclerAdapter<NoticeBean.Data> {

    public SystemNoticeAdapter(List<NoticeBean.Data> data) {
        super(R.layout.item_system_notice, data);
    }

    @Override
    protected void bindView(BaseByViewHolder<NoticeBean.Data> holder, NoticeBean.Data bean, int position) {
        holder.setText(R.id.comment_item_userName, bean.getTitle());
        holder.setText(R.id.comment_item_time, bean.getTime());
        TextView contentView = holder.getView(R.id.comment_item_content);
        SpannableString spannableString = SpanStringUtils.getEmotionContent(holder.getByRecyclerView().getContext(), contentView, bean.getContent());
        contentView.setText(spannableString);
        BGABadgeView stateview = holder.getView(R.id.prizes);
        // State 0 shows a dot badge, and any other value hides it. Both branches are needed
        // because a recycled row may still carry the badge from its previous item.
        if (bean.getState() == 0) {
            stateview.showCirclePointBadge();
        } else {
            stateview.hiddenBadge();
        }
    }

}
