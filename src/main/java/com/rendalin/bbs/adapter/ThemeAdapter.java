/*
 * Shows a feed of posts in three layouts. getItemViewType picks the layout from isType and picUrl,
 * and onCreateViewHolder creates the matching holder. The three holders bind the same header: a
 * circular avatar that gets a badge when the user title is non-empty, plus nickname, time, title,
 * plate name, and view, comment and thumbs counts. Beyond that, the picture holder builds a nested
 * three-column grid, the video holder loads a cover, and the text holder shows only the content.
 * The context given to the constructor serves Glide, bitmap decoding and the nested grid in all
 * three holders.
 */
package com.rendalin.bbs.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.bumptech.glide.Glide;
import com.rendalin.bbs.R;
import com.rendalin.bbs.bean.ThemeBean;
import com.rendalin.bbs.utils.SpanStringUtils;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.ByRecyclerView;
import me.jingbin.library.adapter.BaseByRecyclerViewAdapter;
import me.jingbin.library.adapter.BaseByViewHolder;

public class ThemeAdapter extends BaseByRecyclerViewAdapter<ThemeBean.Data, BaseByViewHolder<ThemeBean.Data>> {

    /**
     * Shared by every holder for Glide requests, decoding the badge resource, and building the
     * nested layout manager and adapter.
     */
    private final Context context;

    public ThemeAdapter(Context context, List<ThemeBean.Data> item) {
        super(item);
        this.context = context;
    }

    /**
     * isType 0 with picUrl "" gives 1, and TextUtils.isEmpty counts null as empty too. isType 0
     * with picUrl "a.jpg" gives 2. Any other isType gives 3, whatever picUrl holds.
     */
    @Override
    public int getItemViewType(int position) {
        ThemeBean.Data bean = getItemData(position);
        if (bean.getIsType() == 0 && TextUtils.isEmpty(bean.getPicUrl())) {
            return 1;
        } else if (bean.getIsType() == 0 && !TextUtils.isEmpty(bean.getPicUrl())) {
            return 2;
        }
        return 3;
    }

    /**
     * Types 1 and 2 get their own layouts, and every other value gets the video layout.
     */
    @Override
    public BaseByViewHolder<ThemeBean.Data> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            return new OneThemeViewHolder(parent, R.layout.item_theme);
        } else if (2 == viewType) {
            return new TowThemeViewHolder(parent, R.layout.item_theme_picture);
        } else {
            return new ThreeThemeViewHolder(parent, R.layout.item_theme_movies);
        }
    }

    /**
     * Binds type 2, a post with pictures. picUrl is non-empty here, because getItemViewType only
     * returns 2 when it is.
     */
    public class TowThemeViewHolder extends BaseByViewHolder<ThemeBean.Data> {

        TowThemeViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        protected void onBaseBindView(BaseByViewHolder<ThemeBean.Data> holder, ThemeBean.Data bean, int position) {
            BGABadgeImageView imageView = holder.getView(R.id.iv_fish_pond_avatar);
            Glide.with(context).load(bean.getUsertx()).circleCrop().placeholder(R.mipmap.loading).into(imageView);
            // The badge bitmap is decoded on each bind, even when the user title is empty and the
            // bitmap is not used.
            Bitmap avatarBadgeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.avatar_vip);
            // A non-empty title shows the badge and the title row. Otherwise both are hidden,
            // which resets a recycled row that had a title before.
            if (bean.getUsertitle() != null && !TextUtils.isEmpty(bean.getUsertitle())) {
                imageView.showDrawableBadge(avatarBadgeBitmap);
                holder.setText(R.id.tv_user_title, "" + bean.getUsertitle());
                holder.setVisible(R.id.user_title_root, true);
            } else {
                imageView.hiddenBadge();
                holder.setVisible(R.id.user_title_root, false);
            }
            holder.setText(R.id.tv_fish_pond_nick_name, bean.getNickname());
            holder.setText(R.id.tv_fish_pond_desc, bean.getCreatetime());
            holder.setText(R.id.tv_fish_pond_title, bean.getTitle());

            TextView contentView = holder.getView(R.id.tv_fish_pond_content);
            SpannableString spannableString = SpanStringUtils.getEmotionContent(holder.getByRecyclerView().getContext(), contentView, bean.getContent());
            contentView.setText(spannableString);

            holder.setText(R.id.tv_fish_pond_label, bean.getPlatename());
            // Concatenating with "" turns each numeric count into text for setText.
            holder.setText(R.id.tv_share, "" + bean.getView());
            holder.setText(R.id.tv_comment, "" + bean.getComment());
            holder.setText(R.id.tv_great, "" + bean.getThumbs());
            ByRecyclerView mRecyclerView = holder.getView(R.id.recyclerview);
            List<Object> imags = new ArrayList<>();
            // picUrl is split on commas, and only parts ending in ".png" or ".jpg" are kept. For
            // example, "a.png,b.gif,c.jpg" yields a.png and c.jpg. The suffix check is
            // case-sensitive, so "d.JPG" is dropped.
            String[] fg = bean.getPicUrl().split(",");
            for (String imag : fg) {
                if (imag.endsWith(".png") || imag.endsWith(".jpg")) {
                    imags.add(imag);
                }
            }
            // A fresh three-column grid manager and NinePhotoAdapter replace whatever the nested
            // list showed for its previous item.
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            NinePhotoAdapter adapter = new NinePhotoAdapter(context, imags);
            mRecyclerView.setAdapter(adapter);
            ImageView popularview = holder.getView(R.id.iv_theme_popular);
            // Popular 0 hides the icon and 1 shows it. Any other value leaves the visibility from
            // the row's previous bind.
            if (bean.getPopular() == 0) {
                popularview.setVisibility(View.GONE);
            } else if (bean.getPopular() == 1) {
                popularview.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Binds type 3, a post that is not isType 0. It shows no content text. Instead it loads the
     * video cover and uses the view count for a second, play-count label.
     */
    public class ThreeThemeViewHolder extends BaseByViewHolder<ThemeBean.Data> {

        ThreeThemeViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        protected void onBaseBindView(BaseByViewHolder<ThemeBean.Data> holder, ThemeBean.Data bean, int position) {
            BGABadgeImageView imageView = holder.getView(R.id.iv_fish_pond_avatar);
            Glide.with(context).load(bean.getUsertx()).circleCrop().placeholder(R.mipmap.loading).into(imageView);
            Bitmap avatarBadgeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.avatar_vip);
            if (bean.getUsertitle() != null && !TextUtils.isEmpty(bean.getUsertitle())) {
                imageView.showDrawableBadge(avatarBadgeBitmap);
                holder.setText(R.id.tv_user_title, "" + bean.getUsertitle());
                holder.setVisible(R.id.user_title_root, true);
            } else {
                imageView.hiddenBadge();
                holder.setVisible(R.id.user_title_root, false);
            }
            holder.setText(R.id.tv_fish_pond_nick_name, bean.getNickname());
            // The time is followed by the fixed " 投稿了视频" suffix. The other two holders show the
            // time alone.
            holder.setText(R.id.tv_fish_pond_desc, bean.getCreatetime() + " 投稿了视频");
            holder.setText(R.id.tv_fish_pond_title, bean.getTitle());
            holder.setText(R.id.tv_fish_pond_label, bean.getPlatename());
            holder.setText(R.id.tv_share, "" + bean.getView());
            holder.setText(R.id.tv_comment, "" + bean.getComment());
            holder.setText(R.id.tv_great, "" + bean.getThumbs());
            // The same view count shown in tv_share is repeated here with the "次观看" suffix.
            holder.setText(R.id.tv_video_playsize, bean.getView() + "次观看");
            ImageView mVideoCover = holder.getView(R.id.iv_video_cover);
            Glide.with(context).load(bean.getVideoCover()).into(mVideoCover);
            ImageView popularview = holder.getView(R.id.iv_theme_popular);
            if (bean.getPopular() == 0) {
                popularview.setVisibility(View.GONE);
            } else if (bean.getPopular() == 1) {
                popularview.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Binds type 1, a post with isType 0 and an empty picUrl. It shows the emoticon-rendered
     * content and no media.
     */
    public class OneThemeViewHolder extends BaseByViewHolder<ThemeBean.Data> {

        OneThemeViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        protected void onBaseBindView(BaseByViewHolder<ThemeBean.Data> holder, ThemeBean.Data bean, int position) {
            BGABadgeImageView imageView = holder.getView(R.id.iv_fish_pond_avatar);
            Glide.with(context).load(bean.getUsertx()).circleCrop().placeholder(R.mipmap.loading).into(imageView);
            Bitmap avatarBadgeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.avatar_vip);
            if (bean.getUsertitle() != null && !TextUtils.isEmpty(bean.getUsertitle())) {
                imageView.showDrawableBadge(avatarBadgeBitmap);
                holder.setText(R.id.tv_user_title, "" + bean.getUsertitle());
                holder.setVisible(R.id.user_title_root, true);
            } else {
                imageView.hiddenBadge();
                holder.setVisible(R.id.user_title_root, false);
            }
            holder.setText(R.id.tv_fish_pond_nick_name, bean.getNickname());
            holder.setText(R.id.tv_fish_pond_desc, bean.getCreatetime());
            holder.setText(R.id.tv_fish_pond_title, bean.getTitle());
            TextView contentView = holder.getView(R.id.tv_fish_pond_content);
            SpannableString spannableString = SpanStringUtils.getEmotionContent(holder.getByRecyclerView().getContext(), contentView, bean.getContent());
            contentView.setText(spannableString);
            holder.setText(R.id.tv_fish_pond_label, bean.getPlatename());
            holder.setText(R.id.tv_share, "" + bean.getView());
            holder.setText(R.id.tv_comment, "" + bean.getComment());
            holder.setText(R.id.tv_great, "" + bean.getThumbs());
            ImageView popularview = holder.getView(R.id.iv_theme_popular);
            if (bean.getPopular() == 0) {
                popularview.setVisibility(View.GONE);
            } else if (bean.getPopular() == 1) {
                popularview.setVisibility(View.VISIBLE);
            }
        }

    }

}
