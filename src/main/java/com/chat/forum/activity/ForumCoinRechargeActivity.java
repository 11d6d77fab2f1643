/*
 * Screen where the user redeems a card code for forum coins and sees their coin balance. The view
 * model supplies two observable states, balance and recharge, and this screen turns each into
 * balance text, a status line, toasts and the submit button's look. initPresenter must run before
 * initListener and initData, because both use the view model it creates.
 */
package com.chat.forum.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.WKConfig;
import com.chat.base.utils.singleclick.SingleClickUtil;
import com.chat.forum.databinding.ActivityForumCoinRechargeBinding;
import com.chat.forum.viewmodel.ForumCoinRechargeViewModel;

public class ForumCoinRechargeActivity extends WKBaseActivity<ActivityForumCoinRechargeBinding> {

    private ForumCoinRechargeViewModel viewModel;

    /**
     * A null context is ignored instead of throwing.
     */
    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, ForumCoinRechargeActivity.class));
    }

    @Override
    protected void toggleStatusBarMode() {
    }

    @Override
    protected ActivityForumCoinRechargeBinding getViewBinding() {
        return ActivityForumCoinRechargeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initPresenter() {
        viewModel = new ViewModelProvider(this).get(ForumCoinRechargeViewModel.class);
    }

    @Override
    protected void initView() {
        // Shown until the first balance state arrives.
        wkVBinding.balanceTv.setText("0");
    }

    @Override
    protected void initListener() {
        SingleClickUtil.onSingleClick(wkVBinding.backIv, v -> finish());
        SingleClickUtil.onSingleClick(wkVBinding.submitBtn, v -> submitCard());
        viewModel.getBalanceState().observe(this, balanceState -> {
            if (balanceState == null) return;
            // A negative balance leaves the shown value as it is, while a non-empty message still
            // updates the status line.
            if (balanceState.balance >= 0) {
                wkVBinding.balanceTv.setText(formatCount(balanceState.balance));
            }
            if (!TextUtils.isEmpty(balanceState.msg)) {
                wkVBinding.stateTv.setText(balanceState.msg);
            }
        });
        viewModel.getRechargeState().observe(this, rechargeState -> {
            if (rechargeState == null) return;
            // The button is disabled while a request is loading, which blocks repeat submits of
            // the same card.
            setSubmitting(rechargeState.loading);
            // While loading, only the progress text is shown and the result handling below is
            // skipped.
            if (rechargeState.loading) {
                wkVBinding.stateTv.setText("正在充值...");
                return;
            }
            if (rechargeState.balance >= 0) {
                wkVBinding.balanceTv.setText(formatCount(rechargeState.balance));
            }
            if (rechargeState.success) {
                wkVBinding.cardEt.setText("");
            }
            // An empty message from the state falls back to a default success or failure text,
            // picked by the success flag.
            String msg = TextUtils.isEmpty(rechargeState.msg) ? (rechargeState.success ? "充值成功" : "充值失败，请稍后重试") : rechargeState.msg;
            wkVBinding.stateTv.setText(msg);
            showToast(msg);
            // A success that carries no balance (negative) triggers a fresh balance load for the
            // current uid, so the display does not stay stale.
            if (rechargeState.success && rechargeState.balance < 0) {
                viewModel.loadBalance(WKConfig.getInstance().getUid());
            }
        });
    }

    @Override
    protected void initData() {
        viewModel.loadBalance(WKConfig.getInstance().getUid());
    }

    private void submitCard() {
        // Trimmed, so input made only of whitespace counts as empty.
        String card = wkVBinding.cardEt.getText() == null ? "" : wkVBinding.cardEt.getText().toString().trim();
        if (TextUtils.isEmpty(card)) {
            showToast("请输入卡密");
            return;
        }
        // No recharge is attempted without a login token.
        if (TextUtils.isEmpty(WKConfig.getInstance().getToken())) {
            showToast("请先登录");
            return;
        }
        hideKeyboard();
        viewModel.rechargeCard(card);
    }

    private void setSubmitting(boolean submitting) {
        wkVBinding.submitBtn.setEnabled(!submitting);
        wkVBinding.submitBtn.setText(submitting ? "提交中" : "立即充值");
    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        // If nothing has focus, the card field's window token is used so the keyboard can still be
        // hidden.
        if (view == null) {
            view = wkVBinding.cardEt;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Counts from 10000 up show one decimal in units of ten thousand: 12345 / 10000f = 1.2345,
     * shown as "1.2万". 9999 stays "9999", and negatives show "0".
     */
    private String formatCount(int count) {
        if (count < 0) return "0";
        if (count >= 10000) {
            return String.format("%.1f万", count / 10000f);
        }
        return String.valueOf(count);
    }
}
