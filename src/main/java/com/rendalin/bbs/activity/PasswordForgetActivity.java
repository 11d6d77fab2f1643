/*
 * Lets a user reset a forgotten password in two steps: a code is requested for the entered
 * username, then the username, code and new password are submitted together. Clicks pass the field
 * text to PasswordForgetViewModel. Each request reports back through three observed streams
 * (success, info message, network error), which start the countdown and show messages.
 */
package com.rendalin.bbs.activity;

import androidx.lifecycle.ViewModelProvider;

import com.rendalin.base.manager.InputTextManager;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.databinding.ActivityPasswordForgetBinding;
import com.rendalin.bbs.viewmodel.PasswordForgetViewModel;

public class PasswordForgetActivity extends AppActivity<ActivityPasswordForgetBinding>{
    private PasswordForgetViewModel remodel;

    @Override
    protected void initViewModel() {
        remodel = new ViewModelProvider(this).get(PasswordForgetViewModel.class);
    }

    @Override
    protected void initActivity() {
        InputTextManager.with(this)
                .addView(binding.etRegisterUsername)
                .addView(binding.etRegisterCode)
                .addView(binding.etPasswordResetPassword)
                .setMain(binding.btnPasswordResetCommit)
                .build();
    }

    @Override
    protected void setEvents() {
        binding.cvRegisterCountdown.setOnClickListener(v->{
            String Username = binding.etRegisterUsername.getText().toString();
            remodel.SenCode(Username);
        });
        remodel.SenCodeSuccess.observe(this,string -> {
            // The countdown starts only in the success observer, so it is not started when sending
            // returns an info message or a network error.
            binding.cvRegisterCountdown.start();
            showSucces("验证码已经发送到你的邮箱");
        });
        remodel.SenCodeInfo.observe(this,string -> showInfo(string));
        // Network errors show a fixed message, and the emitted string is ignored; the same holds
        // for the reset request below.
        remodel.SenCodeNetError.observe(this,string -> showError("网络错误"));

        binding.btnPasswordResetCommit.setOnClickListener(v->{
            String Username = binding.etRegisterUsername.getText().toString();
            String Code = binding.etRegisterCode.getText().toString();
            String password = binding.etPasswordResetPassword.getText().toString();
            // The arguments go in the order username, password, code, which differs from the order
            // the fields are read above.
            remodel.restPassword(Username,password,Code);
        });
        remodel.restPasswordSuccess.observe(this,string -> showSucces("密码重置成功"));
        remodel.restPasswordInfo.observe(this,string -> showInfo(string));
        remodel.restPasswordNetError.observe(this,string -> showError("网络错误"));


    }
}
