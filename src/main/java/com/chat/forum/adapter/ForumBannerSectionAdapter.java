/*
 * Shows a forum banner carousel as at most one RecyclerView row. setData replaces the banner list
 * and reports that row as inserted, removed or changed, and each bind hands the whole list to the
 * row's carousel. The carousel loads each banner image with rounded corners and routes taps to the
 * adapter's click listener, ignoring null banners.
 */
package com.chat.forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chat.forum.R;
import com.chat.forum.model.ForumBanner;
import com.chat.forum.utils.ForumUrlUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ForumBannerSectionAdapter extends RecyclerView.Adapter<ForumBannerSectionAdapter.BannerHolder> {

    /**
     * Backs both the row count and the carousel; this same list object is passed to every bind.
     */
    private final List<ForumBanner> banners = new ArrayList<>();
    private final LifecycleOwner lifecycleOwner;
    private OnBannerClickListener listener;

    public interface OnBannerClickListener {
        void onBannerClick(ForumBanner banner);
    }

    public ForumBannerSectionAdapter(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setData(List<ForumBanner> data) {
        // Comparing emptiness before and after picks the notification: empty to non-empty inserts
        // row 0, non-empty to empty removes it, non-empty to non-empty changes it, and empty to
        // empty sends nothing, so setData(null) on an empty adapter is a no-op.
        boolean hadData = !banners.isEmpty();
        banners.clear();
        if (data != null) banners.addAll(data);
        boolean hasData = !banners.isEmpty();
        if (!hadData && hasData) notifyItemInserted(0);
        else if (hadData && !hasData) notifyItemRemoved(0);
        else if (hasData) notifyItemChanged(0);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_banner_section, parent, false);
        return new BannerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        // Each bind installs a new image adapter, indicator and click listener on the carousel; the
        // lifecycle observer is added once per holder.
        holder.bind(banners, lifecycleOwner, listener);
    }

    @Override
    public int getItemCount() {
        // One row when there is any banner and none otherwise; position 0 is the only row.
        return banners.isEmpty() ? 0 : 1;
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        /**
         * Typed to the banner model so the click callback receives a ForumBanner directly.
         */
        final Banner<ForumBanner, BannerImageAdapter<ForumBanner>> bannerView;
        /**
         * Keeps this holder's carousel from being registered with the lifecycle owner more than
         * once across rebinds.
         */
        private boolean lifecycleObserverAdded;

        BannerHolder(@NonNull View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.forumBanner);
        }

        void bind(List<ForumBanner> banners, LifecycleOwner lifecycleOwner, OnBannerClickListener listener) {
            // A fresh image adapter per bind picks up whatever the shared banner list holds at
            // that moment.
            bannerView.setAdapter(new BannerImageAdapter<ForumBanner>(banners) {
                @Override
                public void onBindView(BannerImageHolder holder, ForumBanner banner, int position, int size) {
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(holder.imageView)
                            .load(ForumUrlUtils.displayUrl(banner == null ? "" : banner.displayImage()))
                            .transform(new CenterCrop(), new RoundedCorners(dp(10)))
                            .placeholder(R.drawable.forum_image_placeholder)
                            .error(R.drawable.forum_image_placeholder)
                            .into(holder.imageView);
                }
            });
            bannerView.setIndicator(new CircleIndicator(itemView.getContext()));
            if (!lifecycleObserverAdded) {
                bannerView.addBannerLifecycleObserver(lifecycleOwner);
                lifecycleObserverAdded = true;
            }
            bannerView.setOnBannerListener(new OnBannerListener<ForumBanner>() {
                @Override
                public void OnBannerClick(ForumBanner data, int position) {
                    // Clicks on a null entry, or with no listener set, are ignored.
                    if (listener != null && data != null) listener.onBannerClick(data);
                }
            });
        }

        private int dp(int value) {
            // Same dp-to-pixel rounding: 10 dp at density 3.0 gives a 30 px corner radius.
            return Math.round(value * itemView.getResources().getDisplayMetrics().density);
        }
    }
}
