/*
 * Shows one common question. start passes the question id as an intent extra, onCreate asks
 * QuestionDetailPresenter for that question, and the callback puts the title in WenTiText and the
 * HTML content in the WebView.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Home.presenter.QuestionDetailPresenter;
import com.example.administrator.x1texttospeech.R;

import java.util.Map;

public class CommonProblemDetailsActivity extends BaseActivity {

    /**
     * onCreate reads the id back under the key "id"; a caller that leaves it out passes null to
     * the presenter.
     */
    public static void start(Context context,String id){
        Intent intent=new Intent(context,CommonProblemDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.WenTiText)
    TextView WenTiText;
    @BindView(R.id.webView)
    WebView webView;
    private QuestionDetailPresenter presenter;
    @Override
    public int intiLayout() {
        return R.layout.home_activity_common_problem_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("常见问题");
        LButton.setImageResource(R.mipmap.home_backw);
        presenter=new QuestionDetailPresenter(this,mCompositeSubscriptions);

        // The callback data is treated as a map with optional title and content entries.
        presenter.loadQuestion(getIntent().getStringExtra("id"), new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                Map<String, Object> map= (Map<String, Object>) data;

                // A missing title becomes an empty string, and so does missing content below; a
                // value that is present but not a String throws at the cast.
                WenTiText.setText(map.get("title")!=null?(String)map.get("title"):"");
                // The added style limits every img to the WebView's width, so large images do not
                // force sideways scrolling; with a null base URL, relative links in the content
                // have no base to resolve against.
                webView.loadDataWithBaseURL(null,"<head><style>img{max-width:100% !important;}</style></head>"+
                        (map.get("content")!=null?(String)map.get("content"):""), "text/html", "UTF-8", null);
            }
        });

    }
    @OnClick(R.id.left_button)
    public void left_buttonClick(){
        finish();
    }
}
