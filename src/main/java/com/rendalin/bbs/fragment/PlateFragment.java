/*
 * Shows the forum's plate list. lazyLoad asks the view model for the list, and the observer set up
 * in setEvents builds an adapter from each list it emits. An item click opens that plate's details
 * by id, reading the adapter that the observer created.
 */
package com.rendalin.bbs.fragment;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.rendalin.bbs.activity.PlateDetailsActivity;
import com.rendalin.bbs.adapter.PlateListAdapter;
import com.rendalin.bbs.app.AppFragment;
import com.rendalin.bbs.bean.PlateBean;
import com.rendalin.bbs.databinding.FragmentPlateBinding;
import com.rendalin.bbs.viewmodel.SelectPlateViewModel;

import java.util.List;

import me.jingbin.library.ByRecyclerView;

/**
 * 描述：论坛分区
 */
public class PlateFragment extends AppFragment<FragmentPlateBinding> {

    private SelectPlateViewModel viewModel;
    private PlateListAdapter mAdapter;

    @Override protected void initViewModel() {
        viewModel = new ViewModelProvider(this).get(SelectPlateViewModel.class);
    }

    @Override protected void lazyLoad() {
        viewModel.getList();
    }

    @Override protected void setEvents() {
        viewModel.PlateList.observe(this, new Observer<List<PlateBean.Data>>() {
            @Override public void onChanged(List<PlateBean.Data> data) {
                // A new adapter replaces the previous one on every emission instead of updating it
                // in place.
                mAdapter = new PlateListAdapter(data);
                binding.mRecyclerView.setAdapter(mAdapter);
            }
        });

        binding.mRecyclerView.setOnItemClickListener(new ByRecyclerView.OnItemClickListener() {
            @Override public void onClick(View v, int position) {
                //点击查看板块详情
                PlateBean.Data bean = mAdapter.getItemData(position);
                // The plate id is turned into a string by concatenating it with an empty string
                // before being passed on.
                PlateDetailsActivity.start(context,""+bean.getId());
            }
        });
    }

}
