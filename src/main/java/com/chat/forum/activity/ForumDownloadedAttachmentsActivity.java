/*
 * Lists the attachment download records kept on this device and lets the user open or delete them.
 * Each time the screen is created or resumed, loadDownloads reads the records from
 * ForumAttachmentDownloadManager and hands them to DownloadAdapter. The adapter diffs them against
 * the rows it already shows, and the empty view is switched from the same list. A tap on a row
 * opens the attachment. A long press opens a dialog whose choice goes to the manager's remove, and
 * then the list is read again.
 */
package com.chat.forum.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.forum.R;
import com.chat.forum.utils.ForumAttachmentDownloadManager;
import com.chat.forum.utils.ForumByRecyclerViewState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import me.jingbin.library.ByRecyclerView;

/**
 * 已下载的帖子附件
 */
public class ForumDownloadedAttachmentsActivity extends ForumBaseActivity {

    private ByRecyclerView recyclerView;
    private DownloadAdapter adapter;

    /**
     * The list is filled here and again in onResume, so on first start it is read twice. If the
     * records are identical, the second pass changes no rows, because setData diffs by identity
     * and content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_downloaded_attachments);
        initView();
        loadDownloads();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDownloads();
    }

    /**
     * Builds a static list with pull-to-refresh and load-more both off, because loadDownloads
     * reloads the whole record set at once.
     */
    private void initView() {
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, rows that the diff adds or removes appear and vanish without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        ForumByRecyclerViewState.setEmptyView(recyclerView, "还没有下载过附件", "下载过的付费附件会显示在这里");

        // The listener is set before the adapter is attached, so each bound row already has
        // somewhere to send taps and long presses.
        adapter = new DownloadAdapter();
        adapter.setListener(new DownloadAdapter.DownloadActionListener() {
            @Override
            public void onOpen(ForumAttachmentDownloadManager.DownloadedAttachment item) {
                ForumAttachmentDownloadManager.openAttachment(ForumDownloadedAttachmentsActivity.this, item);
            }

            @Override
            public void onDelete(ForumAttachmentDownloadManager.DownloadedAttachment item) {
                confirmDelete(item);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void loadDownloads() {
        // Returns early until initView has created the adapter.
        if (adapter == null) {
            return;
        }
        List<ForumAttachmentDownloadManager.DownloadedAttachment> list =
                ForumAttachmentDownloadManager.getDownloadedAttachments(this);
        adapter.setData(list);
        ForumByRecyclerViewState.refreshEmpty(recyclerView, list.isEmpty());
    }

    /**
     * Cancel closes the dialog with no change. The neutral button removes only the record, and the
     * positive button also deletes the local file.
     */
    private void confirmDelete(ForumAttachmentDownloadManager.DownloadedAttachment item) {
        new AlertDialog.Builder(this)
                .setTitle("删除下载记录")
                .setMessage("同时删除本地附件文件？")
                .setNegativeButton("取消", null)
                .setNeutralButton("仅删记录", (dialog, which) -> deleteItem(item, false))
                .setPositiveButton("删除文件", (dialog, which) -> deleteItem(item, true))
                .show();
    }

    /**
     * Removes the record through the manager, then reloads so the diff drops the row and the empty
     * view shows if it was the last one.
     */
    private void deleteItem(ForumAttachmentDownloadManager.DownloadedAttachment item, boolean removeFile) {
        ForumAttachmentDownloadManager.remove(this, item, removeFile);
        loadDownloads();
        Toast.makeText(this, "已删除", Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds its own copy of the records and keys rows by localPath for diffing. User actions go
     * back to the activity through DownloadActionListener.
     */
    private static class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadHolder> {
        interface DownloadActionListener {
            void onOpen(ForumAttachmentDownloadManager.DownloadedAttachment item);

            void onDelete(ForumAttachmentDownloadManager.DownloadedAttachment item);
        }

        private final List<ForumAttachmentDownloadManager.DownloadedAttachment> items = new ArrayList<>();
        /**
         * Formats download times as month-day hour:minute, without the year.
         */
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        private DownloadActionListener listener;

        void setListener(DownloadActionListener listener) {
            this.listener = listener;
        }

        /**
         * Copies both lists before diffing so the callback compares fixed snapshots. A null
         * argument counts as an empty list and clears every row.
         */
        void setData(List<ForumAttachmentDownloadManager.DownloadedAttachment> data) {
            List<ForumAttachmentDownloadManager.DownloadedAttachment> oldData = new ArrayList<>(items);
            List<ForumAttachmentDownloadManager.DownloadedAttachment> newData = data == null ? new ArrayList<>() : new ArrayList<>(data);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DownloadDiffCallback(oldData, newData));
            // items must already hold the new data before dispatchUpdatesTo, because the
            // notifications it sends trigger binds that read items.
            items.clear();
            items.addAll(newData);
            diffResult.dispatchUpdatesTo(this);
        }

        @NonNull
        @Override
        public DownloadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_forum_downloaded_attachment, parent, false);
            return new DownloadHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DownloadHolder holder, int position) {
            ForumAttachmentDownloadManager.DownloadedAttachment item = items.get(position);
            // A record with an empty name is shown under a fixed fallback title.
            holder.nameTv.setText(TextUtils.isEmpty(item.name) ? "帖子附件" : item.name);
            holder.descTv.setText(formatDesc(item));
            // The handlers capture the item bound at this position. When the diff rebinds a row,
            // they are replaced with handlers for the new record.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onOpen(item);
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (listener != null) listener.onDelete(item);
                // Returning true consumes the long press, so it does not also count as a tap.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Joins size, download time and post title with a middle dot and leaves out parts that are
         * unset. For example, a record with downloadTime 0 and an empty postTitle shows only the
         * formatted size.
         */
        private String formatDesc(ForumAttachmentDownloadManager.DownloadedAttachment item) {
            StringBuilder builder = new StringBuilder();
            builder.append(ForumAttachmentDownloadManager.formatFileSize(item.size));
            // Times of zero or below are skipped, so an unset value is not rendered as the epoch.
            if (item.downloadTime > 0) {
                builder.append(" · ").append(dateFormat.format(new Date(item.downloadTime)));
            }
            if (!TextUtils.isEmpty(item.postTitle)) {
                builder.append(" · ").append(item.postTitle);
            }
            return builder.toString();
        }

        private static class DownloadHolder extends RecyclerView.ViewHolder {
            final ImageView iconIv;
            final TextView nameTv;
            final TextView descTv;

            DownloadHolder(@NonNull View itemView) {
                super(itemView);
                iconIv = itemView.findViewById(R.id.iconIv);
                nameTv = itemView.findViewById(R.id.nameTv);
                descTv = itemView.findViewById(R.id.descTv);
            }
        }

        /**
         * Compares two snapshots: identity by localPath, and content by every field a row shows
         * plus localPath.
         */
        private static class DownloadDiffCallback extends DiffUtil.Callback {
            private final List<ForumAttachmentDownloadManager.DownloadedAttachment> oldItems;
            private final List<ForumAttachmentDownloadManager.DownloadedAttachment> newItems;

            DownloadDiffCallback(List<ForumAttachmentDownloadManager.DownloadedAttachment> oldItems,
                                 List<ForumAttachmentDownloadManager.DownloadedAttachment> newItems) {
                this.oldItems = oldItems;
                this.newItems = newItems;
            }

            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Two records with the same localPath count as the same row, including when both
                // paths are null. A record whose time or size changed is then updated in place
                // rather than removed and added again.
                return TextUtils.equals(oldItems.get(oldItemPosition).localPath,
                        newItems.get(newItemPosition).localPath);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                ForumAttachmentDownloadManager.DownloadedAttachment oldItem = oldItems.get(oldItemPosition);
                ForumAttachmentDownloadManager.DownloadedAttachment newItem = newItems.get(newItemPosition);
                return oldItem.size == newItem.size
                        && oldItem.downloadTime == newItem.downloadTime
                        && Objects.equals(oldItem.name, newItem.name)
                        && Objects.equals(oldItem.postTitle, newItem.postTitle)
                        && Objects.equals(oldItem.localPath, newItem.localPath);
            }
        }
    }
}
