/*
 * Shows emoticon images from their names. For each item string, EmotionUtils.getImgByName resolves
 * the image, and Glide loads it into the row's image view without any transformation.
 */
package com.rendalin.bbs.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rendalin.bbs.R;
import com.rendalin.bbs.utils.EmotionUtils;

import java.util.List;

import me.jingbin.library.adapter.BaseByViewHolder;
import me.jingbin.library.adapter.BaseRecyclerAdapter;

public class EmojiShowAdapter extends BaseRecyclerAdapter<String> {

    public EmojiShowAdapter(List<String> list) {
        super(R.layout.item_emoji, list);
    }

    @Override
    protected void bindView(BaseByViewHolder<String> holder, String bean, int position) {
        ImageView iv = holder.getView(R.id.iv_usertx);
        Glide.with(iv).load(EmotionUtils.getImgByName(bean)).into(iv);
    }

}
