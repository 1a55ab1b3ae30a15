/*
 * Sign-in screen. On creation it shows the company name, builds a LoginPresenter, optionally
 * checks a locally stored token and loads the agreement text for a consent dialog. Sign-in then
 * goes through WeChat or QQ authorization with AuthHelper followed by a server login, through a
 * password entered on OtherActivity and returned in onActivityResult, or through a token after
 * binding a mobile in ForgetActivity. The agreementChecked flag, changed only by AClick, gates
 * both third-party paths, and every server call goes through the one presenter.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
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
import com.example.administrator.x1texttospeech.Home.dialog.AgreementDialog;
import com.example.administrator.x1texttospeech.Home.presenter.LoginPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.AuthHelper;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Login screen. Third-party login is blocked until the agreement box is checked. Password and
 * token logins come back through onActivityResult, the token one after a third-party login binds
 * a mobile.
 */
public class SignInActivity extends BaseActivity {


    /**
     * Shows the company name from the shared app data when it is set; otherwise the layout's own
     * text stays.
     */
    @BindView(R.id.gsText)
    TextView gsText;

    /**
     * Check-box image for the agreement, switched between home_check0 and home_check1 by AClick.
     */
    @BindView(R.id.AImg)
    ImageView AImg;
    private LoginPresenter presenter;

    private AuthHelper authHelper;


    public static void start(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        context.startActivity(intent);
    }

    /**
     * Request codes matched in onActivityResult; CODE_PWD_LOGIN is the one QtTextClick passes to
     * OtherActivity.
     */
    public static final int CODE_PWD_LOGIN = 0; //密码登录
    public static final int CODE_TOKEN_LOGIN = 1; //token登录
    public static final int CODE_OTHER = 2; //其他

    @Override
    public int intiLayout() {
        return R.layout.home_activity_sign_in;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String companyName = Constants.getConstants().getmAppDataBean().getCompanyName();
        if (companyName != null) {
            gsText.setText(companyName);
        }

        // The presenter must exist before the token check and the agreement dialog below, because
        // both call it.
        presenter = new LoginPresenter(this, mCompositeSubscriptions);

        authHelper = new AuthHelper();
        // Only the exact extra value "notoken" skips the local token check; a missing extra is
        // null, so the check still runs.
        String notoken = getIntent().getStringExtra("notoken");
        if (!"notoken".equals(notoken)) {
            presenter.checkLocalToken();
        }

        showAgreementDialog();
    }

    //生命周期回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to UMShareAPI before the result-code test, so third-party authorization
        // results reach the SDK whatever the code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and request codes without a case fall through
        // the switch doing nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_PWD_LOGIN: //密码登录
                    Map<String, String> params = new HashMap<>();
                    // The extras "Telephone" and "Pwd" from the returned intent become the
                    // "mobile" and "password" login parameters; data must be non-null here, as it
                    // is read without a check.
                    params.put("mobile", data.getStringExtra("Telephone"));
                    params.put("password", data.getStringExtra("Pwd"));
                    presenter.login(params);
                    break;
                case CODE_TOKEN_LOGIN: //token登录
                    // The token comes from the shared Constants instance, not from the returned
                    // intent, and the other two arguments are empty strings.
                    presenter.saveUserAndEnter(Constants.getConstants().getToken(), "", "");
                    break;
            }
        }
    }


    @OnClick(R.id.RegisterView)
    public void RegisterViewClick() {
        RegisterActivity.start(SignInActivity.this);
    }


    @OnClick(R.id.WxSignInView)
    public void WxSignInViewClick() {
        // Without consent only a message dialog is shown and no authorization starts.
        if (!agreementChecked) {
            new MessageDialog(SignInActivity.this).setMessage(false, "请同意用户协议").show();
        } else {
            //第三方授权登录
            authHelper.clearAuth(this, SHARE_MEDIA.WEIXIN);
            // Runs after the stored WeChat authorization has been cleared; the callback's openId,
            // nickname and avatar become the openid, nickname and headPic login parameters.
            authHelper.authorize(this, SHARE_MEDIA.WEIXIN, new AuthHelper.AuthCallback() {
                @Override
                public void onAuthResult(String openId, String nickname, String avatar) {
                    // A null openId ends the flow with nothing shown.
                    if (openId != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("openid", openId);
                        params.put("nickname", nickname);
                        params.put("headPic", avatar);
                        presenter.wxLogin(params, new BasePresenter.Callback() {
                            @Override
                            public void getData(Object data) {
                                // The presenter must deliver a Map of strings here; any other type
                                // makes this unchecked cast throw ClassCastException.
                                Map<String, String> result = (Map<String, String>) data;
                                // An answer without a token is an openid that no account holds yet: a
                                // mobile is bound first, and the sign-in comes back as CODE_TOKEN_LOGIN.
                                if (result.get("token") == null) {
                                    // The trailing "1" marks WeChat for ForgetActivity; the QQ
                                    // path passes "2".
                                    ForgetActivity.startForResult(SignInActivity.this, "", openId, nickname, avatar, "1");
                                } else {
                                    // A returned token is saved and the user enters directly.
                                    presenter.saveUserAndEnter(result.get("token"), "", "");
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @OnClick(R.id.QQSignInView)
    public void QQSignInViewClick() {
        if (!agreementChecked) {
            new MessageDialog(SignInActivity.this).setMessage(false, "请同意用户协议").show();
        } else {
            //第三方授权登录
            authHelper.clearAuth(this, SHARE_MEDIA.QQ);
            // Same flow as the WeChat branch, but with QQ authorization, presenter.qqLogin, and
            // the flag "2" for ForgetActivity when no token comes back.
            authHelper.authorize(this, SHARE_MEDIA.QQ, new AuthHelper.AuthCallback() {
                @Override
                public void onAuthResult(String openId, String nickname, String avatar) {
                    if (openId != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("openid", openId);
                        params.put("nickname", nickname);
                        params.put("headPic", avatar);
                        presenter.qqLogin(params, new BasePresenter.Callback() {
                            @Override
                            public void getData(Object data) {
                                Map<String, String> result = (Map<String, String>) data;
                                if (result.get("token") == null) {
                                    ForgetActivity.startForResult(SignInActivity.this, "", openId, nickname, avatar, "2");
                                } else {
                                    presenter.saveUserAndEnter(result.get("token"), "", "");
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    @OnClick(R.id.QtText)
    public void QtTextClick() {
        // OtherActivity collects the phone and password; its result returns under CODE_PWD_LOGIN
        // and is logged in by onActivityResult.
        OtherActivity.startForResult(this, CODE_PWD_LOGIN);

    }


//用户协议
    private boolean agreementChecked = false;

    /**
     * Each tap flips the consent and its image: from unchecked with home_check0, a tap shows
     * home_check1 and sets agreementChecked to true. The flag starts false for each new instance
     * of the activity.
     */
    @OnClick(R.id.A)
    public void AClick() {
        if (agreementChecked) {
            AImg.setImageResource(R.mipmap.home_check0);
        } else {
            AImg.setImageResource(R.mipmap.home_check1);
        }
        // This flips the state rather than setting it. The dialog's accept calls here only while
        // the box is unchecked.
        agreementChecked = !agreementChecked;

    }

    @OnClick(R.id.B)
    public void BClick() {
        // Type "1" opens the service agreement; CClick passes "2", which openAgreement titles as
        // the privacy policy.
        openAgreement("1");
    }

    @OnClick(R.id.C)
    public void CClick() {
        openAgreement("2");
    }

    /**
     * 弹出协议提示框
     */
    private void showAgreementDialog() {
        // The dialog is built only inside the load callback, so it appears only after the
        // presenter delivers the type "2" content.
        presenter.loadProtocol("2", new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                AgreementDialog dialog = new AgreementDialog(SignInActivity.this, new AgreementDialog.Callback() {
                    @Override
                    public void onAccept() {
                        if (!agreementChecked) {
                            AClick();
                        }
                    }

                    @Override
                    public void onDocumentClick(String type) {
                        // Document links in the dialog use the same type strings as BClick and
                        // CClick.
                        openAgreement(type);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Loads the text for the given type and opens it in AgreementActivity; "1" is titled as the
     * service agreement and any other type as the privacy policy.
     */
    public void openAgreement(String type){
        presenter.loadProtocol(type, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // Concatenating with "" turns the loaded data into a String, which gives "null" if
                // the presenter delivers null.
                AgreementActivity.start(SignInActivity.this, "1".equals(type) ? "服务协议" : "隐私政策", data + "");
            }
        });
    }
}
