/*
 * Shows every forum circle as a vertically spaced list of cards with pull-to-refresh and no
 * paging; tapping a card opens that circle's detail screen. loadCircles runs on create and on each
 * refresh. It replaces the whole list, then settles the refresh animation and the empty view.
 */
package com.chat.forum.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.forum.R;
import com.chat.forum.adapter.ForumCircleCardAdapter;
import com.chat.forum.model.ForumCircle;
import com.chat.forum.net.ForumApiClient;
import com.chat.forum.utils.ForumByRecyclerViewState;

import java.util.List;

import me.jingbin.library.ByRecyclerView;

public class ForumCircleListActivity extends ForumBaseActivity {
    private ByRecyclerView recyclerView;
    private ForumCircleCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_circle_list);
        initView();
        loadCircles();
    }

    private void initView() {
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.circleRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new VerticalSpacingDecoration(dp(10)));
        recyclerView.setRefreshEnabled(true);
        // All circles come from a single call, so load-more stays off.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setOnRefreshListener(this::loadCircles);
        ForumByRecyclerViewState.setEmptyView(recyclerView, "暂无圈子");
        adapter = new ForumCircleCardAdapter();
        adapter.setOnCircleClickListener(this::openCircle);
        recyclerView.setAdapter(adapter);
    }

    private void loadCircles() {
        ForumApiClient.getInstance().getAllCircles(new ForumApiClient.ResultCallback<List<ForumCircle>>() {
            @Override
            public void onSuccess(List<ForumCircle> data) {
                // The list is replaced, and the empty view follows the adapter's count after the
                // swap.
                adapter.setData(data);
                finishRefresh();
                ForumByRecyclerViewState.refreshEmpty(recyclerView, adapter.getItemCount() == 0);
            }

            @Override
            public void onError(String message) {
                // On failure any existing cards stay, and the empty view appears only if nothing
                // was loaded before.
                finishRefresh();
                ForumByRecyclerViewState.refreshEmpty(recyclerView, adapter.getItemCount() == 0);
                Toast.makeText(ForumCircleListActivity.this,
                        TextUtils.isEmpty(message) ? "圈子加载失败" : message,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void finishRefresh() {
        if (recyclerView != null) {
            ForumByRecyclerViewState.finishRefresh(recyclerView);
        }
    }

    /**
     * Ignores circles without a positive id; the id and name are passed as the circle_id and
     * circle_name extras.
     */
    private void openCircle(ForumCircle circle) {
        if (circle == null || circle.id <= 0) {
            return;
        }
        Intent intent = new Intent(this, ForumCircleDetailActivity.class);
        intent.putExtra("circle_id", circle.id);
        intent.putExtra("circle_name", circle.name);
        startActivity(intent);
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which rounds to 28.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Adds a fixed gap below every item, including the last; the other sides stay zero.
     */
    private static class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        VerticalSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = spacing;
        }
    }
}
