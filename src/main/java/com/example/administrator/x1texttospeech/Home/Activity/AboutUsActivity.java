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
import com.example.administrator.x1texttospeech.Home.presenter.AboutUsPresenter;
import com.example.administrator.x1texttospeech.R;

//关于我们
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.gsText)
    TextView gsText;

    private AboutUsPresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_about_us;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("关于我们");
        LButton.setImageResource(R.mipmap.home_backw);

        presenter = new AboutUsPresenter(this, mCompositeSubscriptions);
        presenter.getAboutUs(new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // The presenter leaves the loaded data in Constants and passes null here.
                gsText.setText(Constants.getConstants().getmAppDataBean().getCompanyName());
            }
        });
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }
}
