/*
 * Serves two flows, chosen by whether a Telephone extra was passed: without it the screen resets a
 * forgotten password, and with it the screen binds a phone number. The title text set in onCreate
 * is compared later to tell the two flows apart. The code button asks AccountSecurityPresenter to
 * send an SMS code, stores the returned mode and starts a 60-step countdown thread that posts
 * label updates back through a Handler. The confirm button checks the inputs, fills the shared
 * params map and calls resetPassword or bindMobile, or opens SetPwdActivity when mode is not "1".
 * onActivityResult adds the returned password and calls bindMobile.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Home.presenter.AccountSecurityPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.example.administrator.x1texttospeech.utils.PasswordUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 * 手机绑定
 */

public class ForgetActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.VerificationCodeText)
    TextView VerificationCodeText;
    @BindView(R.id.TelephoneEdit)
    TextView TelephoneEdit;
    @BindView(R.id.VerificationCodeEdit)
    TextView VerificationCodeEdit;
    @BindView(R.id.pwView)
    View pwView;
    @BindView(R.id.XPWEdit)
    TextView XPWEdit;
    private AccountSecurityPresenter presenter;

    public static void startWithTelephone(Context context, String telephone) {
        Intent intent = new Intent(context, ForgetActivity.class);
        intent.putExtra("Telephone", telephone);
        context.startActivity(intent);
    }

    /**
     * The openid, nickname, headPic and registerType extras are read back whenever bindMobile is
     * called. context must be an Activity for the cast to succeed, and the result comes back under
     * request code 1.
     */
    public static void startForResult(Context context, String telephone, String openId, String nickName, String headPic, String registerType) {
        Intent intent = new Intent(context, ForgetActivity.class);
        intent.putExtra("Telephone", telephone);
        intent.putExtra("openid", openId);
        intent.putExtra("nickname", nickName);
        intent.putExtra("headPic", headPic);
        intent.putExtra("registerType", registerType);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_forget;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AccountSecurityPresenter(this, mCompositeSubscriptions);
        String titleText;
        // Only whether the extra is present matters here; this code never copies its value into
        // the phone field.
        if (getIntent().getStringExtra("Telephone") == null) {
            titleText = "忘记密码";
        } else {
            titleText = "绑定手机号";
        }
        if ("忘记密码".equals(titleText)) {
            pwView.setVisibility(View.VISIBLE);
        }
        TitleText.setText(titleText);
        LButton.setImageResource(R.mipmap.home_backw);
    }

    @OnClick(R.id.OkText)
    public void OkTextClick() {
        // Appending "" turns the CharSequence into a String, so an empty field equals the empty
        // literal. The checks run phone first, then code, and stop at the first missing value.
        if ("".equals(TelephoneEdit.getText() + "")) {
            new MessageDialog(this).setMessage(false, "请输入手机号").show();
        } else if ("".equals(VerificationCodeEdit.getText() + "")) {
            new MessageDialog(this).setMessage(false, "请输入验证码").show();
        } else {
            // params is a field, so keys from earlier submissions or from onActivityResult stay in
            // the map and are overwritten rather than cleared.
            params.put("mobile", TelephoneEdit.getText() + "");
            params.put("code", VerificationCodeEdit.getText() + "");
            if ("忘记密码".equals(TitleText.getText() + "")) {
                if ("".equals(XPWEdit.getText() + "")) {
                    new MessageDialog(this).setMessage(false, "请输入密码").show();
                } else if (PasswordUtils.isValidPassword(XPWEdit.getText() + "") && (XPWEdit.getText() + "").length() >= 8 && (XPWEdit.getText() + "").length() <= 12) {
                    params.put("password", XPWEdit.getText() + "");
                    presenter.resetPassword(params);

                } else {
                    new MessageDialog(this).setMessage(false, "密码格式错误").show();
                }
            } else {
                // mode stays "1" until a sendSmsCode callback delivers another non-null value, so
                // by default binding goes straight to bindMobile.
                if ("1".equals(mode)) {
                    params.put("openid", getIntent().getStringExtra("openid"));
                    params.put("nickname", getIntent().getStringExtra("nickname"));
                    params.put("headPic", getIntent().getStringExtra("headPic"));
                    params.put("registerType", getIntent().getStringExtra("registerType"));
                    presenter.bindMobile(params);
                } else {
                    // No request code is used here; onActivityResult acts only on request code 100
                    // with result code 2 and reads the "pwd" extra.
                    SetPwdActivity.start(this);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, and data must then be non-null. The mobile and code already put
        // in params by OkTextClick are sent together with the password.
        if (resultCode == 2 && requestCode == 100) {
            params.put("password", data.getStringExtra("pwd"));
            params.put("openid", getIntent().getStringExtra("openid"));
            params.put("nickname", getIntent().getStringExtra("nickname"));
            params.put("headPic", getIntent().getStringExtra("headPic"));
            params.put("registerType", getIntent().getStringExtra("registerType"));
            presenter.bindMobile(params);
        }
    }

    private String mode = "1";
    private Map<String, String> params = new HashMap<>();

    @OnClick(R.id.VerificationCodeText)
    public void VerificationCodeTextClick() {
        if (codeReady) {
            if ("".equals(TelephoneEdit.getText() + "")) {
                new MessageDialog(this).setMessage(false, "请输入手机号").show();
            } else {
                Map<String, String> smsParams = new HashMap<>();
                smsParams.put("mobile", TelephoneEdit.getText() + "");
                presenter.sendSmsCode(smsParams, "忘记密码".equals(TitleText.getText() + ""), new BasePresenter.Callback() {
                    @Override
                    public void getData(Object object) {
                        if (object != null) {
                            // A null result keeps the previous mode; any other object is stored in
                            // its string form and decides the binding path in OkTextClick.
                            mode = object + "";
                        }
                        startCountdown();
                    }
                });
            }
        }
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }


    //验证码是否倒计时完成
    private volatile boolean codeReady = true;

    /**
     * 开始验证码倒计时
     **/
    private void startCountdown() {
        // Cleared before the thread starts, so VerificationCodeTextClick ignores further clicks
        // until the final posted step sets it back to true.
        codeReady = false;
        // Created on the calling thread, so the posted updates run on that thread's looper; the
        // calling thread must therefore have a Looper, as the main thread does.
        final Handler handler = new Handler();//获取handler
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sleeps one second before posting. The label reads 60s after one second
                // and counts down to 2s; the i == 1 post then restores the label and codeReady
                // about 60 seconds after the click.
                for (int i = 60; i > 0; i--) {

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // unbind sets this field to null, so the thread stops posting once the
                        // activity's bindings are cleared.
                        if (VerificationCodeText == null) {
                            return;
                        }
                        final int finalI = i;
                        handler.post(new Runnable() {
                            //这里重写run方法
                            @Override
                            public void run() {
                                if (VerificationCodeText != null) {

                                    if (finalI == 1) {
                                        VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor1));
                                        VerificationCodeText.setText("获取验证码");
                                        codeReady = true;
                                        return;
                                    }
                                    VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor3));
                                    VerificationCodeText.setText(finalI + "s");//在这里可以获得倒计时时间
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
    }

}
