/*
 * Shows a ranking list: it asks RankingViewModel for data while a loading state covers the list,
 * then fills the RecyclerView when a code-200 response arrives.
 */
package com.rendalin.bbs.activity;

import androidx.lifecycle.ViewModelProvider;

import com.rendalin.bbs.action.StatusAction;
import com.rendalin.bbs.adapter.RanKingAdapter;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.databinding.ActivityRanKingBinding;
import com.rendalin.bbs.viewmodel.RankingViewModel;
import com.rendalin.bbs.widget.StatusLayout;

public class RanKingActivity extends AppActivity<ActivityRanKingBinding> implements StatusAction {
    private RankingViewModel viewmodel;

    @Override
    protected void initViewModel() {
        viewmodel = new ViewModelProvider(this).get(RankingViewModel.class);
    }

    @Override
    protected void initActivity() {
        // The fetch starts before the loading view shows; a response other than 200 leaves the
        // loading state in place.
        viewmodel.getData();
        showLoading();
    }

    @Override
    protected void setEvents() {
        viewmodel.getRankingDataLiveData().observe(this, listCallback -> {
            if (listCallback.getCode() == 200) {
                binding.rv.setAdapter(new RanKingAdapter(listCallback.getData()));
                showComplete();
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return binding.loadview;
    }
}
