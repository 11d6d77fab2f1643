/*
 * Loads the plate list through SelectPlateViewModel, shows it in a RecyclerView and hands the
 * chosen plate back to whoever listens. initViewModel starts the fetch. setEvents observes
 * PlateBean for results and NetWordError for failures, switching the StatusLayout between loading,
 * content, empty and error. Pressing an item's choose button posts its PlateBean.Data to
 * LiveDataBus under Builds.SelectPlate and finishes the activity.
 */
package com.rendalin.bbs.activity;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.rendalin.bbs.R;
import com.rendalin.bbs.action.StatusAction;
import com.rendalin.bbs.adapter.PlateAdapter;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.bean.PlateBean;
import com.rendalin.bbs.constant.Builds;
import com.rendalin.bbs.databinding.ActivitySelectPlateBinding;
import com.rendalin.bbs.utils.LiveDataBus;
import com.rendalin.bbs.viewmodel.SelectPlateViewModel;
import com.rendalin.bbs.widget.StatusLayout;

public class SelectPlateActivity extends AppActivity<ActivitySelectPlateBinding> implements StatusAction {
    //adapter
    private PlateAdapter mAdapter;

    //viewmodel
    private SelectPlateViewModel viewmodel;

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectPlateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViewModel() {
        viewmodel = new ViewModelProvider(this).get(SelectPlateViewModel.class);

        //获取plate数据
        viewmodel.getList();
    }

    @Override
    protected void initActivity() {
        //显示加载
        showLoading();
    }

    @Override
    protected void setEvents() {
        //获取模块数据
        viewmodel.PlateBean.observe(this, data -> {
            // Only code 200 shows data. Any other code ends loading with the empty state.
            if (data.getCode() == 200) {
                // A successful response with an empty list also ends in the empty state rather
                // than an empty RecyclerView.
                if (!data.getData().isEmpty()) {
                    //创建adapter
                    mAdapter = new PlateAdapter(data.getData());
                    //绑定数据
                    binding.mRecyclerView.setAdapter(mAdapter);
                    //完成加载
                    showComplete();
                } else {
                    //空数据
                    showEmpty();
                }
            } else {
                showEmpty();
            }
        });

        // The error view's retry action shows loading again and repeats the same request, whose
        // result arrives through the same observers.
        viewmodel.NetWordError.observe(this, error -> showError(layout -> {
            showLoading();
            viewmodel.getList();
        }));

        //item监听器
        binding.mRecyclerView.setOnItemChildClickListener((view, position) -> {
            switch (view.getId()) {
                case R.id.btn_choose:
                    // mAdapter is only created after a successful non-empty load, which is also
                    // the only case in which rows with this button exist.
                    PlateBean.Data bean = mAdapter.getItemData(position);

                    //发送数据，选择的板块数据
                    MutableLiveData<PlateBean.Data> livedata = LiveDataBus.getInstance().with(Builds.SelectPlate, PlateBean.Data.class);
                    livedata.setValue(bean);

                    // Closes right after posting, so the opener gets the choice through the bus
                    // rather than through an activity result.
                    finish();
                    break;
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Gives StatusAction the layout in which the loading, empty, error and complete states are
        // shown.
        return binding.loadview;
    }
}
