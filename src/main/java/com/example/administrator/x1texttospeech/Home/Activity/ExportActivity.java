/*
 * Asks for an email address and sends an export request for a work whose name and result URL
 * arrive as intent extras. start puts those two extras. okTextClick checks that the email box is
 * not empty, then builds a name, email and resultUrl map and hands it to ExportPresenter.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Home.presenter.ExportPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.MessageDialog;

import java.util.HashMap;
import java.util.Map;

//导出
public class ExportActivity extends BaseActivity {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.yxEdit)
    EditText yxEdit;

    private ExportPresenter presenter;

    /**
     * Both values are stored under the keys that okTextClick later reads; if the activity is
     * started any other way, they are null in the request map.
     */
    public static void start(Context context, String name, String resultUrl) {
        Intent intent = new Intent(context, ExportActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("resultUrl", resultUrl);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_export;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("录制音频");
        LButton.setImageResource(R.drawable.home_shape3);

        // Built with the activity's subscription set from BaseActivity.
        presenter = new ExportPresenter(this, mCompositeSubscriptions);
    }

    @OnClick(R.id.okText)
    public void okTextClick() {
        // Prefixing an empty string turns the Editable into a String; only a fully empty box is
        // rejected, so spaces pass the check.
        if ("".equals("" + yxEdit.getText())) {
            new MessageDialog(this).setMessage(false, "请输入邮箱").show();
        } else {
            Map<String, String> data = new HashMap<>();
            data.put("name", getIntent().getStringExtra("name"));
            data.put("email", "" + yxEdit.getText());
            data.put("resultUrl", getIntent().getStringExtra("resultUrl"));
            // No callback is passed, so this screen does nothing more after sending.
            presenter.exportWorks(data);
        }
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }
}
