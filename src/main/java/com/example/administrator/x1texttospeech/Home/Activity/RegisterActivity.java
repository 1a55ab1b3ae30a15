/*
 * Drives a phone-number sign-up screen: it checks the phone, code and password fields, asks
 * RegisterPresenter for an SMS code and for the sign-up itself, and opens the two agreement texts.
 * A tap on the code label starts a 60-second countdown on a background thread that posts each tick
 * back through a Handler. codeSendable is cleared when the countdown starts and set again on the
 * last tick, so taps in between do nothing. The agreement box starts ticked and must be ticked to
 * sign up.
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
import com.example.administrator.x1texttospeech.Constants;
import com.example.administrator.x1texttospeech.Home.presenter.RegisterPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.example.administrator.x1texttospeech.utils.PasswordUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
    /**
     * Starts the screen with a plain intent and no extras, so any Context can be used.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.TelephoneEdit)
    EditText TelephoneEdit;
    @BindView(R.id.VerificationCodeEdit)
    EditText VerificationCodeEdit;
    @BindView(R.id.PwdEdit)
    EditText PwdEdit;
    @BindView(R.id.VerificationCodeText)
    TextView VerificationCodeText;
    @BindView(R.id.AImg)
    ImageView AImg;
    @BindView(R.id.gsText)
    TextView gsText;

    /**
     * Starts true, so the box counts as ticked until the first tap; AClick flips it.
     */
    private boolean agreeChecked = true;

    /**
     * Lock for the code request, shared by the click handler, startCountdown and the final
     * countdown tick.
     */
    private volatile boolean codeSendable = true;

    private RegisterPresenter registerPresenter;


    @Override
    public int intiLayout() {
        return R.layout.home_activity_register;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The company name from the shared app data replaces the layout's text only when it is
        // non-null.
        String companyName = Constants.getConstants().getmAppDataBean().getCompanyName();
        if (companyName!=null){
            gsText.setText(companyName);
        }
        // The presenter gets the activity's subscription set, so its requests are held in that
        // set.
        registerPresenter = new RegisterPresenter(this, mCompositeSubscriptions);
    }

    @OnClick(R.id.RegisterView)
    public void RegisterViewClick() {
        finish();
    }

    @OnClick(R.id.A)
    public void AClick() {
        // The image shown is the one for the new state: when ticked (true), a tap shows
        // home_check0 and leaves the flag false.
        if (agreeChecked) {
            AImg.setImageResource(R.mipmap.home_check0);
        } else {
            AImg.setImageResource(R.mipmap.home_check1);
        }
        agreeChecked = !agreeChecked;
    }

    @OnClick(R.id.B)
    public void BClick() {
        // Protocol "1" opens under the user agreement title. The reply is turned into text by
        // string concatenation, so a null reply shows as "null".
        registerPresenter.loadProtocol("1", new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                AgreementActivity.start(RegisterActivity.this, "用户协议", "" + data);
            }
        });
    }

    @OnClick(R.id.C)
    public void CClick() {
        registerPresenter.loadProtocol("2", new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                AgreementActivity.start(RegisterActivity.this, "隐私政策", "" + data);
            }
        });
    }

    @OnClick(R.id.VerificationCodeText)
    public void VerificationCodeTextClick() {
        // Taps while the countdown runs are dropped without a prompt.
        if (!codeSendable) {
            return;
        }
        // Compares the field's string form with the empty string, so only a fully empty field is
        // rejected; spaces pass.
        if ("".equals("" + TelephoneEdit.getText())) {
            new MessageDialog(this).setMessage(false, "请输入手机号").show();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", "" + TelephoneEdit.getText());
            // The countdown starts only once the presenter reports success through this callback;
            // if it never calls back, the label stays usable.
            registerPresenter.sendRegisterSmsCode(map, new BasePresenter.Callback() {
                @Override
                public void getData(Object data) {
                    startCountdown();
                }
            });
        }
    }

    @OnClick(R.id.RegisterText)
    public void RegisterTextClick() {
        // Checks run in order and stop at the first failure: phone, code, password, agreement,
        // then password format, each with its own prompt.
        if ("".equals("" + TelephoneEdit.getText())) {
            new MessageDialog(this).setMessage(false, "请输入手机号").show();
        } else if ("".equals("" + VerificationCodeEdit.getText())) {
            new MessageDialog(this).setMessage(false, "请输入验证码").show();
        } else if ("".equals("" + PwdEdit.getText())) {
            new MessageDialog(this).setMessage(false, "请输入密码").show();
        } else if (!agreeChecked) {
            new MessageDialog(this).setMessage(false, "请同意用户协议").show();
        } else if (!(PasswordUtils.isValidPassword("" + PwdEdit.getText()) && ("" + PwdEdit.getText()).length() >= 8 && ("" + PwdEdit.getText()).length() <= 12)) {
            new MessageDialog(this).setMessage(false, "密码格式错误").show();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", "" + TelephoneEdit.getText());
            map.put("code", "" + VerificationCodeEdit.getText());
            map.put("password", "" + PwdEdit.getText());
            // Hands the three fields to the presenter, which handles what happens after the
            // request.
            registerPresenter.register(map);
        }
    }

    /**
     * Called only after a successful code request. Locks the label, then counts i from 60 down to
     * 1 with a one-second sleep before each tick. After 1 s the label reads "60s" and after 59 s
     * it reads "2s". After 60 s the tick for 1 restores the prompt text and colour and unlocks.
     */
    private void startCountdown() {
        // 先上锁
        codeSendable = false;
        // The Handler is created on the calling thread, so posted ticks run on that thread's
        // looper, where the views can be touched.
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
                        // The field is cleared when the bindings are released, so the thread stops
                        // early once the views are gone. The posted task checks again because it
                        // runs later.
                        if (VerificationCodeText == null) {
                            return;
                        }
                        final int finalI = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (VerificationCodeText != null) {
                                    if (finalI == 1) {
                                        VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor1));
                                        VerificationCodeText.setText("获取验证码");
                                        // 解锁
                                        codeSendable = true;
                                    } else {
                                        VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor3));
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
}
