/*
 * Shows the result screen after a WeChat payment. onCreate sets the title and back icon, creates
 * an IWXAPI client with the app id from Constants, and passes the launch intent to handleIntent,
 * which reports the outcome through onResp. onNewIntent does the same for later intents. A launch
 * with a "no" extra shows the failure text straight away. The other buttons call finish.
 */
package com.example.administrator.x1texttospeech.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Constants;
import com.example.administrator.x1texttospeech.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	@BindView(R.id.TitleText)
	TextView TitleText;
	@BindView(R.id.LButton)
	ImageView LButton;
	@BindView(R.id.nrText)
	TextView nrText;
	@BindView(R.id.ContentText)
	TextView ContentText;
	@BindView(R.id.img)
	ImageView img;
	private IWXAPI api;
	private int errCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		TitleText.setText("支付结果");
		LButton.setImageResource(R.mipmap.home_backw);
        api = WXAPIFactory.createWXAPI(this, Constants.getConstants().getAppId(),true);
		api.handleIntent(getIntent(), this);
		// Any non-null "no" extra switches the screen to failure, whether or not a response also
		// arrives.
		if(getIntent().getStringExtra("no") != null){
			nrText.setText("购买失败");
			ContentText.setText("成为会员失败了，请重新尝试哦~");
			img.setImageResource(R.drawable.home_img_gmsb);
		}
    }
	@Override
	public int intiLayout() {
		return R.layout.pay_result;
	}



    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this newest intent from now on.
		setIntent(intent);
    	api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Code 0 changes only nrText and keeps the layout's default content and image. Codes -1
		// and -2 show the same failure screen. Any other code leaves the screen as it is.
		switch (resp.errCode){
			case 0:
				errCode = 0;
				nrText.setText("购买成功!");
				break;
			case -1:
				errCode = -1;
				nrText.setText("购买失败");
				ContentText.setText("成为会员失败了，请重新尝试哦~");
				img.setImageResource(R.drawable.home_img_gmsb);

				break;
			case -2:
				errCode = -2;
				nrText.setText("购买失败");
				ContentText.setText("成为会员失败了，请重新尝试哦~");
				img.setImageResource(R.drawable.home_img_gmsb);
				break;
			default:
				break;
		}
	}

	/**
	 * Both this method and LButtonClick are bound to left_button, so one tap runs finish twice.
	 */
	@OnClick(R.id.left_button)
	public void left_buttonClick() {
		finish();
	}
	@OnClick(R.id.okText)
	public void okTextClick() {
		finish();
	}
	@OnClick(R.id.left_button)
	public void LButtonClick() {
		finish();
	}
}
