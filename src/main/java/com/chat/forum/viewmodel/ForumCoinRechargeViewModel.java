/*
 * Holds two independent streams for the screen to observe. loadBalance fills balanceState from the
 * user's profile, and rechargeCard fills rechargeState with a loading value and then the result.
 * Every update is a new immutable state object set with setValue, which LiveData allows only on
 * the main thread. A screen that observes both streams gets balance from either one.
 */
package com.chat.forum.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.chat.forum.model.ForumUserProfile;
import com.chat.forum.net.ForumApiClient;

/**
 * The coin recharge screen's data: the balance from the user's profile, and card recharges.
 */
public class ForumCoinRechargeViewModel extends ViewModel {

    /**
     * The mutable holders stay private, and the getters hand out read-only LiveData.
     */
    private final MutableLiveData<BalanceState> balanceState = new MutableLiveData<>();
    private final MutableLiveData<RechargeState> rechargeState = new MutableLiveData<>();

    public LiveData<BalanceState> getBalanceState() {
        return balanceState;
    }

    public LiveData<RechargeState> getRechargeState() {
        return rechargeState;
    }

    public void loadBalance(String uid) {
        // The profile is looked up by uid, with 0 passed as the first argument.
        ForumApiClient.getInstance().getUserProfile(0, uid, new ForumApiClient.ResultCallback<ForumUserProfile>() {
            @Override
            public void onSuccess(ForumUserProfile data) {
                // A null profile gives -1 with an empty message. An error also gives -1, but
                // carries the server's message, so msg tells the two cases apart.
                balanceState.setValue(new BalanceState(data == null ? -1 : data.coinBalance, ""));
            }

            @Override
            public void onError(String msg) {
                balanceState.setValue(new BalanceState(-1, msg));
            }
        });
    }

    /**
     * Reports loading first, then the server's answer.
     */
    public void rechargeCard(String cardNo) {
        // Set synchronously before the request, so an observer always sees loading=true before the
        // answer arrives.
        rechargeState.setValue(new RechargeState(true, false, -1, ""));
        ForumApiClient.getInstance().rechargeCard(cardNo, new ForumApiClient.ResultCallback<ForumApiClient.RechargeResult>() {
            @Override
            public void onSuccess(ForumApiClient.RechargeResult data) {
                // On success, the balance and message come straight from the server's result.
                rechargeState.setValue(new RechargeState(false, true, data.balance, data.msg));
            }

            @Override
            public void onError(String msg) {
                // On failure, loading and success are both false and the balance is unknown (-1),
                // so only msg explains what happened.
                rechargeState.setValue(new RechargeState(false, false, -1, msg));
            }
        });
    }

    /**
     * balance is -1 when unknown.
     */
    public static class BalanceState {
        public final int balance;
        public final String msg;

        BalanceState(int balance, String msg) {
            this.balance = balance;
            this.msg = msg;
        }
    }

    /**
     * balance is -1 when the answer carried none.
     */
    public static class RechargeState {
        public final boolean loading;
        public final boolean success;
        public final int balance;
        public final String msg;

        RechargeState(boolean loading, boolean success, int balance, String msg) {
            this.loading = loading;
            this.success = success;
            this.balance = balance;
            this.msg = msg;
        }
    }
}
