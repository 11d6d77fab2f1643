/*
 * Shows comments in a list that uses two row layouts. getItemViewType gives type 1 to an item
 * whose parent id is 0 and type 2 to every other item. onCreateViewHolder maps type 1 to
 * CommentViewHolder on item_comment and every other type to CommentsViewHolder on item_comments.
 * Both holders load a circular avatar, nickname and time, turn emoticon text into spans through
 * SpanStringUtils, and label the row with a 1-based floor number. The second holder also shows the
 * parent's nickname and the parent's content.
 */
package com.rendalin.bbs.adapter;

import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rendalin.bbs.R;
import com.rendalin.bbs.bean.CommentBean;
import com.rendalin.bbs.utils.SpanStringUtils;

import java.util.List;

import me.jingbin.library.adapter.BaseByRecyclerViewAdapter;
import me.jingbin.library.adapter.BaseByViewHolder;

public class CommentAdapter extends BaseByRecyclerViewAdapter<CommentBean.Data, BaseByViewHolder<CommentBean.Data>> {

    public CommentAdapter(List<CommentBean.Data> item) {
        super(item);
    }

    /**
     * Only a parent id of exactly 0 gives type 1. Any other value, including a negative one, gives
     * type 2. These two numbers must match the checks in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        CommentBean.Data bean = getItemData(position);
        if (bean.getParentid() == 0) {
            return 1;
        }
        return 2;
    }

    /**
     * Any type that is not 1 falls through to the reply layout. A new type returned by
     * getItemViewType would silently get that layout unless it is given its own branch here.
     */
    @Override
    public BaseByViewHolder<CommentBean.Data> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            return new CommentViewHolder(parent, R.layout.item_comment);
        } else {
            return new CommentsViewHolder(parent, R.layout.item_comments);
        }
    }

    /**
     * Binds items whose parent id is 0, showing only the item's own content.
     */
    private class CommentViewHolder extends BaseByViewHolder<CommentBean.Data> {

        CommentViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        protected void onBaseBindView(BaseByViewHolder<CommentBean.Data> holder, CommentBean.Data bean, int position) {
            ImageView avatar = holder.getView(R.id.iv_avatar);
            Glide.with(avatar).load(bean.getUsertx()).circleCrop().into(avatar);
            holder.setText(R.id.comment_item_userName, bean.getNickname());
            holder.setText(R.id.comment_item_time, bean.getTime());
            TextView contentView = holder.getView(R.id.comment_item_content);
            // The content TextView is passed along with the text so the emoticon images can be
            // fitted to that view.
            SpannableString spannableString = SpanStringUtils.getEmotionContent(holder.getByRecyclerView().getContext(), contentView, bean.getContent());
            contentView.setText(spannableString);
            // The int addition happens before the string concatenation, so position 0 shows "1楼"
            // and position 4 shows "5楼".
            holder.setText(R.id.prizes, position + 1 + "楼");
        }

    }

    /**
     * Binds items whose parent id is not 0. It shows everything the other holder shows, plus the
     * parent's nickname behind a "回复 " prefix and the parent's content.
     */
    private class CommentsViewHolder extends BaseByViewHolder<CommentBean.Data> {

        CommentsViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        protected void onBaseBindView(BaseByViewHolder<CommentBean.Data> holder, CommentBean.Data bean, int position) {
            ImageView avatar = holder.getView(R.id.iv_avatar);
            Glide.with(avatar).load(bean.getUsertx()).circleCrop().into(avatar);
            holder.setText(R.id.comment_item_userName, bean.getNickname());
            holder.setText(R.id.comment_item_time, bean.getTime());
            holder.setText(R.id.comment_item_parentnickname, "回复 " + bean.getParentnickname());
            TextView comment_item_parentcontent = holder.getView(R.id.comment_item_parentcontent);
            // The parent's content goes through the same emoticon conversion as the item's own
            // content. It is measured against its own TextView.
            SpannableString comment_item_parentcontent_SpannableString = SpanStringUtils.getEmotionContent(holder.getByRecyclerView().getContext(), comment_item_parentcontent, bean.getParentcontent());
            comment_item_parentcontent.setText(comment_item_parentcontent_SpannableString);

            TextView contentView = holder.getView(R.id.comment_item_content);
            SpannableString spannableString = SpanStringUtils.getEmotionContent(holder.getByRecyclerView().getContext(), contentView, bean.getContent());
            contentView.setText(spannableString);
            holder.setText(R.id.prizes, position + 1 + "楼");
        }

    }

}
