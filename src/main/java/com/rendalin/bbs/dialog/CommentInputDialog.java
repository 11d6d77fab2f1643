/*
 * A bottom popup that collects a comment on a post, lets the user mix emoji into the text and
 * posts it to the server's comment endpoint. onCreate binds the layout, attaches the soft-keyboard
 * listener after a delay and wires the emoji grid, the length counter, the send button and the
 * emoji toggle. Send passes the stored post id, the text and parentid to PostCommentText. A code
 * 200 reply clears the box, calls CommentSuccess and dismisses the popup, while a failed request
 * calls CommentError. setId and setParentid change the target for the next send.
 */
package com.rendalin.bbs.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rendalin.bbs.R;
import com.rendalin.bbs.action.KeyboardAction;
import com.rendalin.bbs.adapter.EmojiShowAdapter;
import com.rendalin.bbs.bean.JsonCallback;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.databinding.DialogInputCommentBinding;
import com.rendalin.bbs.utils.EmotionUtils;
import com.rendalin.bbs.utils.KeyboardWatcher;
import com.rendalin.bbs.utils.SpanStringUtils;
import com.rendalin.bbs.utils.UserInfo;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送评论
 */
public class CommentInputDialog extends BottomPopupView implements KeyboardAction, KeyboardWatcher.SoftKeyboardStateListener {
    private DialogInputCommentBinding binding;
    private String id;
    private EmojiShowAdapter emojiAdapter;
    /**
     * Sent as the parent comment id. It stays "0" unless setParentid changes it.
     */
    private String parentid = "0";
    /**
     * Set to 1 when the emoji toggle opens the panel and to 0 when it closes it.
     * onSoftKeyboardClosed reads this, so hiding the keyboard to make room for the panel does not
     * also hide the panel.
     */
    int key = 0;

    /**
     * Reports the send outcome. A non-200 reply calls neither method; it only shows a toast.
     */
    public interface CallBack {
        void CommentSuccess();
        void CommentError();
    }
    private CallBack mCallback;


    /**
     * postid is the post the comment attaches to and can be replaced later through setId.
     */
    public CommentInputDialog(Context context, String postid, CallBack callBack) {
        super(context);
        this.id = postid;
        this.mCallback=callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_input_comment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DialogInputCommentBinding.bind(getPopupImplView());
        // The listener is attached 500 ms after creation on the main looper. The cast requires the
        // popup's context to be an Activity.
        Handler hander = new Handler(Looper.getMainLooper());
        hander.postDelayed(() -> KeyboardWatcher.with((Activity) getContext())
                .setListener(CommentInputDialog.this), 500);

        initData();
    }

    private void initData() {
        List<String> emijilist =new ArrayList<>();
        // Each key of the emotion map becomes one cell, in the map's iteration order, and is the
        // exact text inserted when that cell is tapped.
        for (String emojis : EmotionUtils.getEmojiMap().keySet()) {
            emijilist.add(emojis);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The emoji panel is laid out as a grid with 8 columns.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 8);
        binding.rvEmojiView.setLayoutManager(mGridLayoutManager);
        emojiAdapter = new EmojiShowAdapter(emijilist);
        binding.rvEmojiView.setAdapter(emojiAdapter);
        // The tapped key goes in at the cursor, and then the whole text is rebuilt as emoji spans.
        binding.rvEmojiView.setOnItemClickListener((v, position) -> {
            String emojiText=emojiAdapter.getItemData(position);
            insertAtFocusedPosition(binding.etInputContent, emojiText);
        });

        binding.etInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the character count, and send stays disabled while the box is
                // empty, so an empty comment cannot be sent by the button. For example, typing
                // "hi" shows 2 and enables send.
                binding.tvInputLength.setText("" + s.length());
                binding.tvSend.setEnabled(s.length() == 0 ? false : true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.tvSend.setOnClickListener(v -> {
            String content = binding.etInputContent.getText().toString();
            PostCommentText(id, content);
        });

        binding.ivEmoji.setOnClickListener(v->{
            // key is set before the keyboard is hidden, so that when the close callback fires it
            // sees 1 and leaves the panel open.
            if(binding.llEmojiRoot.getVisibility()==View.GONE){
                binding.llEmojiRoot.setVisibility(View.VISIBLE);
                key=1;
                hideKeyboard(CommentInputDialog.this);
            }else{
                binding.llEmojiRoot.setVisibility(View.GONE);
                key=0;
            }
        });
    }

    /**
     * The credentials come from the UserInfo singleton at call time. The id argument, not the
     * field, is the post sent, and the send button passes the field.
     */
    public void PostCommentText(String id,String content) {
        OkGo.<String>post(Constant.HTTP + "/api/comment")
                .params("appid", Constant.APPID)
                .params("username", UserInfo.getInstance().getUsername())
                .params("userid", UserInfo.getInstance().getId())
                .params("usertoken", UserInfo.getInstance().getUsertoken())
                .params("postid", id)
                .params("content", content)
                .params("parentid", parentid)//默认0
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        JsonCallback bean=gson.fromJson(response.body(), JsonCallback.class);
                        // Only code 200 counts as success. Any other code shows the raw reply body
                        // as a toast and keeps both the dialog and the typed text.
                        if(bean.getCode()==200){
                            binding.etInputContent.setText("");
                            mCallback.CommentSuccess();
                            dismiss();
                        }else{
                            ToastUtils.show(response.body());
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mCallback.CommentError();
                    }
                });
    }

    public void setId(String id) {
        this.id=id;
    }

    public void setParentid(String id) {
        this.parentid=id;
    }


    /**
     * If the cursor is unset or at or past the end, the text is appended; otherwise it is inserted
     * there. For example, "ab" with the cursor at 1 and key K becomes "aKb". The full string is
     * then re-parsed into an emoji SpannableString and replaces the editor content.
     */
    private void insertAtFocusedPosition(EditText editText, String text) {
        int index = editText.getSelectionStart();
        Editable edit = editText.getEditableText();
        if (index < 0 || index >= edit.length()) {
            edit.append(text);
        } else {
            edit.insert(index, text);
        }
        SpannableString emojitext = SpanStringUtils.getEmotionContent(getContext(), binding.etInputContent,edit.toString());
        edit.clear();
        edit.append(emojitext);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // Opening the keyboard always hides the emoji panel, so the two never stay up together.
        if (binding.llEmojiRoot.getVisibility() == View.VISIBLE) {
            binding.llEmojiRoot.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSoftKeyboardClosed() {
        // On keyboard close, the panel is hidden only when key is 0, meaning the toggle did not
        // open it.
        if (binding.llEmojiRoot.getVisibility() == View.VISIBLE && key==0) {
            binding.llEmojiRoot.setVisibility(View.GONE);
        }

    }
}
