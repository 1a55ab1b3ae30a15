/*
 * Runs a password-reset and account-closing screen. The code label asks ResetPasswordPresenter for
 * an SMS code and, on success, starts a 60-second countdown on a background thread that posts each
 * tick back through a Handler. codeSendable keeps the label locked until the last tick. The
 * confirm button checks the fields and sends phone, code and new password to the same presenter.
 * The close-account button goes through a confirmation dialog to UserPresenter, and both
 * presenters share the activity's subscription set.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Home.dialog.ConfirmDialog;
import com.example.administrator.x1texttospeech.Home.presenter2.UserPresenter;
import com.example.administrator.x1texttospeech.Home.presenter.ResetPasswordPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.example.administrator.x1texttospeech.utils.PasswordUtils;

import java.util.HashMap;
import java.util.Map;

public class SecurityManagementActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SecurityManagementActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.MobilePhoneEdit)
    EditText MobilePhoneEdit;
    @BindView(R.id.VerificationCodeEdit)
    EditText VerificationCodeEdit;
    @BindView(R.id.PwdEdit)
    EditText PwdEdit;
    @BindView(R.id.VerificationCodeText)
    TextView VerificationCodeText;

    /**
     * Lock for the code request, shared by the click handler, startCountdown and the final
     * countdown tick.
     */
    private volatile boolean codeSendable = true;

    private ResetPasswordPresenter securityPresenter;

    private UserPresenter accountPresenter;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_security_management;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("安全管理");
        LButton.setImageResource(R.mipmap.home_backw);
        accountPresenter = new UserPresenter(this, mCompositeSubscriptions);
        securityPresenter = new ResetPasswordPresenter(this, mCompositeSubscriptions);
    }

    @OnClick(R.id.VerificationCodeText)
    public void VerificationCodeTextClick() {
        // Taps during the countdown do nothing.
        if (!codeSendable) {
            return;
        }
        // Only a fully empty field counts as missing; spaces pass.
        if ("".equals("" + MobilePhoneEdit.getText())) {
            new MessageDialog(this).setMessage(false, "请输入手机号").show();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", "" + MobilePhoneEdit.getText());
            // The countdown starts only after the presenter reports success through this callback.
            securityPresenter.sendResetSmsCode(map, new BasePresenter.Callback() {
                @Override
                public void getData(Object data) {
                    startCountdown();
                }
            });
        }
    }

    @OnClick(R.id.okText)
    public void okTextClick() {
        // Checks stop at the first failure: phone, code, password, then format. Unlike sign-up,
        // there is no agreement box to check.
        if ("".equals("" + MobilePhoneEdit.getText())) {
            new MessageDialog(this).setMessage(false, "请输入手机号").show();
        } else if ("".equals("" + VerificationCodeEdit.getText())) {
            new MessageDialog(this).setMessage(false, "请输入验证码").show();
        } else if ("".equals("" + PwdEdit.getText())) {
            new MessageDialog(this).setMessage(false, "请输入密码").show();
        } else if (!(PasswordUtils.isValidPassword("" + PwdEdit.getText()) && ("" + PwdEdit.getText()).length() >= 8 && ("" + PwdEdit.getText()).length() <= 12)) {
            new MessageDialog(this).setMessage(false, "密码格式错误").show();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", "" + MobilePhoneEdit.getText());
            map.put("code", "" + VerificationCodeEdit.getText());
            map.put("password", "" + PwdEdit.getText());
            // Handling after the request is left to the presenter.
            securityPresenter.resetPassword(map);
        }
    }

    /**
     * Locks the label and counts i from 60 down to 1, sleeping one second before each tick. After
     * 1 s the label reads "60s" and after 59 s it reads "2s". After 60 s the tick for 1 restores
     * the prompt and its colour and unlocks.
     */
    private void startCountdown() {
        // 先上锁
        codeSendable = false;
        // The Handler is built on the calling thread, so the posted ticks run on its looper, where
        // the views can be touched.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 60; i > 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Ends the thread once the view field has been cleared; the posted task
                        // checks again since it runs later.
                        if (VerificationCodeText == null) {
                            return;
                        }
                        final int finalI = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (VerificationCodeText != null) {
                                    if (finalI == 1) {
                                        VerificationCodeText.setTextColor(getResources().getColor(R.color.SecurityManagementTextColor3));
                                        VerificationCodeText.setText("获取验证码");
                                        // 解锁
                                        codeSendable = true;
                                    } else {
                                        VerificationCodeText.setTextColor(getResources().getColor(R.color.SecurityManagementTextColor4));
                                        VerificationCodeText.setText(finalI + "s");
                                    }
                                }
                            }
                        });
                    } catch (Exception ignored) {

                    }
                }
            }
        }).start();
    }

    /**
     * Only onConfirm calls the presenter, so account deletion runs only after the user confirms
     * the dialog.
     */
    @OnClick(R.id.tcText)
    public void tcTextClick() {
        // 注销
        new ConfirmDialog(this, "注销后不可恢复，是否确认注销?", new ConfirmDialog.Callback() {
            @Override
            public void onConfirm() {
                accountPresenter.deleteAccount();
            }
        }).show();
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }
}
