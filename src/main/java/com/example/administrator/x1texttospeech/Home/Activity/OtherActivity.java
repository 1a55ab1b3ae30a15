/*
 * Sign-in form that does not sign in itself. It checks that the agreement box is ticked and that
 * the phone and password fields are both non-empty, then hands the two strings back to the
 * activity that started it through setResult and finishes. The agreement flag lives only here and
 * is flipped by the checkbox row. The presenter only fetches the agreement and privacy texts,
 * which open in AgreementActivity.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Constants;
import com.example.administrator.x1texttospeech.Home.presenter.LoginPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;

public class OtherActivity extends BaseActivity {

    @BindView(R.id.TelephoneEdit)     TextView TelephoneEdit;
    @BindView(R.id.PwEdit)            TextView PwEdit;
    @BindView(R.id.AImg)              ImageView AImg;
    @BindView(R.id.gsText)            TextView         gsText;
    /**
     * Created in onCreate with the base class's subscription set; BClick and CClick rely on it
     * being non-null.
     */
    private LoginPresenter agreementPresenter;

    /**
     * Starts true, so the form can be submitted without touching the checkbox; AClick flips it.
     */
    private boolean agreementChecked = true;

    /**
     * The caller gets RESULT_OK with extras Telephone and Pwd under requestCodeAuthCode. The back
     * button finishes without calling setResult.
     */
    public static void startForResult(Activity activity, int requestCodeAuthCode) {
        Intent intent = new Intent(activity, OtherActivity.class);
        activity.startActivityForResult(intent, requestCodeAuthCode);
    }

    @Override public int intiLayout() {
        return R.layout.home_activity_other;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String companyName = Constants.getConstants().getmAppDataBean().getCompanyName();
        if (companyName != null) {
            gsText.setText(companyName);
        }
        agreementPresenter = new LoginPresenter(this, mCompositeSubscriptions);
    }

    @OnClick(R.id.ReturnView) public void ReturnViewClick() {
        finish();
    }

    @OnClick(R.id.ForgetPwEdit) public void ForgetPwEditClick() {
        ForgetActivity.startWithTelephone(OtherActivity.this, null);
    }

    /**
     * Checks run in the order agreement, phone, password. Only the first failing one shows a
     * dialog, and nothing is returned.
     */
    @OnClick(R.id.SignInText) public void SignInTextClick() {
        if (!agreementChecked) {
            new MessageDialog(this).setMessage(false, "请同意用户协议").show();
        } else {
            if ("".equals("" + TelephoneEdit.getText())) {
                new MessageDialog(this).setMessage(false, "请输入手机号").show();
            } else if ("".equals("" + PwEdit.getText())) {
                new MessageDialog(this).setMessage(false, "请输入密码").show();
            } else {
                // The launching intent is reused as the result data, so any extras it already
                // carries go back too.
                Intent intent = getIntent();
                intent.putExtra("Telephone", "" + TelephoneEdit.getText());
                intent.putExtra("Pwd", "" + PwEdit.getText());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * The icon is chosen from the state before the flip: checked becomes home_check0, unchecked
     * becomes home_check1.
     */
    @OnClick(R.id.A) public void AClick() {
        if (agreementChecked) {
            AImg.setImageResource(R.mipmap.home_check0);
        } else {
            AImg.setImageResource(R.mipmap.home_check1);
        }
        agreementChecked = !agreementChecked;
    }

    @OnClick(R.id.B) public void BClick() {
        agreementPresenter.loadProtocol("1", new BasePresenter.Callback() {
            @Override public void getData(Object data) {
                AgreementActivity.start(OtherActivity.this, "用户协议", data + "");
            }
        });
    }

    @OnClick(R.id.C) public void CClick() {
        agreementPresenter.loadProtocol("2", new BasePresenter.Callback() {
            @Override public void getData(Object data) {
                AgreementActivity.start(OtherActivity.this, "隐私政策", data + "");
            }
        });
    }
}
