/*
 * Shows a grid of emoji images under a text field, inserts the tapped emoji into that field, and
 * switches between itself and the soft keyboard. bindEditText sets up three click handlers. A
 * tapped emoji is added through MoonUtil.addEmojiSpan. The trigger view either hides the keyboard
 * and shows the panel after a short delay, or hides the panel and reopens the keyboard. A tap on
 * the field while the panel is visible hides the panel. boundEditText is shared state: those
 * handlers, the keyboard helpers and requestChildFocus write it, and the bottom bar button reads
 * it to send a KEYCODE_DEL key-down. The panel starts GONE, and emoji taps do nothing until
 * bindEditText has run.
 */
package com.chat.forum.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.emoji.EmojiEntry;
import com.chat.base.emoji.EmojiManager;
import com.chat.base.emoji.MoonUtil;
import com.chat.forum.R;

import java.util.ArrayList;
import java.util.List;

public class ForumEmojiPanelView extends LinearLayout {

    /**
     * Gap between hiding one input surface and showing the other. The EditText click path uses
     * half of it, 60 ms.
     */
    private static final long SWITCH_DELAY_MS = 120L;

    /**
     * Created before initView runs, because initView attaches it to the RecyclerView and fills it.
     */
    private final EmojiAdapter adapter;

    /**
     * Receives the bottom button's KEYCODE_DEL event. It stays null until a bind, a keyboard
     * helper or a focused child EditText sets it, and while null the button does nothing.
     */
    private EditText boundEditText;

    /**
     * Optional. It is notified only on the show path, before the delayed setVisibility, and never
     * on hide.
     */
    private PanelToggleListener panelToggleListener;

    public ForumEmojiPanelView(Context context) {
        this(context, null);
    }

    public ForumEmojiPanelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForumEmojiPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new EmojiAdapter();
        initView();
    }

    public void setPanelToggleListener(PanelToggleListener panelToggleListener) {
        this.panelToggleListener = panelToggleListener;
    }

    /**
     * If either argument is null the call returns and any earlier binding stays. A second call
     * replaces the emoji listener and the click listeners on the views it is given, since each
     * setter keeps one listener.
     */
    public void bindEditText(EditText editText, View triggerView) {
        if (editText == null || triggerView == null) return;
        boundEditText = editText;
        // Empty emoji text is ignored. Otherwise the emoji goes into the EditText captured by this
        // call, not into whatever boundEditText holds later.
        adapter.setListener(emoji -> {
            if (!TextUtils.isEmpty(emoji)) {
                boundEditText = editText;
                MoonUtil.addEmojiSpan(editText, emoji, getContext());
            }
        });
        triggerView.setOnClickListener(v -> {
            if (!triggerView.isEnabled()) return;
            // Show path: focus the field and ask the keyboard to hide, then after 120 ms make the
            // panel visible and mark the trigger selected.
            if (getVisibility() != VISIBLE) {
                boundEditText = editText;
                editText.requestFocus();
                hideKeyboard(editText);
                if (panelToggleListener != null) {
                    panelToggleListener.onPanelWillShow();
                }
                // Wait for the keyboard to go away before showing the panel
                triggerView.postDelayed(() -> {
                    setVisibility(VISIBLE);
                    triggerView.setSelected(true);
                }, SWITCH_DELAY_MS);
            } else {
                // Hide path, the reverse of the show path: the panel goes at once and the keyboard
                // is requested 120 ms later.
                setVisibility(GONE);
                triggerView.setSelected(false);
                triggerView.postDelayed(() -> showKeyboard(editText), SWITCH_DELAY_MS);
            }
        });
        // Replaces any click listener the field already had. It acts only while the panel is
        // visible and reopens the keyboard after SWITCH_DELAY_MS / 2, which is 60 ms.
        editText.setOnClickListener(v -> {
            if (getVisibility() == VISIBLE) {
                setVisibility(GONE);
                triggerView.setSelected(false);
                editText.postDelayed(() -> showKeyboard(editText), SWITCH_DELAY_MS / 2);
            }
        });
    }

    /**
     * Builds the layout in code: an 8-column grid above a 42dp bottom bar, with a 64x32dp button
     * at the bar's end. Both paddings go through dp, so at density 2.0 the 8dp vertical padding
     * becomes 16 px.
     */
    private void initView() {
        setOrientation(VERTICAL);
        setVisibility(GONE);
        setBackground(createPanelBackground());
        setPadding(0, dp(8), 0, dp(8));

        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 8));
        recyclerView.setAdapter(adapter);
        recyclerView.setPadding(dp(10), 0, dp(10), 0);
        // Height 0 with weight 1 lets the grid take whatever height the panel has left after the
        // bottom bar.
        addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bottomBar = new LinearLayout(getContext());
        bottomBar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(dp(12), dp(6), dp(12), 0);

        TextView backspaceView = new TextView(getContext());
        backspaceView.setGravity(Gravity.CENTER);
        backspaceView.setText("删除");
        backspaceView.setTextColor(ContextCompat.getColor(getContext(), R.color.forum_text_secondary));
        backspaceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        backspaceView.setBackground(createPillBackground(ContextCompat.getColor(getContext(), R.color.forum_bg)));
        backspaceView.setOnClickListener(v -> {
            EditText editText = findFocusedEditText();
            if (editText == null) return;
            // Only a key-down event is dispatched. The field's key handling treats it as a
            // backspace at the cursor.
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        });
        bottomBar.addView(backspaceView, new LinearLayout.LayoutParams(dp(64), dp(32)));
        addView(bottomBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(42)));

        // The grid is filled once here. setData is not called anywhere else, and the adapter is
        // private.
        adapter.setData(loadEmojis());
    }

    /**
     * Returns boundEditText as is, or null when no field has been bound or focused yet.
     */
    @Nullable
    private EditText findFocusedEditText() {
        if (boundEditText != null) {
            return boundEditText;
        }
        return null;
    }

    /**
     * Runs when a descendant takes focus, and any EditText among them becomes the target of the
     * bottom button. super is still called so normal focus handling continues.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        if (focused instanceof EditText) {
            boundEditText = (EditText) focused;
        }
        super.requestChildFocus(child, focused);
    }

    /**
     * Concatenates three EmojiManager groups in a fixed order. The grid shows them in that order
     * with no separators.
     */
    private List<EmojiEntry> loadEmojis() {
        List<EmojiEntry> data = new ArrayList<>();
        data.addAll(EmojiManager.getInstance().getEmojiWithType("0_"));
        data.addAll(EmojiManager.getInstance().getEmojiWithType("1_"));
        data.addAll(EmojiManager.getInstance().getEmojiWithType("2_"));
        return data;
    }

    private GradientDrawable createPanelBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.forum_surface));
        drawable.setCornerRadius(dp(16));
        return drawable;
    }

    /**
     * Uses the same 16dp radius as the panel. On the 32dp-tall button that is half the height, so
     * the ends are fully round.
     */
    private GradientDrawable createPillBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(16));
        return drawable;
    }

    /**
     * Also rebinds the delete target. hideSoftInputFromWindow needs the field's window token.
     */
    private void hideKeyboard(EditText editText) {
        boundEditText = editText;
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Focus is requested first because showSoftInput acts on the view that holds input focus.
     */
    private void showKeyboard(EditText editText) {
        boundEditText = editText;
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Converts dp to pixels for the current display and rounds to the nearest pixel. At density
     * 1.5, dp(42) gives 63.
     */
    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /**
     * Called on the show path, right after the keyboard is asked to hide and before the panel
     * appears.
     */
    public interface PanelToggleListener {
        void onPanelWillShow();
    }

    /**
     * Holds its own copy of the entry list. Each cell is a frame 42dp tall with a centered 30x30dp
     * image.
     */
    private static class EmojiAdapter extends RecyclerView.Adapter<EmojiHolder> {

        interface OnEmojiClickListener {
            void onEmojiClick(String emoji);
        }

        private final List<EmojiEntry> data = new ArrayList<>();
        private OnEmojiClickListener listener;

        /**
         * A null list clears the grid, and the whole grid is redrawn either way.
         */
        void setData(List<EmojiEntry> list) {
            data.clear();
            if (list != null) data.addAll(list);
            notifyDataSetChanged();
        }

        void setListener(OnEmojiClickListener listener) {
            this.listener = listener;
        }

        @Override
        public EmojiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            // MATCH_PARENT width lets the grid's 8 columns set the cell width, so only the height
            // is fixed.
            int size = dp(parent, 42);
            frameLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, size));
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            frameLayout.addView(imageView, new FrameLayout.LayoutParams(dp(parent, 30), dp(parent, 30), Gravity.CENTER));
            return new EmojiHolder(frameLayout, imageView);
        }

        @Override
        public void onBindViewHolder(EmojiHolder holder, int position) {
            // The drawable is looked up from the entry's text on every bind. The click listener is
            // also reset so that a recycled cell reports its current entry.
            EmojiEntry entry = data.get(position);
            Drawable drawable = EmojiManager.getInstance().getDrawable(holder.imageView.getContext(), entry.getText());
            holder.imageView.setImageDrawable(drawable);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEmojiClick(entry.getText());
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * The adapter is static and cannot reach the outer dp, so this converts with the parent
         * view's resources.
         */
        private int dp(View view, int value) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics()));
        }
    }

    /**
     * Only the image is needed at bind time; the frame is the item view.
     */
    private static class EmojiHolder extends RecyclerView.ViewHolder {

        final ImageView imageView;

        EmojiHolder(View itemView, ImageView imageView) {
            super(itemView);
            this.imageView = imageView;
        }
    }
}
