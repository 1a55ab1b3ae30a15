/*
 * Asks for a new password and returns it to the screen that opened it. start opens the screen for
 * a result, and OkTextClick checks the input. When the input passes, OkTextClick sets result code
 * 2 with the password under the "pwd" extra and finishes.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;
import com.example.administrator.x1texttospeech.utils.PasswordUtils;

public class SetPwdActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.XPWEdit)
    EditText XPWEdit;

    /**
     * The context must be an Activity, because it is cast to one to start this screen for a result
     * with request code 100; any other Context makes the cast throw.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, SetPwdActivity.class);
        ((Activity) mContext).startActivityForResult(intent, 100);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_set_pwd;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("设置密码");
    }

    @OnClick(R.id.OkText)
    public void OkTextClick() {
        // Concatenating with "" turns the Editable into a String, so an empty field is caught here
        // and gets its own message before the format check.
        if ("".equals("" + XPWEdit.getText())) {
            new MessageDialog(SetPwdActivity.this).setMessage(false, "请输入密码").show();
        } else {
            // Accepted input must pass PasswordUtils.isValidPassword and have 8 to 12 characters
            // inclusive: a 7-character entry shows the format error, and a 12-character one is
            // returned.
            if (PasswordUtils.isValidPassword("" + XPWEdit.getText()) && ("" + XPWEdit.getText()).length() >= 8&& ("" + XPWEdit.getText()).length() <= 12) {
                Intent intent = new Intent();
                intent.putExtra("pwd", "" + XPWEdit.getText());
                // The caller sees result code 2, not RESULT_OK, and reads the password from the
                // "pwd" extra.
                this.setResult(2, intent);
                finish();
            } else {
                new MessageDialog(SetPwdActivity.this).setMessage(false, "密码格式错误").show();
            }
        }
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }
}
