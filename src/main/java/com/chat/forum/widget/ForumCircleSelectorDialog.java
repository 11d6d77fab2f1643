/*
 * Shows a bottom sheet in which the user searches and picks one forum circle. show() drops null
 * circles and those with an id of 0 or less, and shows nothing if the activity is finishing or no
 * circles remain. The private CircleAdapter keeps the full list and a filtered copy; the search
 * box's TextWatcher calls filter() on every keystroke, and filter() also toggles the empty-state
 * text. Tapping a row passes that circle to the caller's listener and then dismisses the sheet, so
 * the selection is reported at most once per display.
 */
package com.chat.forum.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.forum.R;
import com.chat.forum.model.ForumCircle;
import com.chat.forum.utils.ForumUrlUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static-only helper; the private constructor stops anyone from creating instances.
 */
public final class ForumCircleSelectorDialog {

    private ForumCircleSelectorDialog() {
    }

    public static void show(@NonNull Activity activity,
                            @Nullable List<ForumCircle> circles,
                            int selectedCircleId,
                            @Nullable OnCircleSelectedListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Only circles with a positive id are kept, so a selectedCircleId of 0 or less marks no
        // row as selected.
        List<ForumCircle> sourceCircles = new ArrayList<>();
        if (circles != null) {
            for (ForumCircle circle : circles) {
                if (circle == null || circle.id <= 0) {
                    continue;
                }
                sourceCircles.add(circle);
            }
        }
        if (sourceCircles.isEmpty()) {
            return;
        }

        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_forum_circle_selector, null, false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // The transparent window lets the layout's own rounded background show; ADJUST_NOTHING
        // keeps the sheet from resizing when the keyboard opens for search.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(
                    android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            );
        }

        TextView subTitleTv = view.findViewById(R.id.subTitleTv);
        // The count shown is the number of valid circles before any search, not the number
        // currently listed.
        subTitleTv.setText(String.format(Locale.getDefault(), "共 %d 个圈子，选择后帖子会展示在对应圈子", sourceCircles.size()));

        TextView emptyTv = view.findViewById(R.id.emptyTv);
        EditText searchEt = view.findViewById(R.id.searchEt);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Wraps the caller's listener so the sheet always closes after a pick, even when the
        // listener is null.
        CircleAdapter adapter = new CircleAdapter(sourceCircles, selectedCircleId, selected -> {
            if (listener != null) {
                listener.onCircleSelected(selected);
            }
            dialog.dismiss();
        });
        recyclerView.setAdapter(adapter);
        // Set after the adapter is built so the empty text is shown or hidden at once for the
        // starting list.
        adapter.setEmptyView(emptyTv);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on each change rather than after editing ends, so the list follows every
                // keystroke.
                adapter.filter(s == null ? "" : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        view.findViewById(R.id.cancelTv).setOnClickListener(v -> dialog.dismiss());
        ViewGroup.LayoutParams recyclerLp = recyclerView.getLayoutParams();
        // The list is sized for at most five 76 dp rows plus 12 dp of padding, with a 96 dp floor.
        // For example, 1 circle gives max(96, 88) = 96 dp, and 10 circles give 5 × 76 + 12 = 392
        // dp (784 px at density 2).
        int visibleCount = Math.min(sourceCircles.size(), 5);
        recyclerLp.height = Math.max(dp(activity, 96), visibleCount * dp(activity, 76) + dp(activity, 12));
        recyclerView.setLayoutParams(recyclerLp);

        // The sheet container exists only once the dialog is shown, so it is styled here.
        // Expanding it and skipping the collapsed state means a drag down hides it instead of
        // stopping halfway.
        dialog.setOnShowListener(dialogInterface -> {
            View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet == null) {
                return;
            }
            bottomSheet.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
        });
        dialog.show();
    }

    /**
     * Rounds dp to whole pixels, e.g. 76 dp at density 2.75 gives 209 px.
     */
    private static int dp(@NonNull Activity activity, int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    public interface OnCircleSelectedListener {
        void onCircleSelected(@NonNull ForumCircle circle);
    }

    /**
     * data is what the list shows; allData is the unfiltered list it is rebuilt from. allData is
     * the caller's list, not a copy.
     */
    private static final class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.CircleHolder> {

        private final List<ForumCircle> data = new ArrayList<>();
        private final List<ForumCircle> allData;
        private final int selectedCircleId;
        private final OnCircleSelectedListener listener;
        private TextView emptyView;

        private CircleAdapter(@NonNull List<ForumCircle> circles,
                              int selectedCircleId,
                              @NonNull OnCircleSelectedListener listener) {
            this.allData = circles == null ? new ArrayList<>() : circles;
            this.data.addAll(this.allData);
            this.selectedCircleId = selectedCircleId;
            this.listener = listener;
        }

        private void setEmptyView(@NonNull TextView emptyView) {
            this.emptyView = emptyView;
            updateEmptyView();
        }

        /**
         * Matching ignores case and surrounding spaces and finds substrings of the name or
         * description. For example, " Cat " becomes "cat" and matches a circle named "Cats Club".
         * A blank keyword restores every circle.
         */
        private void filter(@Nullable String keyword) {
            String normalized = keyword == null ? "" : keyword.trim().toLowerCase(Locale.getDefault());
            data.clear();
            if (TextUtils.isEmpty(normalized)) {
                data.addAll(allData);
            } else {
                for (ForumCircle circle : allData) {
                    if (circle == null) {
                        continue;
                    }
                    String name = circle.name == null ? "" : circle.name.toLowerCase(Locale.getDefault());
                    String desc = circle.description == null ? "" : circle.description.toLowerCase(Locale.getDefault());
                    if (name.contains(normalized) || desc.contains(normalized)) {
                        data.add(circle);
                    }
                }
            }
            // The whole list is rebound because the filtered set can differ in any position.
            notifyDataSetChanged();
            updateEmptyView();
        }

        /**
         * Does nothing until setEmptyView() has run; after that the empty text is visible only
         * while no circle matches.
         */
        private void updateEmptyView() {
            if (emptyView != null) {
                emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }

        @NonNull
        @Override
        public CircleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_forum_circle_selector, parent, false);
            return new CircleHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CircleHolder holder, int position) {
            ForumCircle circle = data.get(position);
            // Selection is decided per row by id, so the marked row stays correct after filtering
            // moves its position.
            boolean selected = circle.id == selectedCircleId;
            holder.itemView.setSelected(selected);
            holder.selectedTv.setVisibility(selected ? View.VISIBLE : View.GONE);
            holder.nameTv.setText(TextUtils.isEmpty(circle.name) ? "未命名圈子" : circle.name);
            holder.descTv.setText(TextUtils.isEmpty(circle.description) ? "这个圈子还没有简介" : circle.description);
            // Negative member or post counts are shown as 0.
            holder.metaTv.setText(String.format(
                    Locale.getDefault(),
                    "%d 人加入  %d 篇内容",
                    Math.max(circle.memberCount, 0),
                    Math.max(circle.threadCount, 0)
            ));
            Glide.with(holder.iconIv)
                    .load(ForumUrlUtils.displayUrl(circle.displayIcon()))
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.forum_avatar_placeholder)
                            .error(R.drawable.forum_avatar_placeholder))
                    .into(holder.iconIv);
            // The circle object is captured at bind time, so the click reports that row's circle
            // even after the list changes.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCircleSelected(circle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Caches the row's views so each bind avoids repeated findViewById lookups.
         */
        private static final class CircleHolder extends RecyclerView.ViewHolder {
            final ImageView iconIv;
            final TextView nameTv;
            final TextView descTv;
            final TextView metaTv;
            final TextView selectedTv;

            private CircleHolder(@NonNull View itemView) {
                super(itemView);
                iconIv = itemView.findViewById(R.id.iconIv);
                nameTv = itemView.findViewById(R.id.nameTv);
                descTv = itemView.findViewById(R.id.descTv);
                metaTv = itemView.findViewById(R.id.metaTv);
                selectedTv = itemView.findViewById(R.id.selectedTv);
            }
        }
    }
}
