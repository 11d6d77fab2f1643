/*
 * Registers an account by email. The countdown view requests a verification code, and the commit
 * button sends email, code, username and password through RegisterViewModel. InputTextManager ties
 * the commit button to the five inputs. On a 200 response the username and password are saved in
 * UserInfo, and the UserInfo singleton is posted on LiveDataBus under Builds.RegisterSucceeded
 * before the screen closes.
 */
package com.rendalin.bbs.activity;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.rendalin.base.manager.InputTextManager;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.constant.Builds;
import com.rendalin.bbs.databinding.ActivityRegisterBinding;
import com.rendalin.bbs.utils.LiveDataBus;
import com.rendalin.bbs.utils.UserInfo;
import com.rendalin.bbs.viewmodel.RegisterViewModel;

public class RegisterActivity extends AppActivity<ActivityRegisterBinding> {
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    private RegisterViewModel viewmodel;


    @Override
    protected void initViewModel() {
        viewmodel = new ViewModelProvider(this).get(RegisterViewModel.class);
    }

    @Override
    protected void initActivity() {
        InputTextManager.with(this)
                .addView(binding.etRegisterEmali)
                .addView(binding.etRegisterCode)
                .addView(binding.etRegisterUsername)
                .addView(binding.etRegisterPassword1)
                .addView(binding.etRegisterPassword2)
                .setMain(binding.btnRegisterCommit)
                .build();
    }

    @Override
    protected void setEvents() {
        //获取验证码
        binding.cvRegisterCountdown.setOnClickListener(v -> {
            String emali = binding.etRegisterEmali.getText().toString();
            // An empty address is rejected locally; otherwise the request goes out, and the
            // countdown starts only once CodeSendSuccess fires.
            if (emali.isEmpty()) {
                toast("请输入邮箱账号");
            } else {
                viewmodel.SendverificationCode(emali);
            }
        });
        binding.btnRegisterCommit.setOnClickListener(v -> {
            hideKeyboard(getCurrentFocus());
            String emali = binding.etRegisterEmali.getText().toString();
            String code = binding.etRegisterCode.getText().toString();
            String username = binding.etRegisterUsername.getText().toString();
            String password1 = binding.etRegisterPassword1.getText().toString();
            String password2 = binding.etRegisterPassword2.getText().toString();
            // Password match is the one check made here before sending; the other fields go to the
            // server as typed.
            if (!password1.equals(password2)) {
                binding.btnRegisterCommit.showError(2000L);
                toast("密码输入不一致");
                return;
            }
            viewmodel.logon(emali, code, username, password1);
        });

        viewmodel.logonSuccess.observe(this, resultCallback -> {
            if (resultCallback.getCode() == 200) {
                binding.btnRegisterCommit.showSucceed();
                // Credentials are stored in UserInfo before it is published, so an observer of
                // RegisterSucceeded can read them.
                UserInfo.getInstance().setUsername(binding.etRegisterUsername.getText().toString());
                UserInfo.getInstance().setPassword(binding.etRegisterPassword1.getText().toString());
                LiveDataBus.getInstance().with(Builds.RegisterSucceeded, com.rendalin.bbs.utils.UserInfo.class).setValue(UserInfo.getInstance());

                finish();
            } else {
                binding.btnRegisterCommit.showError(2000L);
                toast(resultCallback.getMsg());
            }
        });
        // A network failure puts the button into its error state and shows a toast, leaving the
        // form for another attempt.
        viewmodel.NetWordError.observe(this, error -> {
            binding.btnRegisterCommit.showError(2000L);
            toast("网络错误");
        });

        /**
         * 验证码发送成功
         */
        viewmodel.CodeSendSuccess.observe(this, emali -> {
            toast("验证码已发送，请打开邮箱查看");
            binding.cvRegisterCountdown.start();
        });
    }


}
