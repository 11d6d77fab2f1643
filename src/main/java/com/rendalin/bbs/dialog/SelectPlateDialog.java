/*
 * A bottom popup that lists forum sections so the user can pick one while publishing. onCreate
 * shows the loading state and requests a page of sections. Success builds the list and completes
 * the status layout, and failure shows an error view whose retry repeats the request. Tapping an
 * item's choose button hands its data to the CallBack and closes the popup. Loading, error and
 * complete states all render in the loadview layout returned by getStatusLayout.
 */
package com.rendalin.bbs.dialog;

import android.content.Context;

import com.rendalin.bbs.R;
import com.rendalin.bbs.action.StatusAction;
import com.rendalin.bbs.adapter.PlateAdapter;
import com.rendalin.bbs.bean.PlateBean;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.databinding.DialogSelectPlateBinding;
import com.rendalin.bbs.widget.StatusLayout;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 发布时选择版块
 * StatusAction 加载状态
 */

public class SelectPlateDialog extends BottomPopupView implements StatusAction {

    private DialogSelectPlateBinding binding;
    /**
     * Sent as the page number. Nothing shown changes it, so every request and retry asks for page
     * 1 with a limit of 30.
     */
    private int pager = 1;

    public interface CallBack {
        void OnSelectPlate(PlateBean.Data data);
    }

    private CallBack mCallBack;

    public SelectPlateDialog(Context context, CallBack callback) {
        super(context);
        this.mCallBack = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_plate;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DialogSelectPlateBinding.bind(getPopupImplView());
        // Loading stays shown until a response arrives; a failure shows the error view with a retry.
        showLoading();
        getList();

    }

    public void getList() {
        OkGo.<String>post(Constant.HTTP + "/api/listSection")
                .params("appid", Constant.APPID)
                .params("limit", "30")
                .params("page", pager)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        PlateBean bean = gson.fromJson(response.body(), PlateBean.class);
                        RefreshData(bean);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The retry goes back to the loading state before calling getList again,
                        // so repeated failures cycle between the loading view and the error view.
                        showError(layout -> {
                            showLoading();
                            getList();
                        });
                    }
                });
    }

    /**
     * Each success creates a new adapter and listener, so a reload replaces the list instead of
     * appending to it.
     */
    private void RefreshData(PlateBean bean) {
        PlateAdapter mAdapter = new PlateAdapter(bean.getData());
        binding.mRecyclerView.setAdapter(mAdapter);
        binding.mRecyclerView.setOnItemChildClickListener((v, position) -> {
            // Only clicks on the child with id btn_choose select a section; other child clicks are
            // ignored.
            if (v.getId()== R.id.btn_choose){
                PlateBean.Data data= mAdapter.getItemData(position);
                mCallBack.OnSelectPlate(data);
                dismiss();
            }
        });

        showComplete();
    }


    @Override
    public StatusLayout getStatusLayout() {
        return binding.loadview;
    }
}
